package app.ad.manager;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.eltavex.duoduo.VideoApplication;
import com.eltavex.duoduo.ad.activity.InsertAdActivity;

import app.ad.callback.AdCallbackBase;
import app.ad.callback.FullScreenVideoListener;
import app.ad.callback.InteractionAdCallback;
import app.ad.callback.RewardVideoCallback;
import app.util.Logger;

import rx.functions.Action1;

import java.util.List;

/**
 * The CSJ (bytedance) ads of the app: the splash, the interstitial shown in InsertAdActivity,
 * the stream (feed) and banner express ads, the reward video and the full-screen video. It keeps
 * at most one loaded ad of each kind; callbacks are read when an event fires, so a newer caller
 * takes over the events of an ad already loading.
 */
public class AdManager {

    private static final String TAG = "AdManager";

    public static AdManager instance;

    public TTSplashAd splashAd;
    public InteractionAdCallback splashCallback;

    public TTNativeExpressAd insertAd;
    public View insertAdView;
    public AdCallbackBase insertCallback;
    public String insertCode;
    public String insertResolution;

    public TTNativeExpressAd expressAd;
    public TTNativeExpressAd bannerAd;

    public TTRewardVideoAd rewardAd;
    public RewardVideoCallback rewardCallback;
    private RewardVideoCallback shownRewardCallback;
    public boolean rewardLoading;

    public TTFullScreenVideoAd fullScreenAd;
    public FullScreenVideoListener fullScreenListener;
    public boolean fullScreenLoaded;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public TTAdNative createAdNative() {
        return TTAdSdk.getAdManager().createAdNative(VideoApplication.getInstance().getApplicationContext());
    }

    /***************************************************开屏***************************************************/

    /**
     * Loads the splash and puts its view in the container, unless the callback says the host is
     * already finishing.
     */
    public void showSplashAd(String code, final ViewGroup container, InteractionAdCallback callback) {
        splashCallback = callback;
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(code)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        createAdNative().loadSplashAd(slot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.d(TAG, "splash onError " + code + " " + message);
                if (splashCallback != null) {
                    splashCallback.onAdError(code, message);
                }
            }

            @Override
            public void onTimeout() {
                Logger.d(TAG, "splash onTimeout");
                if (splashCallback != null) {
                    splashCallback.onAdError(-1, "timeout");
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                if (splashCallback == null || splashCallback.isHostFinishing()) {
                    return;
                }
                splashAd = ad;
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (splashCallback != null) {
                            splashCallback.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (splashCallback != null) {
                            splashCallback.onAdShow();
                        }
                    }

                    @Override
                    public void onAdSkip() {
                        if (splashCallback != null) {
                            splashCallback.onAdSkip();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        if (splashCallback != null) {
                            splashCallback.onAdTimeOver();
                        }
                    }
                });
                container.removeAllViews();
                container.addView(ad.getSplashView());
            }
        }, 3000);
    }

    public void releaseSplashAd() {
        splashCallback = null;
        splashAd = null;
    }

    /***************************************************插屏***************************************************/

    public boolean hasCachedAd() {
        return insertAdView != null;
    }

    public View getCachedAdView() {
        return insertAdView;
    }

    /**
     * Loads and renders an interstitial express ad; resolution "2" asks for a 2:3 ad, anything else
     * for a square one. Once rendered it is cached and the callback gets onAdTip("1"), the CSJ channel.
     */
    public void requestAd(String code, String resolution, AdCallbackBase callback) {
        insertCallback = callback;
        insertCode = code;
        insertResolution = resolution;
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(code)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, "2".equals(resolution) ? 450 : 300)
                .build();
        createAdNative().loadInteractionExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.d(TAG, "insert onError " + code + " " + message);
                if (insertCallback != null) {
                    insertCallback.onAdError(code, message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                final TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (insertCallback != null) {
                            insertCallback.onAdClicked(view);
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (insertCallback != null) {
                            insertCallback.onAdExposed(view);
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        if (insertCallback != null) {
                            insertCallback.onAdError(code, msg);
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if (insertAd != null && insertAd != ad) {
                            insertAd.destroy();
                        }
                        insertAd = ad;
                        insertAdView = view;
                        if (insertCallback != null) {
                            insertCallback.onAdTip("1");
                        }
                    }
                });
                ad.render();
            }
        });
    }

    /**
     * Shows the cached interstitial in InsertAdActivity; the callback gets onAdClosed when the
     * activity's close icon is tapped.
     */
    public void showCache(Activity activity, String type, final AdCallbackBase callback) {
        insertCallback = callback;
        AdEventBus.getInstance().subject = null;
        AdEventBus.getInstance().getSubject().subscribe(new Action1<String>() {
            @Override
            public void call(String codeId) {
                if (callback != null) {
                    callback.onAdClosed();
                }
            }
        });
        InsertAdActivity.startInserAd(insertCode, insertResolution, type);
    }

    /**
     * Drops the interstitial that was shown, so the next preload loads a fresh one.
     */
    public void resetInsertAd() {
        if (insertAd != null) {
            insertAd.destroy();
        }
        insertAd = null;
        insertAdView = null;
        insertCallback = null;
    }

    /***************************************************信息流/横幅***************************************************/

    public TTNativeExpressAd getExpressAd() {
        return expressAd;
    }

    public void releaseExpressAd() {
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    public TTNativeExpressAd getCachedBannerAd() {
        return bannerAd;
    }

    /**
     * Loads stream express ads (type "3" loads banner express ads). With a callback the ads go to
     * onAdsLoaded; without one the first is kept for getExpressAd.
     */
    public void loadExpressAd(String type, String code, int count, int width, int height, AdCallbackBase callback) {
        loadExpress(type, code, count, width, height, callback, false);
    }

    /**
     * As loadExpressAd; without a callback the first ad is kept for getCachedBannerAd.
     */
    public void loadBannerAd(String type, String code, int count, int width, int height, AdCallbackBase callback) {
        loadExpress(type, code, count, width, height, callback, true);
    }

    public final void loadExpress(String type, String code, int count, int width, int height,
                                  final AdCallbackBase callback, final boolean banner) {
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(code)
                .setSupportDeepLink(true)
                .setAdCount(count)
                .setExpressViewAcceptedSize(width, height)
                .build();
        TTAdNative.NativeExpressAdListener listener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.d(TAG, "express onError " + code + " " + message);
                if (callback != null) {
                    callback.onAdError(code, message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    if (callback != null) {
                        callback.onAdError(-1, "no ad");
                    }
                    return;
                }
                if (callback != null) {
                    callback.onAdsLoaded(ads);
                } else if (banner) {
                    bannerAd = ads.get(0);
                } else {
                    releaseExpressAd();
                    expressAd = ads.get(0);
                }
            }
        };
        if ("3".equals(type)) {
            createAdNative().loadBannerExpressAd(slot, listener);
        } else {
            createAdNative().loadNativeExpressAd(slot, listener);
        }
    }

    /***************************************************激励视频***************************************************/

    public boolean isLoading() {
        return rewardLoading;
    }

    /**
     * Loads a reward video ahead of time for the given scene; it is used by the next
     * loadRewardVideo.
     */
    public void preloadCache(String code, String scene) {
        Logger.d(TAG, "preload reward video for " + scene);
        loadRewardVideo(code, null);
    }

    /**
     * Hands a ready reward video to the callback's onAdReady: the preloaded one if there is one,
     * else a newly loaded one. Load events go to the callback given last; play events go to the
     * callback the ad was handed to.
     */
    public void loadRewardVideo(String code, RewardVideoCallback callback) {
        rewardCallback = callback;
        if (rewardAd != null) {
            if (callback != null) {
                TTRewardVideoAd ad = rewardAd;
                rewardAd = null;
                shownRewardCallback = callback;
                callback.onAdReady(ad);
            }
            return;
        }
        if (rewardLoading) {
            return;
        }
        rewardLoading = true;
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(code)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        createAdNative().loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                rewardLoading = false;
                if (rewardCallback != null) {
                    rewardCallback.onAdError(code, message);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        if (shownRewardCallback != null) {
                            shownRewardCallback.onAdShow();
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        if (shownRewardCallback != null) {
                            shownRewardCallback.onAdClose();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        if (shownRewardCallback != null) {
                            shownRewardCallback.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoError() {
                        if (shownRewardCallback != null) {
                            shownRewardCallback.onAdError(-2, "video error");
                        }
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        if (shownRewardCallback != null) {
                            shownRewardCallback.onRewardVerify(rewardVerify, rewardAmount, rewardName);
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                rewardAd = ad;
                if (rewardCallback != null) {
                    rewardCallback.onAdLoad();
                }
            }

            @Override
            public void onRewardVideoCached() {
                rewardLoading = false;
                if (rewardCallback != null && rewardAd != null) {
                    TTRewardVideoAd ad = rewardAd;
                    rewardAd = null;
                    shownRewardCallback = rewardCallback;
                    rewardCallback.onAdReady(ad);
                }
            }
        });
    }

    /***************************************************全屏视频***************************************************/

    public boolean isLoaded() {
        return fullScreenLoaded;
    }

    public void loadFullScreenVideo(String code, FullScreenVideoListener listener) {
        fullScreenListener = listener;
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(code)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        createAdNative().loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (fullScreenListener != null) {
                    fullScreenListener.onError(code, message);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                fullScreenAd = ad;
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        if (fullScreenListener != null) {
                            fullScreenListener.onAdShow();
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        if (fullScreenListener != null) {
                            fullScreenListener.onAdClose();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        if (fullScreenListener != null) {
                            fullScreenListener.onVideoComplete();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (fullScreenListener != null) {
                            fullScreenListener.onSkippedVideo();
                        }
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                fullScreenLoaded = true;
                if (fullScreenListener != null) {
                    fullScreenListener.onFullScreenVideoCached();
                }
            }
        });
    }

    /**
     * Shows the loaded full-screen video; its events go to the given listener.
     */
    public void showFullScreenVideo(Activity activity, FullScreenVideoListener listener) {
        fullScreenListener = listener;
        if (fullScreenAd != null && fullScreenLoaded) {
            fullScreenLoaded = false;
            TTFullScreenVideoAd ad = fullScreenAd;
            fullScreenAd = null;
            ad.showFullScreenVideoAd(activity);
        }
    }
}
