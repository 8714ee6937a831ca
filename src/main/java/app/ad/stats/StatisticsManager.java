package app.ad.stats;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;
import com.eltavex.duoduo.VideoApplication;
import com.eltavex.duoduo.ad.bean.AdStatisticsBean;
import com.eltavex.duoduo.ad.bean.SimulationClickBean;
import com.eltavex.duoduo.bean.AppConfigInfo;

import app.config.AppConfig;

import app.ad.manager.InsertAdManager;

import app.net.RequestConfig;
import user.session.UserSession;
import app.core.base.util.AgentManager;
import app.core.base.util.AppConfigManager;
import app.util.Logger;
import app.util.DensityUtils;

import download.apk.ApkInstallChecker;

import app.client.core.http.HttpClient;

import net.ellazo.ApiPaths;

import rx.functions.Action1;

import rx.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

public class StatisticsManager {
    /**
     * A null or empty list sends nothing. The list is serialized to JSON twice: once for the log
     * and once for the "data" field.
     */
    public static void reportStatistics(List<AdStatisticsBean> statisticsList) {
        if (statisticsList == null || statisticsList.size() == 0) {
            return;
        }

        Logger.i("StatisticsManager", " statisticsList : " + statisticsList.size());

        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("imeil",VideoApplication.mUuid);
        paramMap.put("app_version",String.valueOf(DensityUtils.getVersionCode()));
        paramMap.put("agent_id",AgentManager.getInstance().getSiteId());
        paramMap.put("app_name",ApkInstallChecker.getInstance().getAppName());
        AppConfigInfo appConfig = AppConfigManager.getInstance().getAppConfigInfo(VideoApplication.getInstance().getApplicationContext());

        // site_id and soft_id are omitted when app config info is unavailable.
        if (appConfig != null){
            paramMap.put("site_id",appConfig.getSite_id());
            paramMap.put("soft_id",appConfig.getSoft_id());
        }

        // userid is sent only when the user id is non-empty.
        if (!TextUtils.isEmpty(UserSession.getInstance().getUserId())) {
            paramMap.put("userid", UserSession.getInstance().getUserId());
        }
        Logger.i("StatisticsManager",new Gson().toJson(statisticsList));
        paramMap.put("data", new Gson().toJson(statisticsList));
        HttpClient.with(AppConfig.getContext())
                .post(ApiPaths.getInstance().getStatisticsLogUrl(),
                        new TypeToken<ResultInfo<JSONObject>>() {}.getType(), paramMap,
                        RequestConfig.headers(),
                        RequestConfig.rsa,
                        RequestConfig.zip,
                        RequestConfig.encryptResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultInfo<JsonObject>>() {
                    // The response is ignored.
                    @Override
                    public void call(ResultInfo<JsonObject> response) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * Sends the same device and app fields as reportStatistics, plus ad_id and position. num is
     * left out when it is null or empty. InsertAdManager.showInsertAd always passes "0".
     */
    public static void reportAdClick(final String adId, final String position, final String num) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("imeil",VideoApplication.mUuid);
        paramMap.put("app_version",String.valueOf(DensityUtils.getVersionCode()));
        paramMap.put("agent_id",AgentManager.getInstance().getSiteId());
        paramMap.put("app_name",ApkInstallChecker.getInstance().getAppName());
        AppConfigInfo appConfig = AppConfigManager.getInstance().getAppConfigInfo(VideoApplication.getInstance().getApplicationContext());

        if (appConfig != null){
            paramMap.put("site_id",appConfig.getSite_id());
            paramMap.put("soft_id",appConfig.getSoft_id());
        }

        if (!TextUtils.isEmpty(UserSession.getInstance().getUserId())) {
            paramMap.put("userid", UserSession.getInstance().getUserId());
        }
        paramMap.put("ad_id", adId);
        paramMap.put("position", position);
        if (!TextUtils.isEmpty(num)) {
            paramMap.put("num", num);
        }
        HttpClient.with(AppConfig.getContext())
                .post(ApiPaths.getInstance().getAdReportSimulationClickUrl(), new TypeToken<ResultInfo<SimulationClickBean>>() {
                }.getType(), paramMap,
                        RequestConfig.headers(),
                        RequestConfig.rsa,
                        RequestConfig.zip,
                        RequestConfig.encryptResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultInfo<SimulationClickBean>>() {
                    @Override
                    public void call(ResultInfo<SimulationClickBean> response) {
                        if (response != null) {
                            // State is updated only for num "0" and a response with code 1 and
                            // non-null data. onStateChanged receives true only when click_ad is
                            // exactly "1".
                            if (1 == response.getCode() && response.getData() != null && "0".equals(num)) {
                                InsertAdManager.getInstance().onStateChanged("1".equals(response.getData().getClick_ad()));
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

}
