// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// ExpressAdLoader, written from the app's calls to it (see README, stand-ins).
package app.game.sdk.adloader;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.game.sdk.config.AdServiceHolder;

import java.util.List;

import app.game.sdk.base.log.DebugLogger;
import sdk.game.core.util.AppContext;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * loads one template (express) feed ad for a list position through the CSJ ad SDK, with the
 * template feed id of the init config, at the screen's width in dp; the callback gets the ad or
 * null when none came.
 */
public final class ExpressAdLoader {
    private static final ExpressAdLoader instance = new ExpressAdLoader();

    public static ExpressAdLoader getInstance() {
        return instance;
    }

    public interface ExpressAdCallback {
        void onAdLoaded(TTNativeExpressAd ad);
    }

    public void loadAd(final int position, final ExpressAdCallback callback) {
        Context context = AppContext.getContext();
        float widthDp = context.getResources().getDisplayMetrics().widthPixels
                / context.getResources().getDisplayMetrics().density;
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(AdServiceHolder.getExpressFeedAdId())
                .setExpressViewAcceptedSize(widthDp, 0)
                .setAdCount(1)
                .build();
        TTAdSdk.getAdManager().createAdNative(context).loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                DebugLogger.warn("gamesdk_listAd", "express ad for " + position + " failed: " + code + " " + message);
                callback.onAdLoaded(null);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                callback.onAdLoaded(ads == null || ads.isEmpty() ? null : ads.get(0));
            }
        });
    }
}
