/*
 * Maps ad source names to factories and builds handlers through them. The map is filled once when
 * the class loads; createLoader looks up the config's ad source, asks that factory for a handler
 * and falls back to EmptyAdHandler, so callers always get a non-null handler.
 */
package ad.loader.factory;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cmcm.cmgame.adnew.data.AdConfig;

import ad.init.AdInitializer;
import ad.listener.AdListener;
import ad.handler.BaseAdHandler;
import ad.handler.EmptyAdHandler;
import ad.slot.AdSlot2;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册所有的工厂准备使用
 */
public class AdLoaderRegistry {
    /**
     * Keyed by the string from AdConfig.getAdSource(); a later put with the same key replaces the
     * earlier factory.
     */
    public static Map<String, AdLoaderFactory> loaderFactories = new HashMap<>();

    static {
        registerFactories();
    }

    public static BaseAdHandler createLoader(@NonNull Activity activity
            , @NonNull AdConfig adConfig
            , @Nullable AdInitializer initializer
            , @Nullable AdListener listener
            , @Nullable AdSlot2 adSlot) {
        BaseAdHandler handler = null;

        // An unknown source gives a null factory and skips straight to the fallback.
        AdLoaderFactory loaderFactory = loaderFactories.get(adConfig.getAdSource());
        if (loaderFactory != null) {
            handler = loaderFactory.createLoader(activity, adConfig, initializer, listener, adSlot);
        }

        // Covers both an unregistered source and a factory that declines the config, such as a
        // non-matching ad type.
        if (handler == null) {
            handler = new EmptyAdHandler(activity, adConfig, initializer, listener, adSlot);
        }

        return handler;
    }

    public static void registerFactories() {
        // 穿山甲插屏广告
        loaderFactories.put("穿山甲", new CsjInteractionFactory());

        // This factory is loaded by class name at runtime; if the class is absent or cannot be
        // instantiated, the exception is ignored and no factory is registered under that key.
        try {
            AdLoaderFactory factory = (AdLoaderFactory) Class.forName("com.cmgame.gdtfit.loader.GdtLoaderFactory").newInstance();
            loaderFactories.put("优量汇", factory);
        } catch (Exception e) {
            // ignore
        }
    }
}
