/*
 * Turns the configs for one page type into a singly linked chain of ad handlers, keeping only
 * configs whose ad source has an initializer in GdtAdManager. load builds the chain and requests
 * the first handler, and each failure moves the request down the chain. showAds shows the first
 * handler that has loaded, and release tears the chain down and drops the activity and slot.
 */
package ad.core;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cmcm.cmgame.adnew.data.AdConfig;

import ad.config.AdConfigCenter;
import ad.handler.BaseAdHandler;
import ad.init.AdInitializer;
import ad.listener.AdListener;
import ad.loader.factory.AdLoaderRegistry;
import ad.slot.AdSlot2;

import java.util.ArrayList;
import java.util.List;

public class AdChain {

    private String pageType;
    private Activity activity;
    private AdSlot2 slot;
    private AdListener listener;
    /**
     * Head of the handler chain. It stays null when no config survives filtering, which turns
     * showAds and release into no-ops on the chain.
     */
    private BaseAdHandler firstHandler;

    public AdChain(@NonNull String pageType, @NonNull Activity activity,@Nullable AdSlot2 slot, @Nullable AdListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.slot = slot;
        this.pageType = pageType;
    }

    /**
     * Must run before showAds, because the chain only exists once load has built it.
     */
    public void load() {
        buildChain(AdConfigCenter.getInstance().getAdConfigs(pageType));
        requestFirst();
    }

    public void release() {
        if (firstHandler != null) {
            firstHandler.destroy();
            firstHandler = null;
        }
        activity = null;
        slot = null;
    }

    public void showAds() {
        if (firstHandler != null) {
            firstHandler.showOrNext();
        }
    }

    private void requestFirst() {
        if (firstHandler != null) {
            firstHandler.requestAd();
        }
    }

    private void buildChain(List<AdConfig> configs) {
        if (configs==null || configs.isEmpty()) {
            return;
        }
        List<AdConfig> activeConfigs = new ArrayList<>();
        List<AdInitializer> activeSources = new ArrayList<>();
        for (AdConfig config : configs) {
            // A config whose source is not registered, such as 优量汇 without an app id, is dropped,
            // so no handler is built without an initializer.
            AdInitializer source = GdtAdManager.getInstance().getSource(config.getAdSource());
            if (source != null) {
                activeConfigs.add(config);
                activeSources.add(source);
            }
        }
        int count = activeConfigs.size();
        if (count == 0) {
            return;
        }
        BaseAdHandler head = AdLoaderRegistry.createLoader(activity, activeConfigs.get(0),
                activeSources.get(0), listener, slot);
        firstHandler = head;
        // Links handlers in config order: with configs [A, B], A is requested first and B only
        // after A passes the request on.
        for (int i = 1; i < count; i++) {
            BaseAdHandler next = AdLoaderRegistry.createLoader(activity, activeConfigs.get(i),
                    activeSources.get(i), listener, slot);
            head.setNext(next);
            head = next;
        }
    }

}
