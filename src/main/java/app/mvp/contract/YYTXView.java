/*
 * View callbacks for two flows. The games flow has loading, YYTXData and an error. The showTX flow
 * has loading, success, a failing YYTXResult and an error. Two more callbacks report a game id and
 * show a recommended ad task.
 */
package app.mvp.contract;

import com.eltavex.duoduo.activity.bean.YYTXData;
import com.eltavex.duoduo.activity.bean.YYTXResult;
import com.eltavex.duoduo.user.bean.RecommedTaskBean;

import app.mvp.BaseView;

public interface YYTXView extends BaseView {

    void showLoadingView();
    void showGamesError(int code, String msg);

    void showGames(YYTXData data);

    void showTXLoadingView();

    void showTXError(int code, String msg);

    void showTXSuccess();
    void showTXFail(YYTXResult result);
    void reportResult(String gameId);

    void showRecommedTask(RecommedTaskBean.NewAdBean adBean);
}
