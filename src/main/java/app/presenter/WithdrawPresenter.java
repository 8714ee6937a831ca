/*
 * Backs a withdrawal screen with four requests: checking whether a withdrawal went through,
 * loading a recommended task, loading the game list, and reporting a code. checkWithdrawal neither
 * reads nor sets the inherited loading flag, while the other three do and refuse to start while it
 * is set. Every reply is handled on the Android main thread. checkWithdrawal and loadGames pass
 * failures to view callbacks with codes; the two Action1-based methods call complete themselves
 * and report failures through toasts.
 */
package app.presenter;

import net.ellazo.ApiPaths;
import app.client.core.http.HttpClient;
import app.mvp.NetworkPresenter;
import app.mvp.contract.RecommendList;
import app.mvp.contract.YYTXView;
import app.util.ToastUtil;

import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;
import com.eltavex.duoduo.activity.bean.YYTXData;
import com.eltavex.duoduo.activity.bean.YYTXResult;
import com.eltavex.duoduo.user.bean.RecommedTaskBean;

import java.util.Map;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 提现检查、推荐任务、游戏列表与提现上报
 */
public class WithdrawPresenter extends NetworkPresenter<YYTXView> implements RecommendList<YYTXView> {

    /**
     * Can run alongside any other request because it ignores loading. With code 1, only
     * withdrawal_success equal to "1" counts as success; any other value hands the data to
     * showTXFail for the view to explain.
     */
    public void checkWithdrawal() {
        if (view != null) {
            view.showTXLoadingView();
        }

        Map<String, String> params = buildParams(ApiPaths.getInstance().getSpeedyUseUrl());
        addSubscription(HttpClient.create(context).request(ApiPaths.getInstance().getSpeedyUseUrl(),
                new TypeToken<ResultInfo<YYTXResult>>() {
                }.getType(), params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<YYTXResult>>() {

                    @Override
                    public void onNext(ResultInfo<YYTXResult> result) {
                        if (view != null) {
                            if (result != null) {
                                if (1 == result.getCode()) {
                                    if (result.getData() != null && result.getData().getWithdrawal_success().equals("1")) {
                                        view.showTXSuccess();
                                    } else {
                                        view.showTXFail(result.getData());
                                    }
                                } else {
                                    view.showTXError(result.getCode(), result.getMsg());
                                }
                            } else {
                                // A null result is coded -1, while a thrown error below is coded
                                // -2 and carries the exception message.
                                view.showTXError(-1, "网络请求失败，请稍后再试~");
                            }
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
                            view.showTXError(-2, e.getMessage());
                        }
                    }
                })
        );
    }

    /**
     * The loading flag is shared with loadGames and submitWithdrawCode, so one of them in flight
     * drops calls to the others. loading is cleared when a result or an error arrives.
     */
    public void loadRecommendedTask() {
        if (isLoading()) return;
        loading = true;

        Map<String, String> params = buildParams(ApiPaths.getInstance().getRefreshAdUrl());
        // Both values are the same on every call; only the parameters from buildParams vary.
        params.put("loop", "1");
        params.put("page", "checkin");
        addSubscription(HttpClient.create(context).request(ApiPaths.getInstance().getRefreshAdUrl(),
                new TypeToken<ResultInfo<RecommedTaskBean>>() {
                }.getType(), params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultInfo<RecommedTaskBean>>() {
                    @Override
                    public void call(ResultInfo<RecommedTaskBean> result) {
                        loading = false;
                        if (view != null) {
                            view.complete();
                            if (result != null) {
                                // Only the first entry of new_ad is shown. A non-1 code or an
                                // empty list falls back to a toast of the server message, and the
                                // view gets no separate error callback.
                                if (result.getCode() == 1 && result.getData() != null && result.getData().getNew_ad() != null && result.getData().getNew_ad().size() > 0) {
                                    view.showRecommedTask(result.getData().getNew_ad().get(0));

                                } else {
                                    ToastUtil.showToast(result.getMsg());
                                }
                            } else {
                                ToastUtil.showToast("网络请求失败，请稍后再试~");
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loading = false;
                        if (view != null) {
                            view.complete();
                            ToastUtil.showToast("网络请求失败，请稍后再试~");
                        }
                    }
                }));
    }

    public void loadGames() {
        if (isLoading()) return;
        // The flag is set before the view is told to show loading, so the loading view is never
        // shown for a call that was dropped.
        loading = true;
        if (view != null) {
            view.showLoadingView();
        }

        Map<String, String> params = buildParams(ApiPaths.getInstance().getSpeedyPageUrl());
        addSubscription(HttpClient.create(context).request(ApiPaths.getInstance().getSpeedyPageUrl(),
                new TypeToken<ResultInfo<YYTXData>>() {
                }.getType(), params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<YYTXData>>() {

                    @Override
                    public void onNext(ResultInfo<YYTXData> result) {
                        loading = false;
                        if (view != null) {
                            if (result != null) {
                                if (1 == result.getCode()) {
                                    // Unlike checkWithdrawal, any non-null data counts as success;
                                    // the view decides what to show from YYTXData.
                                    if (result.getData() != null) {
                                        view.showGames(result.getData());
                                    } else {
                                        view.showGamesError(-2, result.getMsg());
                                    }
                                } else {
                                    view.showGamesError(result.getCode(), result.getMsg());
                                }
                            } else {
                                view.showGamesError(-1, "网络请求失败，请稍后再试~");
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // onNext has already cleared the flag when a result arrives; clearing it
                        // here as well covers a stream that completes without emitting.
                        loading = false;
                        if (view != null) {
                            view.complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        if (view != null) {
                            // Errors use -2 with the exception text, and a null result uses -1
                            // with a fixed message, matching checkWithdrawal's codes.
                            view.showGamesError(-2, e.getMessage());
                        }
                    }
                })
        );
    }

    /**
     * type is final because the success callback hands it back through reportResult, so the view
     * can tell which kind of report finished. num is sent in decimal form, so 3 becomes "3".
     */
    public void submitWithdrawCode(final String code, final String type, int num) {
        // Reads the field directly instead of calling isLoading(), but it blocks on the same flag
        // that loadRecommendedTask and loadGames set.
        if (loading) return;
        loading = true;
        if (view != null) {
            view.showTXLoadingView();
        }
        Map<String, String> params = buildParams(ApiPaths.getInstance().getReportAdditionalAdUrl());
        params.put("code", code);
        params.put("type", type);
        params.put("num", String.valueOf(num));
        // The reply data is parsed into a JSONObject but never read; only the result code decides
        // the outcome.
        addSubscription(HttpClient.create(context).request(ApiPaths.getInstance().getReportAdditionalAdUrl(),
                new TypeToken<ResultInfo<JSONObject>>() {
                }.getType(), params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultInfo<JSONObject>>() {
                    @Override
                    public void call(ResultInfo<JSONObject> result) {
                        loading = false;
                        if (view != null) {
                            view.complete();

                            if (result != null) {
                                // On code 1 the view gets reportResult(type); any other code is
                                // shown as a toast of the server message.
                                if (result.getCode() == 1) {
                                    view.reportResult(type);
                                } else {
                                    ToastUtil.showToast(result.getMsg());
                                }
                            } else {
                                // A null result and a thrown error below show the same tip, so the
                                // user cannot tell a bad reply from a network failure.
                                ToastUtil.showTip("请稍后再试，有疑问请添加客服微信");
                            }
                        }


                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loading = false;
                        if (view != null) {
                            view.complete();
                            ToastUtil.showTip("请稍后再试，有疑问请添加客服微信");
                        }
                    }
                }));
    }
}
