// Stand-in for the CSJ/Pangle ad SDK's TTAdConstant: the constants the app passes.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 2;
    public static final int INTERACTION_TYPE_BROWSER = 2;

    private TTAdConstant() {
    }
}
