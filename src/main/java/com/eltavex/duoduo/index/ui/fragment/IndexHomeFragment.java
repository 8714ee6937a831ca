/*
 * Runs the home tab, which shows a header loaded by an IndexHomePresenter and two child list
 * fragments under a two-tab bar. It also drives the rewarded-video flow, whose results arrive in
 * any order. There are two event-bus callbacks, one for the ad closing and one for the server-side
 * verify, plus a requestRewardVerify response. They are reconciled through the shared fields
 * rewardInProgress, videoClosed and goldReward, so the reward page opens only once both the close
 * and a successful verify have happened. loadVideoConfig fetches the daily video config, and every
 * verify response calls it again so the next video timer restarts.
 */
package com.eltavex.duoduo.index.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.androidkun.xtablayout.XTabLayout;
import com.kk.securityhttp.domain.ResultInfo;
import com.eltavex.duoduo.VideoApplication;
import com.eltavex.duoduo.ad.bean.AdConfig;
import com.eltavex.duoduo.base.BaseFragment;
import com.eltavex.duoduo.index.bean.IndexHeaderItem;
import com.eltavex.duoduo.index.view.IndexGameHeaderView;
import com.eltavex.duoduo.read.ui.activity.NewGoldRewarActivity;
import com.eltavex.duoduo.start.manager.AppManager;
import com.eltavex.duoduo.start.model.bean.GuideConfig;
import com.eltavex.duoduo.start.model.bean.RewardVideoVerifyBean;
import com.eltavex.duoduo.start.model.bean.UserConfigBean;
import com.eltavex.duoduo.start.model.bean.VideoConfigBean;
import com.eltavex.duoduo.start.ui.AppGuideActivity;
import com.eltavex.duoduo.stepcount.bean.GoldRewardBean;
import com.eltavex.duoduo.ui.dialog.CommonDialog;
import com.umeng.analytics.MobclickAgent;

import app.config.AppConfig;
import app.ad.manager.RewardVideoManager;
import app.kit.core.config.DownloadConfig;
import app.kit.core.data.api.VideoApi;
import app.config.manager.ConfigManager;
import app.index.manager.RadarAnimationController;
import app.index.manager.VideoTimerManager;
import app.kit.core.index.mvp.presenter.IndexHomePresenter;
import app.search.contract.IndexHeaderView;
import app.router.UrlRouter;
import user.session.UserSession;
import app.util.Logger;
import app.util.StatusBarUtil;
import app.util.ToastUtil;

import rx.functions.Action1;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.android.schedulers.AndroidSchedulers;

public class IndexHomeFragment extends BaseFragment<IndexHomePresenter> implements IndexHeaderView {
    public IndexGameHeaderView headerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public boolean showTopMenu;
    public XTabLayout tabLayout;
    public int tabIndex = 0;
    /**
     * Created in initViews (or reused from the child manager by tag) but only attached to the
     * layout by showHeaders.
     */
    public IndexTodayRecommedsFragment todayRecommendsFragment;
    public IndexZhuanListFragment zhuanListFragment;
    /**
     * Stays null until showHeaders first attaches the child fragments; switchTab uses null here to
     * mean nothing has been attached yet.
     */
    public FragmentManager fragmentManager;
    /**
     * Settlement template from the latest successful verify, kept until the ad-close event or
     * verify response consumes it through showRewardPage; null when none is pending or the verify
     * failed.
     */
    public GoldRewardBean goldReward;
    /**
     * True from the start of requestRewardVerify until its response or error, so a close event
     * arriving meanwhile defers to the response instead of reading a stale goldReward.
     */
    public boolean rewardInProgress = false;
    /**
     * Records that the "领钱" ad closed before a settlement was available; requestRewardVerify's
     * response checks it to decide whether to open the page itself.
     */
    public boolean videoClosed = false;
    /**
     * Last server message from a failed verify; shown by showRewardPage when the settlement has no
     * reward_coin.
     */
    public String errorMessage;

    /**
     * Factory that passes the flag through arguments so onCreate can read it back after the
     * fragment is recreated.
     */
    public static IndexHomeFragment newInstance(boolean showTopMenu) {
        IndexHomeFragment testFragment = new IndexHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showTopMenu", showTopMenu);
        testFragment.setArguments(bundle);
        return testFragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_home;
    }


    /**
     * Fires only while registered, between onViewCreated and onDestroy. After login it reloads the
     * header and fetches the video config, which needs a logged-in user.
     */
    @Subscriber(tag = "user_login_success")
    private void loginSuccess (boolean isRegist) {
        if (presenter != null) {
            presenter.loadData(true);
        }
        loadVideoConfig();
    }

    /**
     * Handles the close of the ad started by playAdVideo, which uses the "领钱" name; other names
     * are ignored. If no verify is running and a settlement is already stored, the page opens now.
     * Otherwise videoClosed is set and requestRewardVerify's response opens the page later.
     */
    @Subscriber(tag = "HOME_VIDEO_AD_CLOSE")
    private void initVideoCloseListener(String videoName) {
        if ("领钱".equals(videoName)) {
            if (!rewardInProgress) {
                if (goldReward != null) {
                    showRewardPage(goldReward);
                    return;
                }
            }
            videoClosed = true;
        }
    }


    /**
     * Picks the verify type from the stored video config: "2" only when config_type is "2",
     * otherwise "1", including when no config is stored yet.
     */
    @Subscriber(tag = "HOME_VIDEO_ON_VERIFY")
    private void getVideoVerify(String orderId) {
        VideoConfigBean videoConfigBean = ConfigManager.getInstance().getVideoConfig();
        if (videoConfigBean != null && videoConfigBean.getConfig_type().equals("2")) {
            requestRewardVerify(orderId, "2");
        } else {
            requestRewardVerify(orderId, "1");
        }
    }

    /**
     * Only a count of exactly "1" opens the video prompt; any other value, including null, does
     * nothing.
     */
    public void handleVideoEntry (String videoCount) {
        if ("1".equals(videoCount)) {
            showVideoDialog();
        }
    }

    /**
     * 拉取视频配置
     */
    public final void loadVideoConfig() {
        // Logged-out users get no config request, so no next timer is started from here either.
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        VideoApi.getVideoConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<ResultInfo<VideoConfigBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed fetch still sends the index command and starts the next timer,
                        // so the countdown proceeds with whatever config was stored earlier.
                        DownloadConfig.getInstance().sendCommand("cmd_index_video_config");
                        VideoTimerManager.getInstance().startNextTimer();
                    }

                    @Override
                    public void onNext(ResultInfo<VideoConfigBean> bean) {
                        // Only a code of 1 replaces the stored config and timer mode. Other codes
                        // fall through to the same command and timer start as success.
                        if (bean != null && 1 == bean.getCode()) {
                            ConfigManager.getInstance().setVideoConfig(bean.getData());
                            VideoTimerManager.getInstance().loadConfig(bean.getData().getUse_mode());
                        }
                        DownloadConfig.getInstance().sendCommand("cmd_index_video_config");
                        VideoTimerManager.getInstance().startNextTimer();
                    }
                });
    }

    /**
     * 播放激励视频
     */
    public final void playAdVideo(final AdConfig bean, String orderId) {
        // The last argument is the fixed type "1"; the orderId parameter is forwarded as given.
        RewardVideoManager.getInstance().showRewardVideo(bean, "领钱", orderId, "1")
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String stringResult) {
                        // A non-empty result is handled as if the close event had arrived, going
                        // through the same settlement logic; an empty result is ignored.
                        if (!TextUtils.isEmpty(stringResult)) {
                            initVideoCloseListener("领钱");
                        }
                    }
                });
    }

    @Override
    public void initViews() {
        setStatusBarTint();
        // rootView is looked up but not used further in this method.
        FrameLayout rootView = findView(R.id.root_view);
        headerView = (IndexGameHeaderView) findView(R.id.index_head_view);
        headerView.setShowTopMenu(showTopMenu);
        swipeRefreshLayout = findView(R.id.swipe_container);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.app_style));
        // Pull-to-refresh reloads the header with false, refetches the video config and asks the
        // recommend list to refresh. The spinner is stopped later by showHeaders or showErrorView.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (presenter != null) {
                    presenter.loadData(false);
                }
                loadVideoConfig();
                if (todayRecommendsFragment != null) {//下拉刷新列表
                    todayRecommendsFragment.refreshData();
                }
            }
        });
        tabLayout = findView(R.id.index_tablayout);

        // Tabs are rebuilt from scratch so a second initViews call doesn't append duplicates.
        tabLayout.removeAllTabs();
        String[] tabsArray = new String[]{"今日推荐", "赚钱排行榜"};
        for (int index = 0; index < tabsArray.length; index++) {
            final XTabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.item_index_tab);
            TextView textView = tab.getCustomView().findViewById(R.id.index_tab_item_tv);

            textView.setText(tabsArray[index]);
            // The first tab gets the left-rounded background and the second the right-rounded one,
            // so the two form a single segmented control.
            if (index == 0)
                textView.setBackgroundResource(R.drawable.bg_appstyle_6radius_left_selector);
            else if (1 == index)
                textView.setBackgroundResource(R.drawable.bg_appstyle_6radius_right_selector);

            tabLayout.addTab(tab);
        }
        // Looks up children by the same tags used in showHeaders, so instances restored by the
        // child manager are reused instead of being duplicated.
        todayRecommendsFragment = (IndexTodayRecommedsFragment) getChildFragmentManager().findFragmentByTag("recomListFragment");
        if (todayRecommendsFragment == null) {
            todayRecommendsFragment = new IndexTodayRecommedsFragment();
        }
        zhuanListFragment = (IndexZhuanListFragment) getChildFragmentManager().findFragmentByTag("zhuanListFragment");
        if (zhuanListFragment == null) {
            zhuanListFragment = new IndexZhuanListFragment();
        }
        // Marks the first tab's custom view selected by hand so its selector background shows
        // before any selection event.
        tabLayout.getTabAt(0).getCustomView().setSelected(true);
        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Only the index is stored; switchTab does nothing until showHeaders has attached
                // the children.
                tabIndex = tab.getPosition();
                switchTab();
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        // Loads with false here, while refreshData and login use true; the presenter decides what
        // the flag changes.
        if (presenter != null) {
            presenter.loadData(false);
        }
    }

    @Override
    public void refreshData() {
        super.refreshData();
        showLoadingView2();
        if (presenter != null) {
            presenter.loadData(true);
        }
    }

    @Override
    public void showLoadingView() {
        // The post defers the spinner change to the view's message queue, and the isRefreshing
        // check avoids posting again while one is already running.
        if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                }
            });
        }
    }

    @Override
    public void showErrorView() {
        // Stops both loading indicators so a failed load doesn't leave the dialog or the pull
        // spinner running.
        dismissLoadingDialog();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public void showHeaders(List<IndexHeaderItem> headerItems) {
        // Shows content, stops the spinner and hands the items to the header view, whether the
        // items came from the cache or the presenter.
        showContentView();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        }
        if (headerView != null) {
            headerView.showHeaders(headerItems);
        }


        // The tabs and lists appear only for logged-in users; for others tabLayout visibility is
        // left unchanged here.
        if (todayRecommendsFragment != null && getActivity() != null) {
            if (UserSession.getInstance().isLoggedIn()) {
                tabLayout.setVisibility(View.VISIBLE);
                // The null fragmentManager makes the attach run once. The isAdded check skips the
                // add when the children were restored from saved state and already attached.
                if (fragmentManager == null) {
                    fragmentManager = getChildFragmentManager();
                    if (!todayRecommendsFragment.isAdded()) {
                        fragmentManager.beginTransaction().add(R.id.fragment_content, todayRecommendsFragment, "recomListFragment")
                                .add(R.id.fragment_content, zhuanListFragment, "zhuanListFragment")
                                .commitAllowingStateLoss();
                    }
                }
                // Runs on every header load so the visible child and its visibility callbacks
                // match tabIndex.
                switchTab();
            }
        }
    }

    /**
     * 显示视频广告
     */
    public final void showVideoDialog() {
        // A null config (not fetched or not logged in) makes the call a no-op with no message.
        final VideoConfigBean videoConfigBean = ConfigManager.getInstance().getVideoConfig();
        if (videoConfigBean != null) {
            // The daily video count must be positive. A running VideoTimerManager timer means the
            // wait between videos hasn't elapsed yet.
            if (VideoTimerManager.getInstance().getDoneCount() > 0) {
                if (VideoTimerManager.getInstance().isRunning()) {
                    ToastUtil.show("请稍后再来哦!");
                    return;
                }
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // Type "1" plays the ad immediately. Type "2" shows a prompt dialog first.
                    // Other types do nothing.
                    if (videoConfigBean.getConfig_type().equals("1")) {
                        //直接拉起视频
                        playAdVideo(videoConfigBean.getAd_type_config(), videoConfigBean.getAd_video_download_button());
                        MobclickAgent.onEvent(AppConfig.getApplication().getApplicationContext(), "click_dialog_show_video");
                    } else if (videoConfigBean.getConfig_type().equals("2")) {
                        //首页的弹窗
                        final CommonDialog dialog = CommonDialog.create(getActivity());
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_index_video_show, null);
                        TextView titleTv = view.findViewById(R.id.title_desp);
                        // The title amount is a fixed "0.01" formatted into the "+%s元" pattern,
                        // not taken from the config.
                        titleTv.setText(String.format("+%s元", "0.01"));
                        view.findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                playAdVideo(videoConfigBean.getAd_type_config(), videoConfigBean.getAd_video_download_button());
                                MobclickAgent.onEvent(AppConfig.getApplication().getApplicationContext(), "click_dialog_show_video");
                            }
                        });
                        view.findViewById(R.id.btn_start_task).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //二次确认
                                dialog.dismiss();
                                // The second button dismisses the prompt and opens a confirmation
                                // dialog whose two buttons either skip or play the video.
                                final CommonDialog askDialog = CommonDialog.create(getActivity());
                                View askView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_index_video_show_ask, null);
                                TextView contentView = askView.findViewById(R.id.view_tv_content);
                                contentView.setText("看30s视频即可获得5~10奖励\n超简单哦~");
                                askView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        askDialog.dismiss();
                                        // Skipping sets videoClosed before verifying with an empty
                                        // order id and type "1". The response therefore opens the
                                        // reward page at once if it carries a settlement.
                                        videoClosed = true;
                                        requestRewardVerify("", "1");
                                    }
                                });
                                askView.findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        askDialog.dismiss();
                                        playAdVideo(videoConfigBean.getAd_type_config(), videoConfigBean.getAd_video_download_button());
                                        MobclickAgent.onEvent(AppConfig.getApplication().getApplicationContext(), "click_dialog_show_video");
                                    }
                                });
                                askDialog.setView(askView).show();
                            }
                        });
                        // Rechecked because the activity may have started finishing after the
                        // earlier check, before the dialog is shown.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            dialog.setView(view).show();
                        }
                    }
                }
            } else {
                ToastUtil.show("今日次数已用完，请明日再来哦");
            }
        }
    }

    /**
     * 切换Tab
     */
    public final void switchTab() {
        // Guards calls from tab selection before showHeaders has attached the children.
        if (null == fragmentManager) return;
        if (tabIndex == 0) {
            // Shows one child and hides the other in one transaction, then tells each child its
            // visibility directly. commitAllowingStateLoss lets this run even after state is
            // saved.
            fragmentManager.beginTransaction()
                    .show(todayRecommendsFragment)
                    .hide(zhuanListFragment)
                    .commitAllowingStateLoss();
            todayRecommendsFragment.onUserVisible();
            zhuanListFragment.onUserInvisible();
        } else {
            fragmentManager.beginTransaction()
                    .show(zhuanListFragment)
                    .hide(todayRecommendsFragment)
                    .commitAllowingStateLoss();
            todayRecommendsFragment.onUserInvisible();
            zhuanListFragment.onUserVisible();
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Sends the same card command as onResume whenever this fragment becomes visible to the
        // user.
        DownloadConfig.getInstance().sendCommand("cmd_index_card_take");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Defaults to false when the flag is absent; initViews and setStatusBarTint read it.
            showTopMenu = arguments.getBoolean("showTopMenu", false);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration here pairs with the unregister in onDestroy; the @Subscriber methods only
        // receive events in between.
        EventBus.getDefault().register(this);
        // The presenter is created here, so the null checks elsewhere cover calls that arrive
        // before this point.
        presenter = new IndexHomePresenter();
        presenter.setView(this);
        showLoadingDialog("数据请求中...");
        UserConfigBean userConfigBean = ConfigManager.getInstance().getUserConfig();
        // A cached user config with a non-empty home_page list is rendered at once, and the
        // network load is skipped. Passing true to showUserConfig also dismisses the loading
        // dialog shown just above.
        if (userConfigBean != null && userConfigBean.getHome_page() != null && userConfigBean.getHome_page().size() > 0) {
            showHeaders(userConfigBean.getHome_page());
            showUserConfig(userConfigBean, true);
        } else {
            presenter.loadData(true);
        }
        loadVideoConfig();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases the shared radar layout and clears it from the singleton so later calls don't
        // reach a released layout.
        if (RadarAnimationController.getInstance().getRadarLayout() != null) {
            RadarAnimationController.getInstance().getRadarLayout().release();
            RadarAnimationController.getInstance().setRadarLayout(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (RadarAnimationController.getInstance().getRadarLayout() != null) {
            RadarAnimationController.getInstance().getRadarLayout().pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (RadarAnimationController.getInstance().getRadarLayout() != null) {
            RadarAnimationController.getInstance().getRadarLayout().resume();
        }
        // The animation is started on every resume, even when no radar layout was held to resume.
        RadarAnimationController.getInstance().startAnimation();
        if (AppManager.getInstance().isCpaPending()) {
            AppManager.getInstance().setCpaPending(false);
        }
        DownloadConfig.getInstance().sendCommand("cmd_index_card_take");
        // Each application flag below is cleared before its reload, so a set flag triggers exactly
        // one reload. First sign completion reloads with false; newbie task completion reloads
        // with true.
        if (VideoApplication.getInstance().isFirstSignFinish()) {
            VideoApplication.getInstance().setFirstSignFinish(false);
            if (presenter != null) {
                presenter.loadData(false);
            }
        }
        if (VideoApplication.getInstance().isNewbiesTaskFinish()) {
            VideoApplication.getInstance().setNewbiesTaskFinish(false);
            if (presenter != null) {
                presenter.loadData(true);
            }
        }
        Logger.debug("BaseFragment","onResume-->isFinishCPA():"+AppManager.getInstance().isFinishCPA());
        // The CPA flag is only consumed while the header shows its game; otherwise it stays set
        // and is checked again on the next resume.
        if (AppManager.getInstance().isFinishCPA()) {
            if (null != headerView && headerView.isGameShown()) {
                AppManager.getInstance().setFinishCPA(false);
                if (presenter != null) {
                    presenter.loadData(false);
                }
            }
        }
        UserConfigBean userConfigBean = ConfigManager.getInstance().getUserConfig();
        // The push flag leads to a reload only when the cached config's new_withdraw is "1".
        // Otherwise it is left set for a later resume.
        if (AppConfig.getInstance().isPushEnabled() && userConfigBean != null
                && "1".equals(userConfigBean.getNew_withdraw())) {
            AppConfig.getInstance().setPushEnabled(false);
            if (presenter != null) {
                presenter.loadData(false);
            }
        }
        if (AppConfig.getInstance().isVibrateEnabled()) {
            AppConfig.getInstance().setVibrateEnabled(false);
            if (presenter != null) {
                presenter.loadData(false);
            }
        }
        setStatusBarTint();
    }

    @Override
    public void showUserConfig(UserConfigBean userConfig, boolean showBottom) {
        dismissLoadingDialog();
        if (null != headerView) {
            headerView.showUserConfig(userConfig, showBottom);
        }
    }

    @Override
    public void showGuide(GuideConfig guideConfig) {
        // Opens the guide activity with the download path, package name, app name and tips under
        // the keys that activity reads.
        UrlRouter.launchWithArgs(AppGuideActivity.class.getCanonicalName(), "apk_path", guideConfig.getDown_path(),
                "apk_package_name", guideConfig.getPackage_name(), "apk_mame", guideConfig.getApp_name(),
                "guide_tips", guideConfig.getTips());
    }


    public void setStatusBarTint() {
        if (getActivity() != null) {
            // showTopMenu true passes true to the tint call and false passes false; reapplied on
            // every resume.
            if (showTopMenu) {
                StatusBarUtil.setTint(true, getActivity());
            } else {
                StatusBarUtil.setTint(false, getActivity());
            }
        }
    }

    /**
     * Opens the reward page only when the settlement carries a non-empty reward_coin; otherwise
     * shows the last server message saved by requestRewardVerify. Clears videoClosed and goldReward
     * first so one close can't open the page twice.
     */
    public final void showRewardPage(final GoldRewardBean bean) {
        videoClosed = false;
        goldReward = null;
        if (!TextUtils.isEmpty(bean.getReward_coin())) {
            NewGoldRewarActivity.startVideoRewardActvity(bean);
        } else {
            ToastUtil.show(errorMessage);
        }
    }

    public final void requestRewardVerify(String orderId, String type) {
        // Set before the request so a close event arriving during it stores videoClosed instead of
        // reading goldReward.
        rewardInProgress = true;
        showLoadingDialog("奖励领取中...");
        VideoApi.verifyRewardVideo(orderId, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<ResultInfo<RewardVideoVerifyBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure clears all three flags and the stored settlement, so a later
                        // close event opens nothing.
                        dismissLoadingDialog();
                        rewardInProgress = false;
                        goldReward = null;
                        videoClosed = false;
                        ToastUtil.show("领取失败");
                    }

                    @Override
                    public void onNext(ResultInfo<RewardVideoVerifyBean> bean) {
                        dismissLoadingDialog();
                        if (bean != null && 1 == bean.getCode()) {
                            // The amount is posted to balance listeners even when it is empty.
                            EventBus.getDefault().post(bean.getData().getAmount(), "balance_has_changed");
                            if (!TextUtils.isEmpty(bean.getData().getAmount())) {
                                // Only a non-empty amount uses up a video. For example, a done
                                // count of 3 becomes 2, and the current time is recorded as the
                                // last play for the next timer.
                                VideoTimerManager.getInstance().setDoneCount(VideoTimerManager.getInstance().getDoneCount() - 1);
                                VideoTimerManager.getInstance().setPreTime(System.currentTimeMillis());
                            }
                            // Stored rather than shown now. If the close event hasn't arrived,
                            // initVideoCloseListener opens the page when it does.
                            goldReward = bean.getData().getSettlement_template();
                        } else {
                            // On a failed code the message is kept, and shown now if the video
                            // already closed. A null response leaves the previous errorMessage in place.
                            goldReward = null;
                            if (bean != null) {
                                errorMessage = bean.getMsg();
                                if (videoClosed) {
                                    ToastUtil.show(errorMessage);
                                }
                            }
                        }
                        // Cleared before the check below so a close event arriving afterwards goes
                        // straight to showRewardPage.
                        rewardInProgress = false;
                        // The close came first: for example, the ad closes, rewardInProgress is
                        // true, so videoClosed becomes true. This success then stores goldReward
                        // and opens the page here. videoClosed is reset either way.
                        if (videoClosed) {
                            if (goldReward != null) {
                                showRewardPage(goldReward);
                            }
                            videoClosed = false;
                        }
                        // Refetches the config after every response so the next video timer
                        // restarts from the updated count.
                        loadVideoConfig();
                    }
                });
    }

}
