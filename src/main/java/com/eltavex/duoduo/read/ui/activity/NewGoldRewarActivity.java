/*
 * Shows a full-screen result for a gold-coin reward. The GoldRewardBean from the launch intent, or
 * from a later presenter result, picks one of five layouts by template id, fills in the user's
 * balance, starts a rotating glow, picks a banner ad path and runs a countdown before the close
 * icon appears. Buttons either close the screen or play a reward video through RewardVideoManager;
 * after the double-coin video, HomeOfficeSettlePresenter claims the grant and answers through
 * templateReceiveResult, showError or complete. bindReward sets rewardBean, isStep, adSource,
 * adCode and downloadButtonText, and the click and ad handlers read them later, so it must run
 * before any click.
 */
package com.eltavex.duoduo.read.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.eltavex.duoduo.ad.bean.AdConfig;
import com.eltavex.duoduo.base.TopBaseActivity;
import com.eltavex.duoduo.start.manager.AppManager;
import com.eltavex.duoduo.start.model.bean.AppConfigBean;
import com.eltavex.duoduo.stepcount.bean.GoldRewardBean;
import com.eltavex.duoduo.stepcount.bean.SettlementAdsBean;
import com.eltavex.duoduo.util.ScreenUtils;
import com.eltavex.duoduo.view.widget.ShapeTextView;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.umeng.analytics.MobclickAgent;

import app.config.AppConfig;
import app.ad.callback.AdCallbackBase;
import app.ad.callback.NativeExpressListener;
import app.ad.manager.AdConfigManager;
import app.ad.manager.AdManager;
import app.ad.manager.GdtAdManager;
import app.ad.manager.RewardVideoManager;
import app.config.manager.ConfigManager;
import app.report.AdEventReporter;
import app.router.UrlRouter;
import app.kit.core.office.settle.presenter.HomeOfficeSettlePresenter;
import app.kit.core.office.settle.view.HomeOfficeSettleView;
import app.util.DensityUtils;
import app.util.ImageLoader;
import app.util.Logger;
import app.util.ToastUtil;
import app.widget.divider.RoundOutlineProvider;
import rx.functions.Action1;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Reward dialog screen that also acts as the settle view for HomeOfficeSettlePresenter and as the
 * click listener for its own buttons; the animators and timer are created lazily and released in
 * onDestroy.
 */
public class NewGoldRewarActivity extends TopBaseActivity implements HomeOfficeSettleView, View.OnClickListener {
    private RelativeLayout doubleCoinLayout;
    private TextView rewardCoinText;
    private TextView rewardSubText;
    private TextView doubleCoinButton;
    private LinearLayout watchVideoLayout;
    private TextView watchVideoButton;
    private TextView videoCancelButton;
    private LinearLayout myCoinLayout;
    private TextView myCoinCount;
    private TextView myCoinMoney;
    private HomeOfficeSettlePresenter presenter;
    private TextView adsLookButton;
    /**
     * Outer banner container; setBannerVisible sizes it 10dp taller than the ad area so the
     * animated background shows around the ad.
     */
    private FrameLayout bannerFrameLayout;//banner外层布局
    private FrameLayout adsBannerLayout;//装广告的布局
    private ImageView bannerBg;//底色
    private ImageView closeIcon;
    private ImageView glowImage;//背景装饰
    private ValueAnimator rotationAnimator;//转动动画
    private CountDownTimer countDownTimer;
    private ShapeTextView closeCountdownText;
    private AnimatorSet pulseAnimator;//放大缩小动画
    private AnimatorSet tipsAnimator;
    /**
     * Screen width minus 50dp, set in bindReward before any banner sizing; the banner methods
     * derive every ad height from it.
     */
    private int bannerWidth;
    /**
     * Set only when a settlement ad image is tapped; requestReward's fallback branch claims with
     * it instead of rewardBean's grant code.
     */
    private String grantCode;//领取的code
    private String downloadButtonText;//按钮文案
    /**
     * Chooses the banner path in bindReward: "1" goes to showBytedanceBanner, "3" to
     * showGdtBanner, anything else hides the banner.
     */
    private String adSource;
    private String adCode;
    /**
     * Read from the "is_step" extra, defaulting to false; it picks the placement label and code
     * passed to the reward video.
     */
    private boolean isStep;//是否是走路赚钱
    private View rootView;
    private LinearLayout bottomLayout;

    /**
     * Binds every view before readIntentExtras, because bindReward needs those views immediately.
     * The button listeners are set after the first bind, but they only take effect once the user
     * clicks.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reward_layout);
        presenter = new HomeOfficeSettlePresenter();
        // Attached here and detached in onDestroy, so presenter callbacks only reach this view
        // while the activity lives.
        presenter.attachView(this);
        rootView = findViewById(R.id.root_reward);
        glowImage = findViewById(R.id.reward_head_light);
        rewardCoinText = findViewById(R.id.tv_reward_monery);
        rewardSubText = findViewById(R.id.tv_reward_monery_source);
        doubleCoinLayout = findViewById(R.id.btn_coin_doubleLy);
        doubleCoinButton = findViewById(R.id.btn_coin_double);
        watchVideoLayout = findViewById(R.id.watch_video_for_icon);
        watchVideoButton = findViewById(R.id.btn_watch_video);
        videoCancelButton = findViewById(R.id.btn_video_canel);
        myCoinLayout = findViewById(R.id.my_coin_total_ly);
        myCoinCount = findViewById(R.id.my_coin_count);
        myCoinMoney = findViewById(R.id.my_coin_money);
        TextView adsLookTitle = findViewById(R.id.ads_title);
        adsLookButton = findViewById(R.id.ads_look_btn);
        bottomLayout = findViewById(R.id.bottom_layout);
        bannerFrameLayout = findViewById(R.id.banner_framelayout);
        adsBannerLayout = findViewById(R.id.ads_banner_ly);
        closeCountdownText = findViewById(R.id.close_time_countdown);
        closeIcon = findViewById(R.id.close_icon);
        closeIcon.setOnClickListener(this);
        readIntentExtras(getIntent());
        doubleCoinLayout.setOnClickListener(this);
        watchVideoButton.setOnClickListener(this);
        videoCancelButton.setOnClickListener(this);
    }

    /**
     * Cancels the three animators and the countdown and drops the banner ad view, so no infinite
     * animation or timer tick keeps touching views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
            pulseAnimator = null;
        }
        if (tipsAnimator != null) {
            tipsAnimator.cancel();
            tipsAnimator = null;
        }
        if (adsBannerLayout != null && adsBannerLayout.getChildCount() > 0) {
            adsBannerLayout.removeAllViews();
            bannerFrameLayout.setVisibility(View.GONE);
        }
        if (adsLookButton != null) {
            adsLookButton = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Any presenter error closes the dialog outright; errCode and msg are not shown.
     */
    @Override
    public void showError(int errCode, String msg) {
        finish();
    }

    @Override
    public void showErrorView() {

    }

    /**
     * Closes the progress dialog that requestReward opens before calling receiveReward.
     */
    @Override
    public void complete() {
        closeProgressDialog();
    }

    /**
     * Left empty so the back button never dismisses the dialog; the user must use the close icon,
     * the cancel button or an ad action.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * The double-coin and watch-video buttons both read rewardBean, which bindReward set from the
     * intent, plus the isStep and downloadButtonText values it derived.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_icon:
                finish();
                break;
            case R.id.btn_coin_doubleLy:
                requestReward(rewardBean.getVideo_ad_type_config(), "金币翻倍", isStep, downloadButtonText);
                break;
            case R.id.btn_watch_video:
                // The activity finishes right after the video request starts, so on this path the
                // result reaches the rest of the app only through the EventBus post in
                // requestReward.
                requestReward(rewardBean.getVideo_ad_type_config(), "看视频领取金币4", isStep, downloadButtonText);
                finish();
                break;
            case R.id.btn_video_canel:
                finish();
                break;
        }
    }

    /**
     * 启动页面
     */
    public static void startVideoRewardActvity(GoldRewardBean goldRewardBean) {
        Intent intent = UrlRouter.buildClassIntent(NewGoldRewarActivity.class.getName());
        intent.putExtra("gold_bean", goldRewardBean);
        UrlRouter.startIntent(intent);
    }

    /**
     * Same as the one-argument starter, but it also passes isStep; without this extra
     * readIntentExtras falls back to false.
     */
    public static void startVideoRewardActvity(GoldRewardBean goldRewardBean, boolean isStep) {
        Intent intent = UrlRouter.buildClassIntent(NewGoldRewarActivity.class.getName());
        intent.putExtra("gold_bean", goldRewardBean);
        intent.putExtra("is_step", isStep);
        UrlRouter.startIntent(intent);
    }

    /**
     * The first back press (repeat count 0) goes to the empty onBackPressed and is consumed;
     * held-key repeats fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A new intent for a live instance rebinds the whole dialog. Lazily created animators are
     * reused and startCountdown cancels the old timer, so rebinding adds no second animation or
     * timer.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntentExtras(intent);
    }

    /**
     * Replaces rewardBean and isStep together; a missing "gold_bean" extra gives null, and
     * bindReward then finishes the activity.
     */
    private void readIntentExtras(Intent intent) {
        rewardBean = intent.getParcelableExtra("gold_bean");
        isStep = intent.getBooleanExtra("is_step", false);
        bindReward(rewardBean);
    }

    /**
     * Presenter result after a claim: stores the new bean so later clicks use it, and redraws
     * unless the activity is already closing.
     */
    @Override
    public void templateReceiveResult(GoldRewardBean goldRewardBean) {
        this.rewardBean = goldRewardBean;
        if (!isFinishing()) {
            bindReward(goldRewardBean);
        }
    }

    /**
     * Hides the close icon for the given number of seconds and shows the remaining whole seconds
     * instead. For example, times 5 gives a 5000 ms timer that ticks each second, and each tick
     * shows millisUntilFinished / 1000 truncated. Zero or a negative value shows the close icon at
     * once.
     */
    private void startCountdown(int times) {
        // Cancels any running timer first, so a rebind from onNewIntent or templateReceiveResult
        // restarts the countdown instead of running two timers.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (times > 0) {
            closeCountdownText.setVisibility(View.VISIBLE);
            closeIcon.setVisibility(View.GONE);
            countDownTimer = new CountDownTimer(times * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    closeCountdownText.setText(String.valueOf(millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    closeCountdownText.setVisibility(View.GONE);
                    closeIcon.setVisibility(View.VISIBLE);
                }
            };
            countDownTimer.start();
        } else {
            closeCountdownText.setVisibility(View.GONE);
            closeIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Current reward data, written by readIntentExtras and templateReceiveResult and read by the
     * click handlers and requestReward.
     */
    GoldRewardBean rewardBean;

    /**
     * Central render step. A null bean or an empty reward coin closes the dialog, except for
     * template "4", which needs no coin text. Otherwise it shows the root view, dispatches to one
     * template method, resolves the banner ad source and starts the close countdown.
     */
    private void bindReward(GoldRewardBean goldRewardBean) {
        if (goldRewardBean != null) {
            // The glow rotation is built once and loops forever; the null check keeps repeated
            // binds from stacking animators.
            if (rotationAnimator == null) {
                rotationAnimator = ObjectAnimator.ofFloat(glowImage, "rotation", 0f, 360f);
                rotationAnimator.setDuration(3000);//设置动画时间
                rotationAnimator.setInterpolator(new LinearInterpolator());//动画时间线性渐变
                rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);//无限循环
                rotationAnimator.start();
            }
            // The rotation started above still belongs to the activity when this returns early;
            // onDestroy cancels it.
            if (!"4".equals(goldRewardBean.getTemplate_id()) && TextUtils.isEmpty(goldRewardBean.getReward_coin())) {
                finish();
                return;
            }
            rootView.setVisibility(View.VISIBLE);
            MobclickAgent.onEvent(AppConfig.getApplication().getApplicationContext(), "gold_reward_dialog_show");
            bannerWidth = DensityUtils.getScreenWidth() - DensityUtils.dp2px(50);
            // An unknown template id matches no case, so only the shared balance and banner steps
            // below apply to the layout.
            switch (goldRewardBean.getTemplate_id()) {
                case "1":
                    showBasicReward(goldRewardBean);
                    break;
                case "2":
                    showDoubleCoinReward(goldRewardBean);
                    break;
                case "3":
                    showSubtitleReward(goldRewardBean);
                    break;
                case "4":
                    showWatchVideoReward(goldRewardBean);
                    break;
                case "5":
                    showAdsOnlyReward(goldRewardBean);
                    break;
            }
            AdConfig bannerAdConfig = goldRewardBean.getAd_type_config();
            if (bannerAdConfig != null) {
                adSource = bannerAdConfig.getAd_source();
                boolean click_ad = "1".equals(bannerAdConfig.getClick_ad());
                // The resolved code is written back into the bean's own AdConfig, so later readers
                // of getAd_type_config see the resolved code.
                adCode = AdConfigManager.getInstance().resolveAdCode(bannerAdConfig.getAd_type(), bannerAdConfig.getAd_code(), bannerAdConfig.getAd_code());
                bannerAdConfig.setAd_code(adCode);
                goldRewardBean.setAd_type_config(bannerAdConfig);
            } else {
                // With no banner config the source defaults to "1", so showBytedanceBanner runs
                // with a null config and hides the banner frame again.
                adSource = "1";
            }
            downloadButtonText = goldRewardBean.getAd_video_download_button();
            // App-wide fallback: only when the bean's config gave an empty source is the app
            // config's additional ad setting used.
            if (TextUtils.isEmpty(adSource) && ConfigManager.getInstance().getAppConfigBean() != null) {
                AppConfigBean.AdSetingBean adsetting = ConfigManager.getInstance().getAppConfigBean().getAd_seting();
                if (adsetting != null && adsetting.getConfig() != null) {
                    adSource = adsetting.getConfig().getAdditional_ad();
                }
            }
            if ("1".equals(adSource)) {
                setBannerVisible(true);
                showBytedanceBanner(bannerAdConfig);
            } else if ("3".equals(adSource)) {
                setBannerVisible(true);
                showGdtBanner(bannerAdConfig);
            } else {
                setBannerVisible(false);
            }
            //开启倒计时
            int delayTime;
            // A missing or non-numeric count_time falls back to 3 seconds; for example "abc"
            // throws NumberFormatException and null throws NullPointerException, and both end at
            // 3.
            try {
                delayTime = Integer.parseInt(goldRewardBean.getCount_time());
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
                delayTime = 3;//设置默认时间为3秒关闭
            }
            startCountdown(delayTime);
        } else {
            finish();
        }
    }

    /**
     * Shows the ad description row and a banner 0.56 times bannerWidth tall, so a 1000 px width
     * gives 560 px. A ready cached ad is shown at once with a callback that only clears the
     * container on close. Otherwise a new ad is loaded, shown on load, and reported on exposure.
     */
    private void showGdtBanner(AdConfig adConfig) {
        findViewById(R.id.ll_ad_desp).setVisibility(View.VISIBLE);
        Logger.info("NewGoldRewarActivity", "showGDTBannerAd ");
        final float finalBannerHeight = bannerWidth * 0.56f;
        if (GdtAdManager.getInstance().isDrawAdReady()) {
            Logger.info("GDT", "hasCache");
            // The size is set before showDrawAd so the cached ad view is placed into a container
            // already at its final size.
            setAdSize(bannerWidth, finalBannerHeight);
            GdtAdManager.getInstance().setDrawCallback(new NativeExpressListener() {
                @Override
                public void onAdLoaded(NativeExpressADView adView) {

                }

                @Override
                public void onRenderSuccess(NativeExpressADView adView) {

                }

                @Override
                public void onADExposure(NativeExpressADView adView) {

                }

                @Override
                public void onADClosed() {
                    if (adsBannerLayout != null && adsBannerLayout.getChildCount() > 0) {
                        adsBannerLayout.removeAllViews();
                    }
                }
            });
            GdtAdManager.getInstance().showDrawAd(adsBannerLayout);
        } else {
            // The height is truncated to int for the loader, while setAdSize later truncates the
            // float itself, so both get the same whole pixels.
            GdtAdManager.getInstance().loadDrawAd(bannerWidth, (int) finalBannerHeight, new NativeExpressListener() {
                @Override
                public void onAdLoaded(NativeExpressADView adView) {
                    setAdSize(bannerWidth, finalBannerHeight);
                    GdtAdManager.getInstance().showDrawAd(adsBannerLayout);
                }

                @Override
                public void onRenderSuccess(NativeExpressADView adView) {

                }

                @Override
                public void onADExposure(NativeExpressADView adView) {
                    // Exposure is reported only on the freshly loaded path; the cached path's
                    // onADExposure is empty.
                    AdEventReporter.getInstance().reportAdShow("3", "1", AppManager.getInstance().getAppConfig().getGdt_ad_config().getAd_stream(), "5");
                }

                @Override
                public void onADClosed() {
                    if (adsBannerLayout != null && adsBannerLayout.getChildCount() > 0) {
                        adsBannerLayout.removeAllViews();
                    }
                }
            });
        }
    }

    /**
     * Sizes the banner to a 16:9 area of bannerWidth using integer math, so 1000 px gives 9000 /
     * 16 = 562 px. The outer frame and the background image are each 10dp taller. It then starts
     * the background's frame animation.
     */
    private void setBannerVisible(boolean visible) {
        if (visible) {
            // Outline providers exist only from API 21, so older devices get square corners on the
            // ad container.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                adsBannerLayout.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.dpToPx(6)));
            }
            bannerFrameLayout.setVisibility(View.VISIBLE);
            // bannerWidth * 9 / 16 is already integer division, so the rounding does not change
            // the value.
            int height = Math.round(bannerWidth * 9 / 16);
            ViewGroup.LayoutParams params = bannerFrameLayout.getLayoutParams();
            params.height = DensityUtils.dp2px(10) + height;
            FrameLayout.LayoutParams bannerParams = (FrameLayout.LayoutParams) adsBannerLayout.getLayoutParams();
            bannerParams.width = bannerWidth;
            bannerParams.height = height;
            adsBannerLayout.setLayoutParams(bannerParams);
            bannerBg = findViewById(R.id.banner_bg);
            ViewGroup.LayoutParams bgParams = bannerBg.getLayoutParams();
            bgParams.height = height + DensityUtils.dp2px(10);
            bannerBg.setVisibility(View.VISIBLE);
            bannerBg.setImageResource(R.drawable.banner_ads_bg_anim);
            // The cast holds only while banner_ads_bg_anim is an animation-list drawable; another
            // drawable type would throw ClassCastException here.
            AnimationDrawable ad = (AnimationDrawable) bannerBg.getDrawable();
            ad.start();
        } else {
            bannerFrameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Template "1": coin text and balance only, with every button area and the settlement ad list
     * hidden.
     */
    private void showBasicReward(GoldRewardBean goldRewardBean) {
        rewardCoinText.setVisibility(View.VISIBLE);
        rewardSubText.setVisibility(View.GONE);
        doubleCoinLayout.setVisibility(View.GONE);
        watchVideoLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        myCoinLayout.setVisibility(View.VISIBLE);
        rewardCoinText.setText(goldRewardBean.getReward_coin_txt());
        bindMyCoin(goldRewardBean.getMy_coin(), goldRewardBean.getMy_money(), 24, goldRewardBean.getCurrency_type());
    }

    /**
     * Template "2": adds the double-coin button and pulses its tip label between 100% and 80%
     * scale every 200 ms. The pulse is created once and reused on rebinds.
     */
    private void showDoubleCoinReward(GoldRewardBean goldRewardBean) {
        rewardCoinText.setVisibility(View.VISIBLE);
        rewardSubText.setVisibility(View.GONE);
        doubleCoinLayout.setVisibility(View.VISIBLE);
        watchVideoLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        myCoinLayout.setVisibility(View.VISIBLE);
        rewardCoinText.setText(goldRewardBean.getReward_coin_txt());
        doubleCoinButton.setText(goldRewardBean.getSubmit_but_txt());
        bindMyCoin(goldRewardBean.getMy_coin(), goldRewardBean.getMy_money(), 24, goldRewardBean.getCurrency_type());
        TextView tipsText = findViewById(R.id.icon_double_tips);
        if (pulseAnimator == null) {
            ObjectAnimator scaleDX = ObjectAnimator.ofFloat(tipsText, "scaleX", 1f, 0.8f);
            ObjectAnimator scaleDY = ObjectAnimator.ofFloat(tipsText, "scaleY", 1f, 0.8f);
            scaleDX.setDuration(200);
            scaleDX.setRepeatCount(ValueAnimator.INFINITE);
            scaleDX.setRepeatMode(ValueAnimator.REVERSE);
            scaleDY.setDuration(200);
            scaleDY.setRepeatCount(ValueAnimator.INFINITE);
            scaleDY.setRepeatMode(ValueAnimator.REVERSE);
            pulseAnimator = new AnimatorSet();
            pulseAnimator.playTogether(scaleDX, scaleDY);
            pulseAnimator.start();
        }
    }

    /**
     * Template "3": like template "1" but also shows the sub title line.
     */
    private void showSubtitleReward(GoldRewardBean goldRewardBean) {
        rewardCoinText.setVisibility(View.VISIBLE);
        rewardSubText.setVisibility(View.VISIBLE);
        doubleCoinLayout.setVisibility(View.GONE);
        watchVideoLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        myCoinLayout.setVisibility(View.VISIBLE);
        rewardCoinText.setText(goldRewardBean.getReward_coin_txt());
        rewardSubText.setText(goldRewardBean.getSub_title());
        bindMyCoin(goldRewardBean.getMy_coin(), goldRewardBean.getMy_money(), 24, goldRewardBean.getCurrency_type());
    }

    /**
     * Template "4": hides the coin text and shows the watch-video and cancel buttons with
     * server-provided labels.
     */
    private void showWatchVideoReward(GoldRewardBean goldRewardBean) {
        rewardCoinText.setVisibility(View.GONE);
        rewardSubText.setVisibility(View.GONE);
        doubleCoinLayout.setVisibility(View.GONE);
        watchVideoLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);
        myCoinLayout.setVisibility(View.VISIBLE);
        watchVideoButton.setText(goldRewardBean.getSubmit_but_txt());
        videoCancelButton.setText(goldRewardBean.getClear_but_txt());
        bindMyCoin(goldRewardBean.getMy_coin(), goldRewardBean.getMy_money(), 24, goldRewardBean.getCurrency_type());
    }

    /**
     * Template "5": balance with a smaller 16dp top margin plus the settlement ad images.
     * bindSettlementAds decides whether the bottom list is visible.
     */
    private void showAdsOnlyReward(GoldRewardBean goldRewardBean) {
        rewardCoinText.setVisibility(View.GONE);
        rewardSubText.setVisibility(View.GONE);
        doubleCoinLayout.setVisibility(View.GONE);
        watchVideoLayout.setVisibility(View.GONE);
        myCoinLayout.setVisibility(View.VISIBLE);
        bindMyCoin(goldRewardBean.getMy_coin(), goldRewardBean.getMy_money(), 16, goldRewardBean.getCurrency_type());
        bindSettlementAds(goldRewardBean.getAd_but_list());
    }

    /**
     * Fills the balance row. An empty coin count shows "0", and the money line is prefixed with
     * "≈". Currency type "2" hides the coin icon and switches the header and label to voucher
     * wording; any other value restores the coin wording. The cast expects myCoinLayout to sit in
     * a LinearLayout.
     */
    private void bindMyCoin(String myCoin, String myMoney, int topMargin, String currencyType) {
        ViewGroup.MarginLayoutParams params = (LinearLayout.LayoutParams) myCoinLayout.getLayoutParams();
        // The margin is changed on the existing params object without calling setLayoutParams, so
        // it takes effect on the next layout pass.
        params.topMargin = DensityUtils.dp2px(topMargin);
        if (!TextUtils.isEmpty(myCoin)) {
            myCoinCount.setText(myCoin);
        } else {
            myCoinCount.setText("0");
        }
        myCoinMoney.setText(String.format("≈%s", myMoney));
        if ("2".equals(currencyType)) {
            findViewById(R.id.my_coin_icon).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.dialog_head_text)).setText("刮宝奖励");
            ((TextView) findViewById(R.id.my_coin_label)).setText("我的兑换券：");
        } else {
            findViewById(R.id.my_coin_icon).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.dialog_head_text)).setText("金币奖励");
            ((TextView) findViewById(R.id.my_coin_label)).setText("我的金币：");
        }
    }

    /**
     * Rebuilds the bottom list with one tappable image per SettlementAdsBean, after clearing
     * earlier images so rebinds don't duplicate them. A null or empty list hides the area.
     */
    private void bindSettlementAds(List<SettlementAdsBean> ads) {
        if (ads == null || ads.size() == 0) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            bottomLayout.removeAllViews();
            final int adWidth = DensityUtils.dp2px(200);
            int adHeight;
            int imageWidth;
            for (final SettlementAdsBean bean : ads) {
                ImageView imageView = new ImageView(this);
                try {
                    adHeight = Integer.parseInt(bean.getHeight());
                    imageWidth = Integer.parseInt(bean.getWidth());
                } catch (NumberFormatException e) {
                    adHeight = DensityUtils.dp2px(40);
                    imageWidth = adWidth;
                }
                // Scales the server height to a 200dp-wide image. For example, width 400 and
                // height 100 with adWidth 600 px gives 100 * 600 / 400 = 150 px. If either number
                // fails to parse, the height is 40dp because imageWidth equals adWidth.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adHeight * adWidth / imageWidth);
                layoutParams.topMargin = DensityUtils.dp2px(12);
                ImageLoader.getInstance().displayImage(imageView, bean.getImg_url());
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The grant code is stored even when there is no jump URL; it is what
                        // requestReward's fallback branch later claims with.
                        NewGoldRewarActivity.this.grantCode = bean.getGrant_code();
                        if (!TextUtils.isEmpty(bean.getJump_url())) {
                            UrlRouter.open(bean.getJump_url());
                            MobclickAgent.onEvent(AppConfig.getApplication().getApplicationContext(), "click_gold_reward_ads");
                        }
                    }
                });
                bottomLayout.addView(imageView, layoutParams);
            }
        }
    }

    /**
     * Forces the config to type "1" with the stream code, then binds the cached banner ad if one
     * exists. Otherwise it loads one and shows its first result, and a load error hides the frame.
     * A null config hides the banner frame.
     */
    private void showBytedanceBanner(final AdConfig adConfig) {
        findViewById(R.id.ll_ad_desp).setVisibility(View.GONE);
        if (adConfig != null) {
            adConfig.setAd_type("1");
            adConfig.setAd_code(AdConfigManager.getInstance().getStreamCode());
            Logger.debug("NewGoldRewarActivity", "showBytedanceBannerAd-->adConfig:" + adConfig.toString());
            if (AdManager.getInstance().getCachedBannerAd() != null) {
                Logger.debug("NewGoldRewarActivity", "loadBytedanceBannerAd-->>有缓存的广告");
                findViewById(R.id.banner_framelayout).setVisibility(View.VISIBLE);
                bindBytedanceAd(AdManager.getInstance().getCachedBannerAd(), adConfig);
            } else {
                Logger.debug("NewGoldRewarActivity", "loadBytedanceBannerAd-->>没有缓存的广告");
                // The null check repeats the outer one; here the load also needs a non-empty
                // source and type, and if either is empty nothing loads while the frame stays
                // visible from setBannerVisible.
                if (adConfig != null && !TextUtils.isEmpty(adConfig.getAd_source()) && !TextUtils.isEmpty(adConfig.getAd_type())) {
                    AdManager.getInstance().loadBannerAd(adConfig.getAd_type(), adConfig.getAd_code(), 1, bannerWidth, 0, new AdCallbackBase() {
                        @Override
                        public void onAdsLoaded(List<TTNativeExpressAd> list) {
                            findViewById(R.id.banner_framelayout).setVisibility(View.VISIBLE);
                            // Takes only the first ad of the returned list.
                            bindBytedanceAd(list.get(0), adConfig);
                        }

                        @Override
                        public void onAdError(int code, String message) {
                            findViewById(R.id.banner_framelayout).setVisibility(View.GONE);
                        }
                    });
                }
            }
        } else {
            findViewById(R.id.banner_framelayout).setVisibility(View.GONE);
        }
    }

    /**
     * Attaches listeners and starts rendering. On success the container is cleared, given a white
     * background and resized from the ad's size converted with dpToPx, and the ad view is added.
     * Each show is reported with the config's source, type and code, and a render failure hides
     * the outer frame.
     */
    private void bindBytedanceAd(final TTNativeExpressAd ad, final AdConfig adConfig) {
        if (adsBannerLayout != null) {
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {

                }

                @Override
                public void onAdShow(View view, int type) {
                    NewGoldRewarActivity.this.onAdShown();
                    AdEventReporter.getInstance().reportAdShow(adConfig.getAd_source(), adConfig.getAd_type(), adConfig.getAd_code(), "5");
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    // The failure is posted with runOnUiThread, so the visibility change runs on
                    // the main thread whichever thread delivers the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bannerFrameLayout != null) {
                                bannerFrameLayout.setVisibility(View.GONE);
                            }
                        }
                    });
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    if (adsBannerLayout != null) {
                        adsBannerLayout.removeAllViews();
                        adsBannerLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) adsBannerLayout.getLayoutParams();
                        layoutParams.width = ScreenUtils.dpToPx(width);
                        layoutParams.height = ScreenUtils.dpToPx(height);
                        adsBannerLayout.setLayoutParams(layoutParams);
                        adsBannerLayout.addView(ad.getExpressAdView());
                        // After a successful render it requests another banner load with no
                        // callback, sized to the screen width minus 40.
                        if (adConfig != null && !TextUtils.isEmpty(adConfig.getAd_source()) && !TextUtils.isEmpty(adConfig.getAd_type()))
                            AdManager.getInstance().loadBannerAd(adConfig.getAd_type(), adConfig.getAd_code(), 1, ScreenUtils.getScreenWidth() - 40, 0, null);
                    }
                }
            });
            ad.render();
        }
    }

    /**
     * Changes the existing layout params in place without setLayoutParams; callers run this before
     * the ad view is shown, so the next layout pass picks up the size.
     */
    private void setAdSize(float width, float height) {
        adsBannerLayout.getLayoutParams().width = (int) width;
        adsBannerLayout.getLayoutParams().height = (int) height;
    }

    private void onAdShown() {
    }

    /**
     * Plays a reward video for the given config and acts only when the emitted string is
     * non-empty. "金币翻倍" claims rewardBean's grant code through the presenter behind a progress
     * dialog. "看视频领取金币4" posts the operation under the STEP_VIDEO_AD tag. Any other operation
     * claims the stored settlement grantCode if one was set. A null config only shows a toast.
     */
    private void requestReward(final AdConfig adConfig, final String operation, boolean isStep, String btcText) {
        if (adConfig != null) {
            // isStep picks both the placement label and its code: "4" for walking, "5" for the
            // coin settlement page.
            RewardVideoManager.getInstance().showRewardVideo(adConfig, isStep ? "走路赚钱" : "金币结算页", btcText, isStep ? "4" : "5").subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    if (!TextUtils.isEmpty(s)) {
                        if ("金币翻倍".equals(operation)) {
                            showProgressDialog("奖励获取中...");
                            presenter.receiveReward(rewardBean.getGrant_code());
                        } else if ("看视频领取金币4".equals(operation)) {
                            EventBus.getDefault().post(operation, "STEP_VIDEO_AD");
                        }else {
                            if (!TextUtils.isEmpty(grantCode)) {
                                showProgressDialog("奖励获取中...");
                                presenter.receiveReward(grantCode);
                            }
                        }
                    }
                }
            });
        } else {
            ToastUtil.showToast("视频配置为空，请稍后再试");
        }
    }

}
