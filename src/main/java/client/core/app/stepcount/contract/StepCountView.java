package client.core.app.stepcount.contract;

import com.eltavex.duoduo.stepcount.bean.GoldRewardBean;
import com.eltavex.duoduo.stepcount.bean.ReportStepBean;
import com.eltavex.duoduo.stepcount.bean.WalkIndexBean;

import app.mvp.BaseView;

/**
 * The step-count screen as StepCountPresenter drives it: the loaded walk index, a failed load,
 * the totals after a step report and the settlement of a claimed reward.
 */
public interface StepCountView extends BaseView {

    void setWalkData(WalkIndexBean walkIndexBean, boolean isRefresh);

    void showDataError(int code, String msg);

    void reportStepResult(ReportStepBean reportStepBean);

    void receiveRewardResult(GoldRewardBean goldRewardBean);
}
