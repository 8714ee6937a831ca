/*
 * Shows a full-screen, two-step guide overlay that only a click on its root can close, because the
 * back key and outside touches are disabled. setMargins positions the first step and starts a
 * looping rotation on one of its images. The first click swaps to the second step and stops that
 * animation. The second click reports onFinish and dismisses. GuideStepListener sees each click,
 * the step change and the finish. setMargins uses firstGuideLayout and secondGuideLayout, so it
 * must run after initContentView has looked them up.
 */
package com.eltavex.duoduo.user.view;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseDialog;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

public class SignGuideDialog extends BaseDialog {


    /**
     * Written straight into the layouts' FrameLayout topMargin, so these are pixel values.
     */
    public int firstTopMargin;
    public int secondTopMargin;
    public RelativeLayout firstGuideLayout;
    public RelativeLayout secondGuideLayout;
    public GuideStepListener guideListener;
    /**
     * Holds 1 while the first guide shows and 2 after the first click. initContentView resets it
     * to 1, and nothing moves it past 2.
     */
    public int guideStep = 1;

    /**
     * Non-null only while the first step's rotation runs. showFirstGuide checks it so repeated
     * calls do not stack a second infinite animator.
     */
    public ValueAnimator animator;

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.animator != null) {
            this.animator.cancel();
            animator = null;
        }
    }

    public static SignGuideDialog create(Activity activity) {
        return new SignGuideDialog(activity);
    }

    /**
     * The window is stretched to MATCH_PARENT both ways so guideLyt covers the whole screen and
     * receives every tap.
     */
    public SignGuideDialog(@NonNull Activity context) {
        super(context, R.style.CenterDialogAnimationStyle3);

        setContentView(R.layout.dialog_sign_guide);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        getWindow().setAttributes(lp);
        cancelable(false);
        canceledOnTouchOutside(false);
    }

    @Override
    public void initContentView() {
        firstGuideLayout = findViewById(R.id.sign_guide1);
        secondGuideLayout = findViewById(R.id.sign_guide2);

        FrameLayout guideLyt = findViewById(R.id.guide_root);
        guideStep = 1;

        // 点击一次切换到第二步引导，第二步再点击则关闭
        guideLyt.setOnClickListener(v -> {
            // Gets the step as it was before this click, so the first tap reports 1 and the second
            // reports 2.
            if (guideListener != null) {
                guideListener.onStepClick(guideStep);
            }

            if (guideStep == 1) {
                showSecondGuide();
                // The increment comes after showSecondGuide, so its onStepChanged(2) fires while
                // guideStep is still 1.
                guideStep++;
            } else if (guideStep == 2) {
                // onFinish fires before dismiss, so the listener runs while the dialog is still
                // showing.
                if (guideListener != null) {
                    guideListener.onFinish();
                }
                dismiss();
            }
        });
    }


    public SignGuideDialog setMargins(int firstMargin, int secondMargin) {
        this.firstTopMargin = firstMargin;
        this.secondTopMargin = secondMargin;

        // Calling setMargins again keeps the running animator and only re-applies the first layout
        // and its margin.
        showFirstGuide();

        return this;
    }

    public final void showFirstGuide() {
        firstGuideLayout.setVisibility(View.VISIBLE);
        secondGuideLayout.setVisibility(View.GONE);

        // Mutates the existing params in place, which assumes the guide's parent is a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) firstGuideLayout.getLayoutParams();
        params.topMargin = firstTopMargin;

        ImageView startImg = findViewById(R.id.sign_guide1_2);

        if (animator == null) {
            animator = ObjectAnimator.ofFloat(startImg, "rotation", 0f, 360f);
            animator.setDuration(3000);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
        }
    }

    public final void showSecondGuide() {
        if (guideListener != null) {
            guideListener.onStepChanged(2);
        }

        // Stopping the rotation here keeps the hidden first-step image from animating behind the
        // second step.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }

        firstGuideLayout.setVisibility(View.GONE);
        secondGuideLayout.setVisibility(View.VISIBLE);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) secondGuideLayout.getLayoutParams();
        params.topMargin = secondTopMargin;
    }

    public SignGuideDialog setGuideListener(GuideStepListener guideListener) {
        this.guideListener = guideListener;
        return this;
    }

    public static abstract class GuideStepListener {
        public void onStepClick(int step) {

        }

        public void onStepChanged(int step) {
        }

        public void onFinish() {

        }
    }


}
