/*
 * Loads, renders and shows one interstitial express ad through the TTAdSdk native API. startLoad
 * requests ads with the slot from buildAdSlot, keeps the first result in interactionAd and passes
 * it to renderAd. Load errors, empty results and render failures go to the error or no-ad paths.
 * The wrapped listener hears onLoaded only after a successful render, so show() is meant to follow
 * that callback. Clicks, impressions and dismissal are forwarded to the same listener as they
 * happen.
 */
package ad.loader.csj;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cmcm.cmgame.adnew.data.AdConfig;

import app.game.sdk.base.log.DebugLogger;
import com.game.sdk.config.AdServiceHolder;

import ad.init.AdInitializer;
import ad.listener.AdListener;
import ad.slot.AdSlot2;

import java.util.List;

/**
 * 穿山甲插屏广告加载器
 */
public class CsjInteractionAdLoader extends CsjAdLoader {
    /**
     * Set only by a non-empty load result; show() does nothing while it is null.
     */
    public TTNativeExpressAd interactionAd;

    public CsjInteractionAdLoader(@NonNull Activity activity
            , @NonNull AdConfig adInfo
            , @Nullable AdInitializer initializer
            , @Nullable AdListener listener
            , @Nullable AdSlot2 slot) {
        super(activity, adInfo, initializer, listener, slot);
    }

    @Override
    public void startLoad() {
        // Uses the context field inherited from the handler base; a new native loader is created
        // on each call.
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        adNative.loadInteractionExpressAd(buildAdSlot(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int errorCode, String message) {
                DebugLogger.log("BaseAdLoader", "CsjInteractionLoader" + "  onError - code: " + errorCode + " message: " + message);
                if (listenerWrapper != null) {
                    listenerWrapper.onError("onError",errorCode,message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list is treated like no fill rather than as an error, so
                // onNoAdLoaded runs instead of listenerWrapper.onError.
                if (list == null || list.isEmpty()) {
                    onNoAdLoaded();
                    return;
                }
                DebugLogger.log("BaseAdLoader", "CsjInteractionLoader load success express : " + list.size());
                // Only the first ad is kept; the list is cleared afterwards, and with an ad count
                // of 1 in the default slot it normally holds one entry.
                interactionAd = list.get(0);
                list.clear();
                renderAd(interactionAd);
            }
        });
    }

    @Override
    public void show() {
        // Needs both a rendered ad and a live activity; with either missing the call silently
        // returns.
        if (interactionAd != null && activity != null) {
            interactionAd.showInteractionExpressAd(activity);
        }
    }

    /**
     * An injected service from AdServiceHolder takes precedence and its slot is cast to AdSlot;
     * otherwise a slot is built from adId.
     */
    public final AdSlot buildAdSlot() {
        AdSlot slot;
        if (AdServiceHolder.getService() != null) {
            slot = (AdSlot) AdServiceHolder.getService().createAdSlot();

        } else {
            // Requests exactly one ad, with express size 320 by 0, image size 640 by 320, and deep
            // links enabled.
            slot = new AdSlot.Builder()
                    .setCodeId(adId)
                    .setExpressViewAcceptedSize(320, 0)
                    .setImageAcceptedSize(640, 320)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .build();
        }
        return slot;
    }


    /**
     * The interaction listener is attached before render() so the render result callbacks have a
     * receiver.
     */
    public final void renderAd(final TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                if (listenerWrapper != null) {
                    listenerWrapper.onAdClicked();
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                if (listenerWrapper != null) {
                    listenerWrapper.onShown();
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // A render failure counts as no ad loaded and also reports a render error with
                // code 40.
                onNoAdLoaded();
                reportRenderError((byte) 40);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // This is the point where the ad counts as loaded and ready for show().
                if (listenerWrapper != null) {
                    listenerWrapper.onLoaded();
                }
            }

            @Override
            public void onAdDismiss() {
                if (listenerWrapper != null) {
                    listenerWrapper.onClosed();
                }
            }
        });

        // Rendering is asynchronous; the outcome arrives through onRenderSuccess or onRenderFail
        // above.
        ad.render();
    }
}
