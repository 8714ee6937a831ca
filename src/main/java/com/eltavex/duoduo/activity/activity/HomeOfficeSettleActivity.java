/*
 * Shows a reward result screen for a GoldRewardBean, with a spinning light behind the coin amount
 * and an optional button to double the reward by watching a rewarded video. The bean arrives in
 * the intent under "gold_bean"; parseIntent reads it in onCreate and onNewIntent and hands it to
 * showReward. Tapping the video layout looks up the ad config and calls requestVideoReward; a
 * non-empty status from the video makes the presenter claim the reward with the bean's grant code,
 * and templateReceiveResult redraws the screen with the returned bean. The rotation animator and
 * the tips text are shared state kept across these calls, and the animator lives until onDestroy.
 */
package com.eltavex.duoduo.activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.ad.bean.AdConfig;
import com.eltavex.duoduo.base.TopBaseActivity;
import com.eltavex.duoduo.start.model.bean.VideoConfigBean;
import com.eltavex.duoduo.stepcount.bean.GoldRewardBean;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import app.ad.manager.RewardVideoManager;
import app.config.manager.ConfigManager;
import app.kit.core.office.settle.presenter.HomeOfficeSettlePresenter;
import app.kit.core.office.settle.view.HomeOfficeSettleView;
import app.router.UrlRouter;
import app.util.ToastUtil;
import rx.functions.Action1;

public class HomeOfficeSettleActivity extends TopBaseActivity implements HomeOfficeSettleView, View.OnClickListener {

    public View rootView;
    public ImageView rewardHeadLight;
    public TextView rewardMoney, rewardTitle;
    public LinearLayout toVideoLayout;

    public HomeOfficeSettlePresenter presenter;
    public ValueAnimator rotateAnimator;
    public GoldRewardBean rewardBean;
    /**
     * Tips text from the last bean shown; it is passed to the rewarded video call as its last
     * argument.
     */
    public String tips;

    /**
     * The bean travels under the key "gold_bean", the same key parseIntent reads back with
     * getParcelableExtra.
     */
    public static void startSettlementActvity(GoldRewardBean bean) {
        Intent intent = UrlRouter.buildClassIntent(HomeOfficeSettleActivity.class.getName());
        intent.putExtra("gold_bean", bean);
        UrlRouter.startIntent(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_settlement_layout);
        presenter = new HomeOfficeSettlePresenter();
        // The view must be attached before any request, so that results reach
        // templateReceiveResult and complete.
        presenter.setView(this);

        rootView = findViewById(R.id.root_reward);
        rewardHeadLight = findViewById(R.id.reward_head_light);
        rewardMoney = findViewById(R.id.reward_money);
        rewardTitle = findViewById(R.id.reward_title);
        toVideoLayout = findViewById(R.id.to_video_layout);
        ImageView cancelReward = findViewById(R.id.close_icon);
        cancelReward.setOnClickListener(this);
        // Runs after every view is found, because showReward writes to rootView, the text views
        // and the video layout.
        parseIntent(getIntent());
        toVideoLayout.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        if (rotateAnimator != null) {
            // The animator repeats without end, so it has to be cancelled here or it keeps running
            // after the screen is gone.
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }

    /**
     * The empty body swallows the Back key, so the screen closes only through the close icon, an
     * error, or a bean without a coin amount.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void showErrorView() {
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseIntent(intent);
    }

    /**
     * Any error code closes the screen without showing the message.
     */
    public void showError(int code, String msg) {
        finish();
    }

    @Override
    public void templateReceiveResult(GoldRewardBean bean) {
        // The returned bean is stored even when the screen is closing, but the views are only
        // redrawn while it is still open.
        rewardBean = bean;
        if (isFinishing()) {
            return;
        }
        showReward(bean);
    }

    @Override
    public void complete() {
        // Closes the progress dialog opened just before receiveReward.
        closeProgressDialog();
    }

    public final void parseIntent(Intent intent) {
        // With no extra the bean is null, and showReward then leaves every view as it is.
        rewardBean = intent.getParcelableExtra("gold_bean");
        showReward(rewardBean);
    }

    public final void showReward(GoldRewardBean bean) {
        if (bean != null) {
            tips = bean.getTips_show();
            // Created only once, so a second bean from onNewIntent or templateReceiveResult keeps
            // the running animation instead of starting another; 0 to 360 degrees over 3000 ms
            // with a linear interpolator gives one even turn every 3 seconds.
            if (rotateAnimator == null) {
                rotateAnimator = ObjectAnimator.ofFloat(rewardHeadLight, "rotation", 0F, 360F);
                rotateAnimator.setDuration(3000);
                rotateAnimator.setInterpolator(new LinearInterpolator());
                rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                rotateAnimator.start();
            }
            // A bean with no coin amount closes the screen even though the animator has already
            // started; onDestroy cancels it.
            if (TextUtils.isEmpty(bean.getReward_coin())) {
                finish();
                return;
            }
            rootView.setVisibility(View.VISIBLE);
            rewardTitle.setText(bean.getSubtitle());
            rewardMoney.setText(bean.getReward_coin());
            // The double-reward button shows only when there is a grant code, since the claim
            // after the video sends that code.
            if (TextUtils.isEmpty(bean.getGrant_code())) {
                toVideoLayout.setVisibility(View.GONE);
            } else {
                toVideoLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_icon:
                finish();
                break;
            case R.id.to_video_layout:
                // Without a video config, config stays null, and requestVideoReward turns that
                // into a toast.
                VideoConfigBean bean = ConfigManager.getInstance().getVideoConfig();
                AdConfig config = null;
                if (bean != null) {
                    config = bean.getAd_type_config();
                }
                requestVideoReward(config, "红包券翻倍");
                break;
            default:
                break;
        }
    }

    public final void requestVideoReward(final AdConfig config, String award) {
        if (config != null) {
            // Empty status strings are ignored; any non-empty status starts the claim with the
            // grant code of the current rewardBean, whose result comes back through
            // templateReceiveResult.
            RewardVideoManager.getInstance().showRewardVideo(config, award, "1", "13", tips).subscribe(new Action1<String>() {
                @Override
                public void call(String status) {
                    if (!TextUtils.isEmpty(status)) {
                        if (rewardBean != null) {
                            showProgressDialog("奖励获取中...");
                            presenter.receiveReward(rewardBean.getGrant_code());
                        } else {
                            ToastUtil.showToast("奖励获取异常，稍后重试");
                        }
                    }

                }
            });
        } else {
            ToastUtil.showToast("视频配置为空，请稍后再试");
        }
    }

}
