/*
 * Loads a list of PageBean entries from the type-list endpoint and hands it to a PageListView,
 * using the inherited loading flag to drop calls made while a load is pending. The cursor given to
 * loadPage is not sent with the request; it is only echoed back to the view as the key of the
 * delivered list, and loadFirstPage passes null for it.
 */
package app.cpl.presenter;

import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;
import com.eltavex.duoduo.bean.ResultList;
import com.eltavex.duoduo.start.model.bean.PageBean;

import app.cpl.contract.PageListView;
import app.cpl.contract.PagedPresenter;
import app.mvp.NetworkPresenter;
import net.ellazo.ApiPaths;
import app.client.core.http.HttpClient;

import rx.functions.Action1;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

public class PageListPresenter extends NetworkPresenter<PageListView> implements PagedPresenter<PageListView> {

    public void loadFirstPage() {
        loadPage(null);
    }

    public void loadPage(final String cursor) {
        // Returns at once while a load is in flight; the flag is cleared in both callbacks below.
        if (loading)
            return;
        loading = true;
        if (view != null) {
            ((PageListView) view).showLoadingView();
        }
        // Only the base parameters from buildParams are sent, so every call asks for the same
        // list.
        Map<String, String> params = buildParams(ApiPaths.getInstance().getTypeListUrl());
        addSubscription(
                HttpClient.getInstance(context)
                        .request(ApiPaths.getInstance().getTypeListUrl(),
                                new TypeToken<ResultInfo<ResultList<PageBean>>>(){}.getType(), params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<ResultInfo<ResultList<PageBean>>>() {
                            @Override
                            public void call(ResultInfo<ResultList<PageBean>> resultInfo) {
                                // Cleared before the view check so a detached view does not block
                                // later loads.
                                loading = false;
                                if (view != null) {
                                    // On code 1 the list is read straight from getData(); any
                                    // other code forwards the server's code and message.
                                    if (1 == resultInfo.getCode()) {
                                        ((PageListView) view).showPageList(resultInfo.getData().getList(), cursor);
                                    } else {
                                        ((PageListView) view).showError(resultInfo.getCode(), resultInfo.getMsg());
                                    }
                                }

                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Any error the observable emits is shown as code -1 with a fixed
                                // retry message.
                                loading = false;
                                if (view != null) {
                                    ((PageListView) view).showError(-1, "网络请求失败，请稍后再试~");
                                }
                            }
                        })
        );
    }
}
