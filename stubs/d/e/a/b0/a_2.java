// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// a_2, written from the app's calls to it (see README, stand-ins).
package d.e.a.b0;

import app.game.sdk.config.GameSdkConfig;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * the init config the app fills, with the short setter names the app calls.
 */
public class a_2 extends GameSdkConfig {

    /** App id. */
    public void b(String appId) {
        this.appId = appId == null ? "" : appId;
    }

    /** App host. */
    public void a(String appHost) {
        this.appHost = appHost == null ? "" : appHost;
    }

    public void a(d_2 adConfig) {
        this.adIds = adConfig == null ? new AdIds() : adConfig;
    }

    /** Quit-dialog recommendations off (non-zero) or on (0). */
    public void b(int quitRecommendOff) {
        this.quitRecommendOff = quitRecommendOff;
    }

    /** Game page orientation: 0 portrait, 1 landscape. */
    public void a(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    /** The SDK's own phone login entry. */
    public void a(boolean loginEnabled) {
        this.loginEnabled = loginEnabled;
    }

    /** The ad ids. */
    public static class d_2 extends GameSdkConfig.AdIds {
        /** Feed (stream) ad. */
        public void d(String id) {
            feedAdId = id == null ? "" : id;
        }

        /** Reward video. */
        public void e(String id) {
            rewardAdId = id == null ? "" : id;
        }

        /** Full-screen video. */
        public void c(String id) {
            fullVideoAdId = id == null ? "" : id;
        }

        /** Interstitial. */
        public void b(String id) {
            interactionAdId = id == null ? "" : id;
        }

        /** Express banner. */
        public void a(String id) {
            expressBannerAdId = id == null ? "" : id;
        }
    }
}
