/*
 * Hosts one ad inside a frame and picks how to fill it from the ad source in the config given to
 * setData. Source "1" fills the frame with a reused PollStreamAdView, and source "3" shows a GDT
 * draw ad whose height is 0.56 of its width. A missing config or empty source releases the poll
 * view, empties the frame and hides it. The adScene and adPosition fields stored by setData are
 * read later, when the poll view is set up and in the GDT exposure report, so the public show
 * methods use whatever values setData last stored.
 */
package com.eltavex.duoduo.ad.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.ad.bean.AdConfig;
import com.eltavex.duoduo.start.manager.AppManager;
import com.eltavex.duoduo.util.ScreenUtils;
import com.qq.e.ads.nativ.NativeExpressADView;

import app.ad.callback.NativeExpressListener;
import app.ad.manager.AdConfigManager;
import app.ad.manager.GdtAdManager;
import cpa.util.CpaUtils;
import app.report.AdEventReporter;
import app.util.DensityUtils;
import app.util.Logger;
import app.widget.divider.RoundOutlineProvider;

public class ThirdBannerAdsView extends LinearLayout {

    public static String TAG = "ThirdBannerAdsView";
    /**
     * Created by the first stream ad and reused by later ones; the empty-config branch releases
     * and detaches it but keeps the reference.
     */
    public PollStreamAdView pollAdView;
    public FrameLayout bannerLayout;
    /**
     * Holds the source of the last config with a non-empty source; an empty config leaves the old
     * value in place.
     */
    public String adSource;
    public String adScene;
    public String adPosition;
    public ThirdBannerAdsView(Context context) {
        this(context, null);
    }

    public ThirdBannerAdsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("WrongViewCast")
    public ThirdBannerAdsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_third_ads, this);
        bannerLayout = (FrameLayout) findViewById(R.id.ads_banner_ly);
        // Outline providers exist only from Lollipop, so older devices keep the plain frame.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bannerLayout.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.dipToPx(6.0F)));
        }
    }

    public void setData(AdConfig adConfig,float width,String adScene,String adPosition){
        // Scene and position are stored before any check, so they are updated even when nothing is
        // shown.
        this.adScene = adScene;
        this.adPosition = adPosition;
        if (null == bannerLayout){
            return;
        }
        boolean isNeedShow = null != adConfig && !TextUtils.isEmpty(adConfig.getAd_source());
        if (isNeedShow){
            adSource = adConfig.getAd_source();
            Logger.debug(TAG,"setData-->width:" + width + ",adConfig:" + adConfig.toString());
            bannerLayout.setVisibility(View.VISIBLE);
            // Any other source value leaves the frame visible but adds no content.
            switch (adSource) {
                case "1":
                    // The passed config is changed in place: ad type "1" and the stream code from
                    // AdConfigManager replace whatever it held.
                    adConfig.setAd_type("1");
                    adConfig.setAd_code(AdConfigManager.getInstance().getStreamCode());
                    showPollStreamAd(adConfig,width);
                    break;
                case "3":
                    showGDTBannerAd(width);
                    break;
            }
        }else {
            if (null != pollAdView) {
                pollAdView.release();
            }
            bannerLayout.removeAllViews();
            bannerLayout.setVisibility(View.GONE);
            // pollAdView is still null here if no stream ad was ever shown.
            DensityUtils.removeFromParent(pollAdView);
        }
    }

    public final void showPollStreamAd(AdConfig adConfig,float width) {
        setVisibility(VISIBLE);
        if (null == pollAdView){
            pollAdView = new PollStreamAdView(getContext());
        }
        pollAdView.setAdType(adConfig.getAd_type());
        pollAdView.setAdCodeID(adConfig.getAd_code());
        pollAdView.setAdWidth(width);
        pollAdView.setAdHeight(0f);
        pollAdView.setAd_position(adPosition);
        // The config's delay seconds string becomes the poll interval through CpaUtils.parseInt.
        pollAdView.setPollTime(CpaUtils.getInstance().parseInt(adConfig.getDelayed_second()));
        // A reused poll view may still have a parent, and addView throws IllegalStateException for
        // a view that has one, so it is detached first.
        DensityUtils.removeFromParent(pollAdView);
        bannerLayout.removeAllViews();
        bannerLayout.addView(pollAdView,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT));
        pollAdView.loadAd((Activity) null);

    }

    public final void showGDTBannerAd(final float width) {
        Logger.info(TAG,"showGDTBannerAd width:"+ width);
        // Height is 56% of width; for example a width of 300 gives 168, which is truncated to int
        // for loadDrawAd and converted from dp to pixels in showGDTLayout.
        final float height = 0.56f * width;
        // With a cached draw ad the frame is sized and the ad shown at once; the callback set here
        // only clears the frame on close, and exposure reporting happens only in the load callback
        // below.
        if (GdtAdManager.getInstance().isDrawAdReady()){
            Logger.info("GDT","hasCache");
            showGDTLayout(width,height);
            GdtAdManager.getInstance().setDrawCallback(new NativeExpressListener() {

                @Override
                public void onAdLoaded(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onADExposure(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onADClosed() {
                    if (null != bannerLayout && bannerLayout.getChildCount() > 0){
                        bannerLayout.removeAllViews();
                    }
                }
            });
            GdtAdManager.getInstance().showDrawAd(bannerLayout);
            return;
        }
        // With no cache the ad is loaded at the truncated size, and the frame is sized and the ad
        // shown only once onAdLoaded fires.
        GdtAdManager.getInstance().loadDrawAd((int)width,(int)height,new NativeExpressListener() {

            @Override
            public void onAdLoaded(NativeExpressADView nativeExpressADView) {
                showGDTLayout(width,height);
                GdtAdManager.getInstance().showDrawAd(bannerLayout);
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                // Exposure is reported as source "3" with the stream code from the app config's
                // GDT settings, once as an ad event and once as a scene event.
                AdEventReporter.getInstance().reportAdEvent("3", "1", AppManager.getInstance().getAppConfig().getGdt_ad_config().getAd_stream(), adPosition);
                AdEventReporter.getInstance().reportSceneEvent(adScene,AppManager.getInstance().getAppConfig().getGdt_ad_config().getAd_stream(),"3");
            }

            @Override
            public void onADClosed() {
                // Closing empties the frame but leaves its size and visibility as they were set.
                if (null != bannerLayout && bannerLayout.getChildCount() > 0){
                    bannerLayout.removeAllViews();
                }
            }

        });

    }

    /**
     * Width and height arrive in dp and are written as pixels into the frame's existing layout
     * params, which the frame has because it was inflated into this view.
     */
    public final void showGDTLayout(float width,float height) {
        setVisibility(VISIBLE);
        bannerLayout.getLayoutParams().width = DensityUtils.dpToPx(width);
        bannerLayout.getLayoutParams().height = DensityUtils.dpToPx(height);
        Logger.info(TAG,"showGDTLayout width:"+ bannerLayout.getLayoutParams().width + "height : " + bannerLayout.getLayoutParams().height);
    }

}
