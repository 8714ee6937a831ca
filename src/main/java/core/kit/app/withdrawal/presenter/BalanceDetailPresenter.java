package core.kit.app.withdrawal.presenter;

import com.eltavex.duoduo.withdrawal.bean.BalanceDetailBean;
import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;

import java.util.List;
import java.util.Map;

import app.client.core.http.HttpClient;
import app.mvp.NetworkPresenter;
import core.kit.app.withdrawal.view.BalanceDetailView;
import net.ellazo.ApiPaths;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 余额明细: pages of the balance entries; current_date is the cursor the list continues after.
 */
public class BalanceDetailPresenter extends NetworkPresenter<BalanceDetailView> {

    public void attachView(BalanceDetailView view) {
        setView(view);
    }

    public void loadBalanceLists(int page, String currentDate) {
        loading = true;
        String url = ApiPaths.getInstance().getDetailListUrl();
        Map<String, String> params = buildParams(url);
        params.put("page", String.valueOf(page));
        params.put("current_date", currentDate);
        addSubscription(HttpClient.create(context).request(url, new TypeToken<ResultInfo<List<BalanceDetailBean>>>() {
        }.getType(), params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<List<BalanceDetailBean>>>() {
                    @Override
                    public void onNext(ResultInfo<List<BalanceDetailBean>> result) {
                        loading = false;
                        if (view == null) {
                            return;
                        }
                        if (1 != result.getCode()) {
                            view.showListsError(result.getCode(), result.getMsg());
                        } else if (result.getData() == null || result.getData().isEmpty()) {
                            view.showListsEmpty();
                        } else {
                            view.showBalanceLists(result.getData());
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
}
