package com.eltavex.duoduo.withdrawal.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseActivity;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.view.widget.CommentTitleView;
import com.eltavex.duoduo.withdrawal.bean.WithdrawalBean;
import com.eltavex.duoduo.withdrawal.bean.WithdrawalRecordBean;

import java.util.List;

import app.lib.core.withdrawal.event.BindResultBus;
import app.router.UrlRouter;
import app.util.ToastUtil;
import app.withdrawal.adapter.WithdrawalActMoneyAdapter;
import app.withdrawal.adapter.WithdrawalMoneyAdapter;
import app.withdrawal.adapter.WithdrawalRecordAdapter;
import lib.app.core.user.presenter.Withdrawal_Presenter;
import lib.app.core.user.view.WithdrawalView;
import rx.Subscription;
import rx.functions.Action1;

/**
 * 提现: the balance, the amounts to pick (the normal ones or the activity ones), the withdrawal to
 * the bound Alipay account (binding one first when there is none), and the withdrawal records.
 */
public class WithdrawalActivity extends BaseActivity implements WithdrawalView {

    public Withdrawal_Presenter<WithdrawalView> presenter;
    public WithdrawalMoneyAdapter moneyAdapter;
    public WithdrawalActMoneyAdapter actMoneyAdapter;
    public WithdrawalRecordAdapter recordAdapter;
    public WithdrawalBean withdrawal;
    private Subscription bindSubscription;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
    }

    @Override
    public void initViews() {
        ((CommentTitleView) findViewById(R.id.title_view)).setOnTitleClickListener(new CommentTitleView.OnTitleClickListener() {
            @Override
            public void onBackClick(View view) {
                onBackPressed();
            }
        });
        RecyclerView moneyView = findViewById(R.id.money_recycler);
        moneyView.setLayoutManager(new GridLayoutManager(this, 3));
        moneyAdapter = new WithdrawalMoneyAdapter(null);
        moneyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (moneyAdapter.getItemViewType(position) == 0) {
                    moneyAdapter.setSelectedPosition(position);
                    moneyAdapter.notifyItemRangeChanged(0, moneyAdapter.getItemCount(), "select");
                    actMoneyAdapter.setSelectedPosition(-1);
                    actMoneyAdapter.notifyItemRangeChanged(0, actMoneyAdapter.getItemCount(), "select");
                }
            }
        });
        moneyView.setAdapter(moneyAdapter);

        RecyclerView actView = findViewById(R.id.act_money_recycler);
        actView.setLayoutManager(new GridLayoutManager(this, 3));
        actMoneyAdapter = new WithdrawalActMoneyAdapter(null);
        actMoneyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                actMoneyAdapter.setSelectedPosition(position);
                actMoneyAdapter.notifyItemRangeChanged(0, actMoneyAdapter.getItemCount(), "select");
                moneyAdapter.setSelectedPosition(-1);
                moneyAdapter.selectedMoney = "";
                moneyAdapter.notifyItemRangeChanged(0, moneyAdapter.getItemCount(), "select");
            }
        });
        actView.setAdapter(actMoneyAdapter);

        RecyclerView recordView = findViewById(R.id.record_recycler);
        recordView.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new WithdrawalRecordAdapter(null);
        recordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String id = (String) view.getTag();
                if (!TextUtils.isEmpty(id)) {
                    WithdrawalDetailActivity.startDetailActivity(id, "1");
                }
            }
        });
        recordView.setAdapter(recordAdapter);

        findViewById(R.id.btn_withdraw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withdraw();
            }
        });
    }

    @Override
    public void initData() {
        presenter = new Withdrawal_Presenter<>();
        presenter.attachView(this);
        showProgressDialog("数据获取中...", true);
        presenter.withdraw(null);
        presenter.loadRecords();
    }

    /** The picked amount: an activity amount if one is picked, else the picked normal one. */
    public String getSelectedMoney() {
        int act = actMoneyAdapter.getSelectedPosition();
        if (act >= 0 && act < actMoneyAdapter.getData().size()) {
            return actMoneyAdapter.getData().get(act);
        }
        return moneyAdapter.getSelectedMoney();
    }

    public void withdraw() {
        final String money = getSelectedMoney();
        if (withdrawal == null || TextUtils.isEmpty(money)) {
            ToastUtil.show("请选择提现金额");
            return;
        }
        if (!"1".equals(withdrawal.bind_alipay)) {
            // Bind an Alipay account first; the withdrawal goes on once it is bound.
            if (bindSubscription != null) {
                bindSubscription.unsubscribe();
            }
            bindSubscription = BindResultBus.getInstance().getSubject().subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean bound) {
                    if (bound && presenter != null) {
                        withdrawal.bind_alipay = "1";
                        showProgressDialog("提现申请中...", true);
                        presenter.withdraw(money);
                    }
                }
            });
            UrlRouter.launchClass(ModifyAlipayActivity.class.getName());
            return;
        }
        showProgressDialog("提现申请中...", true);
        presenter.withdraw(money);
    }

    @Override
    public void showWithdrawal(WithdrawalBean bean) {
        withdrawal = bean;
        ((TextView) findViewById(R.id.withdrawal_balance)).setText(bean.my_money);
        TextView tips = findViewById(R.id.withdrawal_tips);
        tips.setText(bean.tips);
        tips.setVisibility(TextUtils.isEmpty(bean.tips) ? View.GONE : View.VISIBLE);
        moneyAdapter.setNewData(bean.normal_new);
        actMoneyAdapter.setNewData(bean.act_money);
        findViewById(R.id.act_money_recycler).setVisibility(bean.act_money == null || bean.act_money.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showRecords(List<WithdrawalRecordBean.ListBean> records) {
        recordAdapter.setNewData(records);
    }

    @Override
    public void withdrawSuccess(String msg) {
        ToastUtil.show(TextUtils.isEmpty(msg) ? "提现申请成功" : msg);
        presenter.loadRecords();
    }

    @Override
    public void withdrawError(int code, String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void showBinding() {
        showProgressDialog("绑定操作中...");
    }

    @Override
    public void authSucess(String token) {
        ToastUtil.show("微信绑定成功");
    }

    @Override
    public void authFailed(int code, String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void complete() {
        closeProgressDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        if (bindSubscription != null) {
            bindSubscription.unsubscribe();
            bindSubscription = null;
        }
    }
}
