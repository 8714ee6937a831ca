/*
 * Fetches the reward tasks of one apprentice and pushes them to the attached view on the main
 * thread. Each successful, non-empty result is cached by apprentice id, so a later request for the
 * same id is answered from memory. The base presenter's loading flag rejects new calls while a
 * request is in flight; onNext and onError both clear it. Detaching the view drops the whole
 * cache.
 */
package app.invite.presenter;

import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;
import com.eltavex.duoduo.invite.model.bean.InviteApprenticeTaskBean;

import net.ellazo.ApiPaths;
import app.client.core.http.HttpClient;
import app.invite.view.ApprenticeTaskView;
import app.invite.view.TaskListView;
import app.mvp.NetworkPresenter;

import rx.Subscriber;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

public class ApprenticeTaskPresenter extends NetworkPresenter<ApprenticeTaskView> implements TaskListView<ApprenticeTaskView> {

    /**
     * Cache keyed by apprentice id. It is created lazily on the first stored response and set back
     * to null on detach. Only responses with a non-empty task list are stored.
     */
    public Map<String, InviteApprenticeTaskBean> apprenticeTasks;

    public void loadApprenticeTask(final String apprenticeId) {
        // While any request is pending, the call is dropped rather than queued, even when it is
        // for a different apprentice.
        if (isLoading()) {
            return;
        }

        if (apprenticeTasks != null) {
            InviteApprenticeTaskBean taskInfo = apprenticeTasks.get(apprenticeId);
            // A cache hit shows the stored data without touching the loading flag or the network.
            if (taskInfo != null) {
                //不为null且查出的信息不为null则直接显示展示数据
                if (view != null) {
                    view.showTask(taskInfo);
                }
                return;
            }
        }

        // Set before the request starts, so a repeated call cannot launch a second request.
        loading = true;
        String shareApprenticeRewardUrl = ApiPaths.getInstance().getShareApprenticeRewardUrl();
        Type type = new TypeToken<ResultInfo<InviteApprenticeTaskBean>>() {
        }.getType();
        Map<String, String> params = buildParams(shareApprenticeRewardUrl);
        // The apprentice id is added on top of the common parameters built for this URL.
        params.put("apprentice_userid", apprenticeId);
        addSubscription(HttpClient.with(context).request(shareApprenticeRewardUrl, type, params, NetworkPresenter.getSessionInfo(), NetworkPresenter.sIsDebug,
                NetworkPresenter.sIsRelease, NetworkPresenter.sIsTest).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResultInfo<InviteApprenticeTaskBean>>() {
            @Override
            public void onCompleted() {
                // complete() is reached only through onCompleted. An error path therefore gives
                // the view showError but no complete call.
                if (view != null) {
                    view.complete();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                loading = false;
                if (view != null) {
                    view.showError(-1, "请求失败,请检查网络连接状态");
                }
            }

            @Override
            public void onNext(ResultInfo<InviteApprenticeTaskBean> responseInfo) {
                loading = false;
                if (view != null) {
                    if (responseInfo != null) {
                        // Code 1 means success. A success with null data or an empty list becomes
                        // error -2 with the server message. Any other code is passed through as
                        // is, and a null response becomes -1.
                        if (1 == responseInfo.getCode()) {
                            //判断返回值中部分字段
                            if (responseInfo.getData() != null && responseInfo.getData().getList() != null && responseInfo.getData().getList().size() > 0) {
                                if (apprenticeTasks == null) {//构建收徒任务信息的map
                                    apprenticeTasks = new HashMap<>();
                                }
                                apprenticeTasks.put(apprenticeId, responseInfo.getData());
                                if (view != null) {
                                    view.showTask(responseInfo.getData());
                                }
                            } else {
                                if (view != null) {
                                    view.showError(-2, responseInfo.getMsg());
                                }
                            }
                        } else {
                            if (view != null) {
                                view.showError(responseInfo.getCode(), responseInfo.getMsg());
                            }
                        }
                    } else {
                        if (view != null) {
                            view.showError(-1, "请求失败,请检查网络连接状态");
                        }
                    }
                }
            }
        }));
    }

    @Override
    public void detachView() {
        super.detachView();
        // After detach the cache is gone, so a reattached view always refetches.
        if (apprenticeTasks != null) {
            apprenticeTasks.clear();
            apprenticeTasks = null;
        }
    }
}
