/*
 * Requests one record payload from the address returned by getMyChallengeRecordUrl and routes the
 * outcome to a CheckInView. loadCheckInRecords sets the inherited loading flag, builds parameters
 * for the same address and subscribes to HttpClient.request, with results delivered on the Android
 * main thread. onNext and onError clear the flag and pick one view callback: showRecord for code 1
 * with data, showRecordEmpty for code 1 without data, and showError otherwise. onCompleted only
 * calls complete().
 */
package app.presenter;

import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;
import com.eltavex.duoduo.activity.bean.CheckInRecordBean;

import app.mvp.contract.CheckInList;
import app.mvp.contract.CheckInView;
import net.ellazo.ApiPaths;
import app.mvp.NetworkPresenter;
import app.client.core.http.HttpClient;

import java.lang.reflect.Type;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class CheckInPresenter extends NetworkPresenter<CheckInView>
        implements CheckInList<CheckInView> {
    /**
     * Returns at once while isLoading() reports true, so a second call made before the first reply
     * arrives sends no new request.
     */
    public void loadCheckInRecords() {
        if(isLoading()){
            return;
        }
        loading = true;
        Map<String,String> params = buildParams(ApiPaths.getInstance().getMyChallengeRecordUrl());
        // The anonymous TypeToken subclass keeps the full generic type
        // ResultInfo<CheckInRecordBean>, which Gson needs to build the nested data object; a plain
        // class literal would lose the type argument.
        Type type = new TypeToken<ResultInfo<CheckInRecordBean>>(){}.getType();
        addSubscription(HttpClient.getInstance(context)
                        .request(ApiPaths.getInstance().getMyChallengeRecordUrl(), type, params,
                                getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ResultInfo<CheckInRecordBean>>() {
                            public void onNext(ResultInfo<CheckInRecordBean> resultInfo) {
                                loading = false;
                                if(null!=view) {
                                    if (null != resultInfo) {
                                        // Only code 1 counts as success. Any other code, for
                                        // example 0, goes to showError with the server's own code
                                        // and message.
                                        if (1 == resultInfo.getCode()) {
                                            // 返回了数据
                                            if (null != resultInfo.getData()) {
                                                if(null!=view)
                                                    view.showRecord(resultInfo.getData());
                                            }
                                            // 没有返回数据
                                            else {

                                                if(null!=view)
                                                    view.showRecordEmpty();
                                            }
                                        } else {
                                            if(null!=view)
                                                view.showError(resultInfo.getCode(), resultInfo.getMsg());
                                        }
                                    } else {
                                        if(null!=view)
                                            view.showError(-1, resultInfo.getMsg());
                                    }

                                }
                            }

                            public void onCompleted() {
                                if(null!=view)
                                    view.complete();
                            }

                            // RxJava ends a stream with either onCompleted or onError, never both.
                            // This path therefore clears the flag itself and shows a fixed
                            // network-failure message instead of the throwable's text.
                            public void onError(Throwable throwable) {
                                throwable.printStackTrace();
                                loading = false;
                                if(null!=view)
                                    view.showError(-1, "请求失败,请检查网络连接状态");
                            }
                        }));

    }

}
