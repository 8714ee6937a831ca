/*
 * Reward video callback for loading, errors, the ready ad, reward verification with amount and
 * name, finishing, showing and closing.
 */
package app.ad.callback;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public interface RewardVideoCallback {
    void onAdLoad();
    void onAdError(int errorCode, String msg);
    void onAdReady(TTRewardVideoAd ad);
    void onRewardVerify(boolean isValid, int rewardAmount, String rewardName);
    void onVideoFinish();
    void onAdClose();
    void onAdShow();
}
