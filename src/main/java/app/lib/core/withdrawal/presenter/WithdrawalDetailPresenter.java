package app.lib.core.withdrawal.presenter;

import com.eltavex.duoduo.withdrawal.bean.WithdrawalDetailBean;
import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;

import java.util.Map;

import app.client.core.http.HttpClient;
import app.lib.core.withdrawal.view.WithdrawalDetailView;
import app.mvp.NetworkPresenter;
import net.ellazo.ApiPaths;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 提现详情: one withdrawal record by its id (id_type tells which kind of record it is).
 */
public class WithdrawalDetailPresenter extends NetworkPresenter<WithdrawalDetailView> {

    public void loadDetail(String id, String idType) {
        String url = ApiPaths.getInstance().getWithdrawalsRecord2Url();
        Map<String, String> params = buildParams(url);
        params.put("id", id);
        if (idType != null) {
            params.put("id_type", idType);
        }
        addSubscription(HttpClient.create(context).request(url, new TypeToken<ResultInfo<WithdrawalDetailBean>>() {
        }.getType(), params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<WithdrawalDetailBean>>() {
                    @Override
                    public void onNext(ResultInfo<WithdrawalDetailBean> result) {
                        if (view == null) {
                            return;
                        }
                        if (1 == result.getCode() && result.getData() != null) {
                            view.withdrawDetail(result.getData());
                        } else {
                            view.resultError(result.getCode(), result.getMsg());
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
                            view.resultError(-1, e.getMessage());
                        }
                    }
                }));
    }
}
