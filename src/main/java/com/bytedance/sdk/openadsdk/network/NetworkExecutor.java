/*
 * Runs one request synchronously. It builds an ApiRequest from the params, attaches a retry policy
 * that holds the timeout unless the timeout is -1, and passes the request with the extra params to
 * the HTTP stack. The raw result is then wrapped in an HttpResponse.
 */
package com.bytedance.sdk.openadsdk.network;

import com.bytedance.sdk.adnet.err.VAdError;
import com.bytedance.sdk.openadsdk.stack.HttpStackProvider;

import d.d.e.b.d.j;

import java.io.IOException;

public class NetworkExecutor implements HttpClient {

    public d.d.e.b.f.a_2 httpStack = HttpStackProvider.getHttpStack();

    /**
     * The field initializer runs before this body, so a null from the provider is replaced here
     * with a j instance.
     */
    public NetworkExecutor() {
        // 未提供时使用默认实现
        if (httpStack == null) {
            httpStack = new j();
        }
    }


    @Override
    public BaseResponse execute(RequestParams extra) throws IOException, VAdError {
        ApiRequest apiRequest = new ApiRequest(extra.method, extra.url);
        // -1 表示不设置超时
        if (extra.timeout != -1) {
            d.d.e.b.d.g_2 retryPolicy = new d.d.e.b.d.g_2();
            // The timeout is narrowed to int before it is stored in the policy.
            retryPolicy.a((int) extra.timeout);
            apiRequest.setRetryPolicy(retryPolicy);
        }
        d.d.e.b.d.b_2 rawResp = httpStack.a(apiRequest, extra.extra);
        return new HttpResponse(rawResp, extra);
    }
}
