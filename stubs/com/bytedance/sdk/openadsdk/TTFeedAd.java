// Stand-in for the CSJ/Pangle ad SDK's TTFeedAd: a self-rendered feed ad.
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd extends TTNativeAd {
}
