package app.ad.manager;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.eltavex.duoduo.start.manager.AppManager;
import com.eltavex.duoduo.start.model.bean.AppConfigBean;

import app.ad.callback.AdCallbackBase;
import app.ad.stats.StatisticsManager;

import app.config.manager.ConfigManager;
import app.report.AdEventReporter;
import app.util.Logger;

/**
 * Process-wide holder of interstitial state: the config is read lazily from the app config, and
 * each page has its own shown flag. Once a flag is set, that page's report and flag step in
 * dispatchInsertAd is skipped.
 */
public class InsertAdManager {

    private static final String TAG = "InsertAdManager";

    public static InsertAdManager instance;

    public String resolution;
    public String channelType = "1";
    public String adCode;

    public AppConfigBean.InsterGlobalBean interstitialConfig;
    public String displayType;
    public int delayedEjectSecond;

    public boolean mineShown = false;
    public boolean scratchShown = false;
    public boolean miniGameShown = false;
    public boolean newsShown = false;
    public boolean shuabaoShown = false;
    public boolean walkShown = false;

    /**
     * Created on the first call; later calls return the same instance.
     */
    public static InsertAdManager getInstance() {
        if (instance == null)
            instance = new InsertAdManager();
        return instance;
    }

    public boolean isScratchShown() {
        return scratchShown;
    }

    public boolean isShuabaoShown() {
        return shuabaoShown;
    }

    public boolean isMineShown() {
        return mineShown;
    }

    public void setScratchShown(boolean scratchShown) {
        this.scratchShown = scratchShown;
    }

    public void setShuabaoShown(boolean shuabaoShown) {
        this.shuabaoShown = shuabaoShown;
    }

    public void setMineShown(boolean mineShown) {
        this.mineShown = mineShown;
    }

    public void setNewsShown(boolean newsShown) {
        this.newsShown = newsShown;
    }

    public void setWalkShown(boolean walkShown) {
        this.walkShown = walkShown;
    }

    public void setMiniGameShown(boolean miniGameShown) {
        this.miniGameShown = miniGameShown;
    }

    /**
     * The first non-null config is cached, and adCode, resolution, displayType and the delay are
     * derived from it once. Later config changes are not picked up while interstitialConfig is
     * set. A null app config returns null and leaves every field untouched, so the next call tries
     * again.
     */
    public final AppConfigBean.InsterGlobalBean getInterstitialConfig() {
        if (interstitialConfig != null) {
            return interstitialConfig;
        } else {
            AppConfigBean config = ConfigManager.getInstance().getAppConfig();
            if (null != config) {
                interstitialConfig = config.getInster_global();
                if (null != interstitialConfig) {
                    String code = AppManager.getInstance().getConfig().getByte_ad_config().getAd_insert2();
                    adCode = AdConfigManager.getInstance().resolveAdCode("2", interstitialConfig.getAd_id(), code);
                    resolution = interstitialConfig.getResolution();
                    displayType = interstitialConfig.getDisplay_type();
                    // displayType must be assigned before this call, because the delay is parsed
                    // only for display types "1" and "3". interstitialConfig is already non-null
                    // here, so the nested getInterstitialConfig call returns the cached value
                    // instead of recursing.
                    delayedEjectSecond = parseDelayedEjectSecond();
                }
                return interstitialConfig;
            } else {
                return null;
            }
        }
    }

    /**
     * Returns 0 unless displayType is "1" or "3" and the delay text parses as an int. For example,
     * "5" gives 5, which becomes a 5000 ms delay in showInsertAd. Unparsable text is logged and
     * yields 0.
     */
    public final int parseDelayedEjectSecond() {
        int second = 0;
        if (("1".equals(displayType)) || ("3".equals(displayType))) {
            if (getInterstitialConfig() != null && !TextUtils.isEmpty(interstitialConfig.getDelayed_eject_second())) {

                try {
                    second = Integer.parseInt(interstitialConfig.getDelayed_eject_second());
                    delayedEjectSecond = second;
                }catch (NumberFormatException | NullPointerException e){
                    e.printStackTrace();
                }
            }
        }
        return second;
    }

    /**
     * A switch counts as on only when its sub-config exists and switchX is exactly "1". A missing
     * config reads as off.
     */
    public boolean isUserCenterEnabled() {
        return getInterstitialConfig() != null && interstitialConfig.getUser_center() != null
                && "1".equals(interstitialConfig.getUser_center().getSwitchX());
    }

    public boolean isGuaguaCardEnabled() {
        return getInterstitialConfig() != null && interstitialConfig.getGuagua_card() != null
                && "1".equals(interstitialConfig.getGuagua_card().getSwitchX());
    }

    public boolean isGuabaoNewsEnabled() {
        return getInterstitialConfig() != null && interstitialConfig.getGuabao_news() != null
                && "1".equals(interstitialConfig.getGuabao_news().getSwitchX());
    }

    public boolean isMiniGameEnabled() {
        return getInterstitialConfig() != null && interstitialConfig.getMin_game() != null
                && "1".equals(interstitialConfig.getMin_game().getSwitchX());
    }

    public boolean isWalkEnabled() {
        return getInterstitialConfig() != null && interstitialConfig.getWalk() != null
                && "1".equals(interstitialConfig.getWalk().getSwitchX());
    }

    public boolean isNewsShown() {
        return newsShown;
    }

    public boolean isMiniGameShown() {
        return miniGameShown;
    }

    public boolean isWalkShown() {
        return walkShown;
    }

    /**
     * Uses the adCode and resolution fields as they stand. Both stay null until
     * getInterstitialConfig has loaded a config.
     */
    public void preloadInsertAd() {
        if (!AdManager.getInstance().hasCachedAd()) {
            AdManager.getInstance().requestAd(adCode, resolution, null);
        }
    }

    public void loadInsertAd(String adCode, String resolution) {
        AdManager.getInstance().requestAd(adCode, resolution, null);
    }

    /**
     * True when the user-center switch is off; otherwise, whether the mine interstitial has been
     * shown.
     */
    public boolean canShowMineInsert() {
        if (!this.isUserCenterEnabled()) {
            return true;
        }
        return mineShown;
    }

    public String getResolutionValue() {
        return this.resolution;
    }

    public String getAdCodeValue() {
        return this.adCode;
    }

    public String getDisplayType() {
        return this.displayType;
    }

    /**
     * Null arguments are ignored. The shown flag is set only in dispatchInsertAd, after the delay,
     * not when scheduling here.
     */
    public void showMineInsertAd(final Activity activity, final AdCallbackBase adCallback) {
        if (activity == null || adCallback == null)
            return;
        Logger.d(TAG, "showMineInsetrAD-->插屏开关：" + this.isUserCenterEnabled() + ",是否显示过：" + mineShown);
        if (this.isUserCenterEnabled() && !mineShown) {
            showInsertAd(activity, adCallback, "mine_insert", channelType);
        }
    }

    public void showWalkInsertAd(final Activity activity, final AdCallbackBase adCallback) {
        if (activity == null || adCallback == null)
            return;
        Logger.d(TAG, "showWalkInsetrAD-->插屏开关：" + this.isWalkEnabled() + ",是否显示过：" + walkShown);
        if (this.isWalkEnabled() && !walkShown) {
            showInsertAd(activity, adCallback, "walk_insert", channelType);
        }
    }

    public void showMiniGameInsertAd(final Activity activity, final AdCallbackBase adCallback) {
        if (activity == null || adCallback == null)
            return;
        Logger.d(TAG, "showMiniGameInsetrAD-->插屏开关：" + this.isMiniGameEnabled() + ",是否显示过：" + miniGameShown);
        if (this.isMiniGameEnabled() && !miniGameShown) {
            showInsertAd(activity, adCallback, "mini_game_insert", channelType);
        }
    }

    /**
     * The task runs after delayedEjectSecond seconds, so 3 gives 3000 ms. new Handler() binds to
     * the calling thread's Looper, so this must be called on a thread that has one. Channel "1"
     * uses AdManager, channel "3" uses GdtAdManager, and any other channel does nothing.
     */
    public final void showInsertAd(final Activity activity, final AdCallbackBase adCallback, final String type, final String channel) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if ("1".equals(channel)) {
                    if (AdManager.getInstance().hasCachedAd()) {
                        Logger.d(TAG, "showInsetrAD-->存在插屏广告缓存：宿主可见状态：" + adCallback.isHostVisible());
                        // Shows only while the activity is not finishing and
                        // adCallback.isHostVisible() is true.
                        if (!activity.isFinishing() && adCallback.isHostVisible()) {
                            dispatchInsertAd(activity, type, adCallback, channel);
                        }
                    } else {
                        Logger.d(TAG, "showInsetrAD-->不存在插屏广告缓存：");
                        // With nothing cached, this run only starts a load with the callback and
                        // shows nothing.
                        AdManager.getInstance().requestAd(adCode, resolution, adCallback);
                    }
                } else if ("3".equals(channel)) {
                    if (GdtAdManager.getInstance().isInterstitialAdReady()) {
                        if (!activity.isFinishing() && adCallback.isHostVisible()) {
                            dispatchInsertAd(activity, type, adCallback, channel);
                        }
                    } else {
                        String code = AppManager.getInstance().getConfig().getGdt_ad_config().getAd_insert2();
                        GdtAdManager.getInstance().loadInterstitialAd(activity, code, adCallback);
                    }
                }
            }
        }, delayedEjectSecond * 1000);
        // Sent immediately, before the delayed task runs, whether or not an ad ends up shown.
        StatisticsManager.reportAdClick(adCode, type, "0");
    }

    /**
     * Page types report and set their flag only when their switch is on and the flag is still
     * clear. The ad itself is shown afterwards for every type, including types that fall to
     * default. "scratch_finish_insert" reports on every call and has no flag.
     */
    public void dispatchInsertAd(final Activity activity, final String type, final AdCallbackBase adCallback, final String channel) {
        switch (type) {
            case "mine_insert":
                if (isUserCenterEnabled() && !isMineShown()) {
                    setMineShown(true);
                    AdEventReporter.getInstance().report(channel, "2", getAdCodeValue(), "2");
                }
                break;
            case "scratch_insert":
                if (isGuaguaCardEnabled() && !isScratchShown()) {
                    setScratchShown(true);
                    AdEventReporter.getInstance().report(channel, "2", getAdCodeValue(), "6");
                }
                break;
            case "scratch_finish_insert":
                AdEventReporter.getInstance().report(channel, "2", getAdCodeValue(), "6");
                break;
            case "shuabao_insert":
                if (isGuabaoNewsEnabled() && !isShuabaoShown()) {
                    setShuabaoShown(true);
                    AdEventReporter.getInstance().report(channel, "2", getAdCodeValue(), "9");
                }
                break;
            case "news_insert":
                if (isGuabaoNewsEnabled() && !isNewsShown()) {
                    setNewsShown(true);
                    AdEventReporter.getInstance().report(channel, "2", getAdCodeValue(), "9");
                }
                break;
            case "mini_game_insert":
                if (isMiniGameEnabled() && !isMiniGameShown()) {
                    setMiniGameShown(true);
                    AdEventReporter.getInstance().report(channel, "2", getAdCodeValue(), "8");
                }
                break;
            case "walk_insert":
                if (isWalkEnabled() && !isWalkShown()) {
                    setWalkShown(true);
                    AdEventReporter.getInstance().report(channel, "2", getAdCodeValue(), "4");
                }
                break;
            default:  // 如果是其他的插屏广告类型（不属于业务定制范围内），直接走默认展示流程
                break;
        }
        //展示广告
        if ("1".equals(channel)) {
            AdManager.getInstance().showCache(activity, type, adCallback);
        } else if ("3".equals(channel)) {
            // The callback is set before showing so it receives this show's events.
            GdtAdManager.getInstance().setInterstitialCallback(adCallback);
            GdtAdManager.getInstance().showInterstitialAd();
        }
    }

    public void onViewEvent(View view, long eventTime, String event) {
    }

    public void onStateChanged(boolean shown) {

    }

    public void onCountUpdated(int count) {

    }

    public void onIndexSelected(int index) {

    }
}
