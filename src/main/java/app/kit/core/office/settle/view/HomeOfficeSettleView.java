package app.kit.core.office.settle.view;

import com.eltavex.duoduo.stepcount.bean.GoldRewardBean;

import app.mvp.BaseView;

/**
 * Settlement screen callbacks: the granted reward, or an error code and message.
 */
public interface HomeOfficeSettleView extends BaseView {

    void showError(int code, String msg);

    void templateReceiveResult(GoldRewardBean bean);
}
