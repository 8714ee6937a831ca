/*
 * A full-screen interstitial ad screen started through startInserAd with a code id, a resolution
 * and a type. onCreate binds views and then calls loadAd, which sizes the container and shows the
 * ad view from AdManager right away or after a requestAd callback. showAd attaches the view,
 * starts a rotating light, a pulsing button and a 3.5s countdown that hides the close icon, and
 * reports a display event. Tapping close publishes the code id on AdEventBus and finishes.
 * onDestroy starts loading the next ad and cancels the timer and animators. The back key is
 * ignored.
 */
package com.eltavex.duoduo.ad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.TopBaseActivity;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import app.ad.callback.AdCallbackBase;
import app.ad.manager.AdEventBus;
import app.ad.manager.AdManager;
import app.ad.manager.InsertAdManager;
import app.report.AdEventReporter;
import app.router.UrlRouter;
import app.util.DensityUtils;

import java.util.Locale;

public class InsertAdActivity extends TopBaseActivity{
    public FrameLayout adContainer;
    public ImageView closeIcon, adButton;
    public LinearLayout timeDownLayout;
    public TextView timerText;
    public String codeId, resolution;
    public CountDownTimer countDownTimer;
    public AnimatorSet buttonAnimator;
    public ValueAnimator lightAnimator;
    /**
     * Set in loadAd and read in onDestroy to choose between loadInsertAd and preloadInsertAd.
     */
    public boolean fromCache;
    /**
     * Computed in loadAd and reused by showAd when it sizes and attaches the ad view.
     */
    public int contentWidth, contentHeight;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_insert_ads);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // initView must run before loadAd because loadAd and showAd use the bound views.
        initView();
        loadAd();
    }

    public final void loadAd() {
        Intent listIntent = getIntent();
        codeId = listIntent.getStringExtra("codeId");
        resolution = listIntent.getStringExtra("resolution");
        listIntent.getStringExtra("adPosition");
        // Content width is the screen width minus 54dp on each side. At 1080px and density 3 this
        // is 756. Resolution "2" gives a 2:3 height of 1134; anything else, including null, gives
        // a square 756.
        contentWidth = DensityUtils.getScreenWidth() - DensityUtils.dpToPx(54 * 2);
        if ("2".equals(resolution)) {
            contentHeight = 3 * contentWidth / 2;
        } else {
            contentHeight = contentWidth;
        }
        // Adds 10dp above and below the content.
        adContainer.getLayoutParams().height = contentHeight + DensityUtils.dpToPx(10 * 2);
        if (AdManager.getInstance().hasCachedAd()) {
            fromCache = true;
            showAd(AdManager.getInstance().getCachedAdView(), "2");
        } else {
            fromCache = false;
            // The callback ignores its argument and takes the view AdManager now holds.
            // isHostVisible turns false once the activity is finishing.
            AdManager.getInstance().requestAd(codeId, resolution, new AdCallbackBase() {
                @Override
                public void onAdTip(String codeId) {
                    // Both branches pass type "2", so the countdown runs on every shown ad.
                    showAd(AdManager.getInstance().getCachedAdView(), "2");
                }

                @Override
                public boolean isHostVisible() {
                    return !isFinishing();
                }
            });
        }
    }

    public final void startLightAnimation() {
        ImageView light = findViewById(R.id.ad_dialog_light);
        light.getLayoutParams().height = DensityUtils.getScreenWidth();
        // The null check stops repeated showAd calls from creating a second animator. The light
        // turns 360 degrees every 3 seconds, forever.
        if (lightAnimator == null) {
            lightAnimator = ObjectAnimator.ofFloat(light, "rotation", 0, 360);
            lightAnimator.setDuration(3000);
            lightAnimator.setInterpolator(new LinearInterpolator());
            lightAnimator.setRepeatCount(ValueAnimator.INFINITE);
            lightAnimator.start();
        }
    }

    public final void startButtonAnimation() {
        adButton.setVisibility(View.VISIBLE);
        // Scales between 1 and 0.8 over 200ms, reversing each repeat, which gives a continuous
        // pulse.
        if (buttonAnimator == null) {
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(adButton, "scaleX", 1f, 0.8f);
            ObjectAnimator scalY = ObjectAnimator.ofFloat(adButton, "scaleY", 1f, 0.8f);
            scaleX.setDuration(200);
            scaleX.setRepeatCount(ValueAnimator.INFINITE);
            scaleX.setRepeatMode(ValueAnimator.REVERSE);
            scalY.setDuration(200);
            scalY.setRepeatCount(ValueAnimator.INFINITE);
            scalY.setRepeatMode(ValueAnimator.REVERSE);

            buttonAnimator = new AnimatorSet();
            buttonAnimator.playTogether(scaleX, scalY);
            buttonAnimator.start();
        }
    }

    public final void initView() {
        closeIcon = (ImageView) findViewById(R.id.icon_dialog_close);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onNext comes before onCompleted so subscribers get the code id before the stream
                // ends.
                AdEventBus.getInstance().getSubject().onNext(codeId);
                AdEventBus.getInstance().getSubject().onCompleted();
                InsertAdActivity.this.finish();
            }
        });

        timeDownLayout = (LinearLayout) findViewById(R.id.insert_ad_timedownLy);
        timerText = (TextView) findViewById(R.id.insert_ads_timedown);
        adButton = (ImageView) findViewById(R.id.insert_ad_btn);
        adContainer = (FrameLayout) findViewById(R.id.ads_container);
    }

    public final void startCountDown() {
        //先隐藏关闭按钮
        closeIcon.setVisibility(View.GONE);
        //显示倒计时
        timeDownLayout.setVisibility(View.VISIBLE);

        // Cancels a timer left from an earlier showAd so two countdowns never update the same
        // views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        //开启倒计时开关，倒计时3.5s间隔1s
        countDownTimer = new CountDownTimer(3500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division: 3500ms left shows 3秒 and 1500ms shows 1秒.
                timerText.setText(String.format(Locale.CHINESE, "%d秒", millisUntilFinished/1000));
            }

            @Override
            public void onFinish() {
                closeIcon.setVisibility(View.VISIBLE);
                timeDownLayout.setVisibility(View.INVISIBLE);
            }
        };
        // Posted so the timer starts from timerText's message queue after showAd has returned.
        timerText.post(new Runnable() {
            @Override
            public void run() {
                countDownTimer.start();
            }
        });
    }

    /**
     * A view can have only one parent. Detaching it first keeps addView from throwing
     * IllegalStateException if the ad view is still attached elsewhere.
     */
    public final void removeFromParent(View ad) {
        if (ad != null && ad.getParent() != null) {
            ViewGroup parent = (ViewGroup) ad.getParent();
            parent.removeView(ad);
        }
    }

    public final void showAd(View view, String adsType) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        params.height = contentHeight;
        // With a null view the container keeps its contents, but the animations, countdown and
        // report below still run.
        if (view != null) {
            adContainer.removeAllViews();
            // Passes the inner width (content width less 20dp) and the content height less 48dp to
            // the manager before the view is attached.
            InsertAdManager.getInstance().onIndexSelected(contentWidth - DensityUtils.dpToPx(10*2));
            InsertAdManager.getInstance().onCountUpdated(contentHeight - DensityUtils.dpToPx(24*2));
            removeFromParent(view);
            adContainer.addView(view, params);
        }
        startLightAnimation();
        if ("2".equals(adsType) || "3".equals(adsType)) {
            startCountDown();
        }
        startButtonAnimation();
        AdEventReporter.getInstance().reportAdEvent("1", "2", codeId, "8");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An ad shown from AdManager's cached view is followed by a load with the same code id and
        // resolution. A requested ad is followed by a general preload.
        if (fromCache) {
            InsertAdManager.getInstance().loadInsertAd(codeId, resolution);
        } else{
            InsertAdManager.getInstance().preloadInsertAd();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (buttonAnimator != null) {
            buttonAnimator.cancel();
            buttonAnimator = null;
        }
        if (lightAnimator != null) {
            lightAnimator.cancel();
            lightAnimator = null;
        }

    }


    /**
     * The extra keys must match the ones loadAd reads. adsType is stored under "adPosition".
     */
    public static void startInserAd(String codeId, String resolution, String adsType) {
        Intent toActivity = UrlRouter.buildClassIntent(InsertAdActivity.class.getName());
        toActivity.putExtra("codeId", codeId);
        toActivity.putExtra("resolution",resolution);
        toActivity.putExtra("adPosition", adsType);
        UrlRouter.startIntent(toActivity);
    }

    /**
     * Empty on purpose so the back key cannot dismiss the ad. The close icon, which shows after
     * the countdown, is the on-screen way out.
     */
    @Override
    public void onBackPressed() {
    }
}
