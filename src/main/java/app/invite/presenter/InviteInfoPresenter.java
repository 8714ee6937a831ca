/*
 * Requests the invite page information and routes the outcome to the attached view on the main
 * thread. The base-class loading flag blocks overlapping calls. Both the success and the error
 * callbacks reset the flag and call complete() before showing data or an error.
 */
package app.invite.presenter;

import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;
import com.eltavex.duoduo.invite.model.bean.InviteInfoBean;

import net.ellazo.ApiPaths;
import app.client.core.http.HttpClient;
import app.invite.view.InviteInfoView;
import app.invite.view.RecordListView;
import app.mvp.NetworkPresenter;
import app.util.ToastUtil;

import rx.functions.Action1;

import java.lang.reflect.Type;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

public class InviteInfoPresenter extends NetworkPresenter<InviteInfoView> implements RecordListView<InviteInfoView> {


    /**
     * 请求邀请信息
     */
    public void loadInviteInfo() {
        // A call made while a request is pending returns at once, without notifying the view.
        if (loading) {
            return;
        }
        // The flag is cleared when a result arrives or the request fails.
        loading = true;
        String inviteUrl = ApiPaths.getInstance().getSharePageUrl();
        Type type = new TypeToken<ResultInfo<InviteInfoBean>>() {
        }.getType();
        Map<String, String> params = buildParams(inviteUrl);
        // No cache is kept here, so every accepted call goes to the network.
        addSubscription(HttpClient.with(context).request(inviteUrl, type, params, NetworkPresenter.getSessionInfo(), NetworkPresenter.sIsDebug,
                NetworkPresenter.sIsRelease, NetworkPresenter.sIsTest).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResultInfo<InviteInfoBean>>() {
            @Override
            public void call(ResultInfo<InviteInfoBean> inviteInfo) {
                loading = false;
                if (view != null) {
                    view.complete();
                    if (inviteInfo != null) {
                        // Success needs code 1 and non-null data. Otherwise the server code and
                        // message go to showError, and the message is also toasted. A null result
                        // is reported as code -1 with a fixed message.
                        if (inviteInfo.getCode() == 1 && inviteInfo.getData() != null) {
                            view.showInviteInfo(inviteInfo.getData());
                        } else {
                            view.showError(inviteInfo.getCode(), inviteInfo.getMsg());
                            ToastUtil.showToast(inviteInfo.getMsg());
                        }
                    } else {
                        view.showError(-1, "网络请求失败，请稍后再试~");
                        ToastUtil.showToast("网络请求失败，请稍后再试~");
                    }
                }
            }
        }, new Action1<Throwable>() {
            // Request failures report code -1 to the view. Unlike the null-result branch, this
            // path shows no toast.
            @Override
            public void call(Throwable throwable) {
                loading = false;
                if (view != null) {
                    view.complete();
                    view.showError(-1, "网络请求失败，请稍后再试~");
                }
            }
        }));
    }
}
