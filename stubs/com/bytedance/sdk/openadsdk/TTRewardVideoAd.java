// Stand-in for the CSJ/Pangle ad SDK's TTRewardVideoAd: no video here. showRewardVideoAd() shows a
// placeholder dialog and reports onAdShow; after PLAY_MS it reports onVideoComplete, onRewardVerify
// (true, 1, "reward") and closes, which reports onAdClose. A tap on the placeholder
// reports onAdVideoBarClick. All callbacks run on the main Looper.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    private RewardAdInteractionListener listener;
    private boolean shown;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (shown || activity.isFinishing()) {
            return;
        }
        shown = true;
        final Dialog dialog = new Dialog(activity);
        View content = StandIn.placeholder(activity, "AD VIDEO");
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdVideoBarClick();
                }
            }
        });
        dialog.setContentView(content);
        dialog.setCancelable(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        });
        dialog.show();
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        });
        StandIn.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoComplete();
                    listener.onRewardVerify(true, 1, "reward");
                }
                dialog.dismiss();
            }
        }, StandIn.PLAY_MS);
    }
}
