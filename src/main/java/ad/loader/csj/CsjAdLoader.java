/*
 * Base for loaders of one ad source: it passes every constructor argument unchanged to
 * BaseAdHandler and fixes the ad type string. Subclasses supply loading and showing.
 */
package ad.loader.csj;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cmcm.cmgame.adnew.data.AdConfig;

import ad.init.AdInitializer;
import ad.listener.AdListener;
import ad.handler.BaseAdHandler;
import ad.slot.AdSlot2;

/** 穿山甲的Loader */
public abstract class CsjAdLoader extends BaseAdHandler {

    public CsjAdLoader(
            @NonNull Activity activity,
            @NonNull AdConfig adConfig,
            AdInitializer initializer,
            @Nullable AdListener listener,
            @Nullable AdSlot2 adSlot) {
        super(activity, adConfig, initializer, listener, adSlot);
    }

    /**
     * The returned string equals the key under which AdLoaderRegistry registers
     * CsjInteractionFactory.
     */
    @Override
    public String getAdType() {
        return "穿山甲";
    }
}
