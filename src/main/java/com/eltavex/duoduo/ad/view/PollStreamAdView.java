package com.eltavex.duoduo.ad.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.ad.callback.AdCallbackBase;
import app.ad.manager.AdManager;
import app.report.AdEventReporter;
import app.util.DensityUtils;
import app.util.Logger;

import java.util.List;

/**
 * Shows one CSJ express ad (type "1" stream, "3" banner) and swaps in a fresh one every pollTime
 * seconds (0 keeps the first). With canClose the ad's close mark removes it and stops the polling.
 */
public class PollStreamAdView extends FrameLayout {

    private static final String TAG = "PollStreamAdView";

    public String adType;
    public String adCodeID;
    public float adWidth;
    public float adHeight;
    public int pollTime;
    public boolean canClose;
    public String ad_position;
    public Activity activity;
    public TTNativeExpressAd currentAd;
    public boolean released;

    public Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            loadAd(activity);
        }
    };

    public PollStreamAdView(Context context) {
        this(context, null);
    }

    public PollStreamAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAdCodeID(String adCodeID) {
        this.adCodeID = adCodeID;
    }

    public void setAdWidth(float adWidth) {
        this.adWidth = adWidth;
    }

    public void setAdHeight(float adHeight) {
        this.adHeight = adHeight;
    }

    public void setPollTime(int pollTime) {
        this.pollTime = pollTime;
    }

    public void setCanClose(boolean canClose) {
        this.canClose = canClose;
    }

    public void setAd_position(String ad_position) {
        this.ad_position = ad_position;
    }

    /**
     * Loads an ad now; a null activity falls back to the view's own context when that is one.
     */
    public void loadAd(Activity activity) {
        if (activity == null && getContext() instanceof Activity) {
            activity = (Activity) getContext();
        }
        this.activity = activity;
        released = false;
        removeCallbacks(pollRunnable);
        AdManager.getInstance().loadExpressAd(adType, adCodeID, 1, (int) adWidth, (int) adHeight, new AdCallbackBase() {
            @Override
            public void onAdsLoaded(List<TTNativeExpressAd> list) {
                bindAd(list.get(0));
            }

            @Override
            public void onAdError(int code, String msg) {
                Logger.d(TAG, "load error " + code + " " + msg);
                scheduleNext();
            }
        });
    }

    public final void scheduleNext() {
        if (!released && pollTime > 0) {
            postDelayed(pollRunnable, pollTime * 1000L);
        }
    }

    public final void bindAd(final TTNativeExpressAd ad) {
        if (released) {
            ad.destroy();
            return;
        }
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                AdEventReporter.getInstance().reportAdClick(ad_position, adCodeID, "1");
            }

            @Override
            public void onAdShow(View view, int type) {
                AdEventReporter.getInstance().reportAdShow("1", adType, adCodeID, ad_position);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Logger.d(TAG, "render fail " + code + " " + msg);
                if (ad != currentAd) {
                    ad.destroy();
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                if (released) {
                    ad.destroy();
                    return;
                }
                // The new ad replaces the one shown before.
                if (currentAd != null && currentAd != ad) {
                    currentAd.destroy();
                }
                currentAd = ad;
                removeAllViews();
                DensityUtils.removeFromParent(view);
                addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        });
        if (canClose && activity != null) {
            ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                    release();
                    removeAllViews();
                }

                @Override
                public void onCancel() {
                }
            });
        }
        ad.render();
        scheduleNext();
    }

    /**
     * Stops the polling and frees the shown ad; loadAd starts again.
     */
    public void release() {
        released = true;
        removeCallbacks(pollRunnable);
        if (currentAd != null) {
            currentAd.destroy();
            currentAd = null;
        }
    }

    public void destroy() {
        release();
        removeAllViews();
    }
}
