package app.main.core.game.adapter;

import android.app.Activity;

import com.cmcm.cmgame.IGameAdAdapter;

import app.ad.manager.RewardVideoManager;
import app.util.Logger;
import rx.Subscriber;

/**
 * The app's ads as the mini-game SDK asks for them: a game's reward video is the app's reward
 * video (RewardVideoManager); the game learns whether the reward was earned.
 */
public class GameAdAdapter implements IGameAdAdapter {

    @Override
    public void showRewardVideo(Activity activity, final String gameId, final RewardCallback callback) {
        RewardVideoManager.getInstance().showRewardVideo("1", "小游戏", gameId, "0", "0")
                .subscribe(new Subscriber<String>() {
                    boolean rewarded;

                    @Override
                    public void onNext(String result) {
                        rewarded = true;
                    }

                    @Override
                    public void onCompleted() {
                        callback.onResult(rewarded);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.log("GameAdAdapter", "reward video for " + gameId + " failed: " + e);
                        callback.onResult(false);
                    }
                });
    }
}
