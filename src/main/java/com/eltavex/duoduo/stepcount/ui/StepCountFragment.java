/*
 * Runs the walking step screen. It implements StepCountView, whose callbacks (setWalkData,
 * reportStepResult, receiveRewardResult, showDataError, complete) draw what follows from calls on
 * stepPresenter, which gets this fragment through setView. StepBindService is bound and started in
 * onViewCreated and sends step counts through stepCountCallback and handler into
 * stepPresenter.reportStep. The walk index loads on the first user visibility, then again on each
 * resume, on pull-to-refresh, after a reward claim and when the reward countdown ends. Reward
 * claims come from the progress view's buttons and from the STEP_VIDEO_AD EventBus tag.
 */
package com.eltavex.duoduo.stepcount.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.ad.bean.AdConfig;
import com.eltavex.duoduo.ad.view.ThirdBannerAdsView;
import com.eltavex.duoduo.base.BaseFragment;
import com.eltavex.duoduo.model.BannerImageLoader;
import com.eltavex.duoduo.read.ui.activity.NewGoldRewarActivity;
import com.eltavex.duoduo.stepcount.bean.GoldRewardBean;
import com.eltavex.duoduo.stepcount.bean.ReportStepBean;
import com.eltavex.duoduo.stepcount.bean.WalkIndexBean;
import com.eltavex.duoduo.stepcount.service.StepBindService;
import com.eltavex.duoduo.stepcount.service.StepPushService;
import com.eltavex.duoduo.stepcount.ui.view.StepCountProgressView;
import com.eltavex.duoduo.util.ScreenUtils;
import com.eltavex.duoduo.view.widget.AutoBannerLayout;
import com.eltavex.duoduo.view.widget.CommentTitleView;

import app.ad.callback.AdCallbackBase;
import app.ad.manager.AdManager;
import app.ad.manager.InsertAdManager;
import app.report.AdEventReporter;
import app.router.UrlRouter;
import app.common.core.step.listener.StepUpdateListener;
import stepcount.presenter.StepCountPresenter;
import client.core.app.stepcount.contract.StepCountView;
import user.session.UserSession;
import app.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Walking step screen. It shows today's totals, step and timed rewards, banners and an insert ad,
 * and passes step counts from StepBindService to the server. It creates stepPresenter itself and
 * detaches it in onDestroy.
 */
public class StepCountFragment
        extends BaseFragment<StepCountPresenter>
        implements StepCountView, View.OnClickListener {

    public AutoBannerLayout banner1Layout;
    /**
     * Set true in onUserVisible and false in onUserInvisible; the insert ad callback reads it
     * through isHostVisible.
     */
    public boolean inForeground = false;
    /**
     * Read from the arguments in onCreate; with no arguments bundle it keeps its default of false.
     */
    public boolean showBack;

    /**
     * Comes from the "showTitle" argument, which defaults to true when that key is missing. With
     * no arguments bundle at all it stays false, so initViews hides the title bar.
     */
    public boolean showTitle;

    public AutoBannerLayout banner2Layout;
    public TextView kmText, hourText, minutesText, calorieText;
    public StepCountProgressView progressView;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Null until the first setWalkData. The introduction tips click passes it on as it is.
     */
    public ArrayList<WalkIndexBean.HelpImg30300Bean> helpImgs;
    public StepCountPresenter stepPresenter;

    public StepBindService stepBindService;
    /**
     * Holds the return value of bindService, so onDestroy unbinds only when the bind succeeded.
     */
    public boolean serviceBound;

    /**
     * At most one timer runs at a time: startCountDown cancels any earlier one, and onDestroy
     * cancels it so onFinish cannot reload after the fragment is gone.
     */
    public CountDownTimer countDownTimer;

    /**
     * These three values are copied from the latest walk index in setWalkData and packed into the
     * video reward entity in onVideoReceive. Before the first load they are still null.
     */
    public AdConfig walkAdConfig;
    public AdConfig adConfig;
    public String adVideoDownloadButton;
    public ThirdBannerAdsView bannerAdsView;

    /**
     * Ends every loading state a request may have opened: the content view, the loading dialog and
     * the pull-to-refresh spinner.
     */
    @Override
    public void complete() {
        showContentView();
        dismissLoadingDialog();
        swipeRefreshLayout.setRefreshing(false);
    }

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i("StepCountFragment", "onServiceConnected");
            // The binder is cast to StepBinder, and the listener is attached so that step changes
            // reach stepCountCallback.
            stepBindService = ((StepBindService.StepBinder) service).getService();
            stepBindService.setStepUpdateListener(stepCountCallback);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    /**
     * Splits loading between onUserVisible, which loads only while this is false, and onResume,
     * which reloads only once it is true. The first load therefore happens on first visibility and
     * later resumes resync.
     */
    public boolean walkDataLoaded = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments normally come from newInstance; a null bundle leaves both flags at their field
        // defaults.
        Bundle bundle = getArguments();
        if (bundle != null) {
            showBack = bundle.getBoolean("showBack", false);
            showTitle = bundle.getBoolean("showTitle", true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (stepPresenter != null) {
            stepPresenter.detachView();
        }
        EventBus.getDefault().unregister(this);
        if (stepBindService != null) {
            stepBindService.setStepUpdateListener(null);
            stepBindService = null;
        }
        if (serviceBound && getActivity() != null) {
            getActivity().unbindService(serviceConnection);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (stepPresenter != null && walkDataLoaded && isResumed()) {
            showLoadingDialog("数据同步中...");
            stepPresenter.loadWalkIndex(false);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering here enables the STEP_VIDEO_AD subscriber; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        stepPresenter = new StepCountPresenter();
        stepPresenter.setView(this);

        // Binding gives the fragment a StepBindService reference. Starting the service as well
        // keeps it running as a started service after onDestroy unbinds. Any exception is only
        // printed, which leaves serviceBound false and stepBindService null.
        try {
            if (getActivity() != null) {
                Intent intent = new Intent(getContext(), StepBindService.class);
                serviceBound = getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                getActivity().startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_step_count;
    }

    @Override
    public void receiveRewardResult(GoldRewardBean entity) {
        stepPresenter.loadWalkIndex(true);
        NewGoldRewarActivity.startVideoRewardActvity(entity, true);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.walk_introduction_tips) {
            StepIntroductionActivity.startIntroductionActivity(helpImgs);
        }
    }

    /**
     * Only an event whose id equals the fixed string below claims a reward. It calls receiveReward
     * with "3" in the first position and the progress view's receive code in the third.
     */
    @Subscriber(tag = "STEP_VIDEO_AD")
    private void goldGetVideoLinstener(String Id) {
        if ("看视频领取金币4".equals(Id)) {
            showLoadingDialog("领取中...");
            stepPresenter.receiveReward("3", "", progressView.getReceive_code());
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        if (stepPresenter != null && !walkDataLoaded && isResumed()) {
            showLoadingDialog("数据同步中...");
            stepPresenter.loadWalkIndex(false);
        }
        // Set before the ad request so isHostVisible sees the current visibility.
        inForeground = true;
        // After the insert ad closes, the ad state is reset and the next insert ad is preloaded.
        InsertAdManager.getInstance().showWalkInsertAd(getActivity(), new AdCallbackBase() {
            @Override
            public void onAdClosed() {
                AdManager.getInstance().resetInsertAd();
                InsertAdManager.getInstance().preloadInsertAd();
            }

            @Override
            public boolean isHostVisible() {
                return inForeground;
            }

            public Activity currentActivity() {
                return getActivity();
            }

            @Override
            public void onAdTip(String fromSource) {
                super.onAdTip(fromSource);
                if (getUserVisibleHint()) {
                    InsertAdManager.getInstance().dispatchInsertAd(currentActivity(), "walk_insert", this, fromSource);
                }
            }

            @Override
            public void onAdError(int showVideo, String text) {

            }

            @Override
            public void onAdExposed(View sourceView) {
            }
        });
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        inForeground = false;
    }

    @Override
    public void refreshData() {
        super.refreshData();
        showLoadingDialog("数据同步中...");
        stepPresenter.loadWalkIndex(false);

    }

    @Override
    public void reportStepResult(ReportStepBean reportStepBean) {
        progressView.setStepCountData(reportStepBean);
        if (reportStepBean != null)
            updateTodayData(reportStepBean.getToday_data());
    }

    @Override
    public void setWalkData(WalkIndexBean walkIndexBean, boolean updateBtnEnabled) {
        walkDataLoaded = true;
        helpImgs = (ArrayList<WalkIndexBean.HelpImg30300Bean>) walkIndexBean.getHelp_img_30300();

        // A missing today_data counts as "0" steps, so the service sync below still runs.
        String stepNum = walkIndexBean.getToday_data() != null ? walkIndexBean.getToday_data().getWalk_num() : "0";
        progressView.setData(stepNum, walkIndexBean.getWalk_reward_config(), walkIndexBean.getTime_reward_config(), !updateBtnEnabled);
        // Only the second banner reports show and click events.
        loadBanners(banner1Layout, walkIndexBean.getBanner_1(), false);
        loadBanners(banner2Layout, walkIndexBean.getBanner_2(), true);
        updateTodayData(walkIndexBean.getToday_data());

        // First-time reward: show the dialog only on a live activity, and clear the service's
        // first-start flag.
        if (walkIndexBean.getFirst_template() != null) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                StepRewardDialog.create(getActivity())
                        .setCoinText(walkIndexBean.getFirst_template().getReward_coin())
                        .show();
            }
            if (stepBindService != null) {
                stepBindService.setFirstStart(false);
            }
        } else {
            // Syncing with the service waits 1100 ms after the screen is filled, posted on kmText.
            // It sets the service's today total, and if the service holds pending steps above zero
            // it reports them and clears them. A stepNum that is not a number skips the sync
            // entirely.
            if (!TextUtils.isEmpty(stepNum)) {
                try {
                    int steps = Integer.parseInt(stepNum);
                    kmText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (stepBindService != null) {
                                    stepBindService.setTodaySteps(steps);
                                    if (stepBindService.getPendingSteps() > 0) {
                                        stepPresenter.reportStep(String.valueOf(stepBindService.getPendingSteps()));
                                        stepBindService.clearPendingSteps();
                                    }
                                }
                            } catch (NumberFormatException | NullPointerException ignored) {
                            }
                        }
                    }, 1100);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        // The countdown starts only when all_receive is "1". count_down is read in seconds and
        // falls back to 300 (5 minutes) when missing or not a number.
        if (walkIndexBean.getTime_reward_config() != null) {
            if ("1".equals(walkIndexBean.getTime_reward_config().getAll_receive())) {
                int countSecond = 5 * 60;
                try {
                    countSecond = Integer.parseInt(walkIndexBean.getTime_reward_config().getCount_down());
                } catch (NumberFormatException | NullPointerException e) {
                    e.printStackTrace();
                }
                startCountDown(countSecond);
            }
        }
        if (walkIndexBean.getWalk_reward_config() != null) {
            walkAdConfig = walkIndexBean.getWalk_reward_config().getAd_type_config();
        }
        adConfig = walkIndexBean.getAd_type_config();
        adVideoDownloadButton = walkIndexBean.getAd_video_download_button();

        // The banner ad is given the screen width in dp minus 32, plus two fixed slot codes.
        bannerAdsView.setData(adConfig, ScreenUtils.getScreenWidthDp() - 32.0F, "11", "4");


    }

    @Override
    public void showDataError(int code, String msg) {
        showErrorMessage(msg);
    }

    /**
     * Step changes are wrapped in a what=1 message so handler handles them on its own looper
     * instead of the caller's thread.
     */
    public StepUpdateListener stepCountCallback = new StepUpdateListener() {

        @Override
        public void onStepChanged(int stepCount) {
            Message msg = Message.obtain();
            msg.what = 1;
            msg.arg1 = stepCount;
            handler.sendMessage(msg);

            Log.i("StepCountFragment", "updateUi当前步数：" + stepCount);
        }
    };
    /**
     * The looper is the one of the thread that builds the fragment. what=1 reports a step count
     * only when it is above zero. what=2 reads a ReportStepBean from the message bundle under
     * "ReportStepBean" and draws it like reportStepResult does, skipped when progressView is not
     * bound yet.
     */
    public Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                int count = msg.arg1;
                if (count > 0) {
                    stepPresenter.reportStep(String.valueOf(count));
                }
            } else if (msg.what == 2) {
                Bundle bundle = msg.getData();
                if (bundle != null && progressView != null) {
                    ReportStepBean bean = bundle.getParcelable("ReportStepBean");
                    progressView.setStepCountData(bean);
                    if (bean != null) {
                        updateTodayData(bean.getToday_data());
                    }
                }
            }
        }
    };

    @Override
    public void initViews() {
        CommentTitleView titleView = (CommentTitleView) findView(R.id.title_view);
        if (showTitle) {
            titleView.setBackVisibility(showBack ? View.VISIBLE : View.GONE);
            titleView.setOnTitleClickListener(new CommentTitleView.OnTitleClickListener() {
                @Override
                public void onLeftClick(View v) {
                    super.onLeftClick(v);
                }
            });
        } else {
            titleView.setVisibility(View.GONE);
        }
        swipeRefreshLayout = (SwipeRefreshLayout) findView(R.id.swipe_fresh_layout);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.app_style));
        findView(R.id.walk_introduction_tips).setOnClickListener(this);
        progressView = (StepCountProgressView) findView(R.id.step_count_progress_view);
        kmText = (TextView) findView(R.id.walk_km);
        hourText = (TextView) findView(R.id.walk_hour);
        minutesText = (TextView) findView(R.id.walk_minutes);
        calorieText = (TextView) findView(R.id.walk_calorie);
        banner1Layout = (AutoBannerLayout) findView(R.id.banner_layout1);
        banner2Layout = (AutoBannerLayout) findView(R.id.banner_layout2);
        // Pull-to-refresh loads without a loading dialog; complete stops the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                stepPresenter.loadWalkIndex(false);
            }
        });
        progressView.setGoldBtnLinsenter(new StepCountProgressView.OnGoldButtonClickListener() {

            @Override
            public void onStepReceive(String reward_num, String btn_type) {
                stepPresenter.receiveReward(reward_num, "", btn_type);
            }

            @Override
            public void onTimeReceive(String btn_type, String h_reward_num) {
                stepPresenter.receiveReward(btn_type, h_reward_num, "");


            }

            @Override
            public void onVideoReceive(String trigger, String bonusNum, String btnType) {

                GoldRewardBean entity = new GoldRewardBean();
                entity.setTemplate_id("4");
                entity.setSubmit_but_txt("看视频领取" + bonusNum + "金币");
                entity.setClear_but_txt("放弃金币");
                entity.setMy_coin(UserSession.getInstance().getInviteCode());
                entity.setMy_money(UserSession.getInstance().getChannelId());
                entity.setCount_time("3");
                entity.setVideo_ad_type_config(walkAdConfig);
                entity.setAd_type_config(adConfig);
                entity.setAd_video_download_button(adVideoDownloadButton);
                NewGoldRewarActivity.startVideoRewardActvity(entity, true);
            }
        });
        bannerAdsView = (ThirdBannerAdsView) findView(R.id.banner_view);
    }

    /**
     * Refreshes the step notification with today's walk count and mileage, and the summary panel.
     * A null bean hides the panel. run_time is parsed as seconds: "4000" gives hour 1 (4000/3600)
     * and minutes 6 (400/60). A value that does not parse shows 0 and 0.
     */
    public final void updateTodayData(WalkIndexBean.TodayDataBean todayDataBean) {
        if (todayDataBean != null) {
            StepPushService.updateNotification(getContext(), todayDataBean.getWalk_num(), todayDataBean.getWalk_mileage() + "公里");
            View view = findView(R.id.step_today_data);
            view.setVisibility(View.VISIBLE);
            kmText.setText(todayDataBean.getWalk_mileage());
            int hour = 0, minutes = 0;
            if (!TextUtils.isEmpty(todayDataBean.getRun_time())) {
                try {
                    minutes = Integer.parseInt(todayDataBean.getRun_time());
                    hour = minutes / 3600;
                    minutes = minutes % 3600 / 60;
                } catch (NumberFormatException ignored) {
                }
            }
            hourText.setText(String.valueOf(hour));
            minutesText.setText(String.valueOf(minutes));
            calorieText.setText(todayDataBean.getWalk_calorie());
        } else {
            findView(R.id.step_today_data).setVisibility(View.GONE);
        }
    }

    /**
     * The flags travel as arguments and are read back in onCreate.
     */
    public static StepCountFragment newInstance(boolean showBack, boolean showTitle) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("showBack", showBack);
        bundle.putBoolean("showTitle", showTitle);
        StepCountFragment fragment = new StepCountFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The parameter is a count of seconds, scaled by 1000 with 1-second ticks: 300 runs for 300000
     * ms and then reloads the index with true. Zero or a negative value only cancels the running
     * timer.
     */
    public final void startCountDown(long millisInFuture) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (millisInFuture <= 0) {
            return;
        }
        countDownTimer = new CountDownTimer(1000 * millisInFuture, 1000) {
            @Override
            public void onTick(long millis) {
            }

            @Override
            public void onFinish() {
                stepPresenter.loadWalkIndex(true);
            }

        };
        countDownTimer.start();
    }

    /**
     * An empty or null list hides the layout. Every slide uses the aspect ratio of the first
     * banner, scaled to the screen width minus 32 dp. On a 1080 px, density 3 screen with the
     * default 343x108 size, the width is 984 and the height 984*108/343 = 309. A width that does
     * not parse resets w to 343; a height that does not parse keeps h at 108.
     */
    public final void loadBanners(AutoBannerLayout bannerLayout, final List<WalkIndexBean.BannerBean> bannerBeans, final boolean needReport) {
        if (bannerBeans != null && bannerBeans.size() > 0) {
            bannerLayout.setVisibility(View.VISIBLE);
            bannerLayout.setImageLoader(new BannerImageLoader())
                    .setAutoPlay(true)
                    .setOnBannerClickListener(new AutoBannerLayout.OnBannerClickListener() {
                        @Override
                        public void onBannerClick(View view, int position) {
                            // Slides without a jump URL do nothing on click; with needReport the
                            // click is reported with the slide's title.
                            if (!TextUtils.isEmpty(bannerBeans.get(position).getJump_url())) {
                                UrlRouter.open(bannerBeans.get(position).getJump_url());
                                if (needReport) {
                                    AdEventReporter.getInstance()
                                            .reportClick("12", "0", "0", bannerBeans.get(position).getTitle());
                                }
                            }
                        }
                    });
            List<String> images = new ArrayList<>();
            WalkIndexBean.BannerBean firstData = bannerBeans.get(0);
            int w = 343, h = 108;
            try {
                w = Integer.parseInt(firstData.getWidth());
                h = Integer.parseInt(firstData.getHeight());
            } catch (NumberFormatException ignored) {
                w = 343;
            }
            int faceWidth = DensityUtils.getScreenWidth() - DensityUtils.dp2px(32.0F);
            int faceHeight = faceWidth * h / w;
            bannerLayout.setBannerSize(faceWidth, faceHeight);
            for (int i = 0; i < bannerBeans.size(); i++) {
                images.add(bannerBeans.get(i).getImg_url());
            }
            bannerLayout.setImages(images);

            if (needReport) {
                AdEventReporter.getInstance()
                        .reportShow("12", "0", "0");
            }
        } else {
            bannerLayout.setVisibility(View.GONE);
        }
    }
}
