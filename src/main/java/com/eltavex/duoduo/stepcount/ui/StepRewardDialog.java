/*
 * Shows the first-time step reward dialog with a coin amount and a light image behind it that
 * spins without end. The animation starts in initContentView and is cancelled when the dialog
 * leaves the window.
 */
package com.eltavex.duoduo.stepcount.ui;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseDialog;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

public class StepRewardDialog extends BaseDialog {
    public TextView coinText;

    /**
     * The window spans the full width and dims what lies behind it to 0.95.
     */
    public StepRewardDialog(@NonNull Activity context) {
        super(context, R.style.CenterDialogAnimationStyle);
        setContentView(R.layout.dialog_step_reward_layout);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0.95f;
        getWindow().setAttributes(params);
    }

    public static StepRewardDialog create(Activity context) {
        return new StepRewardDialog(context);
    }

    /**
     * coinText is assigned in initContentView, so this must be called after that has run.
     */
    public StepRewardDialog setCoinText(String coin) {
        coinText.setText(coin);
        return this;
    }

    public ValueAnimator rotationAnimator;

    @Override
    public void onDetachedFromWindow() {
        // Cancelling stops the endless animation from running on after the dialog is gone.
        // Clearing the field lets a later initContentView create and start a new one.
        super.onDetachedFromWindow();
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
    }

    @Override
    public void initContentView() {
        ImageView headView = findViewById(R.id.reward_head_light);
        coinText = (TextView) findViewById(R.id.step_reward_coin);
        // The null check keeps a second initContentView from starting a second animator. Each turn
        // of 0 to 360 degrees takes 3000 ms at a constant speed.
        if (rotationAnimator == null) {
            rotationAnimator = ObjectAnimator.ofFloat(headView, "rotation", 0, 360);
            rotationAnimator.setDuration(3000);
            rotationAnimator.setInterpolator(new LinearInterpolator());
            rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotationAnimator.start();
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // The dialog closes on any tap of its root, as well as on back and outside touches.
        findViewById(R.id.root_reward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
