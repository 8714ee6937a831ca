/*
 * A full-screen reward dialog that spins a light image endlessly behind a reward picture sized
 * from a GiveConfigBean. The constructor sets the content and window size. initContentView finds
 * the views, starts the animator and forwards taps on the root view to RewardClickListener.
 * showReward fills the image and text and needs rewardImage, so it must follow initContentView.
 * Detaching from the window cancels and drops the animator.
 */
package com.eltavex.duoduo.index.view;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseDialog;
import com.eltavex.duoduo.bean.UserInfo;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import app.util.DensityUtils;
import app.util.ImageLoader;

public class NewbieCoinDialog extends BaseDialog {

    public ValueAnimator rotateAnimator;
    public ImageView rewardImage;
    public RewardClickListener rewardClickListener;

    public NewbieCoinDialog(@NonNull Activity activity) {
        super(activity, R.style.CenterDialogAnimationStyle);
        setContentView(R.layout.dialog_newbies_coin_layout);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // A dim of 0.95 leaves the screen behind nearly black.
        params.dimAmount = 0.95f;
        getWindow().setAttributes(params);
    }

    /**
     * Static accessor for the current listener, which may be null.
     */
    public static RewardClickListener getRewardClickListener(NewbieCoinDialog dialog) {
        return dialog.rewardClickListener;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }

    public static NewbieCoinDialog create(Activity activity) {
        return new NewbieCoinDialog(activity);
    }

    @Override
    public void initContentView() {
        ImageView headLight = findViewById(R.id.guide_head_light);
        rewardImage = (ImageView) findViewById(R.id.reward_img);
        // The null check keeps a repeated call from starting a second animator; once detach clears
        // it, a new one is made.
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(headLight, "rotation", 0, 360);
            rotateAnimator.setDuration(3000);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.start();
        }
        // Back presses and outside taps don't close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rewardClickListener != null) {
                    rewardClickListener.onRewardClicked();
                }
            }
        });
    }

    public NewbieCoinDialog showReward(UserInfo.GiveConfigBean giveConfigBean) {
        int imageHeight = DensityUtils.dpToPx(117);
        UserInfo.ImageBean imageBean = giveConfigBean.getImage();
        int imageWidth;
        // Width keeps the image's aspect ratio at the fixed height: for a 390x234 image with 117
        // dp as 234 px, width is 390*234/234 = 390 px. Multiplying first keeps the integer
        // division accurate.
        try {
            imageWidth = Integer.parseInt(
                    imageBean.getWidth()) * imageHeight / Integer.parseInt(imageBean.getHeight());
        } catch (NumberFormatException | NullPointerException | ArithmeticException e) {
            imageWidth = DensityUtils.dpToPx(195);
            e.printStackTrace();
        }

        rewardImage.getLayoutParams().width = imageWidth;
        rewardImage.getLayoutParams().height = imageHeight;
        // moneyX "1" uses the bundled drawable; other values load the bean's image path.
        if ("1".equals(giveConfigBean.getMoneyX())) {
            rewardImage.setImageResource(R.drawable.ic_newbie_login_reward);
        } else {
            ImageLoader.getInstance().loadImage(getContext(), rewardImage, giveConfigBean.getImage().getImg_path());
        }

        ((TextView) findViewById(R.id.reward_people_count)).setText(giveConfigBean.getReceive_wx_txt());
        // Returns this so a show call can be chained after filling.
        return this;
    }

    public void setRewardClickListener(RewardClickListener rewardClickListener) {
        this.rewardClickListener = rewardClickListener;
    }

    public interface RewardClickListener {
        void onRewardClicked();
    }
}
