package app.core.main.index.feature.presenter;

import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;
import com.eltavex.duoduo.index.bean.IndexZhuanDetailBean;
import com.eltavex.duoduo.index.bean.IndexZhuanListBean;

import java.lang.reflect.Type;
import java.util.Map;

import app.client.core.http.HttpClient;
import app.mvp.NetworkPresenter;
import app.search.contract.ZhuanView;
import net.ellazo.ApiPaths;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The earnings ranking: the list of a day (top_day_money) and the detail of one entry
 * (top_money_detailed).
 */
public class ZhuanListPresenter extends NetworkPresenter<ZhuanView> {

    public void loadDay(String day) {
        loading = true;
        String url = ApiPaths.getInstance().getTopDayMoneyUrl();
        Map<String, String> params = buildParams(url);
        params.put("day", day);
        Type type = new TypeToken<ResultInfo<IndexZhuanListBean>>() {}.getType();
        addSubscription(HttpClient.getInstance(context)
                .request(url, type, params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<IndexZhuanListBean>>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        if (view != null) {
                            view.showListsError(-1, "请求失败,请检查网络连接状态");
                        }
                    }

                    @Override
                    public void onNext(ResultInfo<IndexZhuanListBean> result) {
                        loading = false;
                        if (view == null) {
                            return;
                        }
                        if (result == null || result.getCode() != 1) {
                            view.showListsError(result == null ? -1 : result.getCode(), result == null ? "" : result.getMsg());
                        } else if (result.getData() == null) {
                            view.showListsEmpty();
                        } else {
                            view.showZhuanList(result.getData());
                        }
                    }
                }));
    }

    public void loadDetail(String zhuanId, String day) {
        String url = ApiPaths.getInstance().getTopMoneyDetailedUrl();
        Map<String, String> params = buildParams(url);
        params.put("id", zhuanId);
        params.put("day", day);
        Type type = new TypeToken<ResultInfo<IndexZhuanDetailBean>>() {}.getType();
        addSubscription(HttpClient.getInstance(context)
                .request(url, type, params, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<IndexZhuanDetailBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showZhuanError(-1, "获取失败，点击重试");
                        }
                    }

                    @Override
                    public void onNext(ResultInfo<IndexZhuanDetailBean> result) {
                        if (view == null) {
                            return;
                        }
                        if (result != null && result.getCode() == 1 && result.getData() != null) {
                            view.showZhuanDetail(result.getData());
                        } else {
                            view.showZhuanError(result == null ? -1 : result.getCode(), result == null ? "" : result.getMsg());
                        }
                    }
                }));
    }
}
