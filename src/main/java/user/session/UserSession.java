/*
 * Holds the logged-in user's profile in memory and mirrors most fields to SettingsStore so they
 * survive restarts. The singleton's constructor restores the user id, token, nickname, avatar,
 * phone, Alipay account and check-in flag from storage. It then creates a ReportPresenter with
 * this object as its view, and most network calls simply delegate to that presenter through
 * getUserApi. saveUserInfo takes a server UserInfo and routes fields through setters that write
 * both memory and storage, while clearSession blanks the same keys. Some getters fall back to
 * storage when the field is empty; others return the in-memory field as is.
 */
package user.session;

import android.text.TextUtils;

import com.kk.securityhttp.domain.GoagalInfo;
import com.eltavex.duoduo.ad.bean.AdLogConfig;
import com.eltavex.duoduo.bean.ActionLogInfo;
import com.eltavex.duoduo.bean.ServerBean;
import com.eltavex.duoduo.bean.UserInfo;
import com.eltavex.duoduo.cpa.upload.bean.UploadObjectInfo;
import com.eltavex.duoduo.index.bean.HongBaoTask;
import com.eltavex.duoduo.start.model.bean.AppConfigBean;

import app.config.AppConfig;
import app.config.manager.ConfigManager;
import app.report.ReportPresenter;
import app.util.DensityUtils;
import app.util.Logger;
import app.util.SettingsStore;
import user.view.ResultCallback;
import user.view.UserView;

import java.util.HashMap;
import java.util.Map;

public class UserSession implements UserView {

    public static final String TAG = "b";

    public static volatile UserSession instance;
    /**
     * Defaults to "" so isLoggedIn and the empty checks behave before anything is restored.
     */
    public String userId = "";
    public String nickname = "";
    public String phone = "";
    public String avatar = "";
    public String loginToken = "";
    /**
     * Starts at "0.0" and is kept only in memory.
     */
    public String amount = "0.0";
    public String alipayAccount = "";
    public String inviteCode;
    public String isDoneCheckin;
    public String balance;
    public String oaid;
    public String channelId;
    public String extraInfo;
    public String mentorExpert;
    public UserInfo.GiveConfigBean giveConfig;
    public HongBaoTask hongBaoTask;

    public ReportPresenter userApi;

    /**
     * A RuntimeException during restore is printed and ignored, and finally still creates userApi,
     * so the session stays usable with default field values.
     */
    public UserSession() {
        try {
            restoreFromStorage();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            userApi = new ReportPresenter();
            userApi.setView(this);
        }
    }

    /**
     * Synchronizes on the class on every call; the instance field is volatile, so the published
     * reference is visible across threads.
     */
    public static UserSession getInstance() {
        synchronized (UserSession.class) {
            if (instance == null) {
                instance = new UserSession();
            }
        }
        return instance;
    }

    /**
     * User id, nickname, phone, avatar and check-in flag are always overwritten, even with null or
     * empty server values. The token and Alipay account are kept unless the new value is
     * non-empty. Example: a reply without usertoken keeps the current login token.
     */
    public void saveUserInfo(UserInfo data) {
        setUserId(data.getUserid());
        setNickname(data.getNickname());
        setPhone(data.getPhone());
        setAvatar(data.getAvatar());
        setIsDoneCheckin(data.getIs_done_checkin());
        if (!TextUtils.isEmpty(data.getUsertoken())) {
            setLoginToken(data.getUsertoken());
        }
        if (!TextUtils.isEmpty(data.getBind_alipay())) {
            setAlipayAccount(data.getBind_alipay());
            // setAlipayAccount only updates memory, so the account is persisted here separately.
            SettingsStore.getInstance().put("bind_alipay", data.getBind_alipay());
        }
        if (data.getBind_wx() != null) {
            saveBindWx(data.getBind_wx().getWx_bind());
            // The WeChat app id and secret are stored only when wx_bind is "0".
            if ("0".equals(data.getBind_wx().getWx_bind())) {
                SettingsStore.getInstance().put("bind_wx_appsecret", data.getBind_wx().getAppsecret());
                SettingsStore.getInstance().put("bind_wx_appid", data.getBind_wx().getAppid());
            }
        }
        if ("1".equals(data.getIs_register())) {
            // Records the registration time in milliseconds only when is_register is "1".
            SettingsStore.getInstance().put("wz_regist_time", System.currentTimeMillis());
        }
        // giveConfig and mentorExpert are kept in memory only and are lost on restart.
        this.giveConfig = data.getGive_config();
        this.mentorExpert = data.getMentor_expert();
    }

    public void saveBindWx(String wxBindStatus) {
        SettingsStore.getInstance().put("bind_wx", wxBindStatus);
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    /**
     * 邀请码
     */
    public String getInviteCode() {
        return inviteCode;
    }

    /**
     * 当日是否已签到
     */
    public void setIsDoneCheckin(String isDoneCheckin) {
        this.isDoneCheckin = isDoneCheckin;
        SettingsStore.getInstance().put("is_done_checkin", isDoneCheckin);
    }

    /**
     * 设置token
     */
    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
        SettingsStore.getInstance().put("login_token", loginToken);
    }

    /**
     * Returns a new, empty, mutable map on each call.
     */
    public Map<String, String> createParams() {
        return new HashMap<>();
    }

    /**
     * 设置昵称
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
        SettingsStore.getInstance().put("nickname", nickname);
    }

    /**
     * 保存OAID,getImei时获取不到，就取这个值
     *
     * @param oaid OAID
     */
    public void setOaid(String oaid) {
        this.oaid = oaid;
        SettingsStore.getInstance().put("oaid", oaid);
    }

    /**
     * 当日是否已签到
     */
    public String getIsDoneCheckin() {
        // Falls back to storage when empty; after clearSession, storage holds "" so this returns
        // "".
        if (TextUtils.isEmpty(isDoneCheckin)) {
            isDoneCheckin = SettingsStore.getInstance().getString("is_done_checkin");
        }
        return isDoneCheckin;
    }

    /**
     * 获取token
     */
    public String getLoginToken() {
        if (TextUtils.isEmpty(loginToken)) {
            loginToken = SettingsStore.getInstance().getString("login_token");
        }
        return loginToken;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * 额外信息
     */
    public String getExtraInfo() {
        return extraInfo;
    }

    /**
     * 昵称
     */
    public String getNickname() {
        return nickname;
    }

    /**
     * Returns "0" when neither memory nor storage has a value; getDeviceId treats "0" as missing.
     */
    public String getOaid() {
        if (TextUtils.isEmpty(oaid)) {
            oaid = SettingsStore.getInstance().getString("oaid");
        }
        return TextUtils.isEmpty(oaid) ? "0" : oaid;
    }

    /**
     * 手机号码
     */
    public String getPhone() {
        return phone;
    }

    public ReportPresenter getUserApi() {
        if (userApi == null) {
            userApi = new ReportPresenter();
            userApi.setView(this);
        }
        return userApi;
    }

    /**
     * Returns null when no app config has been loaded yet.
     */
    public synchronized ServerBean getKefuService() {
        AppConfigBean config = ConfigManager.getInstance().getConfig();
        return config != null ? config.getKefu_service() : null;
    }

    /**
     * 账户余额
     */
    public String getBalance() {
        // Balance is never persisted; an empty value is replaced by "0.00" and kept in the field.
        if (TextUtils.isEmpty(balance)) {
            balance = "0.00";
        }
        return balance;
    }

    public String getAmount() {
        return amount;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Reloads from storage when empty, unlike the plain field read in isLoggedIn and loadUserInfo.
     */
    public String getUserId() {
        if (TextUtils.isEmpty(userId)) {
            userId = SettingsStore.getInstance().getString("user_id");
        }
        return userId;
    }

    /**
     * Reads the fields directly with no storage fallback, and requires both a user id and a token
     * to be non-empty.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(loginToken);
    }

    public boolean isUserApiLoading() {
        // Goes through getUserApi so the presenter exists before its loading state is read.
        return getUserApi().isLoading();
    }

    public void onSessionChanged(String e) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void showErrorView() {

    }

    /**
     * Final because the constructor calls it. Nickname and avatar are replaced only when storage
     * returns non-null, keeping the "" default otherwise. The other fields are assigned directly,
     * even when storage returns null.
     */
    public final void restoreFromStorage() {

        userId = SettingsStore.getInstance().getString("user_id");
        loginToken = SettingsStore.getInstance().getString("login_token");
        if (SettingsStore.getInstance().getString("nickname") != null) {
            nickname = SettingsStore.getInstance().getString("nickname");
        }
        if (SettingsStore.getInstance().getString("avatar") != null) {
            avatar = SettingsStore.getInstance().getString("avatar");
        }
        phone = SettingsStore.getInstance().getString("phone_num");
        alipayAccount = SettingsStore.getInstance().getString("bind_alipay");
        SettingsStore.getInstance().getString("bind_wx");
        isDoneCheckin = SettingsStore.getInstance().getString("is_done_checkin");

    }

    public String getAdListType() {
        AppConfigBean config = ConfigManager.getInstance().getConfig();
        return config != null ? config.getAdlisttype() : null;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;

    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;

    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getMentorExpert() {
        return mentorExpert;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
        SettingsStore.getInstance().put("avatar", avatar);
    }

    public void uploadLog(String log, ResultCallback resultCallback) {
        getUserApi().uploadLog(log, resultCallback);
    }

    public String getChannelId() {
        return channelId;
    }

    public UserInfo.GiveConfigBean getGiveConfig() {
        return giveConfig;
    }

    public HongBaoTask getHongBaoTask() {
        return hongBaoTask;
    }

    /**
     * 获得设备的唯一标识.
     */
    public String getDeviceId() {
        // Tries three sources in order: the DensityUtils device id, then the OAID, then the
        // GoagalInfo uid; empty or "0" counts as missing at each step. Example: the device id is
        // "0" and no OAID is stored, so getOaid returns "0" and the uid is used.
        AppConfig.getInstance();
        String deviceId = DensityUtils.getDeviceId(AppConfig.getApplication().getApplicationContext());
        Logger.debug(TAG, "getImei-->deviceID:" + deviceId);
        if (TextUtils.isEmpty(deviceId) || deviceId.equals("0")) {
            // getImei时获取不到，就取这个值
            deviceId = getOaid();
            if (TextUtils.isEmpty(deviceId) || deviceId.equals("0")) {
                deviceId = GoagalInfo.get().getUid(AppConfig.getApplication().getApplicationContext());
            }
        }
        return deviceId;
    }

    public void fetchUploadAuthentication(UploadObjectInfo uploadObjectInfo, ResultCallback resultCallback) {
        getUserApi().fetchUploadAuthentication(uploadObjectInfo, resultCallback);
    }

    public void fetchTaskStatus(String cpaId, String taskId, String cpaType, ResultCallback callback) {
        getUserApi().fetchTaskStatus(cpaId, taskId, cpaType, callback);
    }


    /**
     * 刷新用户信息
     */
    public void refreshUserInfo(String userId, final ResultCallback callback) {
        // Only a UserInfo success payload is saved and passed to callback; any other success data,
        // including null, is dropped without calling callback.
        getUserApi().login(userId, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                if (data != null && data instanceof UserInfo) {
                    UserInfo bean = (UserInfo) data;
                    saveUserInfo(bean);
                    if (callback != null) {
                        callback.onSuccess(bean);
                    }
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                if (callback != null) {
                    callback.onError(code, errorMessage);
                }
            }
        });
    }


    /**
     * 上报推送设备ID: binds the push registration id to this user.
     */
    public void bindDevice(String registrationId, ResultCallback callback) {
        getUserApi().bindDevice(registrationId, callback);
    }

    public void fetchTaskList(String cpaId, String cpaType, ResultCallback callback) {
        getUserApi().fetchTaskList(cpaId, cpaType, callback);
    }

    public void setPhone(String phone) {
        // Written to memory and to the "phone_num" key, which restoreFromStorage reads back.
        this.phone = phone;
        SettingsStore.getInstance().put("phone_num", this.phone);
    }

    public void setUserId(String userId) {
        this.userId = userId;
        SettingsStore.getInstance().put("user_id", userId);

    }


    public void reportSetting(String setName, String setScene, ResultCallback resultCallback) {
        getUserApi().reportSetting(setName, setScene, resultCallback);
    }

    public void fetchHongBaoTask(ResultCallback callback) {
        getUserApi().fetchHongBaoTask(callback);
    }

    public void setHongBaoTask(HongBaoTask hongBaoTask) {
        this.hongBaoTask = hongBaoTask;
    }

    public void loadUserInfo(ResultCallback callback) {
        // Passes the userId field as is, without the storage fallback that getUserId applies.
        refreshUserInfo(userId, callback);
    }

    public void fetchCpaStatus(String clientId, final ResultCallback callback) {
        getUserApi().fetchCpaStatus(clientId, callback);
    }

    public void fetchCpaAttribute(String adId, String adType, ResultCallback callback) {
        getUserApi().fetchCpaAttribute(adId, adType, callback);
    }

    public void logAction(int actionType, ActionLogInfo actionLogInfo, String url, ResultCallback resultCallback) {
        getUserApi().uploadActionLog(actionType, actionLogInfo, url,resultCallback);
    }

    public void logAd(AdLogConfig config, ResultCallback resultCallback) {
        getUserApi().uploadAdLog(config, resultCallback);
    }

    /**
     * Writes "" to each key rather than removing it, so the storage-fallback getters then return
     * "". Invite code, balance, OAID, amount, channel, give config and task are left untouched.
     */
    public void clearSession() {
        userId = "";
        nickname = "";
        avatar = "";
        loginToken = "";
        phone = "";
        alipayAccount = "";
        isDoneCheckin = "";
        SettingsStore.getInstance().put("user_id", "");
        SettingsStore.getInstance().put("nickname", "");
        SettingsStore.getInstance().put("avatar", "");
        SettingsStore.getInstance().put("login_token", "");
        SettingsStore.getInstance().put("phone_num", "");
        SettingsStore.getInstance().put("bind_alipay", "");
        SettingsStore.getInstance().put("bind_wx", "");
        SettingsStore.getInstance().put("is_done_checkin", "");
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public void setGiveConfig(UserInfo.GiveConfigBean giveConfig) {
        this.giveConfig = giveConfig;
    }
}
