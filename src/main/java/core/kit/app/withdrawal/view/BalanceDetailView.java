package core.kit.app.withdrawal.view;

import com.eltavex.duoduo.withdrawal.bean.BalanceDetailBean;

import java.util.List;

import app.mvp.BaseView;

public interface BalanceDetailView extends BaseView {
    void showBalanceLists(List<BalanceDetailBean> list);

    void showListsEmpty();

    void showListsError(int code, String msg);
}
