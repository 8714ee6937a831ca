package app.lib.core.withdrawal.view;

import com.eltavex.duoduo.withdrawal.bean.WithdrawalDetailBean;

import app.mvp.BaseView;

public interface WithdrawalDetailView extends BaseView {
    void withdrawDetail(WithdrawalDetailBean detailBean);

    void resultError(int code, String desp);
}
