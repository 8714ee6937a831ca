package app.lib.core.withdrawal.presenter;

import com.eltavex.duoduo.withdrawal.bean.ExchangeRecordBean;
import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;

import java.util.Map;

import app.client.core.http.HttpClient;
import app.lib.core.withdrawal.view.ExchangeRecordView;
import app.mvp.NetworkPresenter;
import app.util.ToastUtil;
import net.ellazo.ApiPaths;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 兑换券明细: pages of the exchange records of one kind (data_type), and claiming a record.
 */
public class ExchangeRecordPresenter extends NetworkPresenter<ExchangeRecordView> {

    public void fetchRecords(int page, String dataType) {
        loading = true;
        String url = ApiPaths.getInstance().getExchangeCouponRecordUrl();
        Map<String, String> params = buildParams(url);
        params.put("page", String.valueOf(page));
        params.put("data_type", dataType);
        addSubscription(HttpClient.create(context).request(url, new TypeToken<ResultInfo<ExchangeRecordBean>>() {
        }.getType(), params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<ExchangeRecordBean>>() {
                    @Override
                    public void onNext(ResultInfo<ExchangeRecordBean> result) {
                        loading = false;
                        if (view == null) {
                            return;
                        }
                        if (1 != result.getCode()) {
                            view.showListsError(result.getCode(), result.getMsg());
                        } else if (result.getData() == null || result.getData().getList() == null
                                || result.getData().getList().isEmpty()) {
                            view.showListsEmpty();
                        } else {
                            view.showRecordLists(result.getData());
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
                            view.showListsError(-1, "网络请求失败，请稍后重试");
                            view.complete();
                        }
                    }
                }));
    }

    /** 领取兑换券: a failure is shown as the server words it. */
    public void claimReward(String id, String dataType) {
        String url = ApiPaths.getInstance().getCouponReceiveUrl();
        Map<String, String> params = buildParams(url);
        params.put("id", id);
        params.put("data_type", dataType);
        addSubscription(HttpClient.create(context).request(url, new TypeToken<ResultInfo<Object>>() {
        }.getType(), params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<Object>>() {
                    @Override
                    public void onNext(ResultInfo<Object> result) {
                        if (view == null) {
                            return;
                        }
                        if (1 == result.getCode()) {
                            view.requestSuccess();
                        } else {
                            ToastUtil.show(result.getMsg());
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
                            ToastUtil.show("网络请求失败，请稍后重试");
                            view.complete();
                        }
                    }
                }));
    }
}
