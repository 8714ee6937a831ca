/*
 * View callbacks for a vip task result, a reward carrying a SignSuccessBean, and task errors with
 * a code and message.
 */
package app.mvp.contract;

import com.eltavex.duoduo.activity.bean.NewbievipTaskBean;
import com.eltavex.duoduo.user.bean.SignSuccessBean;

import app.mvp.BaseView;

public interface NewbieVipTaskView extends BaseView {
    void showTaskError(int code, String msg);

    void showResult(NewbievipTaskBean taskBean);
    void rewardResult(SignSuccessBean successBean);
}
