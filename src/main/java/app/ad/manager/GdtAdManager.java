/*
 * Loads and shows interstitial, banner, splash, rewarded-video and native express (draw) ads
 * through the com.qq.e ad SDK, behind one shared instance. Each load method stores the caller's
 * listener in a field and builds an SDK object. That object's anonymous listener logs each event
 * and forwards it to whatever the field holds when the event fires, so set*Callback and clear*
 * calls can redirect or silence events after a load has started. The counters interstitialAdCount,
 * rewardCacheCount and drawAdCount rise on SDK receive or cache events and fall when an ad is
 * shown. The is*Ready methods read these counters together with the held ad object, so callers
 * load first, check readiness, then call the matching show method.
 */
package app.ad.manager;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ad.callback.AdCallbackBase;
import app.ad.callback.ErrorCallback;
import app.ad.callback.NativeExpressListener;
import app.ad.callback.RewardVideoListener;
import app.ad.callback.SplashAdListener;

import com.eltavex.duoduo.VideoApplication;
import com.eltavex.duoduo.start.manager.AppManager;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import app.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GdtAdManager {
    public volatile static GdtAdManager instance;
    /**
     * Current interstitial; createInterstitialAd closes and destroys it before building a
     * replacement.
     */
    public UnifiedInterstitialAD interstitialAd;
    /**
     * Start time on the System.currentTimeMillis scale, used by the splash onNoAD handler to work
     * out how much of a 3000 ms window is left.
     */
    public long loadStartTime = 0;
    /**
     * Raised by each reward onVideoCached; isRewardVideoReady resets it to 0 whenever the held ad
     * fails any of its checks.
     */
    public int rewardCacheCount = 0;
    /**
     * Raised per loaded native express ad and lowered by showDrawAd; isDrawAdReady needs it above
     * 0.
     */
    public int drawAdCount = 0;
    /**
     * Raised on each interstitial onADReceive, lowered by showInterstitialAd, and reset to 0 when
     * createInterstitialAd discards the old ad.
     */
    public int interstitialAdCount = 0;
    /**
     * The SDK listeners read these callback fields when each event fires rather than capturing
     * them at load time, so a later set or clear call also affects ads that are already loading.
     */
    public AdCallbackBase interstitialCallback;
    public NativeExpressListener drawCallback;
    public SplashAdListener splashCallback;
    public RewardVideoAD rewardVideoAd;
    public RewardVideoListener rewardCallback;
    public UnifiedBannerView bannerView;
    /**
     * Most recently loaded native express view; a new load destroys the previous one before
     * replacing it.
     */
    public NativeExpressADView drawAdView;
    public Context appContext;


    /**
     * Creates the single instance lazily while holding the class lock, so concurrent first calls
     * share one object.
     */
    public static GdtAdManager getInstance() {
        synchronized (GdtAdManager.class) {
            if (instance == null) {
                synchronized (GdtAdManager.class) {
                    instance = new GdtAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the application context for the ads made later (called from ApkDownloadManager.init at
     * start); the stand-in ad SDK needs no other set-up.
     */
    public void init(Context context) {
        appContext = context.getApplicationContext();
    }


    //插屏
    public final UnifiedInterstitialAD createInterstitialAd(Activity activity, String cTypeId, AdCallbackBase onInterAdListener) {
        // Stored before the SDK object is built so its listener forwards to this callback; this
        // method does not start loading, loadInterstitialAd does that by calling loadAD.
        interstitialCallback = onInterAdListener;
        // Drops any previous interstitial and zeroes its count, so ads received by the old object
        // do not make isInterstitialAdReady report the new one ready.
        if (interstitialAd != null) {
            interstitialAd.close();
            interstitialAd.destroy();
            interstitialAd = null;
            interstitialAdCount = 0;
        }
        interstitialAd = new UnifiedInterstitialAD(activity, cTypeId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                interstitialAd.getAdPatternType();
                Logger.i("GDTADManager", "interstitialAD \u5e7f\u544a\u52a0\u8f7d\u6210\u529f \uff01  eCPMLevel = " + interstitialAd.getECPMLevel()
                        + " onInterAdListener : " + interstitialCallback);
                // Each received ad adds one and each showInterstitialAd subtracts one, so the ad
                // counts as ready only while it has been received more times than shown.
                interstitialAdCount++;
                if (interstitialCallback != null) {
                    // The caller hears about a received ad only through onAdTip, with a fixed
                    // string argument.
                    interstitialCallback.onAdTip("3");
                }
            }

            @Override
            public void onVideoCached() {
                Logger.d("GDTADManager", "interstitialAD onVideoCached");
            }

            @Override
            public void onNoAD(AdError adError) {
                Logger.d("GDTADManager", "interstitialAD onNoAD msg : " + String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s", adError.getErrorCode(),
                        adError.getErrorMsg()));
                // A load failure goes to onAdError with the SDK's code and message and leaves
                // interstitialAdCount unchanged.
                if (interstitialCallback != null) {
                    interstitialCallback.onAdError(adError.getErrorCode(), adError.getErrorMsg());
                }
            }

            @Override
            public void onADOpened() {
                Logger.d("GDTADManager", "interstitialAD onADOpened");
            }

            @Override
            public void onADExposure() {
                Logger.d("GDTADManager", "interstitialAD onADExposure");
                if (interstitialCallback != null) {
                    // Exposure and click are forwarded with a null argument, so no ad data reaches
                    // the callback.
                    interstitialCallback.onAdExposed(null);
                }
            }

            @Override
            public void onADClicked() {
                Logger.d("GDTADManager", "interstitialAD onADClicked : "
                        + (interstitialAd.getExt() != null ? interstitialAd.getExt().get("clickUrl") : ""));
                if (interstitialCallback != null) {
                    interstitialCallback.onAdClicked(null);
                }
            }

            @Override
            public void onADLeftApplication() {
                Logger.d("GDTADManager", "interstitialAD onADLeftApplication");
            }

            @Override
            public void onADClosed() {
                Logger.d("GDTADManager", "interstitialAD onADClosed");
                if (interstitialCallback != null) {
                    interstitialCallback.onAdClosed();
                }
            }
        });
        return interstitialAd;
    }

    public boolean isRewardVideoReady() {
        // Ready only when a video has been cached, the ad exists and has not been shown, and at
        // least one second remains before its expiry timestamp on the elapsedRealtime clock. For
        // example, with an expiry of 50000 ms this is true only while elapsedRealtime is below
        // 49000.
        if (rewardCacheCount > 0
                && rewardVideoAd != null
                && !rewardVideoAd.hasShown()
                && SystemClock.elapsedRealtime() < (rewardVideoAd.getExpireTimestamp() - 1000)) {
            return true;
        }
        // Any failed check clears the cache count, so later calls stay false until another
        // onVideoCached arrives, even for a fresh ad.
        rewardCacheCount = 0;
        return false;
    }

    public void destroyBannerView() {
        // Destroys the banner from the latest loadBannerAd and drops the reference; it does
        // nothing when no banner is held.
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
    }

    public void clearRewardCallback() {
        // Stops forwarding reward events; the SDK listener still logs them.
        rewardCallback = null;
    }

    public void clearSplashCallback() {
        // Once cleared, splash events are only logged, even if the splash is still running.
        if (splashCallback != null) {
            splashCallback = null;
        }
    }

    public void destroyDrawAd() {
        // After this, isDrawAdReady is false because the view is null, even though drawAdCount is
        // left as it was.
        if (drawAdView != null) {
            drawAdView.destroy();
            drawAdView = null;
        }
        drawCallback = null;
    }

    public void showInterstitialAd() {
        // Uses up one received interstitial before showing and does nothing when no ad is held. If
        // called with the count at 0, the count goes negative, and isInterstitialAdReady then
        // needs extra receives before it returns true.
        if (interstitialAd != null) {
            interstitialAdCount--;
            interstitialAd.show();
        }
    }

    public void showRewardVideoAd() {
        // No readiness check is made here; isRewardVideoReady holds that logic.
        if (rewardVideoAd != null) {
            rewardVideoAd.showAD();
        }
    }


    /***************************************************插屏***************************************************/

    public void loadInterstitialAd(Activity activity, String adId, AdCallbackBase onInterAdListener) {
        // Builds a fresh interstitial, discarding any previous one, and starts its load; results
        // come back through the listener built in createInterstitialAd.
        interstitialAd = createInterstitialAd(activity, adId, onInterAdListener);
        interstitialAd.loadAD();
    }

    public void setInterstitialCallback(AdCallbackBase callBack) {
        // Redirects the current interstitial's events, since its listener reads this field on
        // every event.
        this.interstitialCallback = callBack;
    }

    /***************************************************横幅***************************************************/

    public void loadBannerAd(ViewGroup adContainer, Activity activity, ErrorCallback callback) {
        //初始化横幅广告
        if (activity == null || activity.isFinishing()) {
            // A missing or finishing activity gets no banner and no callback.
            return;
        }
        // The placement id comes from the app config's banner entry. Only a load failure reaches
        // the caller's ErrorCallback; every other banner event is just logged.
        bannerView = new UnifiedBannerView(activity, AppManager.getInstance().getConfig().getGdt_ad_config().getAd_banner_100(), new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                Logger.d("GDTADManager", "GDTBannerAd onNoAD : " + String.format(Locale.getDefault(),
                        "onNoAD, error code: %d, error msg: %s", error.getErrorCode(),
                        error.getErrorMsg()));
                if (callback != null) {
                    callback.onFailure(error.getErrorCode(), error.getErrorMsg());
                }
            }

            @Override
            public void onADReceive() {
                Logger.d("GDTADManager", "GDT banner onADReceive");
            }

            @Override
            public void onADExposure() {
                Logger.d("GDTADManager", "GDT banner onADExposure");
            }

            @Override
            public void onADClosed() {
                Logger.d("GDTADManager", "GDT banner onADClosed");
            }

            @Override
            public void onADClicked() {
                Logger.d("GDTADManager", "GDT banner onADClicked");
            }

            @Override
            public void onADLeftApplication() {
                Logger.d("GDTADManager", "GDT banner onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay() {
                Logger.d("GDTADManager", "GDT banner onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay() {
                Logger.d("GDTADManager", "GDT banner onADCloseOverlay");
            }
        });
        // Each call adds a new view to the container and overwrites bannerView, so
        // destroyBannerView reaches only the latest one.
        adContainer.addView(bannerView);
        bannerView.loadAD();
    }

    /***************************************************插屏***************************************************/

    public boolean isInterstitialAdReady() {
        // True while at least one received interstitial has not been shown and the ad object still
        // exists.
        return interstitialAdCount > 0 && interstitialAd != null;
    }

    /***************************************************开屏***************************************************/

    public void showSplashAd(Activity activity, ViewGroup container, TextView skipView, SplashAdListener splashAdLis) {
        // Kept in a field so clearSplashCallback can stop forwarding while the splash is still on
        // screen.
        splashCallback = splashAdLis;
        // The SplashAD is not kept in a field. It is built with the config's splash placement and
        // 3000 as its last argument, and fetchAndShowIn then loads it and shows it inside the
        // container.
        new SplashAD(activity, skipView, AppManager.getInstance().getConfig().getGdt_ad_config().getAd_splash(), new SplashADListener() {
            @Override
            public void onADPresent() {
                Logger.d("GDTADManager", "GDTSplashAd onADPresent: ");
                if (splashCallback != null) {
                    splashCallback.onADPresent();
                }
            }

            @Override
            public void onADClicked() {
                Logger.d("GDTADManager", "GDTSplashAd clickUrl: ");
                if (splashCallback != null) {
                    splashCallback.onADClicked();
                }
            }

            @Override
            public void onADTick(long l) {
                if (splashCallback != null) {
                    splashCallback.onADTick(l);
                }
            }

            @Override
            public void onADExposure() {
                Logger.d("GDTADManager", "GDTSplashAd onADExposure");
                if (splashCallback != null) {
                    splashCallback.onADExposure();
                }
            }

            @Override
            public void onADDismissed() {
                Logger.d("GDTADManager", "GDTSplashAd onADDismissed");
                if (splashCallback != null) {
                    splashCallback.onADDismissed();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                Logger.d("GDTADManager", "GDTSplashAd onNoAD");
                Logger.d("GDTADManager",
                        String.format(Locale.CHINESE,
                                "LoadSplashADFail, eCode=%d, errorMsg=%s",
                                adError.getErrorCode(), adError.getErrorMsg()));

                // Reports how much of a 3000 ms window remains since loadStartTime, never less
                // than 0. For example, 1200 ms elapsed gives a leftTime of 1800, and 3500 ms
                // elapsed gives 0.
                long elapsed = System.currentTimeMillis() - loadStartTime;
                long leftTime = (elapsed > 3000L ? 0L : 3000L - elapsed);
                if (splashCallback != null) {
                    splashCallback.onAdFailed(adError.getErrorCode(), adError.getErrorMsg(), leftTime);
                }
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                Logger.d("GDTADManager", "GDTSplashAd onADLoaded l : " + expireTimestamp);
                if (splashCallback != null) {
                    splashCallback.onADLoaded(expireTimestamp);
                }
            }


        }, 3000).fetchAndShowIn(container);
    }



    /***************************************************激励***************************************************/


    public void loadRewardVideoAd(String adId, RewardVideoListener mRewardListener) {
        rewardCallback = mRewardListener;
        // Built on the application context rather than an Activity. Each call replaces
        // rewardVideoAd, and the new listener forwards events to whatever rewardCallback holds at
        // that moment.
        rewardVideoAd = new RewardVideoAD(VideoApplication.getInstance().getApplicationContext(), adId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                Logger.d("GDTADManager", "GDT startLoadRewardAD onADLoad");
                if (rewardCallback != null) {
                    rewardCallback.onADLoad();
                }
            }

            @Override
            public void onVideoCached() {
                Logger.d("GDTADManager", "GDT onVideoCached");
                // Counts cached videos; isRewardVideoReady needs this above 0 before the ad counts
                // as showable.
                rewardCacheCount++;
                if (rewardCallback != null) {
                    rewardCallback.onVideoCached();
                }
            }

            @Override
            public void onADShow() {
                Logger.d("GDTADManager", "GDT onADShow");
                if (rewardCallback != null) {
                    rewardCallback.onAdShow();
                }
            }

            @Override
            public void onADExpose() {
                Logger.d("GDTADManager", "GDT onADExpose");
                if (rewardCallback != null) {
                    rewardCallback.onADExpose();
                }
            }

            @Override
            public void onReward() {
                Logger.d("GDTADManager", "GDT onReward");
                if (rewardCallback != null) {
                    rewardCallback.onReward();
                }
            }

            @Override
            public void onADClick() {
                // Clicks are only logged and not forwarded to rewardCallback; the logged URL comes
                // from the clickUrl entry of the ad's exts map.
                Logger.d("GDTADManager", "GDT onADClick clickUrl " + (String) rewardVideoAd.getExts().get("clickUrl"));
            }

            @Override
            public void onVideoComplete() {
                Logger.d("GDTADManager", "GDT onVideoComplete");
                if (rewardCallback != null) {
                    rewardCallback.onVideoComplete();
                }
            }

            @Override
            public void onADClose() {
                Logger.d("GDTADManager", "GDT onADClose");
                if (rewardCallback != null) {
                    rewardCallback.onADClose();
                }
            }

            @Override
            public void onError(AdError adError) {
                Logger.d("GDTADManager", "GDT adError \uff1a" + String.format(Locale.getDefault(),
                        "onError, error code: %d, error msg: %s",
                        adError.getErrorCode(),
                        adError.getErrorMsg()));
                if (rewardCallback != null) {
                    rewardCallback.onError(adError.getErrorCode(), adError.getErrorMsg());
                }
            }
        });
        // Tags the ad with an empty string map before the load starts.
        Map<String, String> extras = new HashMap<>();
        rewardVideoAd.setTag(extras);
        rewardVideoAd.loadAD();
    }

    public void setRewardCallback(RewardVideoListener callBack) {
        // Replaces the listener that the current reward ad's later events go to.
        this.rewardCallback = callBack;
    }


    /***************************************************信息流***************************************************/

    public void loadDrawAd(int w, int h, NativeExpressListener callback) {
        // Requests native express ads sized w by h with the config's stream placement; the video
        // options set below apply to this request.
        Logger.d("GDTADManager", "startLoadDrawAd");
        drawCallback = callback;
        NativeExpressAD mNativeExpressAD = new NativeExpressAD(VideoApplication.getInstance().getApplicationContext(), new ADSize(w, h),
                AppManager.getInstance().getConfig().getGdt_ad_config().getAd_stream(), new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                Logger.d("GDTADManager", "DrawAd onADLoaded: " + list.size());
                // The old view is destroyed before it is replaced, so only one draw ad is held at
                // a time.
                if (drawAdView != null) {
                    drawAdView.destroy();
                }
                // Only the first returned view is kept; the request below is loadAD(1).
                drawAdView = list.get(0);
                drawAdCount++;
                Logger.d("GDTADManager", "DrawAd onADLoaded info: " + describeNativeAd(drawAdView));
                // Pattern type 2 is the video case, as in describeNativeAd; only those views get a
                // media listener.
                if (drawAdView.getBoundData().getAdPatternType() == 2) {
                    drawAdView.setMediaListener(new NativeExpressMediaListener() {

                        @Override
                        public void onVideoInit(NativeExpressADView nativeExpressADView) {
                            // The video player state is read from the view's bound data at each
                            // callback, and the cast matches the parameter type.
                            Logger.d("GDTADManager", "onVideoInit: "
                                    + describeVideoPlayer(((NativeExpressADView) nativeExpressADView).getBoundData().getProperty(
                                    AdData.VideoPlayer.class)));
                        }

                        @Override
                        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
                            Logger.d("GDTADManager", "onVideoLoading");
                        }

                        @Override
                        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
                            Logger.d("GDTADManager", "onVideoReady");
                        }

                        @Override
                        public void onVideoStart(NativeExpressADView nativeExpressADView) {
                            Logger.d("GDTADManager", "onVideoStart: "
                                    + describeVideoPlayer(((NativeExpressADView) nativeExpressADView).getBoundData().getProperty(
                                    AdData.VideoPlayer.class)));
                        }

                        @Override
                        public void onVideoPause(NativeExpressADView nativeExpressADView) {
                            Logger.d("GDTADManager", "onVideoPause: "
                                    + describeVideoPlayer(((NativeExpressADView) nativeExpressADView).getBoundData().getProperty(
                                    AdData.VideoPlayer.class)));
                        }

                        @Override
                        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
                            Logger.d("GDTADManager", "onVideoComplete: "
                                    + describeVideoPlayer(((NativeExpressADView) nativeExpressADView).getBoundData().getProperty(
                                    AdData.VideoPlayer.class)));
                        }

                        @Override
                        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
                            Logger.d("GDTADManager", "onVideoError");
                        }

                        @Override
                        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
                            Logger.d("GDTADManager", "onVideoPageOpen");
                        }

                        @Override
                        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
                            Logger.d("GDTADManager", "onVideoPageClose");
                        }

                        @Override
                        public void onVideoCached(NativeExpressADView nativeExpressADView) {
                            Logger.d("GDTADManager", "onVideoCached");
                            // When the video is cached, the callback gets onAdLoaded again and the
                            // view is rendered, so a video ad can reach onAdLoaded twice: once
                            // right after setup and once here.
                            if (drawAdView != null) {
                                if (drawCallback != null) {
                                    drawCallback.onAdLoaded(drawAdView);
                                }
                                drawAdView.render();
                            }
                        }
                    });
                    // This checks the callback captured from this call, not the field. Preloading
                    // starts only when the call passed no callback.
                    if (callback == null) {
                        drawAdView.preloadVideo();
                    }
                }

                // Every loaded ad, video or not, is handed to drawCallback at once, even before
                // its video is cached.
                if (drawCallback != null) {
                    drawCallback.onAdLoaded(drawAdView);
                }
            }

            @Override
            public void onNoAD(AdError error) {
                // A load failure is only logged, so drawCallback gets no error and isDrawAdReady
                // stays as it was.
                Logger.d("GDTADManager", String.format(Locale.CHINA, "DrawAd onNoAD, error code: %d, error msg: %s",
                        error.getErrorCode(), error.getErrorMsg()));
            }

            @Override
            public void onADClicked(NativeExpressADView view) {
                Logger.d("GDTADManager", "DrawAd onADClicked");
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
                Logger.d("GDTADManager", "DrawAd onADExposure");
                // Exposure uses the drawCallback field, so setDrawCallback or destroyDrawAd
                // changes where it goes.
                if (drawCallback != null) {
                    drawCallback.onADExposure(view);
                }
            }

            @Override
            public void onADClosed(NativeExpressADView view) {
                Logger.d("GDTADManager", "DrawAd onADClosed");
                // Close goes to the callback captured from this call, not the drawCallback field,
                // so setDrawCallback and destroyDrawAd do not affect it.
                if (callback != null) {
                    callback.onADClosed();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView view) {
                Logger.d("GDTADManager", "DrawAd onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView view) {
                Logger.d("GDTADManager", "DrawAd onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView view) {
                Logger.d("GDTADManager", "DrawAd onADCloseOverlay");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
                Logger.d("GDTADManager", "DrawAd onRenderSuccess");
                if (drawCallback != null) {
                    drawCallback.onRenderSuccess(view);
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView view) {
                Logger.d("GDTADManager", "DrawAd onRenderFail");
            }
        });
        // Videos start muted. The option is applied to the ad object before loadAD so the request
        // uses it.
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayPolicy(0)// WIFI 环境下可以自动播放视频
                .setAutoPlayMuted(true)
                .build();
        mNativeExpressAD.setVideoOption(videoOption);
        mNativeExpressAD.setVideoPlayPolicy(1);
        mNativeExpressAD.loadAD(1);
    }

    public final String describeNativeAd(NativeExpressADView nativeExpressADView) {
        // Builds a one-line log summary of title, description and pattern type, adding player
        // state for pattern type 2. It also logs the eCPM level and video duration, and returns
        // null when the view has no bound data.
        AdData adData = nativeExpressADView.getBoundData();
        if (adData != null) {
            StringBuilder info = new StringBuilder();
            info.append("title:").append(adData.getTitle()).append(",");
            info.append("desc:").append(adData.getDesc()).append(",");
            info.append("patternType:").append(adData.getAdPatternType());
            if (adData.getAdPatternType() == 2) { // 视频广告
                info.append(", video info: ").append(describeVideoPlayer(adData.getProperty(AdData.VideoPlayer.class)));
            }
            Logger.i("GDTADManager", "eCPMLevel = " + adData.getECPMLevel() + " , videoDuration = " + adData.getVideoDuration());
            return info.toString();
        }
        return null;
    }

    public final String describeVideoPlayer(AdData.VideoPlayer player) {
        // Formats the player as {state:..,duration:..,position:..}; a null player gives null
        // rather than an empty string.
        if (player != null) {
            return "{state:" + player.getVideoState() + ",duration:" + player.getDuration() + ",position:"
                    + player.getCurrentPosition() + "}";
        }
        return null;
    }

    public void setDrawCallback(NativeExpressListener callBack) {
        // Redirects the held view's load, cache, exposure and render events, but not its close
        // event.
        this.drawCallback = callBack;

    }

    public void showDrawAd(ViewGroup adContainer) {
        // Clears the container, adds the held view, renders it, and uses up one of drawAdCount;
        // with no view held nothing changes.
        Logger.d("GDTADManager", "showNativeDrawAd nativeExpressADView : " + drawAdView);
        if (drawAdView != null) {
            if (adContainer.getChildCount() > 0) {
                adContainer.removeAllViews();
            }
            drawAdCount--;
            adContainer.addView(drawAdView);
            drawAdView.render();
        }
    }


    public boolean isDrawAdReady() {
        // True only while a view is held and more draw ads have been loaded than shown.
        return drawAdView != null && drawAdCount > 0;
    }


}
