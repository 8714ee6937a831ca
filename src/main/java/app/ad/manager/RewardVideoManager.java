package app.ad.manager;

import com.eltavex.duoduo.ad.activity.RewardVideoActivity;
import com.eltavex.duoduo.ad.bean.AdConfig;
import com.eltavex.duoduo.start.manager.AppManager;
import com.eltavex.duoduo.start.model.bean.AppConfigBean;

import app.ad.callback.FullScreenVideoListener;

import app.config.manager.ConfigManager;

import rx.Observable;
import rx.functions.Func1;

import java.util.List;

import rx.subjects.PublishSubject;

/**
 * Entry point for reward and full-screen videos. The result of a started video is handed back
 * through pendingSubject.
 */
public class RewardVideoManager {

    public static RewardVideoManager instance;

    public PublishSubject<String> pendingSubject;

    public static RewardVideoManager getInstance() {
        if (instance == null) {
            instance = new RewardVideoManager();
        }
        return instance;
    }

    /**
     * Handles each listed platform: "1" preloads AdManager's reward video unless it is loading, "3" loads the
     * GDT reward video unless it is ready or one is in use, and "5" loads the full-screen video unless it is
     * loaded. Unknown values are skipped. A null config or list does nothing.
     */
    public void preloadRewardVideos() {
        AppConfigBean config = ConfigManager.getInstance().getAppConfig();
        if (config != null) {
            List<String> list = config.getAd_video_platform();
            if (list != null) {
                for (String type : list) {
                    if ("1".equals(type)) {
                        if (!AdManager.getInstance().isLoading()) {
                            AdManager.getInstance().preloadCache(AdConfigManager.getInstance().getRewardCode(), "领钱");
                        }
                    } else if ("3".equals(type)) {
                        if (!GdtAdManager.getInstance().isRewardVideoReady() && GdtAdManager.getInstance().rewardCallback == null) {
                            GdtAdManager.getInstance().loadRewardVideoAd(AppManager.getInstance().getConfig().getGdt_ad_config().getAd_reward(), null);
                        }
                    } else if ("5".equals(type)) {//全屏视频
                        if (!AdManager.getInstance().isLoaded()) {
                            AdManager.getInstance().loadFullScreenVideo(AdConfigManager.getInstance().getFullScreenCode(), (FullScreenVideoListener) null);
                        }
                    }
                }
            }
        }
    }

    public Observable<String> showRewardVideo(String source, String adType, String adPosition, String rewardVideoType, String unlockPlan) {
        return showRewardVideo(source, source, adType, adPosition, rewardVideoType, unlockPlan);
    }

    public Observable<String> showRewardVideo(String source, String adSource, String adType, String adPosition, String rewardVideoType, String unlockPlan) {
        return showRewardVideo(source, adSource, adType, adPosition, rewardVideoType, unlockPlan, false);
    }

    /**
     * adSource is rewritten to "5" for full screen and to "4" for everything else, so any other
     * incoming value is dropped. adCode stays "" unless the call is full screen or source is "1".
     * autoClose is passed on as "1" or "0" in the skipAD position.
     */
    public Observable<String> showRewardVideo(String source, String adSource, String adType, String adPosition, String rewardVideoType, String unlockPlan, boolean autoClose) {
        String adCode = "";
        if ("5".equals(adSource)) {//全屏视频
            adCode = AdConfigManager.getInstance().getFullScreenCode();
            adSource = "5";
        } else {
            if ("1".equals(source)) {
                adCode = AppManager.getInstance().getConfig().getGdt_ad_config().getAd_reward();
            }
            adSource = "4";
        }
        return showRewardVideoWithSource(source, adSource, adCode, adType, adPosition, rewardVideoType, unlockPlan, autoClose ? "1" : "0");
    }

    public Observable<String> showRewardVideo(AdConfig adConfig, String adType, String adPosition, String rewardVideoType) {
        return showRewardVideo(adConfig, adType, adPosition, rewardVideoType, "0");
    }

    public Observable<String> showRewardVideo(AdConfig adConfig, String adType, String adPosition, String rewardVideoType, String skipAD) {
        if (adConfig != null) {
            return showRewardVideoWithSource(adConfig.getAd_source(), adConfig.getAd_type(), adConfig.getAd_code(), adType, adPosition, rewardVideoType, adConfig.getClick_ad(), skipAD);
        } else {
            // A null adConfig falls back to source "1" with autoClose true, so the skipAD argument
            // is not used on this path.
            return showRewardVideo("1", "4", adType, adPosition, rewardVideoType, "0", true);
        }
    }

    public Observable<String> showRewardVideoWithSource(final String source, final String adSource, final String adCode, final String adType, final String adPosition, final String rewardVideoType, final String unlockPlan, final String skipAD) {
        return Observable.just("").flatMap(new Func1<String, Observable<? extends String>>() {
            @Override
            public Observable<? extends String> call(String s) {
                // Each run replaces pendingSubject, so getPendingSubject reaches only the latest
                // request's subject. A PublishSubject does not replay items emitted before a
                // subscriber attaches.
                pendingSubject = PublishSubject.create();
                String code = adCode;
                if ("1".equals(source)) {
                    code = AdConfigManager.getInstance().resolveAdCode(adSource, adCode, "");
                }
                // adPosition and unlockPlan become true only when they are exactly "1".
                RewardVideoActivity.startRewardVideoActvity(source, adSource, code, adType, "1".equals(adPosition), rewardVideoType, "1".equals(unlockPlan), skipAD);
                return pendingSubject;
            }
        });
    }

    /**
     * Creates a subject if none exists, so callers never get null.
     */
    public PublishSubject<String> getPendingSubject() {
        if (pendingSubject == null) {
            pendingSubject = PublishSubject.create();
        }
        return pendingSubject;
    }
}
