/*
 * Shows a two-step newcomer task list and a button for an extra coin reward once the tasks are
 * complete. The presenter loads the task data in onResume, refreshData and on swipe refresh, and
 * returns it to showResult. showResult fills each step's header and inflates one row per task with
 * createTaskItemView, and complete then closes the spinners. The reward button calls
 * presenter.signIn; its result in rewardResult opens the sign-success screen and closes this one.
 * The rewarded flag, taken from the server data or set after a claim, decides whether Back asks
 * for confirmation first, and error code 6001 marks the newcomer tasks finished app-wide and
 * closes the screen.
 */
package com.eltavex.duoduo.activity.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.VideoApplication;
import com.eltavex.duoduo.activity.bean.NewbievipTaskBean;
import com.eltavex.duoduo.base.BaseActivity;
import com.eltavex.duoduo.start.manager.AppManager;
import com.eltavex.duoduo.ui.dialog.ExclamatoryMarkConfirmDialog;
import com.eltavex.duoduo.user.bean.SignSuccessBean;
import com.eltavex.duoduo.user.ui.UserSignSuccessActivity;
import com.eltavex.duoduo.view.widget.RoundImageView;

import app.config.AppConfig;
import app.report.AdEventReporter;
import app.router.UrlRouter;
import app.mvp.contract.NewbieVipTaskView;
import app.presenter.NewbieVipPresenter;
import app.util.ImageLoader;

import java.util.Locale;

/**
 * 新人vip任务
 */
public class NewbieVIPTaskActivity extends BaseActivity implements NewbieVipTaskView, View.OnClickListener {

    public TextView rewardButton, step1Label, step2Label, step1Num, step2Num;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayout step1Layout, step2Layout;

    public NewbieVipPresenter presenter;

    /**
     * True once the extra reward is received; while it is false, both the system Back key and the
     * back icon show the exit dialog instead of leaving.
     */
    public boolean rewarded;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newbie_vip_task);
        presenter = new NewbieVipPresenter();
        presenter.setView(this);
    }

    @Override
    public void refreshData() {
        super.refreshData();
        // Shows a progress dialog during the load; complete closes it.
        showProgressDialog("数据获取中...", true);
        presenter.loadNewbieVipTask();
    }

    @Override
    public void complete() {
        // Guarded so that a load finishing while the screen closes does not touch its dialog or
        // views.
        if (!isFinishing()) {
            closeProgressDialog();
            showContent();
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showErrorView() {
    }

    @Override
    public void initData() {
    }

    /**
     * Confirming closes the screen; cancelling only runs the base listener's cancel and the user
     * stays.
     */
    public final void showExitDialog() {
        if (!isFinishing()) {
            ExclamatoryMarkConfirmDialog dialog = ExclamatoryMarkConfirmDialog.create(this);
            dialog.setContent("确认要放弃新人专享任务的额外奖励吗？");
            dialog.setShowCancel(true);
            dialog.setShowClose(true);
            dialog.setListener(new ExclamatoryMarkConfirmDialog.AbandonListener() {
                @Override
                public void onConfirm() {
                    super.onConfirm();
                    finish();
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void initViews() {
        findViewById(R.id.back_iv).setOnClickListener(this);
        findViewById(R.id.task_service).setOnClickListener(this);
        rewardButton = findViewById(R.id.newbie_reward_btn);
        rewardButton.setOnClickListener(this);
        // Stays disabled until showResult sees completed tasks and a reward not yet received.
        rewardButton.setEnabled(false);
        swipeRefreshLayout = findViewById(R.id.swipe_fresh_layout);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.app_style));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads without the progress dialog; complete stops the
                // refresh spinner.
                presenter.loadNewbieVipTask();
            }
        });
        step1Label = findViewById(R.id.task_step1_label);
        step2Label = findViewById(R.id.task_step2_label);
        step1Num = findViewById(R.id.task_step1_num);
        step2Num = findViewById(R.id.task_step2_num);
        step1Layout = findViewById(R.id.task_step1_layout);
        step2Layout = findViewById(R.id.task_step2_layout);
    }

    @Override
    public void onBackPressed() {
        if (!rewarded) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.task_service:
                AppManager.getInstance().openCustomerService(this, 6);
                break;
            case R.id.newbie_reward_btn:
                // The result of signIn comes back in rewardResult.
                showProgressDialog("数据请求中...");
                presenter.signIn();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * Reloads every time the screen returns, so task states changed on other screens are shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        showProgressDialog("数据获取中...", true);
        presenter.loadNewbieVipTask();
    }

    @Override
    public void rewardResult(SignSuccessBean bean) {
        // Setting the flag and disabling the button blocks a second claim and lets Back leave
        // without the dialog before finish runs.
        rewarded = true;
        rewardButton.setEnabled(false);

        AppConfig.getInstance().setVibrateEnabled(true);
        UserSignSuccessActivity.startSignSuccessActivity(bean, false, "任务奖励");
        finish();
    }

    @Override
    public void showResult(NewbievipTaskBean resultData) {
        findViewById(R.id.newbie_vip_task_content).setVisibility(View.VISIBLE);
        // Both flags compare to "1": is_receive "0" with is_complete "1" enables the button, while
        // is_complete "0" or is_receive "1" keeps it disabled.
        rewarded = "1".equals(resultData.getIs_receive());
        rewardButton.setEnabled(!rewarded && "1".equals(resultData.getIs_complete()));
        ((TextView) findViewById(R.id.newbie_reward_btn)).setText(String.format("领取额外奖励%s金币", resultData.getReceive_coin()));
        ((TextView) findViewById(R.id.newbie_vip_task_label)).setText(resultData.getTitle_txt());
        // Numbers only the steps whose header is shown: with both titles set they read 第1步 and
        // 第2步; if step 1 has no title_1, step 2 reads 第1步.
        int stepIndex = 1;
        NewbievipTaskBean.ExperienceTaskBean experienceTaskBean = resultData.getExperience_task();
        // A null or empty task list hides step 1 entirely, header and rows.
        if (experienceTaskBean != null && experienceTaskBean.getList() != null && experienceTaskBean.getList().size() > 0) {
            if (!TextUtils.isEmpty(experienceTaskBean.getTitle_1())) {
                findViewById(R.id.newbie_step1).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.task_step1_tv)).setText(String.format(Locale.CHINA, "第%d步", stepIndex++));
                step1Label.setText(experienceTaskBean.getTitle_1());
                step1Num.setText(experienceTaskBean.getTitle_2());
            }

            // The rows are shown even when the header title is empty; removeAllViews drops the
            // rows from the previous load, since showResult runs on every refresh.
            step1Layout.setVisibility(View.VISIBLE);
            step1Layout.removeAllViews();
            for (int i = 0; i < experienceTaskBean.getList().size(); i++) {
                NewbievipTaskBean.ListBean listBean = (NewbievipTaskBean.ListBean) experienceTaskBean.getList().get(i);
                // Tag "XR_A" plus the one-based row index is reported on tap, so the first row
                // reports XR_A1.
                step1Layout.addView(createTaskItemView(listBean.getImage(), listBean.getMoney(), listBean.getTitle(), listBean.getDescribe(), listBean.getTask_first_name(), listBean.getJump_url(), listBean.getComplete_state(), "XR_A", i));
            }
        } else {
            findViewById(R.id.newbie_step1).setVisibility(View.GONE);
            step1Layout.setVisibility(View.GONE);
        }


        // Step 2 follows the same rules as step 1, reporting taps as XR_B1, XR_B2 and so on.
        NewbievipTaskBean.DemoTaskBean demoTaskBean = resultData.getDemo_task();
        if (demoTaskBean != null && demoTaskBean.getList() != null && demoTaskBean.getList().size() > 0) {
            if (!TextUtils.isEmpty(demoTaskBean.getTitle_1())) {
                findViewById(R.id.newbie_step2).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.task_step2_tv)).setText(String.format(Locale.CHINA, "第%d步", stepIndex++));
                step2Label.setText(demoTaskBean.getTitle_1());
                step2Num.setText(demoTaskBean.getTitle_2());
            }
            step2Layout.setVisibility(View.VISIBLE);
            step2Layout.removeAllViews();
            for (int i = 0; i < demoTaskBean.getList().size(); i++) {
                NewbievipTaskBean.ListBean listBean = (NewbievipTaskBean.ListBean) demoTaskBean.getList().get(i);
                step2Layout.addView(createTaskItemView(listBean.getImage(), listBean.getMoney(), listBean.getTitle(), listBean.getDescribe(), listBean.getTask_first_name(), listBean.getJump_url(), listBean.getComplete_state(), "XR_B", i));
            }
        } else {
            findViewById(R.id.newbie_step2).setVisibility(View.GONE);
            step2Layout.setVisibility(View.GONE);
        }

        // The button label is set once more on the next line from but_txt, replacing the
        // extra-reward text set above.
        findViewById(R.id.bottom_layout).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.newbie_reward_btn)).setText(resultData.getBut_txt());
    }

    @Override
    public void showTaskError(int code, String msg) {
        // Code 6001 records the newcomer tasks as finished on the application object and leaves;
        // any other code shows the network error view with the message.
        if (6001 == code) {
            VideoApplication.getInstance().setNewbiesTaskFinish(true);
            finish();
        } else {
            showErrorView(R.drawable.ic_net_error, msg);
        }
    }

    /**
     * Builds one task row: state "0" shows the action button with btnTxt, and any other value,
     * null included, shows the done mark instead; a reward of "5" is shown as "+5元". Tapping the
     * row opens jumpUrl through the router and reports tag plus the one-based index.
     */
    public final View createTaskItemView(String imgUrl, String reward, String title, String btnTxt, String desp, final String jumpUrl, String state, final String tag, final int index) {
        // With a null parent the row's root layout params are dropped, so it gets the
        // LinearLayout's default params when added.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_newbie_vip_task_item, null);
        RoundImageView image = view.findViewById(R.id.item_task_icon);
        TextView titleTv = view.findViewById(R.id.item_task_title);
        TextView moneyTv = view.findViewById(R.id.item_task_money);
        TextView despTv = view.findViewById(R.id.item_task_desp);
        TextView btn = view.findViewById(R.id.item_task_btn);
        ImageView done = view.findViewById(R.id.item_task_done);

        ImageLoader.getInstance().loadImage(image, imgUrl, R.drawable.ic_game_default);
        titleTv.setText(title);
        despTv.setText(desp);
        moneyTv.setText(String.format("+%s元", reward));
        if ("0".equals(state)) {
            btn.setVisibility(View.VISIBLE);
            btn.setText(btnTxt);
            done.setVisibility(View.GONE);
        } else {
            done.setVisibility(View.VISIBLE);
            btn.setVisibility(View.GONE);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlRouter.open(jumpUrl);
                AdEventReporter.getInstance().reportEvent(tag + (index + 1));
            }
        });
        return view;
    }
}
