// Stand-in for the CSJ/Pangle SDK's adnet Request: method, url, error listener and retry policy
// (the timeout) of one network request; subclasses parse the response (a(l)) and deliver it (a(p)).
package com.bytedance.sdk.adnet.core;

import d.d.e.b.d.g_2;
import d.d.e.b.d.l;
import d.d.e.b.d.p;

public abstract class Request implements Comparable {

    private final int method;
    private final String url;
    private final p.a_2 errorListener;
    private g_2 retryPolicy = new g_2();

    public Request(int method, String url, p.a_2 errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public p.a_2 getErrorListener() {
        return errorListener;
    }

    public void setRetryPolicy(g_2 retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    public g_2 getRetryPolicy() {
        return retryPolicy;
    }

    /** Parses the raw network response into a result. */
    public abstract p a(l response);

    /** Delivers a parsed result. */
    public abstract void a(p result);
}
