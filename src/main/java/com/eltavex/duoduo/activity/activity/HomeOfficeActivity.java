/*
 * Shows a part-time task screen with reward cards, a recommendation list and a countdown to the
 * next task refresh. The presenter's loadHomeOfficeIndex result arrives in showIndexData. That
 * method fills both adapters, stores the popup settings and starts a one-second CountDownTimer
 * that reloads the index when it ends. Tapping a card goes through showRewardDialog, which may
 * show a step popup, and then requestReward. requestReward plays a reward video and, if the video
 * returns a result, asks the presenter for the reward; receiveResult or receiveFaild handles the
 * answer. The needReload flag coordinates these steps with onResume so the page is not reloaded
 * while a reward is being claimed.
 */
package com.eltavex.duoduo.activity.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.activity.bean.HomeOfficeIndexBean;
import com.eltavex.duoduo.ad.bean.AdConfig;
import com.eltavex.duoduo.base.BaseActivity;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.start.manager.AppManager;
import com.eltavex.duoduo.start.model.bean.VideoConfigBean;
import com.eltavex.duoduo.stepcount.bean.ReceiveRewardBean;
import com.eltavex.duoduo.ui.dialog.CommonDialog;
import com.eltavex.duoduo.util.ScreenUtils;
import com.eltavex.duoduo.view.widget.IndexLinLayoutManager;
import com.eltavex.duoduo.withdrawal.ui.CashExchangeActivity;
import com.umeng.commonsdk.UMConfigure;

import app.activity.week.OfficeRecommendAdapter;
import app.activity.week.OfficeTaskAdapter;
import app.mvp.contract.HomeOfficeView;
import app.presenter.HomeOfficePresenter;
import app.ad.manager.RewardVideoManager;
import app.config.manager.ConfigManager;
import app.router.UrlRouter;
import app.util.DensityUtils;
import app.util.ImageLoader;
import app.util.Logger;
import app.util.ToastUtil;
import app.widget.divider.RoundOutlineProvider;

import rx.functions.Action1;

public class HomeOfficeActivity extends BaseActivity implements HomeOfficeView
{

    /**
     * Holds the only running countdown; startCountDown cancels the previous timer before creating
     * a new one, and onDestroy cancels it.
     */
    public CountDownTimer countDownTimer;
    public OfficeTaskAdapter cardAdapter;
    public OfficeRecommendAdapter recommendAdapter;
    public HomeOfficePresenter presenter;
    public TextView timerView;
    /**
     * popupShow, tipsShow and popup are copied from the latest index response and read later by
     * showRewardDialog and requestReward; until the first response they are null.
     */
    public String popupShow;
    public String tipsShow;
    public HomeOfficeIndexBean.PopupBean popup;

    public SwipeRefreshLayout refreshLayout;
    /**
     * When true, onResume reloads the index. requestReward clears it for the duration of a reward
     * claim, and the reward result handlers set it back.
     */
    public boolean needReload = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_office_index);

        presenter = new HomeOfficePresenter();
        presenter.setView(this);

    }

    @Override
    public void complete()
    {
        // Called when a presenter request ends; it closes the progress dialog and stops the
        // pull-to-refresh spinner together.
        closeProgressDialog();
        refreshLayout.setRefreshing(false);

    }


    @Override
    public void initData()
    {
        Logger.log("HomeOfficeActivity", "initData-->umidString:" + UMConfigure.getUMIDString(getContext()));
    }

    @Override
    public void initViews()
    {

        // A single listener serves the three top buttons and dispatches on the clicked view's id.
        View.OnClickListener listener = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                int viewId = view.getId();
                switch (viewId)
                {
                    case R.id.btn_back:
                        finish();
                        break;
                    case R.id.btn_service://客服中心
                        AppManager.getInstance().openCustomerService(HomeOfficeActivity.this, 0);
                        break;
                    case R.id.btn_withdraw://提现兑换
                        CashExchangeActivity.startActivity("2");
                        break;
                }
            }
        };
        findViewById(R.id.btn_back).setOnClickListener(listener);
        findViewById(R.id.btn_service).setOnClickListener(listener);
        findViewById(R.id.btn_withdraw).setOnClickListener(listener);


        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiper_layout);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.app_style));
        refreshLayout.setProgressViewOffset(true, 0, 160);
        // A pull-to-refresh reloads the whole index; the spinner is stopped in complete().
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {

            @Override
            public void onRefresh()
            {
                showProgressDialog("数据获取中..");
                presenter.loadHomeOfficeIndex();
            }
        });

        RecyclerView cardRecyclerview = findViewById(R.id.task_recyclerview);
        cardRecyclerview.setLayoutManager(new IndexLinLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        cardRecyclerview.setNestedScrollingEnabled(false);
        // The adapter starts with no data; showIndexData supplies the card list.
        cardAdapter = new OfficeTaskAdapter(null);
        cardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
        {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
            {
                // Both the child-click and the item-click handlers read the card bean that the
                // tapped view carries as its tag and start the same reward flow with its code and
                // money.
                Object tag = view.getTag();
                if (tag != null)
                {
                    HomeOfficeIndexBean.MyCardBean.CardListBean cardBean = (HomeOfficeIndexBean.MyCardBean.CardListBean) tag;
                    if (cardBean != null)
                    {
                        showRewardDialog(cardBean.getCode(), cardBean.getMoney());
                    }
                }
            }
        });
        cardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                Object tag = view.getTag();
                if (tag != null)
                {
                    HomeOfficeIndexBean.MyCardBean.CardListBean cardBean = (HomeOfficeIndexBean.MyCardBean.CardListBean) tag;
                    if (cardBean != null)
                    {
                        showRewardDialog(cardBean.getCode(), cardBean.getMoney());
                    }
                }
            }
        });
        cardRecyclerview.setAdapter(cardAdapter);

        RecyclerView recommendRecyclerview = findViewById(R.id.recommend_recyclerview);
        // setOutlineProvider exists only from API 21, so the rounded 15dp outline is skipped on
        // older devices.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
        {
            recommendRecyclerview.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.dpToPx(15)));
        }
        recommendRecyclerview.setLayoutManager(new IndexLinLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recommendRecyclerview.setNestedScrollingEnabled(false);
        recommendAdapter = new OfficeRecommendAdapter(null);
        recommendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
        {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
            {
                Object tag = view.getTag();
                if (tag != null)
                {
                    // The tag is cast to a recommendation item, whose jump URL is opened through
                    // the router.
                    HomeOfficeIndexBean.RecommendAdBean.ListBean listBean = (HomeOfficeIndexBean.RecommendAdBean.ListBean) tag;
                    UrlRouter.open(listBean.getJump_url());
                }
            }
        });
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                Object tag = view.getTag();
                if (tag != null)
                {
                    HomeOfficeIndexBean.RecommendAdBean.ListBean listBean = (HomeOfficeIndexBean.RecommendAdBean.ListBean) tag;
                    UrlRouter.open(listBean.getJump_url());
                }
            }
        });
        recommendRecyclerview.setAdapter(recommendAdapter);

        timerView = findViewById(R.id.office_time_counter);
    }

    @Override
    public void showErrorView(int errorCode, String error)
    {
        ToastUtil.show(error);
    }

    @Override
    public void showIndexData(HomeOfficeIndexBean indexBean)
    {
        // These fields are stored before the finishing check, so the reward flow sees the newest
        // settings even if the views are not updated.
        popup = indexBean.getPopup();
        popupShow = indexBean.getPopup_show();
        tipsShow = indexBean.getTips_show();

        if (isFinishing() || null == recommendAdapter)
        {
            return;
        }
        //1. 奖励
        TextView rewardView = findViewById(R.id.office_money);
        rewardView.setText(indexBean.getExchange_coupon());

        //2.头像替换
        if (indexBean.getHead_img() != null && !TextUtils.isEmpty(indexBean.getHead_img().getImg()))
        {
            ImageView headView = findViewById(R.id.head_img);
            ImageLoader.getInstance().loadImage(this, headView, indexBean.getHead_img().getImg(), R.drawable.ic_office_step, R.drawable.ic_office_step);
        }

        //3.通知栏
        TextView noticeView = findViewById(R.id.notice_tips);
        noticeView.setText(indexBean.getHorn_txt());

        //4.卡片
        if (null != indexBean.getMy_card())
        {
            // setNewData replaces the whole card list. A response without my_card leaves the
            // previous cards in place.
            cardAdapter.setNewData(indexBean.getMy_card().getCard_list());
        }

        //5.倒计时
        findViewById(R.id.timer_layout).setVisibility(View.VISIBLE);
        // count_down is a number of seconds sent as text. Empty or non-numeric text leaves
        // countTime at 0.
        String interval = indexBean.getCount_down();
        long countTime = 0L;
        if (!TextUtils.isEmpty(interval))
        {
            try
            {
                countTime = Long.parseLong(interval);
            }
            catch (NumberFormatException e)
            {
            }
        }
        // For example, "3725" starts a timer of 3725 seconds. "0", "-5" or "abc" instead stop any
        // running timer and show a manual-refresh prompt.
        if (countTime > 0L)
        {
            startCountDown(countTime);
        }
        else
        {
            startCountDown(0L);
            timerView.setText("请手动刷新");
        }
        TextView despView = findViewById(R.id.office_timer_desp);
        // Without a describe field, a built-in HTML text naming four daily refresh times is shown.
        if (!TextUtils.isEmpty(indexBean.getDescribe()))
        {
            despView.setText(Html.fromHtml(indexBean.getDescribe()));
        }
        else
        {
            despView.setText(Html.fromHtml("每天 <font color=\"#FF4E33\">00:00 12:00 17:00 20:00</font> 4个时段刷新任务"));
        }

        //6.推荐
        if (null != indexBean.getRecommend_ad())
        {

            // The title is set before the data so that the adapter has it when the new list is
            // bound.
            recommendAdapter.setRecommendTitle(indexBean.getRecommend_ad().getTitle());
            recommendAdapter.setNewData(indexBean.getRecommend_ad().getList());
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reloads on every return to the screen unless a reward claim has cleared needReload.
        if (needReload)
        {
            showProgressDialog("数据获取中...");
            presenter.loadHomeOfficeIndex();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (presenter != null)
        {
            // The presenter is detached so that late results do not call back into a destroyed
            // activity.
            presenter.detachView();
        }
    }



    /**
     * Replaces any running countdown with one of interval seconds that updates timerView each
     * second and reloads the index when it ends. An interval of 0 or less only cancels the old
     * timer.
     */
    public final void startCountDown(long interval)
    {
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (interval <= 0L)
        {
            return;
        }
        // The interval is in seconds and is converted to milliseconds. A tick happens every 1000
        // ms.
        countDownTimer = new CountDownTimer(interval * 1000L, 1000L)
        {

            @Override
            public void onFinish()
            {
                // When the countdown ends, the index is fetched again; the new count_down from
                // that response starts the next cycle.
                showProgressDialog("数据更新中..");
                presenter.loadHomeOfficeIndex();
            }

            @Override
            public void onTick(long millisUntilFinished)
            {
                // The remaining time is split into hours, minutes and seconds. For example,
                // 3725000 ms gives 3725 s, hour 1, minute (3725-3600)/60 = 2 and seconds 5, shown
                // as "01:02:05".
                long subSeconds = millisUntilFinished / 1000L;
                long hour = subSeconds / 3600L;
                long minute = (subSeconds - hour * 3600) / 60L;
                long seconds = subSeconds - hour * 3600 - minute * 60;
                timerView.setText(String.format("%s:%s:%s", padTimeUnit(hour), padTimeUnit(minute), padTimeUnit(seconds)));
            }
        };
        countDownTimer.start();
    }

    /**
     * Pads a value to at least two digits: 7 becomes "07", 12 stays "12", and 100 stays "100",
     * since only single-character values are padded.
     */
    public final String padTimeUnit(long time)
    {
        StringBuilder builder = new StringBuilder();
        builder.append(time);
        if (builder.length() > 1)
        {
            return builder.toString();
        }
        return "0" + builder.toString();
    }


    public final void showRewardDialog(final String rewardId, String money)
    {

        // The popup needs popupShow "1", a popup object and a step list. Missing any of these
        // skips the dialog and goes straight to requestReward.
        if (!"1".equals(popupShow) || popup == null || popup.getStep_desc() == null)
        {//弹窗未配置或接口异常时直接请求激励
            requestReward(rewardId);
            return;
        }

        final CommonDialog dialog = CommonDialog.create(this);
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_job_task_tips, null);
        //金额
        TextView moneyView = dialogView.findViewById(R.id.dialog_money);
        moneyView.setText(money);
        //标题
        TextView titleView = dialogView.findViewById(R.id.dialog_title);
        titleView.setText(popup.getTitle());
        //内容
        LinearLayout contentLayout = dialogView.findViewById(R.id.content_layout);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // The step-title row and every step row share these params: wrap-content width and a fixed
        // 30dp height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(30));
        TextView stepView = new TextView(getContext());
        stepView.setText(popup.getStep_title());
        stepView.setTextColor(Color.parseColor("#666666"));
        stepView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        stepView.setGravity(Gravity.CENTER_VERTICAL);
        contentLayout.addView(stepView, params);

        // One row is added per step string, each with a gold icon on its leading side.
        for (String step : popup.getStep_desc())
        {
            stepView = new TextView(getContext());
            stepView.setText(step);
            stepView.setTextColor(Color.parseColor("#666666"));
            stepView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            stepView.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_office_notice_gold), null, null, null);
            stepView.setCompoundDrawablePadding(DensityUtils.dpToPx(6));
            stepView.setGravity(Gravity.CENTER_VERTICAL);
            contentLayout.addView(stepView, params);
        }
        //关闭按钮
        dialogView.findViewById(R.id.icon_close).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
            }
        });
        // The close icon dismisses the dialog without a claim; only this button requests the
        // reward, and it does so before dismissing.
        dialogView.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                requestReward(rewardId);
                dialog.dismiss();
            }
        });
        // The dialog cannot be dismissed with back or an outside touch, so only the two buttons
        // above close it.
        dialog.setDialogView(dialogView).cancelable(false).canceledOnTouchOutside(false).show();


    }

    /**
     * 领取奖励
     *
     * @param rewardId 奖品id
     */
    public final void requestReward(final String rewardId)
    {
        // An empty or null reward id ends the flow before any video is shown.
        if (TextUtils.isEmpty(rewardId))
        {
            return;
        }
        VideoConfigBean videoConfigBean = ConfigManager.getInstance().getVideoConfig();
        // A missing video config passes a null ad config to the video manager.
        AdConfig mAdConfig = videoConfigBean != null ? videoConfigBean.getAd_type_config() : null;
        RewardVideoManager.getInstance().showRewardVideo(mAdConfig, "兼职", "1", "13", tipsShow)
                .subscribe(new Action1<String>()
                {
                    @Override
                    public void call(String videoResult)
                    {
                        // Only a non-empty video result leads to the reward request; an empty
                        // result ends the flow without a claim.
                        if (!TextUtils.isEmpty(videoResult))
                        {
                            // Clearing the flag stops the onResume that follows the video from
                            // reloading the page while the claim is pending.
                            needReload = false;
                            showProgressDialog("奖励获取中...");
                            presenter.receiveReward(rewardId);
                        }
                    }
                });
    }

    @Override
    public void receiveResult(ReceiveRewardBean rewardBean)
    {
        // With a settlement template, the settlement screen opens. Without one, the claim counts
        // as failed, and the index is reloaded to refresh the cards.
        if (rewardBean.getSettlement_template() != null)
        {
            HomeOfficeSettleActivity.startSettlementActvity(rewardBean.getSettlement_template());
        }
        else
        {
            ToastUtil.showLong("奖励获取失败，请稍后重试");
            showProgressDialog("数据获取中...");
            presenter.loadHomeOfficeIndex();
        }
        // Resetting the flag on every result lets the next onResume reload again.
        needReload = true;
    }

    @Override
    public void receiveFaild(int errCode, String msg)
    {
        // A failed claim shows the server message and reloads the index at once.
        ToastUtil.show(msg);
        showProgressDialog("数据更新中...");
        presenter.loadHomeOfficeIndex();
        needReload = true;
    }

    @Override
    public void showErrorView()
    {

    }

    @Override
    public void showLoadingView()
    {

    }

}
