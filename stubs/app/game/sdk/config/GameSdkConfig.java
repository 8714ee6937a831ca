// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// GameSdkConfig, written from the app's calls to it (see README, stand-ins).
package app.game.sdk.config;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * the SDK's init config as the SDK reads it. The app fills it through d.e.a.b0.a_2.
 */
public class GameSdkConfig {
    protected String appId = "";
    protected String appHost = "";
    protected AdIds adIds = new AdIds();
    /** 0 shows recommended games in the quit dialog. */
    protected int quitRecommendOff;
    /** 0 portrait, 1 landscape game pages. */
    protected int screenOrientation;
    protected boolean loginEnabled;
    protected boolean shareEnabled = true;

    public String getAppId() {
        return appId;
    }

    public String getAppHost() {
        return appHost;
    }

    public AdIds getAdIds() {
        return adIds;
    }

    public int getQuitRecommendOff() {
        return quitRecommendOff;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public boolean isLoginEnabled() {
        return loginEnabled;
    }

    public boolean isShareEnabled() {
        return shareEnabled;
    }

    /** The ad ids the SDK's ad cards and game pages use. */
    public static class AdIds {
        protected String feedAdId = "";
        protected String rewardAdId = "";
        protected String fullVideoAdId = "";
        protected String interactionAdId = "";
        protected String expressBannerAdId = "";

        public String getFeedAdId() {
            return feedAdId;
        }

        public String getRewardAdId() {
            return rewardAdId;
        }

        public String getFullVideoAdId() {
            return fullVideoAdId;
        }

        public String getInteractionAdId() {
            return interactionAdId;
        }

        public String getExpressBannerAdId() {
            return expressBannerAdId;
        }
    }
}
