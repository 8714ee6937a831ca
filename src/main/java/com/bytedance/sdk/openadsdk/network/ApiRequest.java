/*
 * Adapts the network library's Request base class so NetworkExecutor can build a request from only
 * a method and URL. The overridden methods return null, do nothing, or return 0, so compareTo
 * ranks every pair of requests as equal.
 */
package com.bytedance.sdk.openadsdk.network;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bytedance.sdk.adnet.core.Request;

import d.d.e.b.d.l;
import d.d.e.b.d.p;

public class ApiRequest extends Request {

    /**
     * Passes a null listener, so nothing is called back through the base class.
     */
    public ApiRequest(int method, String url) {
        this(method, url, null);
    }

    public ApiRequest(int method, String url, @Nullable p.a_2 listener) {
        super(method, url, listener);
    }

    @Override
    public p a(l response) {
        return null;
    }

    @Override
    public void a(p result) {

    }

    @Override
    public int compareTo(@NonNull Object o) {
        return 0;
    }
}
