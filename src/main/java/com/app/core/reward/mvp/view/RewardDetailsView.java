package com.app.core.reward.mvp.view;

import com.eltavex.duoduo.read.bean.GoldIncomeDetails;

import app.mvp.BaseView;

public interface RewardDetailsView extends BaseView {
    void showDetails(GoldIncomeDetails details);

    void showDetailsError(int code, String msg);

    void showExchangeError(int code, String msg);

    void showExchangeSuccess();
}
