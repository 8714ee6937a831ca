// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// NativeAdManager, written from the app's calls to it (see README, stand-ins).
package sdk.game.core;

import android.view.View;
import android.view.ViewGroup;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * the quit dialog's native ad. No ad network here: show() leaves the ad container empty and
 * hidden, release() forgets it.
 */
public final class NativeAdManager {
    private static final NativeAdManager instance = new NativeAdManager();
    private ViewGroup container;

    public static NativeAdManager getInstance() {
        return instance;
    }

    public void show(ViewGroup adContainer, String gameId, String source) {
        container = adContainer;
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer.setVisibility(View.GONE);
        }
    }

    public void release() {
        if (container != null) {
            container.removeAllViews();
            container = null;
        }
    }
}
