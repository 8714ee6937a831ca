package lib.app.core.user.presenter;

import android.text.TextUtils;

import com.eltavex.duoduo.withdrawal.bean.WithdrawalBean;
import com.eltavex.duoduo.withdrawal.bean.WithdrawalRecordBean;
import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;

import java.util.Map;

import app.client.core.http.HttpClient;
import app.mvp.NetworkPresenter;
import lib.app.core.user.view.WithdrawalView;
import net.ellazo.ApiPaths;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import user.view.BindView;

/**
 * Withdrawing: binding WeChat as the payee (for any BindView), and for the withdrawal page its
 * amounts, the withdrawal itself and its records.
 */
public class Withdrawal_Presenter<V extends BindView> extends NetworkPresenter<V> {

    public void attachView(V view) {
        setView(view);
    }

    /**
     * Binds the WeChat account authorised in wxInfo; with a phone and its SMS code the phone is
     * bound with it, else the no-phone binding is used.
     */
    public void bindWechat(String wxInfo, String phone, String code) {
        if (view != null) {
            view.showBinding();
        }
        String url = TextUtils.isEmpty(phone) ? ApiPaths.getInstance().getBindWeixinPayNoPhoneUrl()
                : ApiPaths.getInstance().getBindWeixinPayUrl();
        Map<String, String> params = buildParams(url);
        params.put("wx_info", wxInfo);
        if (!TextUtils.isEmpty(phone)) {
            params.put("mobile", phone);
            params.put("code", code);
        }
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
                            view.authSucess(String.valueOf(result.getData()));
                        } else {
                            view.authFailed(result.getCode(), result.getMsg());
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
                            view.authFailed(-1, "网络请求失败，请稍后重试");
                        }
                    }
                }));
    }

    /** The page (no amount given) or a withdrawal of money (the reply is the page after it). */
    public void withdraw(final String money) {
        loading = true;
        String url = ApiPaths.getInstance().getWithDrawUrl();
        Map<String, String> params = buildParams(url);
        if (money != null) {
            params.put("money", money);
        }
        addSubscription(HttpClient.create(context).request(url, new TypeToken<ResultInfo<WithdrawalBean>>() {
        }.getType(), params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<WithdrawalBean>>() {
                    @Override
                    public void onNext(ResultInfo<WithdrawalBean> result) {
                        loading = false;
                        if (!(view instanceof WithdrawalView)) {
                            return;
                        }
                        WithdrawalView page = (WithdrawalView) view;
                        if (1 != result.getCode()) {
                            page.withdrawError(result.getCode(), result.getMsg());
                            return;
                        }
                        if (result.getData() != null) {
                            page.showWithdrawal(result.getData());
                        }
                        if (money != null) {
                            page.withdrawSuccess(result.getMsg());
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
                        if (view instanceof WithdrawalView) {
                            view.complete();
                            ((WithdrawalView) view).withdrawError(-1, "网络请求失败，请稍后重试");
                        }
                    }
                }));
    }

    public void loadRecords() {
        String url = ApiPaths.getInstance().getWithdrawalsRecordUrl();
        addSubscription(HttpClient.create(context).request(url, new TypeToken<ResultInfo<WithdrawalRecordBean>>() {
        }.getType(), buildParams(url), getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<WithdrawalRecordBean>>() {
                    @Override
                    public void onNext(ResultInfo<WithdrawalRecordBean> result) {
                        if (view instanceof WithdrawalView && 1 == result.getCode() && result.getData() != null) {
                            ((WithdrawalView) view).showRecords(result.getData().getList());
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }
}
