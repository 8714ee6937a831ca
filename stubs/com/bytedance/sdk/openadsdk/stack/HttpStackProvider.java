// Stand-in for the CSJ/Pangle SDK's HttpStackProvider: the host app may hand the SDK its own HTTP
// stack; none is set here, so callers fall back to the default stack.
package com.bytedance.sdk.openadsdk.stack;

public final class HttpStackProvider {

    private static d.d.e.b.f.a_2 httpStack;

    private HttpStackProvider() {
    }

    public static void setHttpStack(d.d.e.b.f.a_2 stack) {
        httpStack = stack;
    }

    public static d.d.e.b.f.a_2 getHttpStack() {
        return httpStack;
    }
}
