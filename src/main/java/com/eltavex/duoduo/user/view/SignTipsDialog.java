/*
 * Shows a reward tip with the current amount, a raised amount and a reward on the confirm button.
 * A looping arrow animation points up between the two amounts. Confirm and cancel notify the
 * TipsListener and then dismiss. The service link opens customer service without notifying anyone.
 * showMoney and the cancelable setters return this, so a caller can chain them after create.
 */
package com.eltavex.duoduo.user.view;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseDialog;
import com.eltavex.duoduo.start.manager.AppManager;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import app.util.DensityUtils;

/**
 * 签到奖励提示dialog
 */
public class SignTipsDialog extends BaseDialog implements View.OnClickListener {


    public static SignTipsDialog create(Activity activity) {
        return new SignTipsDialog(activity);
    }

    public SignTipsDialog(@NonNull Activity context) {
        super(context, R.style.CenterDialogAnimationStyle);

        setContentView(R.layout.dialog_sign_tips);

        DensityUtils.initDialogWindow(this);
    }

    /**
     * For example, cm "0.3", um "1" and reward "2" show as 0.3元, 1元, and a button reading 新人多奖2元
     * followed by the withdraw text.
     */
    public SignTipsDialog showMoney(String cm, String um, String reward) {
        TextView currentMoney = findViewById(R.id.current_money);
        TextView upMoney = findViewById(R.id.up_money);
        TextView btnText = findViewById(R.id.sign_tips_btn);

        currentMoney.setText(String.format("%s元", cm));
        upMoney.setText(String.format("%s元", um));
        btnText.setText(String.format("新人多奖%s元  提现至微信", reward));

        ImageView arrowImg = findViewById(R.id.sign_tips_up_arrow);

        // Only the first showMoney call starts the animation; later calls just rewrite the text.
        if (animator == null) {
            // Moves the arrow from 16dp below its spot to 16dp above, once per second. No repeat
            // mode is set, so each cycle restarts from the lower position instead of reversing.
            animator = ObjectAnimator.ofFloat(arrowImg, "translationY", DensityUtils.dpToPx(16), -DensityUtils.dpToPx(16));
            animator.setDuration(1000);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sign_tips_btnLy:
                if (listener != null) {
                    listener.onConfirm();
                }
                // Dismisses after the callback, so the listener runs while the dialog is still
                // showing.
                dismiss();
                break;
            case R.id.sign_tips_cancle:
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;
            case R.id.sign_tips_service:
                // The service action skips the listener, so neither onConfirm nor onCancel fires
                // for it.
                AppManager.getInstance().openCustomerService(getContext(), 0);
                dismiss();
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancels the endlessly repeating arrow animation once the dialog leaves the window.
        super.onDetachedFromWindow();
        if (this.animator != null) {
            this.animator.cancel();
            animator = null;
        }
    }

    @Override
    public void initContentView() {
        findViewById(R.id.sign_tips_btnLy).setOnClickListener(this);
        findViewById(R.id.sign_tips_cancle).setOnClickListener(this);
        findViewById(R.id.sign_tips_service).setOnClickListener(this);
    }

    public TipsListener listener;
    public ValueAnimator animator;

    public SignTipsDialog setTipsListener(TipsListener listener) {
        this.listener = listener;
        return this;
    }

    public SignTipsDialog setOutsideCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public SignTipsDialog setBackCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    /**
     * Both callbacks have empty defaults, so a caller overrides only the ones it needs.
     */
    public static abstract class TipsListener {
        public void onConfirm() {

        }

        public void onCancel() {
        }

    }
}
