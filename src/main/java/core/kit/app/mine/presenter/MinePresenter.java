package core.kit.app.mine.presenter;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;
import com.eltavex.duoduo.bean.UserInfo;
import com.eltavex.duoduo.mine.bean.MineViewData;
import com.eltavex.duoduo.mine.bean.PerCenterTipsBean;

import java.lang.reflect.Type;
import java.util.Map;

import app.client.core.http.HttpClient;
import app.mvp.NetworkPresenter;
import app.util.ToastUtil;
import core.kit.app.mine.view.MineView;
import net.ellazo.ApiPaths;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import user.session.UserSession;
import user.view.ResultCallback;

/**
 * Loads the personal page: the account (refreshed into the session), the page's tasks, ads and
 * settings (personal_center), the centre tips popup, and binds an inviter code.
 */
public class MinePresenter extends NetworkPresenter<MineView> {

    public void getUserInfo(String userId, final boolean needTask) {
        loading = true;
        UserSession.getInstance().refreshUserInfo(userId, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                loading = false;
                if (view != null) {
                    view.onUserInfo((UserInfo) data, needTask);
                }
            }

            @Override
            public void onError(int code, String msg) {
                loading = false;
                if (view != null) {
                    view.onUserInfoError(code, msg);
                }
            }
        });
    }

    public void getMineData() {
        String url = ApiPaths.getInstance().getPersonalCenterUrl();
        request(url, buildParams(url), new TypeToken<ResultInfo<MineViewData>>() {}.getType(), new Subscriber<ResultInfo<MineViewData>>() {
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
                    view.showErrorView();
                }
            }

            @Override
            public void onNext(ResultInfo<MineViewData> result) {
                if (view == null) {
                    return;
                }
                if (result != null && result.getCode() == 1 && result.getData() != null) {
                    view.onMineData(result.getData());
                } else {
                    view.showErrorView();
                }
            }
        });
    }

    public void getCenterTips() {
        String url = ApiPaths.getInstance().getPersonalCenterTipsUrl();
        request(url, buildParams(url), new TypeToken<ResultInfo<PerCenterTipsBean>>() {}.getType(), new Subscriber<ResultInfo<PerCenterTipsBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResultInfo<PerCenterTipsBean> result) {
                if (view != null && result != null && result.getCode() == 1 && result.getData() != null) {
                    view.onCenterTips(result.getData());
                }
            }
        });
    }

    /** Binds the user who invited this one by their invite code. */
    public void bindInviter(String inviteCode) {
        String url = ApiPaths.getInstance().getBindShareUrl();
        Map<String, String> params = buildParams(url);
        params.put("invite_code", inviteCode);
        request(url, params, new TypeToken<ResultInfo<JsonElement>>() {}.getType(), new Subscriber<ResultInfo<JsonElement>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast("请求失败,请检查网络连接状态");
            }

            @Override
            public void onNext(ResultInfo<JsonElement> result) {
                if (result != null && result.getCode() == 1) {
                    if (view != null) {
                        view.onBindInviterSuccess();
                    }
                } else {
                    ToastUtil.showToast(result == null ? "绑定失败" : result.getMsg());
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> void request(String url, Map<String, String> params, Type type, Subscriber<T> subscriber) {
        Observable<T> call = HttpClient.getInstance(context)
                .request(url, type, params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest);
        addSubscription(call.observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }
}
