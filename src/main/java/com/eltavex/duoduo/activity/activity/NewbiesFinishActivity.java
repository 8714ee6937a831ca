/*
 * Shows the completion page for the newcomer gift pack: the amount earned, the gift-pack reward,
 * and reward cards grouped into today's and tomorrow's lists. startFinishActivity puts a
 * NewbiesFinishBean and the reward string into the intent, and initViews reads them back and fills
 * both card lists through fillCouponList. The back icon and the more button open the same
 * navigation link, while the system Back key and swipe-back do nothing, so that link is the way
 * out.
 */
package com.eltavex.duoduo.activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.activity.bean.NewbiesFinishBean;
import com.eltavex.duoduo.base.BaseActivity;

import app.router.UrlRouter;

import java.util.List;

/**
 * 新手礼包完成页面
 */
public class NewbiesFinishActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newbies_finish);
        // Together with the empty onBackPressed, this keeps the user on the page until one of its
        // buttons is tapped.
        setSwipeBackEnable(false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void showErrorView() {
    }


    /**
     * Appends one row per card without clearing the layout first, so filling the same layout twice
     * doubles the rows; callers pass only non-null, non-empty lists.
     */
    public final void fillCouponList(LinearLayout layout, List<NewbiesFinishBean.CardBean> cards) {
        for (int i = 0; i < cards.size(); i++) {
            NewbiesFinishBean.CardBean bean = cards.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.view_item_newbies_coupon, null);
            ((TextView) view.findViewById(R.id.coupon_item_money)).setText(String.format("¥%s", bean.getAdditional_money()));
            ((TextView) view.findViewById(R.id.coupon_item_title)).setText(bean.getTitle());
            ((TextView) view.findViewById(R.id.coupon_item_desp)).setText(bean.getIntro());
            layout.addView(view);
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void initViews() {
        findViewById(R.id.back_iv).setOnClickListener(this);

        TextView amountTv = findViewById(R.id.finish_reward_amount);
        TextView todayTitle = findViewById(R.id.finish_coupon_today);
        TextView tomorrowTitle = findViewById(R.id.finish_coupon_tomorrow);
        LinearLayout today = findViewById(R.id.finish_coupon_todayLy);
        LinearLayout tomorrow = findViewById(R.id.finish_coupon_tomorrowLy);
        findViewById(R.id.finish_more_btn).setOnClickListener(this);

        // A missing extra gives null, which String.format prints as "null" in the label.
        String newbieReward = getIntent().getStringExtra("card_reward");
        ((TextView) findViewById(R.id.label2)).setText(String.format("02. 获得新手礼包奖励【%s元】", newbieReward));

        NewbiesFinishBean finishBean = (NewbiesFinishBean) getIntent().getSerializableExtra("finish_bean");
        if (finishBean != null) {
            amountTv.setText(String.format("¥%s", finishBean.getAmount()));
            // The card list holds groups: index 0 is today's cards and index 1 tomorrow's, and any
            // later groups are ignored.
            List<List<NewbiesFinishBean.CardBean>> list = finishBean.getCard();
            if (list != null && list.size() > 0) {
                List<NewbiesFinishBean.CardBean> todayCards = list.get(0);
                if (todayCards != null && todayCards.size() > 0) {
                    todayTitle.setVisibility(View.VISIBLE);
                    todayTitle.setText(String.format("今日可用奖励卡（%s张）", todayCards.size()));
                    fillCouponList(today, todayCards);
                } else {
                    todayTitle.setVisibility(View.GONE);
                }
                // The tomorrow title is shown whenever a second group exists; if that group is
                // null or empty it keeps the layout's own text and no rows are added.
                if (list.size() > 1) {
                    tomorrowTitle.setVisibility(View.VISIBLE);
                    List<NewbiesFinishBean.CardBean> tomorrowCards = list.get(1);
                    if (tomorrowCards != null && tomorrowCards.size() > 0) {
                        tomorrowTitle.setText(String.format("明日可用奖励卡（%s张）", tomorrowCards.size()));
                        fillCouponList(tomorrow, tomorrowCards);
                    }
                } else {
                    tomorrowTitle.setVisibility(View.GONE);
                }
            }
        } else {
            // Without a bean, the error view is shown instead of the amount and cards.
            showErrorView(R.drawable.ic_net_error, "数据返回错误，请联系客服");
        }
    }


    /**
     * The keys "finish_bean" and "card_reward" must match the ones initViews reads.
     */
    public static void startFinishActivity(NewbiesFinishBean bean, String newbieReward) {
        Intent intent = UrlRouter.buildClassIntent(NewbiesFinishActivity.class.getName());
        intent.putExtra("finish_bean", bean);
        intent.putExtra("card_reward", newbieReward);
        UrlRouter.startIntent(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
            case R.id.finish_more_btn:
                // Both buttons open the same navigation link, which carries a flag asking the home
                // screen to show its dialog.
                UrlRouter.open("lezhuan://navigation?type=1&content={\"parext_show_home_dialog\":\"1\"}");
                break;
            default:
                break;
        }
    }

}
