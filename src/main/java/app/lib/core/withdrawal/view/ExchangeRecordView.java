package app.lib.core.withdrawal.view;

import com.eltavex.duoduo.withdrawal.bean.ExchangeRecordBean;

import app.mvp.BaseView;

public interface ExchangeRecordView extends BaseView {
    void showRecordLists(ExchangeRecordBean bean);

    void showListsEmpty();

    void showListsError(int code, String description);

    /** A record was claimed. */
    void requestSuccess();
}
