/*
 * Loads a list for one activity_id from the getShowActivityUrl address and hands it to a
 * WeekActivityView. The id is added to the built parameters, the reply is parsed as
 * ResultInfo<ResultList<ActivityWeekItem>>, and callbacks run on the Android main thread. The
 * inherited loading flag blocks overlapping calls and is cleared in onNext and onError. Code 1
 * with a non-null list shows that list, even when it is empty. Code 1 without a list gives -2,
 * other codes pass through, and a transport failure gives -1.
 */
package app.presenter;

import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;
import com.eltavex.duoduo.activity.bean.ActivityWeekItem;
import com.eltavex.duoduo.bean.ResultList;

import app.mvp.contract.ActivityList;
import app.mvp.contract.WeekActivityView;
import net.ellazo.ApiPaths;
import app.mvp.NetworkPresenter;
import app.client.core.http.HttpClient;

import java.lang.reflect.Type;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class WeekActivityPresenter extends NetworkPresenter<WeekActivityView>
        implements ActivityList<WeekActivityView> {
    public void loadWeekActivity(String activity_id) {
        if(isLoading()){
            return;
        }
        loading = true;
        if(null!=view)view.showLoadingView();
        Map<String,String> params = buildParams(ApiPaths.getInstance().getShowActivityUrl());
        params.put("activity_id",activity_id);
        // The nested TypeToken carries both generic levels, so Gson can build the ResultList and
        // its ActivityWeekItem entries.
        Type type = new TypeToken<ResultInfo<ResultList<ActivityWeekItem>>>(){}.getType();
        addSubscription(HttpClient.getInstance(context)
                .request(ApiPaths.getInstance().getShowActivityUrl(),
                        type, params, getSessionInfo(),
                        sIsDebug, sIsRelease, sIsTest
                ).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResultInfo<ResultList<ActivityWeekItem>>>() {

            public void onNext(ResultInfo<ResultList<ActivityWeekItem>> resultInfo) {
                loading = false;
                if (null != view) {
                    if (null != resultInfo) {
                        if (1 == resultInfo.getCode()) {
                            // An empty list still counts as success here; only a missing data
                            // object or list falls to the -2 branch.
                            if (null != resultInfo.getData() && null != resultInfo.getData().getList()) {
                                if(null!=view)view.showWeekItems(resultInfo.getData().getList());

                            } else {
                                if(null!=view)view.showError(-2, resultInfo.getMsg());
                            }
                        } else {
                            if(null!=view)view.showError(resultInfo.getCode(), resultInfo.getMsg());
                        }
                    } else {
                        if(null!=view)view.showError(-1, "请求失败,请检查网络连接状态");
                    }
                }
            }

            @Override
            public void onCompleted() {
                if(null!=view)view.complete();
            }

            @Override
            public void onError(Throwable throwable) {
                loading = false;
                // The message matches the one used for a null ResultInfo, so the view cannot tell
                // a transport failure from an empty reply by its text alone.
                if(null!=view)view.showError(-1, "请求失败,请检查网络连接状态");
            }
        }));
    }

}
