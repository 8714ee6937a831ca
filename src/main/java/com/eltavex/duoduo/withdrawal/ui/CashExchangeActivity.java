package com.eltavex.duoduo.withdrawal.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseActivity;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.view.widget.CommentTitleView;
import com.eltavex.duoduo.withdrawal.bean.ExchangeCashBean;
import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;

import java.util.Map;

import app.client.core.http.HttpClient;
import app.mvp.BaseView;
import app.mvp.NetworkPresenter;
import app.router.UrlRouter;
import app.util.ToastUtil;
import app.withdrawal.adapter.ExchangeCashAdapter;
import net.ellazo.ApiPaths;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 提现兑换: the coupons and the cash amounts they can be withdrawn as; an amount is picked and
 * exchanged, and the title's right button opens the exchange records of this kind (type).
 */
public class CashExchangeActivity extends BaseActivity implements BaseView {

    public String type;
    public ExchangeCashAdapter adapter;
    public NetworkPresenter<CashExchangeActivity> presenter;

    public static void startActivity(String type) {
        Intent intent = UrlRouter.buildClassIntent(CashExchangeActivity.class.getName());
        intent.putExtra("type", type);
        UrlRouter.startIntent(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_exchange);
    }

    @Override
    public void initViews() {
        ((CommentTitleView) findViewById(R.id.title_view)).setOnTitleClickListener(new CommentTitleView.OnTitleClickListener() {
            @Override
            public void onBackClick(View view) {
                onBackPressed();
            }

            @Override
            public void onRightClick(View view) {
                ExchangeRecordActivity.startActivity(type);
            }
        });
        RecyclerView moneyView = findViewById(R.id.money_recycler);
        moneyView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ExchangeCashAdapter(null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                adapter.setSelectedPosition(position);
                adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "select");
            }
        });
        moneyView.setAdapter(adapter);
        findViewById(R.id.btn_exchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(adapter.getSelectedMoney())) {
                    ToastUtil.show("请选择兑换金额");
                    return;
                }
                showProgressDialog("兑换中...", true);
                request(adapter.getSelectedMoney());
            }
        });
    }

    @Override
    public void initData() {
        type = getIntent().getStringExtra("type");
        presenter = new NetworkPresenter<>();
        presenter.setView(this);
        showProgressDialog("数据获取中...", true);
        request(null);
    }

    /** Loads the page (money null) or withdraws money by the coupons; the reply is the page after it. */
    public void request(final String money) {
        String url = ApiPaths.getInstance().getWithDrawCouponUrl();
        Map<String, String> params = presenter.buildParams(url);
        params.put("type", type);
        if (money != null) {
            params.put("money", money);
        }
        presenter.addSubscription(HttpClient.create(this).request(url, new TypeToken<ResultInfo<ExchangeCashBean>>() {
        }.getType(), params, NetworkPresenter.getSessionInfo(), false, false, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<ExchangeCashBean>>() {
                    @Override
                    public void onNext(ResultInfo<ExchangeCashBean> result) {
                        if (1 != result.getCode()) {
                            ToastUtil.show(result.getMsg());
                            return;
                        }
                        if (result.getData() != null) {
                            showExchange(result.getData());
                        }
                        if (money != null) {
                            ToastUtil.show("兑换成功");
                        }
                    }

                    @Override
                    public void onCompleted() {
                        complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        complete();
                        ToastUtil.show("网络请求失败，请稍后重试");
                    }
                }));
    }

    public void showExchange(ExchangeCashBean bean) {
        ((TextView) findViewById(R.id.exchange_coin)).setText(bean.my_coin);
        ((TextView) findViewById(R.id.exchange_money)).setText(bean.my_money);
        ((TextView) findViewById(R.id.exchange_tips)).setText(bean.tips);
        adapter.setNewData(bean.normal_new);
    }

    @Override
    public void complete() {
        closeProgressDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
