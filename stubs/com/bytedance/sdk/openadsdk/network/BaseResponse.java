// Stand-in for the CSJ/Pangle SDK's network BaseResponse: a response with its headers and request;
// getHeader finds a header by name (case-insensitive) and phraseForStatus names a status code.
package com.bytedance.sdk.openadsdk.network;

import java.io.InputStream;
import java.util.List;

public abstract class BaseResponse {

    protected List<HttpHeaders.Header> headers;
    protected RequestParams request;

    public abstract int getStatusCode();

    public abstract boolean isSuccessful();

    public abstract List<HttpHeaders.Header> getHeaders();

    public abstract InputStream getContent();

    public abstract String getReasonPhrase();

    public abstract String getHeaderValue(String name, String defaultValue);

    public abstract String getProtocol();

    public HttpHeaders.Header getHeader(String name) {
        if (headers != null && name != null) {
            for (HttpHeaders.Header header : headers) {
                if (name.equalsIgnoreCase(header.name)) {
                    return header;
                }
            }
        }
        return null;
    }

    public RequestParams getRequest() {
        return request;
    }

    public static String phraseForStatus(int code) {
        switch (code) {
            case 200: return "OK";
            case 204: return "No Content";
            case 301: return "Moved Permanently";
            case 302: return "Found";
            case 304: return "Not Modified";
            case 400: return "Bad Request";
            case 401: return "Unauthorized";
            case 403: return "Forbidden";
            case 404: return "Not Found";
            case 500: return "Internal Server Error";
            case 502: return "Bad Gateway";
            case 503: return "Service Unavailable";
            default: return "";
        }
    }
}
