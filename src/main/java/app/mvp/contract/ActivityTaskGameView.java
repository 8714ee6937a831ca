/*
 * View callbacks for a list of ActivityTaskGame entries, or an error code with a message.
 */
package app.mvp.contract;

import com.eltavex.duoduo.activity.bean.ActivityTaskGame;

import app.mvp.BaseView;

import java.util.List;

public interface ActivityTaskGameView extends BaseView {

    void showError(int code, String msg);
    void showTaskGames(List<ActivityTaskGame> data);

}
