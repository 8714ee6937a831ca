/*
 * View callbacks for task data, shown as a result or as game data with a returnIncome flag, plus a
 * finish result, a report, and separate task and finish errors.
 */
package app.mvp.contract;

import com.eltavex.duoduo.activity.bean.NewbiesFinishBean;
import com.eltavex.duoduo.activity.bean.NewbiesTaskBean;

import app.mvp.BaseView;

public interface NewbieTaskView extends BaseView {
    void showTaskError(int code,String msg);
    void showFinishError(int code,String msg);
    void showResult(NewbiesTaskBean taskBean,boolean returnIncome);
    void showGameData(NewbiesTaskBean taskBean,boolean returnIncome);
    void showFinishResult(NewbiesFinishBean finishBean);
    void reportResult();
}
