/*
 * Shows the user's daily step progress, step and time rewards, two image banners, an ad banner and
 * an interstitial ad. On create it binds and starts StepBindService and asks the presenter for the
 * walk index. Once the service connects, its step callbacks go through uiHandler and are reported
 * by the presenter. The presenter answers through the StepCountView callbacks: setWalkData fills
 * every section, syncs the server's step count into the service and may start a countdown that
 * reloads the data. onDestroy undoes the EventBus registration, the service listener, the binding
 * and the timer.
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
import com.eltavex.duoduo.base.BaseActivity;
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
import app.router.UrlRouter;
import user.session.UserSession;
import app.report.AdEventReporter;
import client.core.app.stepcount.contract.StepCountView;
import app.common.core.step.listener.StepUpdateListener;
import stepcount.presenter.StepCountPresenter;
import app.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class StepCountActivity extends BaseActivity implements StepCountView, View.OnClickListener {

    public StepCountPresenter presenter;
    public SwipeRefreshLayout refreshLayout;
    public StepCountProgressView progressView;
    public TextView walkKmText;
    public TextView walkHourText;
    public TextView walkMinutesText;
    public TextView walkCalorieText;

    public AutoBannerLayout topBannerLayout;
    public AutoBannerLayout bottomBannerLayout;

    /**
     * Filled from each walk index response and handed to the introduction screen when its tip is
     * clicked; it stays null until the first load succeeds.
     */
    public ArrayList<WalkIndexBean.HelpImg30300Bean> helpImages;
    /**
     * Stays null until onServiceConnected runs, so every use checks for null first.
     */
    public StepBindService stepBindService;
    /**
     * Holds the result of bindService, so onDestroy only unbinds when the bind actually succeeded.
     */
    public boolean serviceBound;
    /**
     * Only one timer is kept; startCountDown cancels any earlier one before creating a new one.
     */
    public CountDownTimer countDownTimer;

    /**
     * These three values come from the latest walk index and are only read later, when
     * onVideoReceive builds the reward bean; before the first load they are null.
     */
    public AdConfig walkRewardAdConfig;
    public AdConfig adConfig;
    public String adVideoDownloadButton;

    public ThirdBannerAdsView bannerAdsView;

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i(StepCountActivity.class.getSimpleName(),"onServiceConnected");
            // The binder is cast straight to StepBinder, so the service must run in this process
            // and return that binder type.
            StepBindService.StepBinder stepBinder = (StepBindService.StepBinder) service;
            stepBindService = stepBinder.getService();
            // Steps only start reaching this screen after this line runs; until then no step
            // change is reported.
            stepBindService.setStepUpdateListener(stepUpdateListener);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    // what == 1: step count changed, what == 2: step report result
    public Handler uiHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                int updateCount = msg.arg1;
                // Counts of zero or below are dropped, so the presenter only receives positive
                // step deltas.
                if (updateCount > 0) {
                    presenter.reportStep(String.valueOf(updateCount));
                }
            } else if (msg.what == 2) {
                Bundle bundle = msg.getData();
                // A missing bundle, or a progress view that is not inflated yet, ends handling
                // with no UI change.
                if (bundle == null || progressView == null) return;
                ReportStepBean reportStepBean = bundle.getParcelable("ReportStepBean");
                progressView.setStepCountData(reportStepBean);
                if(reportStepBean != null) {
                    updateTodayData(reportStepBean.getToday_data());
                }
            }

        }
    };

    public StepUpdateListener stepUpdateListener = new StepUpdateListener() {
        @Override
        public void onStepChanged(int updateCount) {
            // The listener does not touch views itself; it posts to uiHandler, so reportStep runs
            // on the handler's looper thread instead of the caller's thread.
            Message message = Message.obtain();
            message.what = 1;
            message.arg1 = updateCount;
            uiHandler.sendMessage(message);

            Log.i(StepCountActivity.class.getSimpleName(), "updateUi当前步数：" + updateCount);
        }
    };

    @Subscriber(tag = "STEP_VIDEO_AD")
    private void goldGetVideoLinstener(String button) {
        // Only a posted string that exactly matches this button label triggers a claim; any other
        // string on the same tag is ignored.
        if ("看视频领取金币4".equals(button)) {
            showProgressDialog("领取中...");
            // Claims reward type "3" with an empty coin value and the receive code that the
            // progress view holds at that moment.
            presenter.receiveReward("3","",progressView.getReceive_code());
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.walk_introduction_tips) {
            StepIntroductionActivity.startIntroductionActivity(helpImages);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister in onDestroy, so events are received for
        // the whole life of the activity.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_step_count);
        presenter = new StepCountPresenter();
        presenter.setView(this);
        // The dialog opened here is closed in complete(), which the presenter calls once loading
        // ends.
        showProgressDialog("数据同步中...");
        presenter.loadWalkIndex(false);

        Intent intent = new Intent(getContext(), StepBindService.class);
        // BIND_AUTO_CREATE creates the service if needed, and the following startService keeps it
        // running after this activity unbinds.
        serviceBound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        startService(intent);
    }

    @Override
    public void onDestroy() {
        // The presenter is detached first so late responses no longer reach this view. Then the
        // service listener is cleared so the service stops calling into this activity. The timer
        // is cancelled last so that onFinish cannot reload data after destroy.
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        EventBus.getDefault().unregister(this);

        if (stepBindService != null) {
            stepBindService.setStepUpdateListener(null);
        }
        if (serviceBound) {
            unbindService(serviceConnection);
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the walk interstitial is requested each time the screen comes
        // back to the front.
        InsertAdManager.getInstance().showWalkInsertAd(this, new AdCallbackBase() {

            @Override
            public void onAdClosed() {
                // After the ad is closed, the ad state is reset and the next interstitial is
                // preloaded.
                AdManager.getInstance().resetInsertAd();
                InsertAdManager.getInstance().preloadInsertAd();
            }

            @Override
            public void onAdExposed(View bannerView) {

            }

            @Override
            public void onAdTip(String picAdTip) {
                super.onAdTip(picAdTip);
                // An ad tip that arrives while the activity is finishing is not dispatched.
                if (StepCountActivity.this.isFinishing()) {
                    return;
                }
                InsertAdManager.getInstance().dispatchInsertAd(getActivity(),"walk_insert",this,picAdTip);
            }

            @Override
            public boolean isHostVisible() {
                return !StepCountActivity.this.isFinishing();
            }

            @Override
            public void onAdError(int code, String errorMessage) {

            }


            public Activity getActivity() {
                return StepCountActivity.this;
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {

        CommentTitleView commentTitleView = findViewById(R.id.title_view);
        commentTitleView.setOnTitleClickListener(new CommentTitleView.OnTitleClickListener() {
            @Override
            public void onBackClick(View v) {
                super.onBackClick(v);
                onBackPressed();
            }
        });
        refreshLayout = findViewById(R.id.swipe_fresh_layout);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.app_style));

        findViewById(R.id.walk_introduction_tips).setOnClickListener(this);
        progressView = findViewById(R.id.step_count_progress_view);
        walkKmText = findViewById(R.id.walk_km);
        walkHourText = findViewById(R.id.walk_hour);
        walkMinutesText = findViewById(R.id.walk_minutes);
        walkCalorieText = findViewById(R.id.walk_calorie);

        topBannerLayout = findViewById(R.id.banner_layout1);
        bottomBannerLayout = findViewById(R.id.banner_layout2);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads with false. Only reward results and the countdown reload
                // with true.
                presenter.loadWalkIndex(false);
            }
        });

        progressView.setGoldBtnLinsenter(new StepCountProgressView.OnGoldButtonClickListener() {
            @Override
            public void onStepReceive(String type, String receiveCode) {
                // Step rewards send the receive code with an empty coin value, while time rewards
                // below send the coin amount with an empty code.
                presenter.receiveReward(type,"",receiveCode);
            }

            @Override
            public void onTimeReceive(String type, String receiveCoin) {
                presenter.receiveReward(type,receiveCoin,"");
            }

            @Override
            public void onVideoReceive(String againCode, String againCoin, String againButton) {
                // Builds a template "4" reward bean whose countdown is "3". Its ad fields come
                // from the last setWalkData call, so they are null if no data has loaded yet.
                GoldRewardBean goldRewardBean = new GoldRewardBean();
                goldRewardBean.setTemplate_id("4");
                goldRewardBean.setSubmit_but_txt("看视频领取" + againCoin + "金币");
                goldRewardBean.setClear_but_txt("放弃金币");
                goldRewardBean.setMy_coin(UserSession.getInstance().getInviteCode());
                goldRewardBean.setMy_money(UserSession.getInstance().getChannelId());
                goldRewardBean.setCount_time("3");
                goldRewardBean.setVideo_ad_type_config(walkRewardAdConfig);
                goldRewardBean.setAd_type_config(adConfig);
                goldRewardBean.setAd_video_download_button(adVideoDownloadButton);
                NewGoldRewarActivity.startVideoRewardActvity(goldRewardBean, true);
            }
        });
        bannerAdsView = findViewById(R.id.banner_view);
    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showDataError(int errorCode, String errorMessage) {
        showErrorView(R.drawable.ic_net_error, errorMessage);
    }

    @Override
    public void complete() {
        showContent();
        closeProgressDialog();
        // Stops the swipe spinner as well, so manual refreshes and dialog-driven loads end the
        // same way.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void reportStepResult(ReportStepBean reportStepBean) {
        progressView.setStepCountData(reportStepBean);
        if(reportStepBean != null) {
            updateTodayData(reportStepBean.getToday_data());
        }
    }

    @Override
    public void receiveRewardResult(GoldRewardBean goldRewardBean) {
        // The index is reloaded with true before the reward screen opens, so the progress view
        // gets fresh claim states.
        presenter.loadWalkIndex(true);
        NewGoldRewarActivity.startVideoRewardActvity(goldRewardBean, true);
    }

    @Override
    public void setWalkData(WalkIndexBean walkIndexBean, boolean isRequestVideo) {


        // The cast requires the response list to be an ArrayList; a different List type would
        // throw ClassCastException here.
        helpImages = (ArrayList<WalkIndexBean.HelpImg30300Bean>) walkIndexBean.getHelp_img_30300();
        // Falls back to "0" when the response has no today data.
        String walkNumber = "0";
        if (walkIndexBean.getToday_data() != null) {
            walkNumber = walkIndexBean.getToday_data().getWalk_num();
        }

        // The flag is inverted here: a load requested with true reaches the progress view as
        // false.
        progressView.setData(walkNumber, walkIndexBean.getWalk_reward_config(), walkIndexBean.getTime_reward_config(), !isRequestVideo);


        setupBanner(topBannerLayout, walkIndexBean.getBanner_1(), false);
        setupBanner(bottomBannerLayout, walkIndexBean.getBanner_2(), true);
        updateTodayData(walkIndexBean.getToday_data());

        // When a first-start template is present, a reward dialog is shown and the service is told
        // that it is no longer on first start. Otherwise the server's step count is pushed into
        // the service.
        if (walkIndexBean.getFirst_template() != null) {
            if (!isFinishing()) {
                StepRewardDialog.create(this).setCoinText(walkIndexBean.getFirst_template().getReward_coin()).show();
            }
            if (stepBindService != null) {
                stepBindService.setFirstStart(false);
            }
        } else {
            if (!TextUtils.isEmpty(walkNumber)) {
                try {
                    // A walk number that is not numeric fails here, and the service sync is
                    // skipped.
                    final int steps = Integer.parseInt(walkNumber);
                    // Sync the server step count to the service, then report any pending steps
                    walkKmText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (stepBindService != null) {
                                    stepBindService.setTodaySteps(steps);

                                    if(stepBindService.getPendingSteps() > 0) {
                                        presenter.reportStep(String.valueOf(stepBindService.getPendingSteps()));
                                        stepBindService.clearPendingSteps();
                                    }
                                }
                            } catch (NumberFormatException | NullPointerException e) {
                            }

                        }
                    }, 1100);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

        }

        // A countdown starts only when all_receive is "1". For example, count_down "90" gives a 90
        // 000 ms timer. A missing or non-numeric value falls back to 300 seconds.
        if (walkIndexBean.getTime_reward_config() != null && "1".equals(walkIndexBean.getTime_reward_config().getAll_receive())) {
            long totalSeconds = 300;
            try {
                totalSeconds = Integer.parseInt(walkIndexBean.getTime_reward_config().getCount_down());
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
            }
            startCountDown(totalSeconds);
        }

        // walkRewardAdConfig keeps its old value when walk_reward_config is absent, but adConfig
        // and the download button text are always overwritten.
        if (walkIndexBean.getWalk_reward_config() != null) {
            walkRewardAdConfig = walkIndexBean.getWalk_reward_config().getAd_type_config();
        }
        adConfig = walkIndexBean.getAd_type_config();
        adVideoDownloadButton = walkIndexBean.getAd_video_download_button();

        // The ad banner width is the screen width in dp less 32.
        bannerAdsView.setData(adConfig, ScreenUtils.getScreenWidthDp() - 32.0F, "11", "4");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void refreshData() {
        super.refreshData();
        showProgressDialog("数据同步中...");
        presenter.loadWalkIndex(false);
    }

    public final void updateTodayData(WalkIndexBean.TodayDataBean todayDataBean) {
        if (todayDataBean != null) {
            // The notification shows the raw step string and the mileage with a kilometre suffix.
            StepPushService.updateNotification(this,todayDataBean.getWalk_num(),todayDataBean.getWalk_mileage()+"公里");
            findViewById(R.id.step_today_data).setVisibility(View.VISIBLE);
            walkKmText.setText(todayDataBean.getWalk_mileage());
            int walkHour = 0;
            int walkMinute = 0;
            // A run_time in seconds is split into hours and minutes. For example, "3725" gives 1 h
            // and 2 min. An empty or non-numeric value shows 0 and 0.
            if (!TextUtils.isEmpty(todayDataBean.getRun_time())) {
                try {
                    int walkTime = Integer.parseInt(todayDataBean.getRun_time());
                    walkHour = walkTime / 3600;
                    walkMinute = (walkTime % 3600) / 60;
                } catch (NumberFormatException e) {
                }
            }
            walkHourText.setText(String.valueOf(walkHour));
            walkMinutesText.setText(String.valueOf(walkMinute));
            walkCalorieText.setText(todayDataBean.getWalk_calorie());
        } else {
            // With no today data, the whole stats block is hidden instead of showing stale values.
            findViewById(R.id.step_today_data).setVisibility(View.GONE);
        }
    }

    public final void startCountDown(long totalSeconds) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // A value of zero or less leaves no timer running, because the earlier one has already
        // been cancelled.
        if (totalSeconds <= 0) return;
        // Ticks once a second, but only onFinish does any work: it reloads the index with true.
        countDownTimer = new CountDownTimer(totalSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                presenter.loadWalkIndex(true);
            }
        };
        countDownTimer.start();
    }


    /**
     * Shows a list of banners, or hides the layout when the list is null or empty. Only the layout
     * called with report set to true sends show and click events.
     */
    public final void setupBanner(AutoBannerLayout bannerLayout, final List<WalkIndexBean.BannerBean> banners, final boolean report) {
        if (banners != null && banners.size() > 0) {
            bannerLayout.setVisibility(View.VISIBLE);
            bannerLayout.setImageLoader(new BannerImageLoader())
                    .setAutoPlay(true)
                    .setOnBannerClickListener(new AutoBannerLayout.OnBannerClickListener() {
                        @Override
                        public void onBannerClick(View view, int position) {
                            // Banners with an empty jump URL do nothing when clicked.
                            if (!TextUtils.isEmpty(banners.get(position).getJump_url())) {
                                UrlRouter.open(banners.get(position).getJump_url());
                                if (report) {
                    AdEventReporter.getInstance().reportClick("12", "0", "0", banners.get(position).getTitle());
                                }
                            }
                        }
                    });

            List<String> bannerInfo = new ArrayList<>();
            // The size comes from the first banner only. For example, with a 1080 px screen at
            // density 3, the width is 1080 − 96 = 984, and a 343×108 banner gives a height of
            // 984·108/343 = 309.
            WalkIndexBean.BannerBean bannerSize = banners.get(0);
            int width;
            int height = 108;
            try {
                width = Integer.parseInt(bannerSize.getWidth());
                height = Integer.parseInt(bannerSize.getHeight());
            } catch (NumberFormatException e) {
                width = 343;
            }

            int screenWidth = DensityUtils.getScreenWidth() - DensityUtils.dp2px(32.0F);
            bannerLayout.setBannerSize(screenWidth,screenWidth * height / width);

            for (int i = 0; i < banners.size(); i++) {
                bannerInfo.add(banners.get(i).getImg_url());
            }

            bannerLayout.setImages(bannerInfo);

            // One show event is reported each time the bottom banner is set up, not once per
            // image.
            if (report) {
                AdEventReporter.getInstance().reportShow("12","0","0");
            }
        } else {
            bannerLayout.setVisibility(View.GONE);
        }
    }


}
