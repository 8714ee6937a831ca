package app.main.core.game.presenter;

import com.eltavex.duoduo.stepcount.bean.GoldRewardBean;
import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;

import java.lang.reflect.Type;
import java.util.Map;

import app.client.core.http.HttpClient;
import app.main.core.game.view.MiniGamesView;
import app.mvp.NetworkPresenter;
import app.util.Logger;
import net.ellazo.ApiPaths;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Reports mini-game plays to the backend: a click starts a game (user/begin_game), the play time
 * of a game ends it (user/end_game, with the play code the game SDK gave); a reward in the reply
 * goes to the view.
 */
public class MiniGamesPresenter extends NetworkPresenter<MiniGamesView> {

    public void attachView(MiniGamesView view) {
        setView(view);
    }

    public void reportGameClick(String gameId, String gameName) {
        String url = ApiPaths.getInstance().getBeginGameUrl();
        Map<String, String> params = buildParams(url);
        params.put("game_id", gameId);
        params.put("game_name", gameName);
        Type type = new TypeToken<ResultInfo<Object>>() {
        }.getType();
        addSubscription(HttpClient.getInstance(context)
                .request(url, type, params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .subscribe(new Subscriber<ResultInfo<Object>>() {
                    @Override
                    public void onNext(ResultInfo<Object> result) {
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.log("MiniGamesPresenter", "begin_game onError-->e:" + e);
                    }
                }));
    }

    public void reportPlayTime(String gameId, int playTimeInSeconds, String code) {
        String url = ApiPaths.getInstance().getEndGameUrl();
        Map<String, String> params = buildParams(url);
        params.put("game_id", gameId);
        params.put("play_time", String.valueOf(playTimeInSeconds));
        params.put("code", code);
        Type type = new TypeToken<ResultInfo<GoldRewardBean>>() {
        }.getType();
        addSubscription(HttpClient.getInstance(context)
                .request(url, type, params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<GoldRewardBean>>() {
                    @Override
                    public void onNext(ResultInfo<GoldRewardBean> result) {
                        if (view != null && result != null && result.getCode() == 1 && result.getData() != null) {
                            view.showGoldReward(result.getData());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.log("MiniGamesPresenter", "end_game onError-->e:" + e);
                    }
                }));
    }
}
