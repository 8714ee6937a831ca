package app.kit.core.data.api;

import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.ResultInfo;
import com.eltavex.duoduo.start.model.bean.RewardVideoVerifyBean;
import com.eltavex.duoduo.start.model.bean.VideoConfigBean;

import java.lang.reflect.Type;
import java.util.Map;

import app.client.core.http.HttpClient;
import app.config.AppConfig;
import app.mvp.BaseView;
import app.mvp.NetworkPresenter;
import net.ellazo.ApiPaths;
import rx.Observable;

/**
 * The home page's reward-video requests: today's video config, and the server's check of a
 * watched video (which settles the reward).
 */
public class VideoApi {

    private static final NetworkPresenter<BaseView> requests = new NetworkPresenter<>();

    @SuppressWarnings("unchecked")
    public static Observable<ResultInfo<VideoConfigBean>> getVideoConfig() {
        String url = ApiPaths.getInstance().getVideoConfigUrl();
        Type type = new TypeToken<ResultInfo<VideoConfigBean>>() {}.getType();
        return HttpClient.getInstance(AppConfig.getApplication())
                .request(url, type, requests.buildParams(url), NetworkPresenter.getSessionInfo(),
                        NetworkPresenter.sIsDebug, NetworkPresenter.sIsRelease, NetworkPresenter.sIsTest);
    }

    /** type "1" a plain video reward, "2" the reward of the video dialog; orderId names the watch. */
    @SuppressWarnings("unchecked")
    public static Observable<ResultInfo<RewardVideoVerifyBean>> verifyRewardVideo(String orderId, String type) {
        String url = ApiPaths.getInstance().getVerificationUrl();
        Map<String, String> params = requests.buildParams(url);
        params.put("order_id", orderId);
        params.put("type", type);
        Type resultType = new TypeToken<ResultInfo<RewardVideoVerifyBean>>() {}.getType();
        return HttpClient.getInstance(AppConfig.getApplication())
                .request(url, resultType, params, NetworkPresenter.getSessionInfo(),
                        NetworkPresenter.sIsDebug, NetworkPresenter.sIsRelease, NetworkPresenter.sIsTest);
    }
}
