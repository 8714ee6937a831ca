package app.kit.core.office.settle.presenter;

import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;
import com.eltavex.duoduo.stepcount.bean.GoldRewardBean;

import app.client.core.http.HttpClient;
import app.kit.core.office.settle.view.HomeOfficeSettleView;
import app.mvp.NetworkPresenter;
import net.ellazo.ApiPaths;

import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Claims a settlement reward by its grant code and hands the granted reward to the view.
 */
public class HomeOfficeSettlePresenter extends NetworkPresenter<HomeOfficeSettleView> {

    public void attachView(HomeOfficeSettleView view) {
        setView(view);
    }

    public void receiveReward(String grantCode) {
        Map<String, String> params = buildParams(ApiPaths.getInstance().getSettlementTemplateUrl());
        params.put("grant_code", grantCode);
        addSubscription(HttpClient.getInstance(context).request(ApiPaths.getInstance().getSettlementTemplateUrl(),
                new TypeToken<ResultInfo<GoldRewardBean>>() {
                }.getType(), params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<GoldRewardBean>>() {
                    @Override
                    public void onNext(ResultInfo<GoldRewardBean> result) {
                        if (view == null) {
                            return;
                        }
                        if (result != null && result.getCode() == 1 && result.getData() != null) {
                            view.templateReceiveResult(result.getData());
                        } else {
                            view.showError(result != null ? result.getCode() : -1,
                                    result != null ? result.getMsg() : "服务器返回数据格式不正确");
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
                            view.complete();
                            view.showError(-1, "请求失败,请检查网络连接状态");
                        }
                    }
                }));
    }
}
