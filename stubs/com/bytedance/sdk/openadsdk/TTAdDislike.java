// Stand-in for the CSJ/Pangle ad SDK's TTAdDislike: the callback of the "not interested" choice.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
