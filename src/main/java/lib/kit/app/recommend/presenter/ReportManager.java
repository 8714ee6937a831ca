package lib.kit.app.recommend.presenter;

import com.eltavex.duoduo.user.bean.SignRecommedsBean;
import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;

import java.util.Map;

import app.client.core.http.HttpClient;
import app.mvp.NetworkPresenter;
import app.util.ToastUtil;
import net.ellazo.ApiPaths;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import user.view.RecommendView;

/**
 * Refreshes the recommended money-making ads of one page (the tag, e.g. "checkin_4_0" or
 * "personal_center"): the new list goes to showRecommendAds, and complete() ends the view's
 * loading state whatever the outcome.
 */
public class ReportManager extends NetworkPresenter<RecommendView> {

    public void loadRecommendAds(String page) {
        String url = ApiPaths.getInstance().getRefreshRecommendUrl();
        Map<String, String> params = buildParams(url);
        if (page != null) {
            params.put("page", page);
        }
        addSubscription(HttpClient.getInstance(context)
                .request(url, new TypeToken<ResultInfo<SignRecommedsBean>>() {
                }.getType(), params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<SignRecommedsBean>>() {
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
                        }
                        ToastUtil.showToast("请求失败,请检查网络连接状态");
                    }

                    @Override
                    public void onNext(ResultInfo<SignRecommedsBean> result) {
                        if (view == null) {
                            return;
                        }
                        if (result != null && result.getCode() == 1 && result.getData() != null) {
                            view.showRecommendAds(result.getData().getRecommend_ad());
                        } else {
                            ToastUtil.showToast(result != null ? result.getMsg() : "请求失败,请检查网络连接状态");
                        }
                    }
                }));
    }
}
