/*
 * Wraps a response object from the underlying network library behind the BaseResponse interface.
 * Headers are copied once, at construction, into HttpHeaders.Header entries. Status and body are
 * read from the wrapped object on each call. NetworkExecutor builds one per executed request and
 * attaches the RequestParams it used.
 */
package com.bytedance.sdk.openadsdk.network;

import com.bytedance.sdk.openadsdk.network.HttpHeaders;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 基于现有网络库返回的响应
 *
 */
public class HttpResponse extends BaseResponse {

    public d.d.e.b.d.b_2 response;

    public HttpResponse(d.d.e.b.d.b_2 response, RequestParams extra) {
        this.response = response;

        // Null entries in the wrapped header list are skipped, so the copy keeps the source order
        // but can be shorter.
        this.headers = new ArrayList<>();
        for (int i = 0; i < this.response.c().size(); i++) {
            d.d.e.b.d.a_2 header = (d.d.e.b.d.a_2) this.response.c().get(i);
            if (header != null) {
                this.headers.add(new HttpHeaders.Header(header.a(), header.b()));
            }
        }
        this.request = extra;
    }

    @Override
    public int getStatusCode() {
        return response.d();
    }

    @Override
    public boolean isSuccessful() {
        // Uses the same value as getStatusCode: 204 gives true, while 199 and 304 give false.
        return response.d()>= 200 && response.d()< 300;
    }

    @Override
    public List<HttpHeaders.Header> getHeaders() {
        return headers;
    }

    @Override
    public InputStream getContent() {
        return response.a();
    }

    @Override
    public String getReasonPhrase() {
        return phraseForStatus(response.d());
    }

    @Override
    public String getHeaderValue(String name, String defaultValue) {
        // A missing header yields defaultValue.
        if (getHeader(name) != null) {
            return getHeader(name).value;
        }

        return defaultValue;
    }

    @Override
    public String getProtocol() {
        //暂不实现，放置默认值
        return "http/1.1";
    }
}
