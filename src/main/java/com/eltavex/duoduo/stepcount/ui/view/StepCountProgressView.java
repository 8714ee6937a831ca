package com.eltavex.duoduo.stepcount.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.stepcount.bean.ReportStepBean;
import com.eltavex.duoduo.stepcount.bean.WalkIndexBean;

/**
 * Today's steps against the step reward's target, with the three reward buttons: the step reward
 * (ready when receive_status is "1"), the timed reward (waiting while all_receive is "1") and the
 * video offer after a claim (shown when again_code is set).
 */
public class StepCountProgressView extends LinearLayout implements View.OnClickListener {

    public interface OnGoldButtonClickListener {
        void onStepReceive(String type, String receiveCode);

        void onTimeReceive(String type, String receiveCoin);

        void onVideoReceive(String againCode, String againCoin, String againButton);
    }

    public ProgressBar progressBar;
    public TextView stepNumText;
    public TextView targetText;
    public TextView stepRewardBtn;
    public TextView timeRewardBtn;
    public TextView videoRewardBtn;

    public WalkIndexBean.WalkRewardConfigBean walkConfig;
    public WalkIndexBean.TimeRewardConfigBean timeConfig;
    public OnGoldButtonClickListener listener;
    public String receive_code = "";
    public int stepCount;

    public StepCountProgressView(Context context) {
        this(context, null);
    }

    public StepCountProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_step_count_progress, this, true);
        progressBar = findViewById(R.id.step_progress_bar);
        stepNumText = findViewById(R.id.step_count_num);
        targetText = findViewById(R.id.step_target_text);
        stepRewardBtn = findViewById(R.id.step_reward_btn);
        timeRewardBtn = findViewById(R.id.time_reward_btn);
        videoRewardBtn = findViewById(R.id.video_reward_btn);
        stepRewardBtn.setOnClickListener(this);
        timeRewardBtn.setOnClickListener(this);
        videoRewardBtn.setOnClickListener(this);
    }

    public void setGoldBtnLinsenter(OnGoldButtonClickListener listener) {
        this.listener = listener;
    }

    /** The code the next claim sends: the step reward's, or the video offer's once it was opened. */
    public String getReceive_code() {
        return receive_code;
    }

    /**
     * Shows a freshly loaded index. With animate the step number counts up from 0; a reload after
     * a claim sets it at once.
     */
    public void setData(String walkNum, WalkIndexBean.WalkRewardConfigBean walkConfig,
                        WalkIndexBean.TimeRewardConfigBean timeConfig, boolean animate) {
        this.timeConfig = timeConfig;
        bindWalkConfig(walkConfig);
        if (timeConfig != null) {
            timeRewardBtn.setVisibility(VISIBLE);
            timeRewardBtn.setText(timeConfig.getButton_txt());
            timeRewardBtn.setEnabled(!"1".equals(timeConfig.getAll_receive()));
        } else {
            timeRewardBtn.setVisibility(GONE);
        }
        int steps = parse(walkNum);
        if (animate && steps > 0) {
            ValueAnimator animator = ValueAnimator.ofInt(0, steps);
            animator.setDuration(800);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    showSteps((Integer) animation.getAnimatedValue());
                }
            });
            animator.start();
        } else {
            showSteps(steps);
        }
    }

    /** Applies the totals and step reward config a step report returned. */
    public void setStepCountData(ReportStepBean reportStepBean) {
        if (reportStepBean == null) {
            return;
        }
        if (reportStepBean.getWalk_reward_config() != null) {
            bindWalkConfig(reportStepBean.getWalk_reward_config());
        }
        if (reportStepBean.getToday_data() != null) {
            showSteps(parse(reportStepBean.getToday_data().getWalk_num()));
        }
    }

    public final void bindWalkConfig(WalkIndexBean.WalkRewardConfigBean config) {
        walkConfig = config;
        if (config == null) {
            stepRewardBtn.setVisibility(GONE);
            videoRewardBtn.setVisibility(GONE);
            return;
        }
        receive_code = config.getReceive_code();
        progressBar.setMax(Math.max(1, parse(config.getTarget_num())));
        targetText.setText("目标 " + config.getTarget_num() + " 步");
        stepRewardBtn.setVisibility(VISIBLE);
        stepRewardBtn.setText(config.getButton_txt());
        stepRewardBtn.setEnabled("1".equals(config.getReceive_status()));
        if (!TextUtils.isEmpty(config.getAgain_code())) {
            videoRewardBtn.setVisibility(VISIBLE);
            videoRewardBtn.setText(config.getAgain_button());
        } else {
            videoRewardBtn.setVisibility(GONE);
        }
    }

    public final void showSteps(int steps) {
        stepCount = steps;
        stepNumText.setText(String.valueOf(steps));
        progressBar.setProgress(Math.min(steps, progressBar.getMax()));
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.step_reward_btn && walkConfig != null) {
            listener.onStepReceive(walkConfig.getType(), walkConfig.getReceive_code());
        } else if (id == R.id.time_reward_btn && timeConfig != null) {
            listener.onTimeReceive(timeConfig.getType(), timeConfig.getReward_coin());
        } else if (id == R.id.video_reward_btn && walkConfig != null) {
            receive_code = walkConfig.getAgain_code();
            listener.onVideoReceive(walkConfig.getAgain_code(), walkConfig.getAgain_coin(), walkConfig.getAgain_button());
        }
    }

    public static int parse(String number) {
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
