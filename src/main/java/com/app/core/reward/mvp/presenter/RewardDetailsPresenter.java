package com.app.core.reward.mvp.presenter;

import com.app.core.reward.mvp.view.RewardDetailsView;
import com.eltavex.duoduo.read.bean.GoldIncomeDetails;
import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;

import java.util.Map;

import app.client.core.http.HttpClient;
import app.mvp.NetworkPresenter;
import net.ellazo.ApiPaths;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The coin page: the coins, their worth, the exchange texts and a page of the coin income list;
 * and exchanging the coins.
 */
public class RewardDetailsPresenter extends NetworkPresenter<RewardDetailsView> {

    public void attachView(RewardDetailsView view) {
        setView(view);
    }

    public void loadPage(int page) {
        loading = true;
        String url = ApiPaths.getInstance().getExchangeCoinPageUrl();
        Map<String, String> params = buildParams(url);
        params.put("page", String.valueOf(page));
        addSubscription(HttpClient.create(context).request(url, new TypeToken<ResultInfo<GoldIncomeDetails>>() {
        }.getType(), params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<GoldIncomeDetails>>() {
                    @Override
                    public void onNext(ResultInfo<GoldIncomeDetails> result) {
                        loading = false;
                        if (view == null) {
                            return;
                        }
                        if (1 == result.getCode() && result.getData() != null) {
                            view.showDetails(result.getData());
                        } else {
                            view.showDetailsError(result.getCode(), result.getMsg());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        if (view != null) {
                            view.showDetailsError(-1, "网络请求失败，请稍后重试");
                            view.complete();
                        }
                    }
                }));
    }

    public void exchange() {
        String url = ApiPaths.getInstance().getExchangeCoinUrl();
        addSubscription(HttpClient.create(context).request(url, new TypeToken<ResultInfo<Object>>() {
        }.getType(), buildParams(url), getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<Object>>() {
                    @Override
                    public void onNext(ResultInfo<Object> result) {
                        if (view == null) {
                            return;
                        }
                        if (1 == result.getCode()) {
                            view.showExchangeSuccess();
                        } else {
                            view.showExchangeError(result.getCode(), result.getMsg());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showExchangeError(-1, "网络请求失败，请稍后重试");
                            view.complete();
                        }
                    }
                }));
    }
}
