// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// FeedAdLoader, written from the app's calls to it (see README, stand-ins).
package app.game.sdk.adloader;

import com.bytedance.sdk.openadsdk.TTFeedAd;

import app.game.sdk.base.log.DebugLogger;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * the native feed ad loader. The CSJ stand-in serves no native feed ads (only template ones, see
 * ExpressAdLoader), so the callback gets null and the card stays collapsed.
 */
public final class FeedAdLoader {
    private static final FeedAdLoader instance = new FeedAdLoader();

    public static FeedAdLoader getInstance() {
        return instance;
    }

    public interface FeedAdCallback {
        void onAdLoaded(TTFeedAd ad);
    }

    public void loadAd(int position, FeedAdCallback callback) {
        DebugLogger.debug("gamesdk_listAd", "no native feed ad for " + position);
        callback.onAdLoaded(null);
    }
}
