/*
 * ReportPresenter sends reporting, login and task requests to the backend and turns each reply
 * into calls on a ResultCallback. Each method builds a string parameter map, either from
 * buildParams for the endpoint or from a fresh HashMap for the log uploads, and sends it through
 * HttpClient. The reply is observed on the Android main thread, so callbacks run there. A
 * ResultInfo with code 1 counts as success; a null reply or a transport error is reported as code
 * -1 with a fixed message. Requests that carry getSessionInfo() are registered through
 * addSubscription and use the presenter's context, while the others are built from the application
 * context and are not registered. Shared state is limited to the hongBaoTaskLoading flag and the
 * lazily cached connectivityManager.
 */
package app.report;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.kk.securityhttp.domain.GoagalInfo;
import com.kk.securityhttp.domain.ResultInfo;
import com.eltavex.duoduo.VideoApplication;
import com.eltavex.duoduo.ad.bean.AdLogConfig;
import com.eltavex.duoduo.bean.ActionLogInfo;
import com.eltavex.duoduo.bean.AppConfigInfo;
import com.eltavex.duoduo.bean.ResultList;
import com.eltavex.duoduo.bean.UserInfo;
import com.eltavex.duoduo.cpa.bean.CpaAttributeInfo;
import com.eltavex.duoduo.cpa.bean.CpaStatus;
import com.eltavex.duoduo.cpa.bean.TaskItem;
import com.eltavex.duoduo.cpa.upload.bean.UploadAuthenticationInfo;
import com.eltavex.duoduo.cpa.upload.bean.UploadObjectInfo;
import com.eltavex.duoduo.index.bean.HongBaoTask;
import com.eltavex.duoduo.index.bean.SeettingEvent;

import app.config.AppConfig;
import net.ellazo.ApiPaths;
import app.client.core.http.HttpClient;
import app.mvp.NetworkPresenter;
import user.session.UserSession;
import user.view.ItemView;
import user.view.ResultCallback;
import user.view.UserView;
import app.core.base.util.AgentManager;
import app.core.base.util.AppConfigManager;
import app.util.DensityUtils;
import app.util.Logger;
import app.common.data.codec.encode.ByteEncoder;
import rx.Subscriber;
import rx.functions.Action1;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements ItemView for UserView, and the login completion path casts the base class's view
 * field to UserView before calling complete().
 */
public class ReportPresenter extends NetworkPresenter<UserView> implements ItemView<UserView> {

    /**
     * Re-entry guard for fetchHongBaoTask. It is set before the request goes out and cleared in
     * both the success and the error handler, which both run on the main thread.
     */
    public boolean hongBaoTaskLoading;

    /**
     * Reports a settings event. The SeettingEvent is filled with the session user and device ids,
     * a fixed app version and package name, and site and soft ids. It is serialized to JSON
     * without URL-encoding and sent as the "params" entry.
     */
    public void reportSetting(String set_name, String set_scene, final ResultCallback callback) {
        Map<String, String> params = buildParams(ApiPaths.getInstance().getReportSystemSettingUrl());

        SeettingEvent seettingEvent = new SeettingEvent();
        seettingEvent.setSet_name(set_name);
        seettingEvent.setSet_scene(set_scene);
        seettingEvent.setUserid(UserSession.getInstance().getUserId());
        seettingEvent.setApp_version("3.16.00");
        seettingEvent.setPackage_name("com.example.videoapp");
        seettingEvent.setDevice_id(UserSession.getInstance().getDeviceId());

        // When the app config has not been loaded, the site id comes from AgentManager and the
        // soft id is forced to "0", so the event always carries both ids.
        AppConfigInfo appConfig = AppConfigManager.getInstance().getAppConfigInfo(AppConfig.getApplication());
        if (appConfig != null) {
            seettingEvent.setSite_id(appConfig.getSite_id());
            seettingEvent.setSoft_id(appConfig.getSoft_id());
        } else {
            seettingEvent.setSite_id(AgentManager.getInstance().getSiteId());
            seettingEvent.setSoft_id("0");
        }
        Gson gson = new Gson();
        // The TypeToken makes Gson serialize by the declared SeettingEvent type instead of relying
        // on the runtime class.
        Type type = new TypeToken<SeettingEvent>() {
        }.getType();
        String json = gson.toJson(seettingEvent, type);

        params.put("params", json);

        // This request is not passed to addSubscription, so nothing in this presenter tracks or
        // cancels it after it is sent.
        HttpClient.create(VideoApplication.getInstance().getApplicationContext())
                .request(ApiPaths.getInstance().getReportSystemSettingUrl(), new TypeToken<ResultInfo<JsonObject>>() {
                }.getType(), params, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultInfo<JsonObject>>() {
                    @Override
                    public void call(final ResultInfo<JsonObject> result) {
                        if (callback != null) {
                            if (result != null) {
                                // Success needs both code 1 and non-null data. A reply with code 1
                                // but null data goes to onError carrying code 1 and the server
                                // message, so callers can see onError with code 1.
                                if (1 == result.getCode() && result.getData() != null) {
                                    callback.onSuccess(result.getData());
                                } else {
                                    callback.onError(result.getCode(), result.getMsg());
                                }
                            } else {
                                // A null ResultInfo is mapped to code -1 with a fixed failure
                                // message.
                                callback.onError(-1, "上报失败");
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (callback != null) {
                            // Every throwable is collapsed into the same -1 error, and the
                            // exception itself is not passed on.
                            callback.onError(-1, "上报失败");
                        }
                    }
                });
    }

    public boolean isHongBaoTaskLoading() {
        return hongBaoTaskLoading;
    }

    /**
     * Chooses the endpoint from userName. Null or "" uses the plain login URL. A non-empty value
     * such as "u123" switches to the auto-login URL and adds userid=u123 to the parameters.
     */
    public void login(String userName, final ResultCallback callback) {
        String loginUrl = ApiPaths.getInstance().getLoginUrl();
        if (!TextUtils.isEmpty(userName)) {
            loginUrl = ApiPaths.getInstance().getAutoLoginUrl();
        }
        Map<String, String> prames = buildParams(loginUrl);
        if (!TextUtils.isEmpty(userName)) {
            prames.put("userid", userName);
        }
        // The "equipment" parameter is always sent, taken from GoagalInfo's uid for the
        // application context.
        prames.put("equipment", GoagalInfo.get().getUid(AppConfig.getApplication().getApplicationContext()));
        // Writes the full parameter map to the log, including userid and equipment.
        Logger.log("RxBasePresenter", "login-->prames:" + prames.toString());
        // Unlike the fire-and-forget reports, login sends session info plus the debug, release and
        // test flags, and its subscription is handed to addSubscription.
        addSubscription(HttpClient.create(context)
                .request(loginUrl, new TypeToken<ResultInfo<UserInfo>>() {
                }.getType(), prames, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<UserInfo>>() {
                    @Override
                    public void onCompleted() {
                        // Under the Rx contract, onCompleted follows onNext only on a normal
                        // finish and never after onError. The view's complete() therefore runs
                        // only for a delivered reply and only while a view is attached.
                        if (view != null) {
                            ((UserView) view).complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            // Transport failures become code -1 with a network-check message. The
                            // view's complete() is not called on this path.
                            callback.onError(-1, "登录失败：请求失败,请检查网络连接状态");
                        }
                    }

                    @Override
                    public void onNext(ResultInfo<UserInfo> userInfoResultInfo) {
                        Logger.log("RxBasePresenter", "data:" + userInfoResultInfo.toString());
                        if (callback != null) {
                            if (userInfoResultInfo != null) {
                                // Code 1 with null data is reported as -1 with a data-format
                                // message. This differs from reportSetting, which passes the
                                // server code through in that case.
                                if (1 == userInfoResultInfo.getCode()) {
                                    if (userInfoResultInfo.getData() != null) {
                                        callback.onSuccess(userInfoResultInfo.getData());
                                    } else {
                                        callback.onError(-1, "服务器返回数据格式不正确");
                                    }
                                } else {
                                    // A non-1 server code is forwarded unchanged with the server's
                                    // message.
                                    callback.onError(userInfoResultInfo.getCode(), userInfoResultInfo.getMsg());
                                }
                            } else {
                                callback.onError(-1, "请求失败,请检查网络连接状态");
                            }
                        }
                    }
                }));
    }

    /**
     * Sends an action log. A null actionLogInfo is replaced with an empty ActionLogInfo. Otherwise
     * the caller's object itself is modified by the setters below. The top-level parameters are
     * only actionType, url, an optional userid and the encoded "params" JSON.
     */
    public void uploadActionLog(int actionType, ActionLogInfo actionLogInfo, String url, final ResultCallback callback) {
        ActionLogInfo logInfo = actionLogInfo;
        if (logInfo == null) {
            logInfo = new ActionLogInfo<>();
        }
        Map<String, String> prames = new HashMap<String, String>();
        prames.put("actionType", String.valueOf(actionType));
        prames.put("url", url);
        if (!TextUtils.isEmpty(UserSession.getInstance().getUserId())) {
            prames.put("userid", UserSession.getInstance().getUserId());
        }
        //站点id，软件id
        AppConfigInfo appConfigInfo = AppConfigManager.getInstance().getAppConfigInfo(AppConfig.getApplication());
        // Site and soft ids are only overwritten when the app config is available; otherwise
        // whatever the caller set on logInfo is kept.
        if (appConfigInfo != null) {
            logInfo.setSite_id(appConfigInfo.getSite_id());
            logInfo.setSoft_id(appConfigInfo.getSoft_id());
        }

        // The version code is converted to a string by concatenation, for example 316 becomes
        // "316".
        logInfo.setVersion_code("" + DensityUtils.getVersionCode());
        // The static VideoApplication.mUuid is sent in the imeil field.
        logInfo.setImeil(VideoApplication.mUuid);
        logInfo.setBrand(android.os.Build.BRAND);
        logInfo.setModel(android.os.Build.MODEL);
        logInfo.setActionType(actionType);

        //网络类型
        if (connectivityManager == null) {
            // The ConnectivityManager is looked up once from the application context and then
            // reused from the field on later calls.
            connectivityManager = (ConnectivityManager) VideoApplication.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        // getActiveNetworkInfo returns null when no network is active. In that case networkType is
        // left at whatever logInfo already held.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null) {
            // getType() yields a ConnectivityManager type constant such as TYPE_WIFI or
            // TYPE_MOBILE.
            logInfo.setNetworkType(info.getType());
        }

        Gson gson = new Gson();
        Type type = new TypeToken<ActionLogInfo>() {
        }.getType();
        String json = gson.toJson(logInfo, type);
        try {
            // The JSON is URL-encoded before it is put in the map. For example, "{" becomes "%7B"
            // and a space becomes "+".
            String s = URLEncoder.encode(json, "UTF-8");
            prames.put("params", s);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        HttpClient.create(VideoApplication.getInstance().getApplicationContext())
                .request(ApiPaths.getInstance().getLogsUrl(), new TypeToken<ResultInfo<JSONObject>>() {
                }.getType(), prames, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultInfo<JSONObject>>() {
                    @Override
                    public void call(final ResultInfo<JSONObject> result) {
                        if (callback != null) {
                            if (result != null) {
                                // Only the code is checked here, and success is reported with a
                                // null payload because this endpoint returns no data the caller
                                // uses.
                                if (1 == result.getCode()) {
                                    callback.onSuccess(null);
                                } else {
                                    callback.onError(result.getCode(), result.getMsg());
                                }
                            } else {
                                callback.onError(-1, "上报失败");
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (callback != null) {
                            callback.onError(-1, "上报失败");
                        }
                    }
                });
    }

    /**
     * Requests ad attributes for an ad id and type, together with a fixed app_id. The result is
     * delivered as CpaAttributeInfo only when code is 1 and data is non-null.
     */
    public void fetchCpaAttribute(String adId, String adType, final ResultCallback callback) {
        Map<String, String> prames = buildParams(ApiPaths.getInstance().getAdLabelUrl());
        prames.put("ad_id", adId);
        prames.put("ad_type", adType);
        prames.put("app_id", "1000000004");

        HttpClient.create(VideoApplication.getInstance().getApplicationContext())
                .request(ApiPaths.getInstance().getAdLabelUrl(), new TypeToken<ResultInfo<CpaAttributeInfo>>() {
                }.getType(), prames, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultInfo<CpaAttributeInfo>>() {
                    @Override
                    public void call(final ResultInfo<CpaAttributeInfo> result) {
                        if (callback != null) {
                            if (result != null) {
                                if (1 == result.getCode() && result.getData() != null) {
                                    callback.onSuccess(result.getData());
                                } else {
                                    callback.onError(result.getCode(), result.getMsg());
                                }
                            } else {
                                callback.onError(-1, "上报失败");
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (callback != null) {
                            callback.onError(-1, "上报失败");
                        }
                    }
                });
    }

    /**
     * Uploads a free-text log. The text is wrapped as {"log": ...}, the JSON string's bytes are
     * passed through ByteEncoder.encode, and the result is sent as "msg" to the version-upgrade
     * error URL, with userid added when a user is logged in.
     */
    public void uploadLog(String log, final ResultCallback callback) {
        Map<String, String> prames = new HashMap<String, String>();
        if (!TextUtils.isEmpty(UserSession.getInstance().getUserId())) {
            prames.put("userid", UserSession.getInstance().getUserId());
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // org.json's put with a null value removes the key, so a null log produces "{}" rather
            // than an exception.
            jsonObject.put("log", log);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // getBytes() with no charset uses the platform default encoding.
        String msg = ByteEncoder.encode(jsonObject.toString().getBytes());

        prames.put("msg", msg);

        HttpClient.create(VideoApplication.getInstance().getApplicationContext())
                .request(ApiPaths.getInstance().getVersionUpgradeErrorUrl(), new TypeToken<ResultInfo<JSONObject>>() {
                }.getType(), prames, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultInfo<JSONObject>>() {
                    @Override
                    public void call(final ResultInfo<JSONObject> result) {
                        if (callback != null) {
                            if (result != null) {
                                if (1 == result.getCode()) {
                                    callback.onSuccess(null);
                                } else {
                                    callback.onError(result.getCode(), result.getMsg());
                                }
                            } else {
                                callback.onError(-1, "上报失败");
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (callback != null) {
                            callback.onError(-1, "上报失败");
                        }
                    }
                });
    }

    /**
     * Binds the device's push registration id to the logged-in user (bind_device).
     */
    public void bindDevice(String registrationId, final ResultCallback callback) {
        String url = ApiPaths.getInstance().getBindDeviceUrl();
        Map<String, String> prames = buildParams(url);
        // The registration id is sent under the "cid" key, alongside the parameters from
        // buildParams.
        prames.put("cid", registrationId);
        HttpClient.create(VideoApplication.getInstance().getApplicationContext())
                .request(url, new TypeToken<ResultInfo<JSONObject>>() {
                }.getType(), prames, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultInfo<JSONObject>>() {
                    @Override
                    public void call(final ResultInfo<JSONObject> result) {
                        if (callback != null) {
                            // Only the code decides success, so a code-1 reply with no data still
                            // ends in onSuccess(null).
                            if (result != null && 1 == result.getCode()) {
                                callback.onSuccess(null);
                            } else if (result != null) {
                                callback.onError(result.getCode(), result.getMsg());
                            } else {
                                callback.onError(-1, "上报失败");
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (callback != null) {
                            callback.onError(-1, "上报失败");
                        }
                    }
                });
    }

    /**
     * Sends an ad log. A null config is replaced with a new AdLogConfig, and a passed-in config is
     * modified in place. Unlike uploadActionLog, the user id goes inside the JSON and not as a
     * top-level parameter, and the only parameter sent is the URL-encoded "data".
     */
    public void uploadAdLog(AdLogConfig adLogConfig, final ResultCallback callback) {
        AdLogConfig config = adLogConfig;
        if (config == null) {
            config = new AdLogConfig();
        }
        Map<String, String> prames = new HashMap<String, String>();
        if (!TextUtils.isEmpty(UserSession.getInstance().getUserId())) {
            config.setUserid(UserSession.getInstance().getUserId());
        }
        //站点id，软件id
        AppConfigInfo appConfigInfo = AppConfigManager.getInstance().getAppConfigInfo(AppConfig.getApplication());
        // Site and soft ids overwrite the config's values only when the app config has loaded.
        if (appConfigInfo != null) {
            config.setSite_id(appConfigInfo.getSite_id());
            config.setSoft_id(appConfigInfo.getSoft_id());
        }

        Gson gson = new Gson();
        Type type = new TypeToken<AdLogConfig>() {
        }.getType();
        String json = gson.toJson(config, type);
        try {
            String s = URLEncoder.encode(json, "UTF-8");
            prames.put("data", s);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        HttpClient.create(VideoApplication.getInstance().getApplicationContext())
                .request(ApiPaths.getInstance().getAdReportPositionUrl(), new TypeToken<ResultInfo<JSONObject>>() {
                }.getType(), prames, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultInfo<JSONObject>>() {
                    @Override
                    public void call(final ResultInfo<JSONObject> result) {
                        if (callback != null) {
                            if (result != null) {
                                if (1 == result.getCode()) {
                                    callback.onSuccess(null);
                                } else {
                                    callback.onError(result.getCode(), result.getMsg());
                                }
                            } else {
                                callback.onError(-1, "上报失败");
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (callback != null) {
                            callback.onError(-1, "上报失败");
                        }
                    }
                });
    }

    /**
     * Fetches the HongBaoTask. While a fetch is in flight, later calls return at once and their
     * callbacks are never invoked. For example, two quick calls produce one request and one
     * callback, on the first caller.
     */
    public void fetchHongBaoTask(final ResultCallback callback) {
        if (hongBaoTaskLoading) {
            return;
        }
        hongBaoTaskLoading = true;
        // This request uses the overload without session info and is not passed to
        // addSubscription.
        Map<String, String> params = buildParams(ApiPaths.getInstance().getHongbaoTaskUrl());
        HttpClient.create(VideoApplication.getInstance().getApplicationContext())
                .request(ApiPaths.getInstance().getHongbaoTaskUrl(), new TypeToken<ResultInfo<HongBaoTask>>() {
                }.getType(), params, sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultInfo<HongBaoTask>>() {
                    @Override
                    public void call(final ResultInfo<HongBaoTask> result) {
                        // The flag is cleared before the callback runs, so a callback can start a
                        // new fetch from inside onSuccess or onError.
                        hongBaoTaskLoading = false;
                        if (callback != null) {
                            if (result != null) {
                                if (1 == result.getCode() && result.getData() != null) {
                                    callback.onSuccess(result.getData());
                                } else {
                                    callback.onError(result.getCode(), result.getMsg());
                                }
                            } else {
                                callback.onError(-1, "上报失败");
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The flag is also cleared on transport errors, so a failure never leaves
                        // the guard stuck.
                        hongBaoTaskLoading = false;
                        if (callback != null) {
                            callback.onError(-1, "上报失败");
                        }
                    }
                });
    }

    /**
     * Requests upload credentials with a fixed app_id. On success, the caller's UploadObjectInfo
     * is attached to the returned UploadAuthenticationInfo, so the callback receives the
     * credentials together with the object they are for.
     */
    public void fetchUploadAuthentication(final UploadObjectInfo uploadInfo, final ResultCallback callback) {
        Map<String, String> prames = buildParams(ApiPaths.getInstance().getOssTokenUrl());
        prames.put("app_id", "1000000004");
        addSubscription(HttpClient.create(context)
                .request(ApiPaths.getInstance().getOssTokenUrl(), new TypeToken<ResultInfo<UploadAuthenticationInfo>>() {
                }.getType(), prames, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<UploadAuthenticationInfo>>() {
                    // Completion needs no handling because every outcome is reported from onNext
                    // or onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(-1, "请求失败,请检查网络连接状态");
                        }
                    }

                    @Override
                    public void onNext(ResultInfo<UploadAuthenticationInfo> response) {
                        if (callback != null) {
                            if (response != null) {
                                // The uploadInfo is set only on a successful reply with data.
                                // Error replies do not carry it back.
                                if (1 == response.getCode() && response.getData() != null) {
                                    response.getData().setUploadInfo(uploadInfo);
                                    callback.onSuccess(response.getData());
                                } else {
                                    callback.onError(response.getCode(), response.getMsg());
                                }
                            } else {
                                callback.onError(-1, "请求失败,请检查网络连接状态");
                            }
                        }
                    }
                }));
    }

    /**
     * Sends a client id and reads back a CpaStatus. Success is decided by code 1 alone, so
     * onSuccess can receive null data.
     */
    public void fetchCpaStatus(String clientId, final ResultCallback callback) {
        Map<String, String> prames = buildParams(ApiPaths.getInstance().getReportGetuiClientIdUrl());
        prames.put("clientid", clientId);
        addSubscription(HttpClient.create(context)
                .request(ApiPaths.getInstance().getReportGetuiClientIdUrl(), new TypeToken<ResultInfo<CpaStatus>>() {
                }.getType(), prames, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<CpaStatus>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(-1, "请求失败,请检查网络连接状态");
                        }
                    }

                    @Override
                    public void onNext(ResultInfo<CpaStatus> result) {
                        if (callback != null) {
                            if (result != null) {
                                if (1 == result.getCode()) {
                                    if (callback != null) {
                                        callback.onSuccess(result.getData());
                                    }
                                } else {
                                    callback.onError(result.getCode(), result.getMsg());
                                }
                            } else {
                                callback.onError(-1, "请求失败,请检查网络连接状态");
                            }
                        }
                    }
                }));
    }

    /**
     * Fetches the next tasks for a CPA id and type. A code-1 reply whose list is null or empty is
     * turned into code -2 with a no-tasks message. For example, a reply of {code:1,
     * data:{list:[]}} reaches onError(-2, ...).
     */
    public void fetchTaskList(String cpaId, String cpaType, final ResultCallback callback) {
        Map<String, String> prames = buildParams(ApiPaths.getInstance().getNextTaskUrl());
        prames.put("cpa_id", cpaId);
        prames.put("cpa_type", cpaType);
        addSubscription(HttpClient.create(context)
                .request(ApiPaths.getInstance().getNextTaskUrl(), new TypeToken<ResultInfo<ResultList<TaskItem>>>() {
                }.getType(), prames, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<ResultList<TaskItem>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(-1, "请求失败,请检查网络连接状态");
                        }
                    }

                    @Override
                    public void onNext(ResultInfo<ResultList<TaskItem>> result) {
                        if (callback != null) {
                            if (result != null) {
                                if (1 == result.getCode() && result.getData() != null) {
                                    // getList() is read from the ResultList wrapper, and only a
                                    // list with at least one item is passed to onSuccess.
                                    List<TaskItem> list = result.getData().getList();
                                    if (list != null && list.size() > 0) {
                                        callback.onSuccess(list);
                                    } else {
                                        callback.onError(-2, "没有多天任务");
                                    }
                                } else {
                                    callback.onError(result.getCode(), result.getMsg());
                                }
                            } else {
                                callback.onError(-1, "请求失败,请检查网络连接状态");
                            }
                        }
                    }
                }));
    }

    /**
     * Checks one task's status by CPA id, task id and type, with a fixed app_id. On code 1 with
     * non-null data, the CpaStatus is returned.
     */
    public void fetchTaskStatus(String cpaId, String taskId, String cpaType, final ResultCallback callback) {
        Map<String, String> prames = buildParams(ApiPaths.getInstance().getCheckStatusUrl());
        prames.put("cpa_id", cpaId);
        prames.put("task_id", taskId);
        prames.put("cpa_type", cpaType);
        prames.put("app_id", "1000000004");
        addSubscription(HttpClient.create(context)
                .request(ApiPaths.getInstance().getCheckStatusUrl(), new TypeToken<ResultInfo<CpaStatus>>() {
                }.getType(), prames, getSessionInfo(), sIsDebug, sIsRelease, sIsTest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultInfo<CpaStatus>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(-1, "请求失败,请检查网络连接状态");
                        }
                    }

                    @Override
                    public void onNext(ResultInfo<CpaStatus> result) {
                        // When the reply is null, neither callback method runs, unlike the other
                        // fetches, which report -1 in that case.
                        if (callback != null && result != null) {
                            if (1 == result.getCode() && result.getData() != null) {
                                if (callback != null) {
                                    callback.onSuccess(result.getData());
                                }
                            } else {
                                // A code-1 reply with null data falls through to onError with code
                                // 1 and the server message.
                                callback.onError(result.getCode(), result.getMsg());
                            }
                        }
                    }
                }));
    }
}
