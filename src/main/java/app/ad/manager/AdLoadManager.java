/*
 * Starts preloading the feed and banner ads listed in the app config, and releases the ads held by
 * AdManager and GdtAdManager.
 */
package app.ad.manager;

import com.eltavex.duoduo.start.model.bean.AppConfigBean;
import com.eltavex.duoduo.util.ScreenUtils;

import app.config.manager.ConfigManager;
import app.util.DensityUtils;

import java.util.List;

public class AdLoadManager {
    public static AdLoadManager instance ;
    public static AdLoadManager getInstance(){
        if (instance == null){
            instance = new AdLoadManager();
        }
        return instance;
    }

    public void releaseAds(){
        AdManager.getInstance().releaseExpressAd();
        GdtAdManager.getInstance().destroyDrawAd();
        GdtAdManager.getInstance().destroyBannerView();
    }

    /**
     *  加载信息流、横幅广告
     */
    public void loadBannerInserts() {
        AppConfigBean bean = ConfigManager.getInstance().getAppConfigBean();
        if (bean == null) return;
        List<String> adInserts = bean.getAd_banner_inster();
        if (adInserts == null) return;
        // Each entry is handled on its own: "1" loads an express ad only while AdManager holds
        // none, "3" loads a draw ad only while GdtAdManager reports none ready, and other values
        // are ignored.
        for (String insert:adInserts){
            if ("1".equals(insert) && AdManager.getInstance().getExpressAd()==null) {  //字节信息流广告
                AdManager.getInstance().loadExpressAd("1", AdConfigManager
                        .getInstance().getStreamCode(), 1, ScreenUtils.getScreenWidth() - 32, 0, null);
            }
            if ("3".equals(insert) && !GdtAdManager.getInstance().isDrawAdReady()) { //横幅广告
                // Height is 56% of the width, truncated: a width of 1048 gives a height of 586.
                int width = DensityUtils.getScreenWidth() - 32;
                GdtAdManager.getInstance().loadDrawAd(width,
                        (int) (width * 0.56), null);

            }
        }
    }
}
