/*
 * View callbacks for a loading state, a TaskGame result, or an error code with a message.
 */
package app.mvp.contract;

import com.eltavex.duoduo.activity.bean.TaskGame;

import app.mvp.BaseView;

public interface TaskGameView extends BaseView {

    void showLoadingView();
    void showGamesError(int code, String msg);
    void showGames(TaskGame game);

}
