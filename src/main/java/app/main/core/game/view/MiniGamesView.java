package app.main.core.game.view;

import com.eltavex.duoduo.stepcount.bean.GoldRewardBean;

import app.mvp.BaseView;

/**
 * The mini-game list as MiniGamesPresenter drives it: a play-time reward to show. The list itself
 * is the game SDK's (local), so it has no error view of its own.
 */
public interface MiniGamesView extends BaseView {
    void showGoldReward(GoldRewardBean bean);

    @Override
    default void showErrorView() {
    }
}
