// Stand-in for the CSJ/Pangle SDK's network HttpClient interface: runs one request.
package com.bytedance.sdk.openadsdk.network;

import com.bytedance.sdk.adnet.err.VAdError;

import java.io.IOException;

public interface HttpClient {
    BaseResponse execute(RequestParams params) throws IOException, VAdError;
}
