/*
 * Factory for one ad source that only builds interstitial loaders. It returns
 * CsjInteractionAdLoader when the config's ad type matches the template interstitial string, and
 * null otherwise.
 */
package ad.loader.factory;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cmcm.cmgame.adnew.data.AdConfig;

import ad.init.AdInitializer;
import ad.listener.AdListener;
import ad.handler.BaseAdHandler;
import ad.loader.csj.CsjInteractionAdLoader;
import ad.slot.AdSlot2;

public class CsjInteractionFactory extends AdLoaderFactory {
    @Override
    public BaseAdHandler createLoader(@NonNull Activity activity
            , @NonNull AdConfig adConfig
            , @Nullable AdInitializer initializer
            , @Nullable AdListener listener
            , @Nullable AdSlot2 adSlot) {
        BaseAdHandler adHandler = null;
        // The match is an exact, case-sensitive string comparison on getAdType().
        boolean match = adConfig.getAdType().equals("模板插屏");
        if (match) {
            adHandler = new CsjInteractionAdLoader(activity, adConfig, initializer, listener, adSlot);
        }

        // A null return makes AdLoaderRegistry substitute an EmptyAdHandler.
        return adHandler;
    }
}
