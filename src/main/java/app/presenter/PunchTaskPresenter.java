/*
 * Loads sign-in challenge records and body-challenge punch data, and reports punch state, for a
 * PunchView. loadSignResult and loadPunchData subscribe with a full Subscriber, so complete()
 * comes from onCompleted after onNext has delivered the result. reportPunch uses two Action1
 * handlers and calls complete() itself. Within this class only reportPunch checks the inherited
 * loading flag: loadSignResult never touches it, and loadPunchData sets it without checking and
 * clears it in onNext or onError. Replies are handled on the Android main thread, and view methods
 * run only while a view is attached.
 */
package app.presenter;

import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;
import com.eltavex.duoduo.activity.bean.PunchData;
import com.eltavex.duoduo.activity.bean.PunchResult;

import app.mvp.NetworkPresenter;
import app.mvp.contract.PunchList;
import app.mvp.contract.PunchView;
import app.util.Logger;
import app.util.ToastUtil;
import app.client.core.http.HttpClient;
import net.ellazo.ApiPaths;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 打卡数据
 */

public class PunchTaskPresenter extends NetworkPresenter<PunchView> implements PunchList<PunchView>{

    /**
     * Runs even while another request is loading. Code 1 with data goes to showSignSuccess, code 1
     * with null data to showSignError(-2, msg), and any other code to showSignError with that
     * code.
     */
    public void loadSignResult() {
        Map<String, String> map = buildParams(ApiPaths.getInstance().getSignChallengeRecordUrl());

        Type type = new TypeToken<ResultInfo<PunchResult>>() {
        }.getType();
        addSubscription(HttpClient.getInstance(context).request(ApiPaths.getInstance().getSignChallengeRecordUrl(), type, map,
                getSessionInfo(), sIsDebug, sIsRelease, sIsTest).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<PunchResult>>() {
                    @Override
                    public void onCompleted() {
                        if (view != null){
                            view.complete();
                        }
                    }

                    // Only logs the error. Under the RxJava contract onCompleted does not follow
                    // onError, so the view receives neither complete() nor an error callback here.
                    @Override
                    public void onError(Throwable e) {
                        if (e != null) {
                            Logger.log("RxBasePresenter", "onError-->e:" + e.toString());
                        }
                    }

                    @Override
                    public void onNext(ResultInfo<PunchResult> resultInfo) {
                        if (view != null) {
                            // -1 marks a null result and -2 marks code 1 without data. Any other
                            // value passed to showSignError is the code from the reply.
                            if (resultInfo != null) {
                                if (1 == resultInfo.getCode()) {
                                    if (resultInfo.getData() != null){
                                        view.showSignSuccess(resultInfo.getData());
                                    } else {
                                        view.showSignError(-2, resultInfo.getMsg());
                                    }
                                } else {
                                    view.showSignError(resultInfo.getCode(), resultInfo.getMsg());
                                }
                            } else {
                                view.showSignError(-1, "网络请求失败，请稍后再试~");
                            }
                        }
                    }
                }));
    }

    /**
     * showLoading is forwarded to showLoadingView before the request starts. loading is set but
     * not checked, so every call sends a new request.
     */
    public void loadPunchData(boolean showLoading) {
        if (view != null){
            view.showLoadingView(showLoading);
        }

        loading = true;

        Map<String, String> map = buildParams(ApiPaths.getInstance().getBodyChallengeRecordUrl());

        Type type = new TypeToken<ResultInfo<PunchData>>() {
        }.getType();

        addSubscription(HttpClient.getInstance(context).request(ApiPaths.getInstance().getBodyChallengeRecordUrl(), type, map,
                getSessionInfo(), sIsDebug, sIsRelease, sIsTest).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<PunchData>>() {
                    @Override
                    public void onCompleted() {
                        if (view != null){
                            view.complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clears the flag so that reportPunch is not blocked after a failed load.
                        loading = false;
                        if (e != null) {
                            Logger.log("RxBasePresenter", "onError-->e:" + e.toString());
                        }
                        if (view != null) {
                            // complete() is called here because onCompleted will not run after an
                            // error.
                            view.complete();
                            view.showPunchDataError(-1, "网络请求失败，请稍后再试~");
                        }
                    }

                    @Override
                    public void onNext(ResultInfo<PunchData> resultInfo) {
                        // Cleared in onNext, so the flag drops before onCompleted calls
                        // complete().
                        loading = false;
                        if (view != null) {
                            if (resultInfo != null) {
                                if (1 == resultInfo.getCode()) {
                                    if (resultInfo.getData() != null){
                                        view.showPunchData(resultInfo.getData());
                                    } else {
                                        // Same code scheme as loadSignResult: -2 for code 1
                                        // without data, -1 for a null result, otherwise the reply
                                        // code.
                                        view.showPunchDataError(-2, resultInfo.getMsg());
                                    }
                                } else {
                                    view.showPunchDataError(resultInfo.getCode(), resultInfo.getMsg());
                                }
                            } else {
                                view.showPunchDataError(-1, "网络请求失败，请稍后再试~");
                            }
                        }
                    }
                }));
    }

    /**
     * Reports punch state, sending adId as code, ad_flag as type and position as num. ad_flag is
     * passed back to reportResult in both handlers, so the view knows which flag the report was
     * for.
     */
    public void reportPunch(String adId, String ad_flag, final int position) {

        // Returns without any callback while loadPunchData or another report is in flight.
        if (loading) {
            return;
        }

        loading = true;

        String status = ad_flag;
        Map<String, String> map = buildParams(ApiPaths.getInstance().getReportPackageStateUrl());
        map.put("code", adId);
        map.put("type", status);
        map.put("num", String.valueOf(position));

        Type type = new TypeToken<ResultInfo<JSONObject>>() {
        }.getType();
        addSubscription(HttpClient.getInstance(context).request(ApiPaths.getInstance().getReportPackageStateUrl(), type, map,
                getSessionInfo(), sIsDebug, sIsRelease, sIsTest).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultInfo<JSONObject>>() {
                    @Override
                    public void call(ResultInfo<JSONObject> resultInfo) {
                        loading = false;
                        if (view != null) {
                            view.complete();
                            // Runs before the code is checked, so reportResult(ad_flag) fires for
                            // success, for a non-1 code and for a null result.
                            view.reportResult(ad_flag);

                            if (resultInfo != null) {
                                if (resultInfo.getCode() != 1) {
                                    ToastUtil.showToast(resultInfo.getMsg());
                                }
                            } else {
                                // A null result gets the same tip as a thrown error, through
                                // showTip rather than showToast.
                                ToastUtil.showTip("请稍后再试，有疑问请添加客服微信");
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Clears the flag, logs the throwable, and then, like the success path,
                        // calls complete() and reportResult(ad_flag) before showing the tip.
                        loading = false;
                        if (e != null) {
                            Logger.log("RxBasePresenter", "onError-->e:" + e.toString());
                        }
                        if (view != null) {
                            view.complete();
                            view.reportResult(ad_flag);
                            ToastUtil.showTip("请稍后再试，有疑问请添加客服微信");
                        }
                    }
                }));
    }


}
