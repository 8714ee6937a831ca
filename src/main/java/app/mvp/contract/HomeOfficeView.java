/*
 * View callbacks for index data and for claiming a reward, each with its own error path carrying a
 * code and message.
 */
package app.mvp.contract;

import com.eltavex.duoduo.activity.bean.HomeOfficeIndexBean;
import com.eltavex.duoduo.stepcount.bean.ReceiveRewardBean;

import app.mvp.BaseView;

public interface HomeOfficeView extends BaseView {

    void showErrorView(int code, String msg);
    void showIndexData(HomeOfficeIndexBean bean);
    void receiveResult(ReceiveRewardBean reward);
    void receiveFaild(int code,String msg);
}
