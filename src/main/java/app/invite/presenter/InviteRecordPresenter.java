/*
 * Loads one page of invite reward records, optionally filtered by a search key, and hands the
 * result to the view on the main thread. The base-class loading flag blocks overlapping requests
 * and is reset in both callbacks. Each callback calls complete() before anything else, and every
 * error path also shows a toast.
 */
package app.invite.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;
import com.eltavex.duoduo.invite.model.bean.InviteRecordBean;

import net.ellazo.ApiPaths;
import app.client.core.http.HttpClient;
import app.invite.view.InviteListView;
import app.invite.view.InviteRecordView;
import app.mvp.NetworkPresenter;
import app.util.ToastUtil;

import rx.functions.Action1;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

public class InviteRecordPresenter extends NetworkPresenter<InviteRecordView> implements InviteListView<InviteRecordView> {

    /**
     * 请求奖励信息
     */
    public void loadRecords(int page, String searchKey) {
        // While a page is loading, further calls are dropped and not replayed later, even for
        // another page or key.
        if (loading) {
            return;
        }
        loading = true;
        String rewardInfoUrl = ApiPaths.getInstance().getShareApprenticeDetailedUrl();
        Type type = new TypeToken<ResultInfo<InviteRecordBean>>() {
        }.getType();
        Map<String, String> params = buildParams(rewardInfoUrl);
        // The page number is sent as a decimal string, so page 2 becomes "2". No range check is
        // made here.
        params.put("page", String.valueOf(page));
        // A null or empty key is sent as an empty search_key, so the parameter is always present.
        if (TextUtils.isEmpty(searchKey)) {
            params.put("search_key", "");
        } else {
            try {
                // A non-empty key is URL-encoded as UTF-8, so a space becomes +. If the encoding
                // throws, the raw key is sent instead.
                params.put("search_key", URLEncoder.encode(searchKey, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                params.put("search_key", searchKey);
                e.printStackTrace();
            }
        }

        addSubscription(HttpClient.with(context).request(rewardInfoUrl, type, params, NetworkPresenter.getSessionInfo(), NetworkPresenter.sIsDebug,
                NetworkPresenter.sIsRelease, NetworkPresenter.sIsTest).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResultInfo<InviteRecordBean>>() {
            @Override
            public void call(ResultInfo<InviteRecordBean> resultInfo) {
                // The flag is cleared when a result reaches this callback or the request fails.
                loading = false;
                if (view != null) {
                    view.complete();
                    if (resultInfo != null) {
                        // Code 1 with data is success. Any other code, or code 1 with null data,
                        // shows the server code and message. A null result is reported as -1.
                        if (resultInfo.getCode() == 1 && resultInfo.getData() != null) {
                            view.setRewardData(resultInfo.getData());
                        } else {
                            view.showError(resultInfo.getCode(), resultInfo.getMsg());
                            ToastUtil.showToast(resultInfo.getMsg());
                        }
                    } else {
                        view.showError(-1, "网络请求失败，请稍后再试~");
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
                    view.showError(-1, "网络请求失败，请稍后再试~");
                    ToastUtil.showToast("网络请求失败，请稍后再试~");
                }
            }
        }));
    }

}
