/*
 * Holds the app's ad configuration in one shared instance and picks the ad unit code for each
 * placement. Channel codes are read lazily from PrefsStore and written back there by
 * setChannelAdCode under the same key, while the start ad config is mirrored into SettingsStore.
 * Banner and full-screen codes come straight from the app config; stream, reward and splash codes
 * pass through resolveAdCode, which tries the channel bean, then the chain code, then the default.
 */
package app.ad.manager;

import android.content.Context;
import android.text.TextUtils;

import com.eltavex.duoduo.VideoApplication;
import com.eltavex.duoduo.ad.bean.AdConfig;
import com.eltavex.duoduo.start.manager.AppManager;
import com.eltavex.duoduo.start.model.bean.AdSdkConfig;
import com.eltavex.duoduo.start.model.bean.AppConfigBean;

import app.video.core.util.PrefsStore;
import app.util.SettingsStore;

public class AdConfigManager {

    public static AdConfigManager instance;
    public AdConfig adConfig;
    public AppConfigBean.ChannelAdCodeBean channelAdCode;

    public static AdConfigManager getInstance() {
        if (instance == null) {
            instance = new AdConfigManager();
        }
        return instance;
    }

    /**
     * Reads the channel bean from PrefsStore only while the field is null; a null result is not
     * kept, so each later call reads the store again.
     */
    public AppConfigBean.ChannelAdCodeBean getChannelAdCode() {
        if (channelAdCode == null){
            Context context = VideoApplication.getInstance().getApplicationContext();
            channelAdCode = (AppConfigBean.ChannelAdCodeBean) PrefsStore.getInstance(context).getObject("wz_juliang_adbean");
        }
        return channelAdCode;
    }

    /**
     * Returns the config value as is, with no channel or default fallback.
     */
    public String getBannerCode() {
        AdSdkConfig adSdkConfig = AppManager.getInstance().getAppConfig().getByte_ad_config();
        return adSdkConfig.getAd_banner_100();
    }

    public String getStreamCode() {
        AdSdkConfig adSdkConfig = AppManager.getInstance().getAppConfig().getByte_ad_config();
        // Type "" matches no channel field, so this returns the stream code, and passing the same
        // code as default adds no further fallback.
        return resolveAdCode("",adSdkConfig.getAd_stream(),adSdkConfig.getAd_stream());
    }

    public String getFullScreenCode() {
        AdSdkConfig adSdkConfig = AppManager.getInstance().getAppConfig().getByte_ad_config();
        return adSdkConfig.getAd_full();
    }

    public String getRewardCode() {
        AdSdkConfig adSdkConfig = AppManager.getInstance().getAppConfig().getByte_ad_config();
        return resolveAdCode("",adSdkConfig.getAd_reward(),adSdkConfig.getAd_reward());
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public void setChannelAdCode(AppConfigBean.ChannelAdCodeBean channelAdCode) {
        this.channelAdCode = channelAdCode;
        Context context = VideoApplication.getInstance().getApplicationContext();
        PrefsStore.getInstance(context).putObject("wz_juliang_adbean",channelAdCode);
    }



    /**
     * A null config clears the field but leaves the values already written to SettingsStore in
     * place.
     */
    public void setAdConfig(AdConfig adConfig) {
        this.adConfig = adConfig;
        if (adConfig != null) {
            SettingsStore.getInstance().put("startad_source", adConfig.getAd_source());
            SettingsStore.getInstance().put("startad_code", adConfig.getAd_code());
        }
    }

    /**
     * 解析聚合穿山甲广告
     *
     * @param type        广告类型
     * @param ischainCode 渠道未配置时使用的广告代码
     * @param defCode     默认广告代码
     */
    public String resolveAdCode(String type, String ischainCode, String defCode) {
        String ad_code;
        // getChannelAdCode() fills the channelAdCode field, so the branches below can read the
        // field directly. For example, type "4" with an empty incentive code and an empty
        // ischainCode returns defCode.
        if (VideoApplication.IS_TOUFANG_AD && getChannelAdCode()!=null) {
            if ("1".equals(type)) { //聚合信息流
                ad_code = channelAdCode.getInfo_flow_code();
            } else if ("2".equals(type)) {
                ad_code = channelAdCode.getScreen_video_code();
            } else if ("3".equals(type)){   //聚合banner
                ad_code = channelAdCode.getBanner_code();
            } else if ("4".equals(type)){   //激励视频
                ad_code = channelAdCode.getIncentive_video_code();
            } else if ("5".equals(type)){   //全屏视频
                ad_code = channelAdCode.getFull_video_code();
            } else if ("6".equals(type)){   //开屏广告
                ad_code = channelAdCode.getStart_video_code();
            } else {
                // Unknown types, including "", pick no channel code and fall through to
                // ischainCode.
                ad_code = null;
            }
            if (TextUtils.isEmpty(ad_code)){
                ad_code = ischainCode;
            }
        } else {
            ad_code = ischainCode;
        }
        if (TextUtils.isEmpty(ad_code)) {
            ad_code = defCode;
        }
        return ad_code;
    }

    /**
     * 返回开屏广告代码位
     *
     * @param type 优先使用的广告代码，为空时返回默认开屏广告代码
     */
    public String getSplashCode(String type) {
        AdSdkConfig adSdkConfig = AppManager.getInstance().getAppConfig().getByte_ad_config();
        String ischainCode = adSdkConfig.getAd_splash();
        // The caller's code wins when non-empty; otherwise the configured splash code is returned,
        // so getSplashCode("") gives getAd_splash().
        return resolveAdCode("",type,ischainCode);
    }



}
