package app.core.base.start.report;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;
import com.eltavex.duoduo.start.model.bean.UpdataApkInfo;

import java.lang.reflect.Type;
import java.util.Map;

import app.client.core.http.HttpClient;
import app.config.AppConfig;
import app.listener.ItemActionListener;
import app.mvp.BaseView;
import app.mvp.NetworkPresenter;
import app.util.DensityUtils;
import net.ellazo.ApiPaths;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Start and upgrade statistics, and the version check: report sends the kind of start ("2" update
 * download started, "3" downloaded, "4" upgrade start, "5" download failed) with the running
 * version to the statistics log; checkVersion asks the server for a newer version.
 */
public class StartReporter {

    private static final NetworkPresenter<BaseView> requests = new NetworkPresenter<>();

    public static void report(String type) {
        String url = ApiPaths.getInstance().getStatisticsLogUrl();
        Map<String, String> params = requests.buildParams(url);
        params.put("type", type);
        params.put("version_code", String.valueOf(DensityUtils.getVersionCode()));
        Type resultType = new TypeToken<ResultInfo<JsonObject>>() {}.getType();
        HttpClient.getInstance(AppConfig.getApplication())
                .request(url, resultType, params, NetworkPresenter.getSessionInfo(),
                        NetworkPresenter.sIsDebug, NetworkPresenter.sIsRelease, NetworkPresenter.sIsTest)
                .subscribe(new Subscriber<ResultInfo<JsonObject>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ResultInfo<JsonObject> result) {
                    }
                });
    }

    /**
     * Asks whether a newer version exists: a newer version arrives in onItemSelected as an
     * UpdataApkInfo (null when there is none); a failed check in onAction with its code and message.
     */
    public static void checkVersion(int type, final ItemActionListener listener) {
        String url = ApiPaths.getInstance().getVersionCompareUrl();
        Map<String, String> params = requests.buildParams(url);
        params.put("type", String.valueOf(type));
        params.put("version_code", String.valueOf(DensityUtils.getVersionCode()));
        Type resultType = new TypeToken<ResultInfo<UpdataApkInfo>>() {}.getType();
        HttpClient.getInstance(AppConfig.getApplication())
                .request(url, resultType, params, NetworkPresenter.getSessionInfo(),
                        NetworkPresenter.sIsDebug, NetworkPresenter.sIsRelease, NetworkPresenter.sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<UpdataApkInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onAction(-1, "请求失败,请检查网络连接状态");
                        }
                    }

                    @Override
                    public void onNext(ResultInfo<UpdataApkInfo> result) {
                        if (listener == null) {
                            return;
                        }
                        if (result != null && result.getCode() == 1) {
                            listener.onItemSelected(result.getData());
                        } else {
                            listener.onAction(result == null ? -1 : result.getCode(), result == null ? "" : result.getMsg());
                        }
                    }
                });
    }
}
