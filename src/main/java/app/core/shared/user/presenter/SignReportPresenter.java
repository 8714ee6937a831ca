package app.core.shared.user.presenter;

import com.eltavex.duoduo.user.bean.NewSignTaskBean;
import com.eltavex.duoduo.user.bean.SignSuccessBean;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;

import java.lang.reflect.Type;
import java.util.Map;

import app.client.core.http.HttpClient;
import app.mvp.NetworkPresenter;
import net.ellazo.ApiPaths;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import user.view.SignView;

/**
 * The sign-in page's requests: the day's sign data, the sign itself (claiming the day's reward)
 * and the report of a finished reward video. Server errors reach the view with their code.
 */
public class SignReportPresenter extends NetworkPresenter<SignView> {

    public static final String NET_ERROR = "请求失败,请检查网络连接状态";

    public void loadSignData() {
        String url = ApiPaths.getInstance().getDailyCheckInDetailUrl();
        request(url, buildParams(url), new TypeToken<ResultInfo<NewSignTaskBean>>() {
        }.getType(), new Reply<NewSignTaskBean>() {
            @Override
            void onData(NewSignTaskBean data) {
                view.showNewSignTask(data);
            }
        });
    }

    /**
     * Signs the day todayIndex and claims its reward; type is "2" from the sign button with every
     * task done, "1" after binding WeChat or giving up the additional task.
     */
    public void receiveReward(String todayIndex, String type) {
        String url = ApiPaths.getInstance().getDailyCheckInDoneUrl();
        Map<String, String> params = buildParams(url);
        params.put("today_index", todayIndex == null ? "" : todayIndex);
        params.put("type", type);
        request(url, params, new TypeToken<ResultInfo<SignSuccessBean>>() {
        }.getType(), new Reply<SignSuccessBean>() {
            @Override
            void onData(SignSuccessBean data) {
                view.showSignSuccess(data);
            }
        });
    }

    /**
     * Reports the reward video watched for the task taskCode; the view gets the type back.
     */
    public void requestAd(String taskCode, final String type, int num) {
        String url = ApiPaths.getInstance().getReportAdditionalAdUrl();
        Map<String, String> params = buildParams(url);
        params.put("code", taskCode);
        params.put("type", type);
        params.put("num", String.valueOf(num));
        request(url, params, new TypeToken<ResultInfo<JsonElement>>() {
        }.getType(), new Reply<JsonElement>() {
            @Override
            void onData(JsonElement data) {
                view.reportResult(type);
            }

            @Override
            boolean needsData() {
                return false;
            }
        });
    }

    private <T> void request(String url, Map<String, String> params, Type type, final Reply<T> reply) {
        addSubscription(HttpClient.getInstance(context)
                .request(url, type, params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<T>>() {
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
                            view.showError(-1, NET_ERROR);
                        }
                    }

                    @Override
                    public void onNext(ResultInfo<T> result) {
                        if (view == null) {
                            return;
                        }
                        if (result == null) {
                            view.showError(-1, NET_ERROR);
                        } else if (result.getCode() == 1 && (result.getData() != null || !reply.needsData())) {
                            reply.onData(result.getData());
                        } else {
                            view.showError(result.getCode(), result.getMsg());
                        }
                    }
                }));
    }

    private abstract static class Reply<T> {
        abstract void onData(T data);

        boolean needsData() {
            return true;
        }
    }
}
