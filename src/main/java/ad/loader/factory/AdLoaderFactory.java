/*
 * Abstract factory that builds a handler from an ad config and its collaborators; AdLoaderRegistry
 * picks one by ad source and treats a null result as no match.
 */
package ad.loader.factory;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cmcm.cmgame.adnew.data.AdConfig;

import ad.init.AdInitializer;
import ad.listener.AdListener;
import ad.handler.BaseAdHandler;
import ad.slot.AdSlot2;

/**
 * 广告加载
 */
public abstract class AdLoaderFactory {

    public abstract BaseAdHandler createLoader(@NonNull Activity activity
            , @NonNull AdConfig adConfig
            , @Nullable AdInitializer initializer
            , @Nullable AdListener listener
            , @Nullable AdSlot2 adSlot);
}
