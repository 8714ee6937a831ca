package com.eltavex.duoduo.ad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.eltavex.duoduo.base.TopBaseActivity;
import com.eltavex.duoduo.start.manager.AppManager;

import app.ad.callback.FullScreenVideoListener;
import app.ad.callback.RewardVideoCallback;
import app.ad.callback.RewardVideoListener;
import app.ad.manager.AdManager;
import app.ad.manager.GdtAdManager;
import app.ad.manager.RewardVideoManager;
import app.report.AdEventReporter;
import app.router.UrlRouter;
import app.util.Logger;

/**
 * Plays one reward video (source "3" GDT, otherwise CSJ; ad source "5" a CSJ full-screen video)
 * and hands the result to RewardVideoManager's pending subject when the ad closes: the ad code
 * when the reward was earned, "" when it was not or the ad failed.
 */
public class RewardVideoActivity extends TopBaseActivity {

    private static final String TAG = "RewardVideoActivity";

    public String source, adSource, code, adType, rewardVideoType, skipAD;
    public boolean adPosition, unlockPlan;
    public boolean rewarded;
    public boolean delivered;

    public static void startRewardVideoActvity(String source, String adSource, String code, String adType,
                                               boolean adPosition, String rewardVideoType, boolean unlockPlan, String skipAD) {
        Intent intent = UrlRouter.buildClassIntent(RewardVideoActivity.class.getName());
        intent.putExtra("source", source);
        intent.putExtra("adSource", adSource);
        intent.putExtra("code", code);
        intent.putExtra("adType", adType);
        intent.putExtra("adPosition", adPosition);
        intent.putExtra("rewardVideoType", rewardVideoType);
        intent.putExtra("unlockPlan", unlockPlan);
        intent.putExtra("skipAD", skipAD);
        UrlRouter.startIntent(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        source = intent.getStringExtra("source");
        adSource = intent.getStringExtra("adSource");
        code = intent.getStringExtra("code");
        adType = intent.getStringExtra("adType");
        adPosition = intent.getBooleanExtra("adPosition", false);
        rewardVideoType = intent.getStringExtra("rewardVideoType");
        unlockPlan = intent.getBooleanExtra("unlockPlan", false);
        skipAD = intent.getStringExtra("skipAD");
        Logger.d(TAG, "play source:" + source + ",adSource:" + adSource + ",code:" + code + ",scene:" + adType);
        if ("5".equals(adSource)) {
            playFullScreenVideo();
        } else if ("3".equals(source)) {
            playGdtVideo();
        } else {
            playCsjVideo();
        }
    }

    public final void onShown() {
        AdEventReporter.getInstance().reportAdShow(source, adSource, code, rewardVideoType);
    }

    /**
     * The reward is earned; with skipAD "1" the page closes at once instead of waiting for the ad
     * to be closed.
     */
    public final void onRewarded() {
        rewarded = true;
        if ("1".equals(skipAD)) {
            deliver();
        }
    }

    /**
     * Hands the result over once and closes the page.
     */
    public final void deliver() {
        if (delivered) {
            return;
        }
        delivered = true;
        RewardVideoManager.getInstance().getPendingSubject().onNext(rewarded && code != null ? code : "");
        RewardVideoManager.getInstance().getPendingSubject().onCompleted();
        finish();
    }

    public final void playCsjVideo() {
        AdManager.getInstance().loadRewardVideo(code, new RewardVideoCallback() {
            @Override
            public void onAdLoad() {
            }

            @Override
            public void onAdError(int errorCode, String msg) {
                Logger.d(TAG, "csj onAdError " + errorCode + " " + msg);
                deliver();
            }

            @Override
            public void onAdReady(TTRewardVideoAd ad) {
                if (isFinishing()) {
                    return;
                }
                ad.showRewardVideoAd(RewardVideoActivity.this);
            }

            @Override
            public void onRewardVerify(boolean isValid, int rewardAmount, String rewardName) {
                if (isValid) {
                    onRewarded();
                }
            }

            @Override
            public void onVideoFinish() {
            }

            @Override
            public void onAdClose() {
                deliver();
            }

            @Override
            public void onAdShow() {
                onShown();
            }
        });
    }

    public final void playGdtVideo() {
        if (TextUtils.isEmpty(code)) {
            code = AppManager.getInstance().getConfig().getGdt_ad_config().getAd_reward();
        }
        RewardVideoListener listener = new RewardVideoListener() {
            @Override
            public void onADLoad() {
            }

            @Override
            public void onReward() {
                onRewarded();
            }

            @Override
            public void onADClose() {
                GdtAdManager.getInstance().clearRewardCallback();
                deliver();
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onADExpose() {
            }

            @Override
            public void onVideoCached() {
                if (!isFinishing()) {
                    GdtAdManager.getInstance().showRewardVideoAd();
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                Logger.d(TAG, "gdt onError " + errCode + " " + msg);
                GdtAdManager.getInstance().clearRewardCallback();
                deliver();
            }

            @Override
            public void onAdShow() {
                onShown();
            }
        };
        if (GdtAdManager.getInstance().isRewardVideoReady()) {
            GdtAdManager.getInstance().setRewardCallback(listener);
            GdtAdManager.getInstance().showRewardVideoAd();
        } else {
            GdtAdManager.getInstance().loadRewardVideoAd(code, listener);
        }
    }

    /**
     * A full-screen video has no reward step: watching it to the end earns the reward.
     */
    public final void playFullScreenVideo() {
        FullScreenVideoListener listener = new FullScreenVideoListener() {
            @Override
            public void onFullScreenVideoCached() {
                if (!isFinishing()) {
                    AdManager.getInstance().showFullScreenVideo(RewardVideoActivity.this, this);
                }
            }

            @Override
            public void onVideoComplete() {
                onRewarded();
            }

            @Override
            public void onAdShow() {
                onShown();
            }

            @Override
            public void onAdClose() {
                deliver();
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onError(int errorCode, String message) {
                Logger.d(TAG, "full screen onError " + errorCode + " " + message);
                deliver();
            }
        };
        if (AdManager.getInstance().isLoaded()) {
            AdManager.getInstance().showFullScreenVideo(this, listener);
        } else {
            AdManager.getInstance().loadFullScreenVideo(code, listener);
        }
    }

    /**
     * Back is ignored while the video plays; the result comes with the ad's close.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        deliver();
    }
}
