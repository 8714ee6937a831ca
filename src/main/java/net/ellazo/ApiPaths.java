/*
 * Builds absolute request URLs for the app's server endpoints by joining a host from ApiHosts, a
 * module prefix such as "user/", "money/", "cpl/", "walk/" or "part_job/", and an endpoint path.
 * Every piece is a public, non-final instance field on the one shared object from getInstance.
 * Each getter reads the host and the fields at call time, so a host switch in ApiHosts or a field
 * edit on the shared object changes every URL built afterwards. Concatenation adds no separator:
 * prefixes carry their own trailing "/", a few paths embed their module segment and take no
 * prefix, and the two log paths begin with "/" for the log host.
 */
package net.ellazo;

import android.os.Environment;

import app.net.ApiHosts;

/**
 * 接口路径配置
 */
public class ApiPaths {
    // 日志上传界面打开日志地址
    public String logsJsonPath = "/llzlogs.json";
    // 升级失败日志上传地址
    public String upgradeLogsJsonPath = "/llzupadlogs.json";

    static {
        //本地日志 路径
        String cachePath =
                Environment.getExternalStorageDirectory().getAbsoluteFile() + "/caoliao/cache/";
        String wxPicturePath =
                Environment.getExternalStorageDirectory() + "/tencent/MicroMsg";
    }

    //=========新路径===========
    // 日志上传地址
    public String versionUpgradeErrorPath = "log_control/receive_version_upgrade_error";
    // user模块路由
    public String userPrefix = "user/";
    /**
     * Read by getHongbaoTaskUrl, which puts userPrefix in front of it on the base host, so the
     * part after the host is "user/hongbao_task".
     */
    public String hongbaoTaskPath = "hongbao_task";
    // 获取首页配置
    public String indexConfigPath = "index_config";
    // 获取APP配置信息
    public String appConfigPath = "app_config";
    // 登录接口 /user/login
    public String loginPath = "login";
    // 自动登陆
    public String autoLoginPath = "auto_login";
    // 刷新试玩游戏
    public String gameTryListPath = "get_game_try_list";
    // 赚到的金币|今天完成的任务|邀请的人数
    public String myGameNumPath = "get_my_game_num";
    // 绑定手机号
    public String bindMobilePath = "bind_mobile";
    // 绑定支付宝账号
    public String bindAlipayPath = "bind_alipay";
    // 找回金币
    public String findAccountPath = "find_account";
    // 金币兑换
    public String exchangeAccountPath = "exchange_account";
    // 检测版本更新
    public String versionComparePath = "version_compare";
    // 个人中心
    public String personalCenterPath = "personal_center";
    // 首页弹窗广告
    public String showActivityPath = "show_activity";
    // 新手弹窗广告
    public String showActivityAdPath = "show_activity_ad";
    // 登录验证码
    public String sendSmsPath = "send_sms";
    // 每日签到
    public String dailyCheckInDetailPath = "daily_check_in_detail_4_0";
    // 签到
    public String dailyCheckInDonePath = "daily_check_in_done";
    // 额外广告上报
    public String reportAdditionalAdPath = "report_additional_ad";
    // 刷新推荐
    public String refreshRecommendPath = "refresh_recommend";
    // 开始游戏
    public String beginGamePath = "begin_game";
    // 结束游戏
    public String endGamePath = "end_game";
    // 新手任务列表
    public String newUserTaskPath = "new_user_task";
    // 新手任务兑换
    public String newUserTaskExchangeGamePath = "new_user_task_exchange_game";
    // 新手任务推啊完成
    public String newUserTaskDoneTuiaPath = "new_user_task_done_tuia";
    // 新手任务完成
    public String newUserTaskDoneAllPath = "new_user_task_done_all";
    // 新手任务首页
    public String newbieTaskIndexPath = "newbie_task_index";
    // 新手任务领取
    public String newbieTaskReceivePath = "newbie_task_receive";
    // 获取视频广告业务的配置
    public String videoConfigPath = "video_config";
    // 头条完成回调
    public String verificationToutiaoPath = "verification_toutiao";
    // 获取分享链接和图片等
    public String sharePagePath = "share_page";

    // 赚钱
    public String moneyPrefix = "money/";
    // 提现
    public String withDrawPath = "with_draw";
    // 用兑换券提现
    public String withDrawCouponPath = "with_draw_coupon";
    // 兑换券总览
    public String detailListPath = "detail_list";
    // 现金提现详情
    public String withdrawalsRecordPath = "withdrawals_record";
    // 兑换券提现详情
    public String exchangeCouponRecordPath = "exchange_coupon_record";
    // 兑换券领取
    public String couponReceivePath = "coupon_receive";
    // 查询提现记录
    public String withdrawalsRecord2Path = "withdrawals_record2";
    // 获取师傅徒弟页面详情等配置
    public String shareApprenticeDetailedPath = "share_apprentice_detailed";
    // 获取师傅徒弟页面任务当前状态
    public String shareApprenticeRewardPath = "share_apprentice_reward";
    // 提现时绑定微信支付宝
    public String bindWeixinPayPath = "bind_weixinpay";
    // 无手机提现时绑定微信
    public String bindWeixinPayNoPhonePath = "bind_weixinpay_nonephone";
    // 获取金币兑换页面
    public String exchangeCoinPagePath = "exchange_coin_page";
    // 金币兑换
    public String exchangeCoinPath = "exchange_coin";

    // 任务路由
    // 每日任务列表
    public String dailyTaskPath = "daily_task";

    // 个人中心上方提示
    public String personalCenterTipsPath = "personal_center_tips";
    // 统计分享渠道
    public String bindSharePath = "bind_share";
    // 用户挑战记录
    public String myChallengeRecordPath = "my_challenge_record";
    // 获取挑战配置数据 右侧
    public String bodyChallengeRecordPath = "body_challenge_record";
    // 获取挑战配置数据 左侧
    public String joinPageChallengeRecordPath = "join_page_challenge_record";
    // 进行中/已完成/取消 刷新挑战
    public String joinChallengeRecordPath = "join_challenge_record";
    // 签到获得参与挑战次数
    public String signChallengeRecordPath = "sign_challenge_record";
    // 刷新广告（替换版）
    public String refreshAdPath = "refresh_ad";
    // 速效救心丸首页
    public String speedyPagePath = "speedy_page";
    // 使用速效救心丸
    public String speedyUsePath = "speedy_use";
    // 获取卡片页面配置
    public String cardPagePath = "card_page";
    // 制作一个专门用于分享的任务包
    public String shareMakePackagePath = "share_make_package";
    // 结算任务领取奖励
    public String settlementTemplateReceivePath = "settlement_template/receive";

    // =========打渠道包===========
    //游戏-首页信息
    public String cpaTaskStatePath = "cpa_task_state";
    //领取游戏进我的
    public String cpaTaskReceivePath = "cpa_task_receive";
    //领取游戏任务奖励
    public String cpaReportStatePath = "cpa_report_state";
    // 动态上报结点
    public String reportNodePath = "report_node";
    //绑定设备
    public String bindDevicePath = "bind_device";

    // 上报打完端渠道包
    public String reportPackagePath = "report_package";
    //上报个推
    public String reportGetuiClientIdPath = "report_getui_clientid";

    // 发送广告 上报广告点击情况
    public String reportAdH5ClickPath = "report_ad_h5_click";
    // tab 信息
    public String applicationTabsPath = "get_application_tabs";

    // 日收益排行榜
    public String topDayMoneyPath = "top_day_money";
    //日收益排行榜
    public String topMoneyDetailedPath = "top_money_detailed";

    // discovery 模块
    //新 app 信息   定制化路由
    public String discoveryIndexPath = "discovery/index";

    //=========记录广告流量版===========
    //上报广告点击时的来源信息
    public String adReportPositionInfoPath = "ad/report_position_info";
    //在已下载的游戏流量版模拟点击上报
    public String adReportSimulationClickPath = "ad/report_simulation_click";
    //统计log
    public String statisticsLogVersionLogPath = "statistics_log/version_log";

    //=========行走app===========
    //    行走的路径
    public String walkPrefix = "walk/";
    //首页
    public String walkIndexPath = "index";
    //上报步数
    public String reportWalkPath = "report_walk";
    //抽奖 领取 购买装备 兑换 都用这一个接口 需要的参数不一样
    public String receiveRewardPath = "receive_reward";


    //=========行走app 新加路由===========
    //去搜搜看开宝箱+1
    public String searchAdPath = "search_ad";
    //上报手机设置信息
    public String reportSystemSettingPath = "report_system_setting";

    //=========tx媒体平台SDK===========
    //个人中心
    public String userSubPrefix = "user/";
    //广告
    public String adPrefix = "ad/";
    // 进行中/已完成/取消 刷新任务
    public String checkStatusPath = "check_status";
    // 获取详情 /user/get_detail
    public String getDetailPath = "get_detail";
    // 汇报广告
    public String reportPackageStatePath = "report_package_state";
    //用户领取任务 /user/receive
    public String receivePath = "receive";
    // （进行/已完成/被取消）的任务 /user/complete
    public String completePath = "complete";
    // 尚未进行+进行的 /user/incomplete
    public String incompletePath = "incomplete";
    // 参与的任务 /user/join
    public String joinPath = "join";
    // 进行中的任务 /user/ongoing
    public String ongoingPath = "ongoing";
    // 时间轴数据 /user/timeline
    public String timelinePath = "timeline";
    /**
     * Read by getAdTemplateUrl behind adPrefix on the task host, so the part after the host is
     * "ad/get_ad_templete"; the two "ad/" report paths go to the base host instead.
     */
    public String getAdTemplatePath = "get_ad_templete";
    // 获取腾讯oss 权限 ossToken
    public String ossTokenPath = "getosstoken";
    //上报打阅读赚钱
    public String adLabelPath = "ad_label";
    //上报打阅读赚钱
    public String adManyDaysTaskLabelPath = "ad_many_days_task_label";
    //下一个任务
    public String nextTaskPath = "next_task";

    //=========cpl打渠道包===========
    //广点通
    public String cplPrefix = "cpl/";
    // 刷新试玩游戏
    public String gameTryListCplPath = "get_game_try_list";
    // 日常任务
    public String weekPath = "week";
    // 获取任务大厅首页等配置
    public String typeListPath = "get_type_list";
    // 领取卡片页面
    public String cardPath = "card";
    //获取金额大转盘记录信息
    public String userDetailPath = "getUserDetail";
    //获取用户信息信息
    public String userInfoPath = "getUserInfo";
    //领取任务 /cpl/receive
    public String receiveCplPath = "receive";
    // 进行中/已完成/
    public String completeCplPath = "complete";

    //=========兼职sdk===========
    //兼职路由
    public String partJobPrefix = "part_job/";
    //首页
    public String partJobIndexPath = "index";
    //领取
    public String partJobReceivePath = "receive";

    /**
     * Public and static, so it can be read or replaced without going through getInstance;
     * getInstance builds a new object only while this is null.
     */
    public static ApiPaths instance;

    /**
     * Creates the shared instance lazily under the ApiPaths.class lock, which both the
     * synchronized modifier and the inner block hold, so concurrent first calls still end with one
     * object. Later calls return that same object, so a field edit on it reaches every caller's
     * later getter calls.
     */
    public synchronized static ApiPaths getInstance() {
        synchronized (ApiPaths.class) {
            if (instance == null) {
                instance = new ApiPaths();
            }
        }
        return instance;
    }

    // user模块

    /**
     * 领取任务 applicationPath_ + prefix + path
     */
    public String getUserReceiveUrl() {
        // Goes to the task host rather than the base host; userSubPrefix has the same "user/"
        // value as userPrefix, so task-host and base-host user routes differ only by host. Result:
        // task host + "user/receive".
        return ApiHosts.getInstance().getTaskHost() + userSubPrefix + receivePath;
    }

    /**
     * 获取首页配置 applicationPath_ + prefix + path
     */
    public String getIndexConfigUrl() {
        // Result: base host + "user/index_config"; because nothing is inserted between the parts,
        // the URL has a slash after the host only if the base host string ends with one.
        return ApiHosts.getInstance().getBaseHost() + userPrefix + indexConfigPath;
    }

    /**
     * 获取广告接口 applicationPath_ + prefix + path
     */
    public String getAdTemplateUrl() {
        // adPrefix is joined on the task host here, while the "ad/report_..." paths embed "ad/" in
        // their own strings and go to the base host.
        return ApiHosts.getInstance().getTaskHost() + adPrefix + getAdTemplatePath;
    }

    /**
     * 签到信息查询 applicationPath_ + prefix + path
     */
    public String getDailyCheckInDetailUrl() {
        // The field value already ends in "_4_0", so the route this requests is changed by editing
        // dailyCheckInDetailPath rather than this getter.
        return ApiHosts.getInstance().getBaseHost() + userPrefix + dailyCheckInDetailPath;
    }

    /**
     * 获取时间轴信息
     */
    public String getUserTimelineUrl() {
        // Task host + "user/timeline", one of the task-host user routes alongside getCompleteUrl,
        // getIncompleteUrl, getJoinUrl and getOngoingUrl.
        return ApiHosts.getInstance().getTaskHost() + userSubPrefix + timelinePath;
    }

    /**
     * 签到
     */
    public String getDailyCheckInDoneUrl() {
        // Base host + "user/daily_check_in_done", the same host and prefix as
        // getDailyCheckInDetailUrl.
        return ApiHosts.getInstance().getBaseHost() + userPrefix + dailyCheckInDonePath;
    }

    /**
     * 开宝箱获取卡片（进行中/已完成/被取消）的任务
     */
    public String getCardUrl() {
        // Uses cplPrefix on the base host, giving "cpl/card"; getCardPageUrl requests a different
        // route, "user/card_page".
        return ApiHosts.getInstance().getBaseHost() + cplPrefix + cardPath;
    }

    /**
     * 日常任务列表
     */
    public String getDailyTaskUrl() {
        // dailyTaskPath sits under the task-route heading but is joined with userPrefix on the
        // base host: "user/daily_task".
        return ApiHosts.getInstance().getBaseHost() + userPrefix + dailyTaskPath;
    }

    /**
     * 获取（（进行/已完成/被取消）的任务）
     */
    public String getCompleteCplUrl() {
        // Task host + "cpl/complete"; getCompleteUrl uses the same "complete" string on the same
        // host but under "user/", so the two reach different routes.
        return ApiHosts.getInstance().getTaskHost() + cplPrefix + completeCplPath;
    }

    /**
     * 结束游戏
     */
    public String getEndGameUrl() {
        return ApiHosts.getInstance().getBaseHost() + userPrefix + endGamePath;
    }

    /**
     * 获取金额大转盘中奖记录信息
     */
    public String getUserDetailUrl() {
        // Task host + "cpl/getUserDetail"; the path keeps its camelCase form, as does userInfoPath
        // in getUserInfoUrl.
        return ApiHosts.getInstance().getTaskHost() + cplPrefix + userDetailPath;
    }

    /**
     * 金币兑换
     */
    public String getExchangeAccountUrl() {
        // Base host + "user/exchange_account"; getExchangeCoinUrl builds a separate
        // "user/exchange_coin" route even though both fields carry the same comment.
        return ApiHosts.getInstance().getBaseHost() + userPrefix + exchangeAccountPath;
    }

    /**
     * 领取（（进行/已完成/被取消）的任务）
     */
    public String getReceiveCplUrl() {
        // Task host + "cpl/receive"; receiveCplPath, receivePath and partJobReceivePath all hold
        // "receive", so only the prefix and host pick the route.
        return ApiHosts.getInstance().getTaskHost() + cplPrefix + receiveCplPath;
    }

    /**
     * 找回金币
     */
    public String getFindAccountUrl() {
        return ApiHosts.getInstance().getBaseHost() + userPrefix + findAccountPath;
    }

    /**
     * 获取用户信息信息
     */
    public String getUserInfoUrl() {
        return ApiHosts.getInstance().getTaskHost() + cplPrefix + userInfoPath;
    }

    /**
     * 用户挑战记录
     */
    public String getMyChallengeRecordUrl() {
        return ApiHosts.getInstance().getBaseHost() + userPrefix + myChallengeRecordPath;
    }

    /**
     * 获取首页配置
     */
    public String getDiscoveryIndexUrl() {
        // discoveryIndexPath already contains its module segment, so no prefix is added: base host
        // + "discovery/index".
        return ApiHosts.getInstance().getBaseHost() + discoveryIndexPath;
    }

    /**
     * 新手看信赚钱
     */
    public String getNewbieTaskIndexUrl() {
        // Base host + "user/newbie_task_index"; the newbie pair differs from the new_user_task
        // routes only in path text.
        return ApiHosts.getInstance().getBaseHost() + userPrefix + newbieTaskIndexPath;
    }

    /**
     * 金币兑换
     */
    public String getExchangeCoinUrl() {
        return ApiHosts.getInstance().getBaseHost() + userPrefix + exchangeCoinPath;
    }

    /**
     * 新手看信赚钱
     */
    public String getNewbieTaskReceiveUrl() {
        return ApiHosts.getInstance().getBaseHost() + userPrefix + newbieTaskReceivePath;
    }

    /**
     * 获取金币兑换页面
     */
    public String getExchangeCoinPageUrl() {
        return ApiHosts.getInstance().getBaseHost() + userPrefix + exchangeCoinPagePath;
    }

    /**
     * 获取用户新手任务（注册主页）
     */
    public String getNewUserTaskUrl() {
        // Base host + "user/new_user_task"; the related exchange, done_tuia and done_all routes
        // share this host and prefix.
        return ApiHosts.getInstance().getBaseHost() + userPrefix + newUserTaskPath;
    }

    /**
     * 获取 getosstoken字符串
     */
    public String getOssTokenUrl() {
        return ApiHosts.getInstance().getTaskHost() + userSubPrefix + ossTokenPath;
    }

    /**
     * 新手完成所有注册主页的任务，更改状态，并发今日(游戏)任务
     */
    public String getNewUserTaskDoneAllUrl() {
        return ApiHosts.getInstance().getBaseHost() + userPrefix + newUserTaskDoneAllPath;
    }

    /**
     * 刷新试玩游戏列表
     */
    public String getGameTryListUrl() {
        // Base host + "user/get_game_try_list"; getGameTryListCplUrl sends the identical path
        // string under "cpl/" instead.
        return ApiHosts.getInstance().getBaseHost() + userPrefix + gameTryListPath;
    }

    /**
     * 获取推啊做任务看视频列表
     */
    public String getNewUserTaskDoneTuiaUrl() {
        return ApiHosts.getInstance().getBaseHost() + userPrefix + newUserTaskDoneTuiaPath;
    }

    /**
     * 搜索广告接口
     */
    public String getSearchAdUrl() {
        // searchAdPath is listed with the walk routes but is joined with userPrefix, not
        // walkPrefix, so the result is base host + "user/search_ad".
        return ApiHosts.getInstance().getBaseHost() + userPrefix + searchAdPath;
    }

    /**
     * 兑换试玩游戏
     */
    public String getNewUserTaskExchangeGameUrl() {
        return ApiHosts.getInstance().getBaseHost() + userPrefix + newUserTaskExchangeGamePath;
    }

    /**
     * 获取任务大厅首页等配置
     */
    public String getTypeListUrl() {
        // Base host + "cpl/get_type_list"; the cpl routes are split between hosts, with card, type
        // list, week and the cpl game list on the base host and complete, receive, user detail and
        // user info on the task host.
        return ApiHosts.getInstance().getBaseHost() + cplPrefix + typeListPath;
    }

    /**
     * 个人中心上方提示
     */
    public String getPersonalCenterTipsUrl() {
        return ApiHosts.getInstance().getBaseHost() + userPrefix + personalCenterTipsPath;
    }

    /**
     * 登录
     */
    public String getLoginUrl() {
        // Base host + "user/login"; getAutoLoginUrl uses the same host and prefix with
        // "auto_login".
        return ApiHosts.getInstance().getBaseHost() + userPrefix + loginPath;
    }

    /**
     * 刷新游戏列表
     */
    public String getRefreshRecommendUrl() {
        return ApiHosts.getInstance().getBaseHost() + userPrefix + refreshRecommendPath;
    }

    /**
     * log日志路径
     */
    public String getLogsUrl() {
        // Uses getLogHost and no module prefix; logsJsonPath starts with "/", so the result is log
        // host + "/llzlogs.json", and a log host ending in "/" would give a double slash.
        return ApiHosts.getInstance().getLogHost() + logsJsonPath;
    }

    /**
     * 激励视频（额外广告，刷新视频）上报接口
     */
    public String getReportAdditionalAdUrl() {
        return ApiHosts.getInstance().getBaseHost() + userPrefix + reportAdditionalAdPath;
    }

    /**
     * 升级失败日志路径
     */
    public String getUpgradeLogsUrl() {
        // Same log host and leading-slash rule as getLogsUrl, with "/llzupadlogs.json";
        // getVersionUpgradeErrorUrl is a separate route on the base host.
        return ApiHosts.getInstance().getLogHost() + upgradeLogsJsonPath;
    }

    /**
     * 制作分享任务包
     */
    public String getShareMakePackageUrl() {
        return ApiHosts.getInstance().getBaseHost() + userPrefix + shareMakePackagePath;
    }

    /**
     * 升级失败上传日志
     */
    public String getVersionUpgradeErrorUrl() {
        // No prefix is added because versionUpgradeErrorPath embeds "log_control/"; the result is
        // base host + "log_control/receive_version_upgrade_error".
        return ApiHosts.getInstance().getBaseHost() + versionUpgradeErrorPath;
    }

    /**
     * 获取分享页配置
     */
    public String getSharePageUrl() {
        return ApiHosts.getInstance().getBaseHost() + userPrefix + sharePagePath;
    }

    /**
     * 兑换明细(兑换券总览)
     */
    public String getDetailListUrl() {
        // The money routes (detail_list, coupon_receive, exchange_coupon_record,
        // withdrawals_record, withdrawals_record2, with_draw, with_draw_coupon) all use
        // moneyPrefix on the base host; here the result is "money/detail_list".
        return ApiHosts.getInstance().getBaseHost() + moneyPrefix + detailListPath;
    }

    /**
     * 头条完成回调
     */
    public String getVerificationUrl() {
        return ApiHosts.getInstance().getBaseHost() + userPrefix + verificationToutiaoPath;
    }

    /**
     * 客户端领取兑换券
     */
    public String getCouponReceiveUrl() {
        return ApiHosts.getInstance().getBaseHost() + moneyPrefix + couponReceivePath;
    }

    /**
     * 获取视频广告业务的配置
     */
    public String getVideoConfigUrl() {
        return ApiHosts.getInstance().getBaseHost() + userPrefix + videoConfigPath;
    }

    /**
     * 兑换券明细
     */
    public String getExchangeCouponRecordUrl() {
        return ApiHosts.getInstance().getBaseHost() + moneyPrefix + exchangeCouponRecordPath;
    }

    /**
     * 请求发送验证码
     */
    public String getSendSmsUrl() {
        return ApiHosts.getInstance().getBaseHost() + userPrefix + sendSmsPath;
    }

    /**
     * 查询兑换记录
     */
    public String getWithdrawalsRecordUrl() {
        // Base host + "money/withdrawals_record"; getWithdrawalsRecord2Url differs only by the
        // trailing "2" in its path.
        return ApiHosts.getInstance().getBaseHost() + moneyPrefix + withdrawalsRecordPath;
    }

    /**
     * 版本更新
     */
    public String getVersionCompareUrl() {
        return ApiHosts.getInstance().getBaseHost() + userPrefix + versionComparePath;
    }

    /**
     * 查询微信提现成功记录
     */
    public String getWithdrawalsRecord2Url() {
        return ApiHosts.getInstance().getBaseHost() + moneyPrefix + withdrawalsRecord2Path;
    }

    /**
     * 行走首页
     */
    public String getWalkIndexUrl() {
        // walkIndexPath holds "index", the same string as partJobIndexPath; walkPrefix makes this
        // base host + "walk/index".
        return ApiHosts.getInstance().getBaseHost() + walkPrefix + walkIndexPath;
    }

    /**
     * 提现
     */
    public String getWithDrawUrl() {
        // Base host + "money/with_draw"; getWithDrawCouponUrl appends "_coupon" to the same path.
        return ApiHosts.getInstance().getBaseHost() + moneyPrefix + withDrawPath;
    }

    /**
     * 抽奖 领取 购买装备 兑换 都用这一个接口 需要的参数不一样(走路)
     */
    public String getReceiveRewardUrl() {
        return ApiHosts.getInstance().getBaseHost() + walkPrefix + receiveRewardPath;
    }

    /**
     * 用兑换券提现
     */
    public String getWithDrawCouponUrl() {
        return ApiHosts.getInstance().getBaseHost() + moneyPrefix + withDrawCouponPath;
    }

    /**
     * 上报走路步数
     */
    public String getReportWalkUrl() {
        // Base host + "walk/report_walk"; all three walk getters pair walkPrefix with the base
        // host.
        return ApiHosts.getInstance().getBaseHost() + walkPrefix + reportWalkPath;
    }

    /**
     * 新手引导刷新试玩接口
     */
    public String getGameTryListCplUrl() {
        // Same "get_game_try_list" string as getGameTryListUrl, but cplPrefix makes it base host +
        // "cpl/get_game_try_list".
        return ApiHosts.getInstance().getBaseHost() + cplPrefix + gameTryListCplPath;
    }

    /**
     * 上报系统手机设置
     */
    public String getReportSystemSettingUrl() {
        // reportSystemSettingPath is listed with the walk routes but uses userPrefix: base host +
        // "user/report_system_setting".
        return ApiHosts.getInstance().getBaseHost() + userPrefix + reportSystemSettingPath;
    }

    /**
     * 获取tab信息
     */
    public String getApplicationTabsUrl() {
        return ApiHosts.getInstance().getBaseHost() + userPrefix + applicationTabsPath;
    }

    /**
     * 获取日常任务
     */
    public String getWeekUrl() {
        return ApiHosts.getInstance().getBaseHost() + cplPrefix + weekPath;
    }

    /**
     * 我的兼职任务
     */
    public String getPartJobIndexUrl() {
        // Base host + "part_job/index"; both part_job getters use the base host.
        return ApiHosts.getInstance().getBaseHost() + partJobPrefix + partJobIndexPath;
    }

    /**
     * 获取红包任务
     */
    public String getHongbaoTaskUrl() {
        return ApiHosts.getInstance().getBaseHost() + userPrefix + hongbaoTaskPath;
    }

    /**
     * 领取任务(我的兼职任务)
     */
    public String getPartJobReceiveUrl() {
        return ApiHosts.getInstance().getBaseHost() + partJobPrefix + partJobReceivePath;
    }

    /**
     * 首页弹窗广告
     */
    public String getShowActivityUrl() {
        // Base host + "user/show_activity"; getShowActivityAdUrl shares this Javadoc text but
        // requests "user/show_activity_ad".
        return ApiHosts.getInstance().getBaseHost() + userPrefix + showActivityPath;
    }

    /**
     * 个人中心
     */
    public String getPersonalCenterUrl() {
        return ApiHosts.getInstance().getBaseHost() + userPrefix + personalCenterPath;
    }

    /**
     * 领取游戏任务奖励
     */
    public String getCpaReportStateUrl() {
        // The cpa routes (cpa_task_state, cpa_task_receive, cpa_report_state) are joined with
        // userPrefix on the base host, e.g. "user/cpa_report_state".
        return ApiHosts.getInstance().getBaseHost() + userPrefix + cpaReportStatePath;
    }

    /**
     * 获取挑战配置数据 右侧
     */
    public String getBodyChallengeRecordUrl() {
        // Base host + "user/body_challenge_record"; the challenge routes (my, body, join_page,
        // join, sign) all use userPrefix on the base host.
        return ApiHosts.getInstance().getBaseHost() + userPrefix + bodyChallengeRecordPath;
    }

    /**
     * 游戏-首页信息
     */
    public String getCpaTaskStateUrl() {
        return ApiHosts.getInstance().getBaseHost() + userPrefix + cpaTaskStatePath;
    }

    /**
     * 签到获得参与挑战次数
     */
    public String getSignChallengeRecordUrl() {
        return ApiHosts.getInstance().getBaseHost() + userPrefix + signChallengeRecordPath;
    }

    /**
     * 领取游戏进我的
     */
    public String getCpaTaskReceiveUrl() {
        return ApiHosts.getInstance().getBaseHost() + userPrefix + cpaTaskReceivePath;
    }

    /**
     * 获取挑战配置数据 左侧
     */
    public String getJoinPageChallengeRecordUrl() {
        return ApiHosts.getInstance().getBaseHost() + userPrefix + joinPageChallengeRecordPath;
    }

    /**
     * 刷新 广告替换版
     */
    public String getRefreshAdUrl() {
        // Base host + "user/refresh_ad"; getRefreshRecommendUrl is a separate
        // "user/refresh_recommend" route.
        return ApiHosts.getInstance().getBaseHost() + userPrefix + refreshAdPath;
    }

    /**
     * 进行中/已完成/取消 刷新挑战
     */
    public String getJoinChallengeRecordUrl() {
        return ApiHosts.getInstance().getBaseHost() + userPrefix + joinChallengeRecordPath;
    }

    /**
     * 记录广告流量版
     * 上报广告点击时的来源信息
     */
    public String getAdReportPositionUrl() {
        // adReportPositionInfoPath embeds "ad/" itself, so no prefix is added and the result is
        // base host + "ad/report_position_info", not the task host that getAdTemplateUrl pairs
        // with adPrefix.
        return ApiHosts.getInstance().getBaseHost() + adReportPositionInfoPath;
    }

    /**
     * 广点通上报打阅读赚钱
     */
    public String getAdLabelUrl() {
        // adLabelPath is grouped with the tx SDK fields, yet this getter uses the base host and
        // userPrefix: "user/ad_label".
        return ApiHosts.getInstance().getBaseHost() + userPrefix + adLabelPath;
    }

    /**
     * 记录广告流量版
     * 上报模拟点击
     */
    public String getAdReportSimulationClickUrl() {
        // As in getAdReportPositionUrl, the "ad/" segment comes from the field value and the host
        // is the base host.
        return ApiHosts.getInstance().getBaseHost() + adReportSimulationClickPath;
    }

    /**
     * 多日任务上报
     */
    public String getAdManyDaysTaskLabelUrl() {
        return ApiHosts.getInstance().getBaseHost() + userPrefix + adManyDaysTaskLabelPath;
    }

    /**
     * 速效救心丸首页
     */
    public String getSpeedyPageUrl() {
        // Base host + "user/speedy_page"; getSpeedyUseUrl differs only in the path.
        return ApiHosts.getInstance().getBaseHost() + userPrefix + speedyPagePath;
    }

    /**
     * 上报广告点击
     */
    public String getReportAdH5ClickUrl() {
        return ApiHosts.getInstance().getBaseHost() + userPrefix + reportAdH5ClickPath;
    }

    /**
     * 使用速效救心丸
     */
    public String getSpeedyUseUrl() {
        return ApiHosts.getInstance().getBaseHost() + userPrefix + speedyUsePath;
    }

    /**
     * 上报结点
     */
    public String getReportNodeUrl() {
        return ApiHosts.getInstance().getBaseHost() + userPrefix + reportNodePath;
    }

    /**
     * 获取APP配置信息
     */
    public String getAppConfigUrl() {
        // Base host + "user/app_config"; getIndexConfigUrl uses the same host and prefix for
        // "index_config".
        return ApiHosts.getInstance().getBaseHost() + userPrefix + appConfigPath;
    }

    /**
     * 上报打完渠道包
     */
    public String getReportPackageUrl() {
        // Base host + "user/report_package"; getReportPackageStateUrl is a different route on the
        // task host.
        return ApiHosts.getInstance().getBaseHost() + userPrefix + reportPackagePath;
    }

    /**
     * 自动登陆
     */
    public String getAutoLoginUrl() {
        return ApiHosts.getInstance().getBaseHost() + userPrefix + autoLoginPath;
    }

    /**
     * 结算任务领取
     */
    public String getSettlementTemplateUrl() {
        // settlementTemplateReceivePath carries its own "settlement_template/" segment, so no
        // prefix is added.
        return ApiHosts.getInstance().getBaseHost() + settlementTemplateReceivePath;
    }

    /**
     * 绑定设备
     */
    public String getBindDeviceUrl() {
        return ApiHosts.getInstance().getBaseHost() + userPrefix + bindDevicePath;
    }

    /**
     * 获取师傅徒弟页面配置
     */
    public String getShareApprenticeDetailedUrl() {
        return ApiHosts.getInstance().getBaseHost() + userPrefix + shareApprenticeDetailedPath;
    }

    /**
     * 上报个推 clientId
     */
    public String getReportGetuiClientIdUrl() {
        return ApiHosts.getInstance().getBaseHost() + userPrefix + reportGetuiClientIdPath;
    }

    /**
     * 用户完成任务查看 总任务量
     */
    public String getShareApprenticeRewardUrl() {
        return ApiHosts.getInstance().getBaseHost() + userPrefix + shareApprenticeRewardPath;
    }

    /**
     * 绑定手机号
     */
    public String getBindMobileUrl() {
        return ApiHosts.getInstance().getBaseHost() + userPrefix + bindMobilePath;
    }

    /**
     * 首页弹窗广告
     */
    public String getShowActivityAdUrl() {
        return ApiHosts.getInstance().getBaseHost() + userPrefix + showActivityAdPath;
    }

    /**
     * 获取卡片页面配置
     */
    public String getCardPageUrl() {
        // Base host + "user/card_page", distinct from getCardUrl's "cpl/card".
        return ApiHosts.getInstance().getBaseHost() + userPrefix + cardPagePath;
    }

    /**
     * 统计日志上报
     */
    public String getStatisticsLogUrl() {
        // No prefix: the field embeds "statistics_log/", giving base host +
        // "statistics_log/version_log".
        return ApiHosts.getInstance().getBaseHost() + statisticsLogVersionLogPath;
    }

    /**
     * tx媒体平台SDK获取用户任务状态（进行中/已完成/被取消）
     */
    public String getCheckStatusUrl() {
        // Task host + "user/check_status"; the tx SDK status, detail and list routes all pair
        // userSubPrefix with the task host.
        return ApiHosts.getInstance().getTaskHost() + userSubPrefix + checkStatusPath;
    }

    /**
     * 赚到的金币|今天完成的任务|邀请的人数
     */
    public String getMyGameNumUrl() {
        return ApiHosts.getInstance().getBaseHost() + userPrefix + myGameNumPath;
    }

    /**
     * 获取任务详情 applicationPath_ + prefix + path
     */
    public String getDetailUrl() {
        // Task host + "user/get_detail"; getUserDetailUrl is a different route,
        // "cpl/getUserDetail", on the same host.
        return ApiHosts.getInstance().getTaskHost() + userSubPrefix + getDetailPath;
    }

    /**
     * 日收益排行榜
     */
    public String getTopDayMoneyUrl() {
        // Base host + "user/top_day_money"; getTopMoneyDetailedUrl has the same Javadoc but
        // requests "user/top_money_detailed".
        return ApiHosts.getInstance().getBaseHost() + userPrefix + topDayMoneyPath;
    }

    /**
     * （进行/已完成/被取消）的任务
     */
    public String getCompleteUrl() {
        // Task host + "user/complete"; see getCompleteCplUrl for the same path under "cpl/".
        return ApiHosts.getInstance().getTaskHost() + userSubPrefix + completePath;
    }

    /**
     * 日收益排行榜
     */
    public String getTopMoneyDetailedUrl() {
        return ApiHosts.getInstance().getBaseHost() + userPrefix + topMoneyDetailedPath;
    }

    /**
     * 尚未进行+进行的 applicationPath_ + prefix + path
     */
    public String getIncompleteUrl() {
        return ApiHosts.getInstance().getTaskHost() + userSubPrefix + incompletePath;
    }

    /**
     * 开始游戏
     */
    public String getBeginGameUrl() {
        return ApiHosts.getInstance().getBaseHost() + userPrefix + beginGamePath;
    }

    /**
     * 参与的任务 applicationPath_ + prefix + path
     */
    public String getJoinUrl() {
        return ApiHosts.getInstance().getTaskHost() + userSubPrefix + joinPath;
    }

    /**
     * 绑定支付宝
     */
    public String getBindAlipayUrl() {
        return ApiHosts.getInstance().getBaseHost() + userPrefix + bindAlipayPath;
    }

    /**
     * 下一个任务
     */
    public String getNextTaskUrl() {
        // nextTaskPath sits among the tx SDK fields but is joined with userPrefix on the base
        // host: "user/next_task".
        return ApiHosts.getInstance().getBaseHost() + userPrefix + nextTaskPath;
    }

    /**
     * 统计分享渠道
     */
    public String getBindShareUrl() {
        return ApiHosts.getInstance().getBaseHost() + userPrefix + bindSharePath;
    }

    /**
     * 进行中的任务 applicationPath_ + prefix + path
     */
    public String getOngoingUrl() {
        return ApiHosts.getInstance().getTaskHost() + userSubPrefix + ongoingPath;
    }

    /**
     * 绑定微信支付宝
     */
    public String getBindWeixinPayUrl() {
        // Base host + "user/bind_weixinpay"; getBindAlipayUrl and getBindMobileUrl share this host
        // and prefix.
        return ApiHosts.getInstance().getBaseHost() + userPrefix + bindWeixinPayPath;
    }

    /**
     * tx媒体平台SDK上报广告 applicationPath_ + prefix + path
     */
    public String getReportPackageStateUrl() {
        // Task host + "user/report_package_state"; not the same route as getReportPackageUrl's
        // "user/report_package" on the base host.
        return ApiHosts.getInstance().getTaskHost() + userSubPrefix + reportPackageStatePath;
    }

    /**
     * 无手机提现时绑定微信
     */
    public String getBindWeixinPayNoPhoneUrl() {
        // Base host + "user/bind_weixinpay_nonephone"; getBindWeixinPayUrl is the route without
        // the suffix.
        return ApiHosts.getInstance().getBaseHost() + userPrefix + bindWeixinPayNoPhonePath;
    }

}
