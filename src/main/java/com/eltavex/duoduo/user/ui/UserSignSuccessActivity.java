/*
 * Shows a reward summary after signing in, in a full-width window with a strong dim behind it.
 * startSignSuccessActivity puts a SignSuccessBean, a jump flag and a header text into the intent;
 * onCreate sizes the window and populateViews reads them back. It shows only the reward sections
 * that have values, caps the content height when many of them show, and spins the header light
 * without end. The more button may first route to a navigation URL before finishing, back is
 * ignored, and onDestroy cancels the spin.
 */
package com.eltavex.duoduo.user.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.user.bean.SignSuccessBean;
import com.eltavex.duoduo.view.widget.IndexLinLayoutManager;
import com.eltavex.duoduo.view.widget.TextViewSpace;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import app.router.UrlRouter;
import app.user.ui.adapter.RewardCardAdapter;
import app.util.DensityUtils;

public class UserSignSuccessActivity extends Activity implements View.OnClickListener {
    /**
     * Created once in populateViews; because it repeats forever, onDestroy has to cancel it.
     */
    public ValueAnimator rotateAnimator;

    public boolean jumpToIndex;
    public String headText;

    /**
     * The extra keys must match the ones populateViews reads; the bean is passed as a Serializable
     * extra.
     */
    public static void startSignSuccessActivity(SignSuccessBean successBean, boolean jumpToIndex,String headText) {
        Intent intent = UrlRouter.buildClassIntent(UserSignSuccessActivity.class.getName());
        intent.putExtra("success_data", successBean);
        intent.putExtra("jump_index", jumpToIndex);
        intent.putExtra("head_txt", headText);
        UrlRouter.startIntent(intent);
    }

    public final void populateViews() {
        Intent bundle = getIntent();

        SignSuccessBean successBean = (SignSuccessBean) bundle.getSerializableExtra("success_data");
        jumpToIndex = bundle.getBooleanExtra("jump_index", false);
        headText= bundle.getStringExtra("head_txt");

        TextView lightText=findViewById(R.id.light_text);
        final TextView sign_success_wx_label = findViewById(R.id.sign_success_wx_label);
        final TextView sign_success_money_label = findViewById(R.id.sign_success_money_label);
        final TextView sign_success_coin_label = findViewById(R.id.sign_success_coin_label);

        lightText.setText(headText);

        // Counts the visible sections among the WeChat, money, coin and coupon sections, from 0 to
        // 4; it drives the height cap below.
        int index = 0;
        if (!TextUtils.isEmpty(successBean.getTotal_wx())) {
            index = index + 1;
            sign_success_wx_label.setVisibility(View.VISIBLE);
            findViewById(R.id.sign_success_wx_textLy).setVisibility(View.VISIBLE);
            TextViewSpace signSuccessWxText = findViewById(R.id.sign_success_wx_text);
            // Amount text gets a ¥ prefix, so "1.5" shows as ¥1.5.
            signSuccessWxText.setText(String.format("¥%s", successBean.getTotal_wx()));
            signSuccessWxText.setSpacing(-3);
        } else {
            sign_success_wx_label.setVisibility(View.GONE);
            findViewById(R.id.sign_success_wx_textLy).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(successBean.getTotal_money())) {
            sign_success_money_label.setVisibility(View.VISIBLE);
            findViewById(R.id.sign_success_money_textLy).setVisibility(View.VISIBLE);
            TextViewSpace signSuccessMoneyText = findViewById(R.id.sign_success_money_text);
            signSuccessMoneyText.setText(String.format("¥%s", successBean.getTotal_money()));
            signSuccessMoneyText.setSpacing(-3);
            index = index + 1;
        } else {
            sign_success_money_label.setVisibility(View.GONE);
            findViewById(R.id.sign_success_money_textLy).setVisibility(View.GONE);
        }


        // Unlike the two money sections, which show any non-empty text, the coin section is also
        // hidden when the value is "0".
        if (!TextUtils.isEmpty(successBean.getTotal_coin()) && !"0".equals(successBean.getTotal_coin())) {
            index = index + 1;
            sign_success_coin_label.setVisibility(View.VISIBLE);
            findViewById(R.id.sign_success_coin_textLy).setVisibility(View.VISIBLE);
            TextView signSuccessCoinText = findViewById(R.id.sign_success_coin_text);
            // For example, a coin value of "100" with a coin money value of "1" gives 100金币(=1元).
            signSuccessCoinText.setText(String.format("%s金币(=%s元)", successBean.getTotal_coin(), successBean.getTotal_coin_money()));
        } else {
            sign_success_coin_label.setVisibility(View.GONE);
            findViewById(R.id.sign_success_coin_textLy).setVisibility(View.GONE);
        }

        RecyclerView sign_success_couponLy = findViewById(R.id.sign_success_couponLy);
        // Nested scrolling is turned off so the list moves with the outer NestedScrollView and
        // does not scroll on its own.
        sign_success_couponLy.setNestedScrollingEnabled(false);
        if (successBean.getReward_card() != null && successBean.getReward_card().size() > 0) {
            index = index + 1;
            findViewById(R.id.sign_success_coupon_label).setVisibility(View.VISIBLE);
            sign_success_couponLy.setVisibility(View.VISIBLE);
            sign_success_couponLy.setLayoutManager(new IndexLinLayoutManager(UserSignSuccessActivity.this, LinearLayoutManager.VERTICAL, false));
            RewardCardAdapter rewardCardAdapter = new RewardCardAdapter(successBean.getReward_card());
            sign_success_couponLy.setAdapter(rewardCardAdapter);
        } else {
            findViewById(R.id.sign_success_coupon_label).setVisibility(View.GONE);
            sign_success_couponLy.setVisibility(View.GONE);
        }
        // The height is capped when more than two sections show, or when the coupon list alone has
        // more than two cards. For example, a screen 1080 px wide where dp2px(56) is 168 gives
        // (1080 - 168) * 302 / 320 = 860 px after integer division. Otherwise the inflated height
        // stays.
        if (index > 2 || (successBean.getReward_card() != null && successBean.getReward_card().size() > 2)) {
            NestedScrollView success_content = findViewById(R.id.success_content);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) success_content.getLayoutParams();
            layoutParams.height = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(56)) * 302 / 320;
        }

        findViewById(R.id.success_more_btn).setOnClickListener(this);
        // Touching outside the window does not close it; only the more button does.
        setFinishOnTouchOutside(false);
        final ImageView headLight = findViewById(R.id.success_head_light);

        // The null check keeps a second call from starting another animator on the same view.
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(headLight, "rotation", 0, 360);
            rotateAnimator.setDuration(3000);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.start();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_sign_success);
        // Stretches the window to the full width and sets the dim behind it to 0.95.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0.95f;
        getWindow().setAttributes(params);
        populateViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.success_more_btn:
                // When the jump flag was passed in, a fixed navigation URL is opened through
                // UrlRouter first; finish runs in both cases.
                if (jumpToIndex){
                    String actionUrl = "lezhuan://navigation?type=1&content={\"parext_show_home_dialog\":\"1\"}";
                    UrlRouter.open(actionUrl);
                }
                finish();
                break;
        }
    }

    /**
     * Empty body, so back cannot close this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        super.onDestroy();
    }
}
