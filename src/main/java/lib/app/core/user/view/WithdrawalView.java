package lib.app.core.user.view;

import com.eltavex.duoduo.withdrawal.bean.WithdrawalBean;
import com.eltavex.duoduo.withdrawal.bean.WithdrawalRecordBean;

import java.util.List;

import user.view.BindView;

/** The withdrawal page's callbacks on top of the WeChat binding ones. */
public interface WithdrawalView extends BindView {
    void showWithdrawal(WithdrawalBean bean);

    void showRecords(List<WithdrawalRecordBean.ListBean> records);

    void withdrawSuccess(String msg);

    void withdrawError(int code, String msg);
}
