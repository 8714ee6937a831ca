/*
 * Runs the daily sign-in task screen. It asks SignReportPresenter for sign data, draws the reply
 * in showNewSignTask, and lets the user claim the day's reward once the required tasks are done.
 * Loads start from onResume, onUserVisible, pull-to-refresh, refreshData, reportResult and
 * showSignSuccess, and each one first shows a loading dialog that showNewSignTask or complete
 * later dismisses. The fields that showNewSignTask fills (day index, amounts, completion and
 * binding flags) drive the later clicks, dialogs and reward requests. A claim needs a bound WeChat
 * account; when none is bound, authWx runs WeChat authorization and a WithdrawPresenter bind, and
 * authSucess or authFailed finishes the flow.
 */
package com.eltavex.duoduo.user.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.VideoApplication;
import com.eltavex.duoduo.ad.bean.AdConfig;
import com.eltavex.duoduo.base.BaseFragment;
import com.eltavex.duoduo.start.model.bean.VideoConfigBean;
import com.eltavex.duoduo.ui.dialog.CommonDialog;
import com.eltavex.duoduo.ui.dialog.ExclamatoryMarkTipsDialog;
import com.eltavex.duoduo.user.bean.NewSignTaskBean;
import com.eltavex.duoduo.user.bean.SignSuccessBean;
import com.eltavex.duoduo.user.view.NewMainTaskView;
import com.eltavex.duoduo.user.view.NewPlusTaskView;
import com.eltavex.duoduo.user.view.SignGuideDialog;
import com.eltavex.duoduo.user.view.SignRecommendTaskView;
import com.eltavex.duoduo.user.view.SignTipsDialog;
import com.eltavex.duoduo.user.view.WXBindErrorDialog;
import com.eltavex.duoduo.view.widget.ShapeTextView;

import app.config.AppConfig;
import app.ad.manager.RewardVideoManager;
import app.config.manager.ConfigManager;
import app.kit.core.config.DownloadConfig;
import app.router.UrlRouter;
import app.core.shared.user.presenter.SignReportPresenter;
import app.report.WithdrawPresenter;
import user.session.UserSession;
import app.core.shared.user.ui.adapter.SignDayAdapter;
import user.view.BindView;
import user.view.SignView;
import app.util.DensityUtils;
import app.util.Logger;
import app.util.SettingsStore;
import app.util.ToastUtil;
import app.net.http.WxAuthManager;
import app.net.callback.ResultListener;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 签到任务详情
 */
public class UserSignTaskFragment extends BaseFragment<SignReportPresenter> implements SignView, BindView, View.OnClickListener {

    /**
     * Filled from each showNewSignTask reply. todayIndex "0" is checked in several places to pick
     * first-day behaviour: the guide, the tips command, the rules layout and the config refresh.
     */
    private String todayIndex, money, bodyMoney, additionalMoney;
    /**
     * bodyTaskComplete and additionalTaskComplete must both be true before onClick will request
     * the reward. signDone makes the sign buttons do nothing.
     */
    private boolean signDone, bindWx, tipsAdditional, bodyTaskComplete = false, additionalTaskComplete = false;
    private LinearLayout bottomLayout;
    private NestedScrollView scrollView;
    private SwipeRefreshLayout refreshLayout;
    private TextView signButton;
    /**
     * needLoadData gates the reload in onResume. showRewardAd clears it so returning from the ad
     * does not reload, and reportResult sets it back.
     */
    private boolean needLoadData = true, showBack, showStatusBar;
    /**
     * Set just before WeChat authorization starts. The next onResume then only dismisses the
     * authorization loading dialog and skips a data reload.
     */
    private boolean waitingWxAuth = false;
    private boolean showingGuide = false;//是否显示新手引导
    /**
     * Created lazily in authWx with this fragment as its view, so the bind result arrives through
     * authSucess or authFailed.
     */
    private WithdrawPresenter withdrawPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            // Defaults are used when no arguments were set: no back button, status bar shown.
            // newInstance writes these same keys.
            showBack = b.getBoolean("showBack", false);
            showStatusBar = b.getBoolean("showStatusBar", true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from WeChat authorization takes this branch only. It clears the flag so the
        // following resume loads data normally.
        if (waitingWxAuth) {
            waitingWxAuth = false;
            dismissLoadingDialog();
        } else if (needLoadData && !showingGuide && getUserVisibleHint()) {
            showLoadingDialog("数据获取中...");
            presenter.loadSignData();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created here, after the view exists. loadSignDataDelayed polls until
        // both the view and this presenter are non-null.
        presenter = new SignReportPresenter();
        presenter.setView(this);
    }


    @Override
    public void onUserVisible() {
        super.onUserVisible();
        loadSignDataDelayed();
    }

    @Override
    public void refreshData() {
        super.refreshData();
        showLoadingDialog("数据获取中...");
        presenter.loadSignData();
    }

    @Override
    public void reportResult(String result) {
        // Reloads after every report and re-arms needLoadData. The config refresh only happens for
        // result "1" on day index "0".
        showLoadingDialog("数据获取中...");
        presenter.loadSignData();
        needLoadData = true;
        if ("1".equals(result) && "0".equals(todayIndex)) {
            ConfigManager.getInstance().refreshConfig();
        }
    }

    @Override
    public void showSignSuccess(SignSuccessBean successBean) {
        // Marks the app-wide first sign as finished only when the sign happened on day index "0".
        if ("0".equals(todayIndex)) {
            VideoApplication.getInstance().setFirstSignFinish(true);
        }
        EventBus.getDefault().post(true, "user_sign_success");
        AppConfig.getInstance().setVibrateEnabled(true);
        showLoadingDialog("数据获取中...");
        presenter.loadSignData();
        // The reload and the success screen start together. The sign tips command is then hidden
        // because the day is signed.
        UserSignSuccessActivity.startSignSuccessActivity(successBean, false, "签到成功");
        DownloadConfig.getInstance().sendCommand("cmd_hide_sign_tips");
    }

    @Override
    public void showError(int errorCode, String msg) {
        // Error 6003 opens the sign tips dialog. Any other code shows the network error view with
        // the server message.
        if (6003 == errorCode) {
            showSignTipsDialog();
        } else {
            showErrorView2(R.drawable.ic_net_error, msg);
        }
    }

    @Override
    public void showNewSignTask(NewSignTaskBean taskBean) {
        dismissLoadingDialog();
        showContentView();
        todayIndex = taskBean.getToday_index();
        money = taskBean.getMoney();
        bodyMoney = taskBean.getBody_money();
        additionalMoney = taskBean.getAdditional_money();
        // The server sends flags as "1"/other strings. Anything other than "1", including null,
        // counts as false.
        signDone = "1".equals(taskBean.getReceive_state());
        bindWx = "1".equals(taskBean.getBind_wx());
        tipsAdditional = "1".equals(taskBean.getIs_tips_additional());
        //顶部任务数据
        NewSignTaskBean.HeadDataBean taskData = taskBean.getHead_data();
        if (null != taskData) {
            if (!TextUtils.isEmpty(taskData.getDescribe_1()))
                ((TextView) findView(R.id.sign_task_head_desc)).setText(taskData.getDescribe_1());
            List<NewSignTaskBean.HeadDataBean.HongBaoListBean> taskList = taskData.getHong_bao_list();
            // The yesterday slot is hidden on day "0", but the loop below shows it again if the
            // list holds an entry with day_index "-1".
            if ("0".equals(todayIndex))
                findView(R.id.left_sign_item).setVisibility(View.INVISIBLE);
            for (int i = 0; null != taskList && i < taskList.size(); i++) {
                NewSignTaskBean.HeadDataBean.HongBaoListBean bean = taskList.get(i);
                if (null != bean && "-1".equals(bean.getDay_index())) {
                    findView(R.id.left_sign_item).setVisibility(View.VISIBLE);
                    ((TextView) findView(R.id.yesterday_money)).setText(bean.getMoney());
                } else if (null != bean && "0".equals(bean.getDay_index())) {
                    findView(R.id.middle_sign_item).setVisibility(View.VISIBLE);
                    ((TextView) findView(R.id.today_money)).setText(bean.getMoney());
                    // The today entry's receive_state picks the sign button label: "1" means
                    // already paid, otherwise it invites signing.
                    if ("1".equals(bean.getReceive_state())) {
                        signButton.setText("已到账");
                    } else {
                        signButton.setText("签到提现");
                    }
                } else if (null != bean && "1".equals(bean.getDay_index())) {
                    findView(R.id.right_sign_item).setVisibility(View.VISIBLE);
                }
            }
        }
        //底部UI
        if (signDone) {
            findView(R.id.sign_done).setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
        } else {
            findView(R.id.sign_done).setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            ((TextView) findView(R.id.sign_task_get_reward)).setText(String.format("签到完成领取%s元微信红包", money));
        }
        //签到天数数据
        RecyclerView dayList = (RecyclerView) findView(R.id.sign_day_recycler);
        // A null or empty day list hides both the section and the recycler.
        if (null != taskBean.getDay_list() && taskBean.getDay_list().size() > 0) {
            findView(R.id.sign_day_layout).setVisibility(View.VISIBLE);
            dayList.setVisibility(View.VISIBLE);
            dayList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            SignDayAdapter dayAdapter = new SignDayAdapter(taskBean.getDay_list());
            dayList.setAdapter(dayAdapter);
            try {
                // Scrolls only when the index is above 1 and below the list size. For example, "3"
                // with 7 days scrolls to position 2, while "0", "1", or an index at or past the
                // end leave the list unscrolled. A non-numeric index is caught and the list stays
                // unscrolled.
                int todayIndexVal = Integer.parseInt(todayIndex);
                if (todayIndexVal > 1 && todayIndexVal < taskBean.getDay_list().size())
                    dayList.scrollToPosition(todayIndexVal - 1);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            dayList.setVisibility(View.GONE);
            findView(R.id.sign_day_layout).setVisibility(View.GONE);
        }
        //主任务
        final NewMainTaskView mainTaskView = (NewMainTaskView) findView(R.id.sign_main_task);
        // The main task view is used only when body_task has no recommend_ad entries. When it has
        // entries, the recommend list below shows them instead, and both branches set
        // bodyTaskComplete.
        if (null != taskBean.getBody_task() && (null == taskBean.getBody_task().getRecommend_ad() || taskBean.getBody_task().getRecommend_ad().size() == 0)) {
            mainTaskView.setVisibility(View.VISIBLE);
            mainTaskView.setData(taskBean.getBody_task());
            mainTaskView.setTaskClickListener(new NewMainTaskView.TaskClickListener() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onReceiveCode(String taskCode) {
                    // A task code from the main task opens a reward video. Only a non-empty result
                    // from that video sends the ad report.
                    showRewardAd(taskCode);
                }

                @Override
                public void onJump(String jumpUrl) {
                    UrlRouter.open(jumpUrl);
                }
            });
            bodyTaskComplete = "1".equals(taskBean.getBody_task().getComplete_state());
        } else mainTaskView.setVisibility(View.GONE);

        //赚钱列表
        SignRecommendTaskView recommendTaskView = (SignRecommendTaskView) findView(R.id.sign_recommend_task);
        // Three cases: body_task's own recommend ads shown under its title, a top-level
        // recommend_ad list shown under a fixed label with no change to bodyTaskComplete, or
        // nothing.
        if (null != taskBean.getBody_task() && null != taskBean.getBody_task().getRecommend_ad() && taskBean.getBody_task().getRecommend_ad().size() > 0) {
            recommendTaskView.setVisibility(View.VISIBLE);
            recommendTaskView.setLabel(taskBean.getBody_task().getTitle(), "checkin_4_0");
            recommendTaskView.setData(taskBean.getBody_task().getRecommend_ad());
            recommendTaskView.setTaskLinsenter(new SignRecommendTaskView.TaskListener() {
                @Override
                public void onRefresh() {
                    showLoadingDialog("数据获取中...");
                }

                @Override
                public void onComplete() {
                    dismissLoadingDialog();
                }
            });
            bodyTaskComplete = "1".equals(taskBean.getBody_task().getComplete_state());
        } else if (null != taskBean.getRecommend_ad() && taskBean.getRecommend_ad().size() > 0) {
            recommendTaskView.setVisibility(View.VISIBLE);
            recommendTaskView.setLabel("为你推荐赚钱任务", "checkin_4_0");
            recommendTaskView.setData(taskBean.getRecommend_ad());
            recommendTaskView.setTaskLinsenter(new SignRecommendTaskView.TaskListener() {
                @Override
                public void onRefresh() {
                    showLoadingDialog("数据获取中...");
                }

                @Override
                public void onComplete() {
                    dismissLoadingDialog();
                }
            });
        } else recommendTaskView.setVisibility(View.GONE);

        //加赏任务
        NewPlusTaskView plusTaskView = (NewPlusTaskView) findView(R.id.sign_additional_task);
        // The additional task shows only when it carries recommend ads. With no such task,
        // additionalTaskComplete is forced true so claiming depends on the body task alone.
        if (null != taskBean.getAdditional_task() && null != taskBean.getAdditional_task().getRecommend_ad() && taskBean.getAdditional_task().getRecommend_ad().size() > 0) {
            plusTaskView.setVisibility(View.VISIBLE);
            plusTaskView.bindAdditionalTask(taskBean.getAdditional_task(), additionalMoney);
            plusTaskView.setTaskLinsenter(new NewPlusTaskView.PlusTaskListener() {
                @Override
                public void onTaskStart() {
                    showLoadingDialog("数据获取中...");
                }

                @Override
                public void onComplete() {
                    dismissLoadingDialog();
                }
            });
            additionalTaskComplete = "1".equals(taskBean.getAdditional_task().getComplete_state());
        } else {
            plusTaskView.setVisibility(View.GONE);
            additionalTaskComplete = true;
        }
        // On day "0", when both tasks are done but the sign is not claimed, a command shows the
        // sign tips elsewhere in the app. Every other case hides them.
        if ("0".equals(todayIndex) && bodyTaskComplete && additionalTaskComplete && !signDone) {
            //做完任务还没签到，挽留一下
            DownloadConfig.getInstance().sendCommand("cmd_show_sign_tips");
        } else {
            DownloadConfig.getInstance().sendCommand("cmd_hide_sign_tips");
        }
        //开启新手引导
        boolean hasShowedGuide = SettingsStore.getInstance().getBoolean("has_showed_sign_guide", false);
        // The guide shows once per install, only on an unsigned day "0". Its position needs
        // laid-out views, so the work waits for the first global layout and the listener removes
        // itself right away.
        if ("0".equals(todayIndex) && !signDone && !hasShowedGuide) {
            final ImageView headTitleView = (ImageView) findView(R.id.sign_task_head_title);
            final LinearLayout contentLayout = (LinearLayout) findView(R.id.content_ly);
            refreshLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    refreshLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int titleTop = headTitleView.getTop();
                    int mainTaskTop = mainTaskView.getTop();

                    // Content height minus scroll view height is the farthest the page can scroll.
                    // The result is the main task's top after a full scroll down, which guide step
                    // 2 performs. For example, content 2000 and viewport 1200 give 800; with
                    // mainTaskTop 1000 the margin is 200. If the scroll range is not below
                    // mainTaskTop, mainTaskTop is used unchanged.
                    int marginBottom = contentLayout.getMeasuredHeight() - scrollView.getMeasuredHeight();
                    if (marginBottom < mainTaskTop) {
                        marginBottom = mainTaskTop - marginBottom;
                    } else {
                        marginBottom = mainTaskTop;
                    }
                    showGuide(titleTop, marginBottom);
                }
            });
        }
    }

    @Override
    public void showBinding() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_sign_task;
    }

    @Override
    public void complete() {
        // Stops the pull-to-refresh spinner as well as the loading dialog, so a finished load ends
        // both.
        refreshLayout.setRefreshing(false);
        dismissLoadingDialog();
        showContentView();
    }

    @Override
    public void initViews() {
        // Without a status bar, the head background is pulled up 24dp to fill the space the hidden
        // bar left.
        if (!showStatusBar) {
            findView(R.id.status_bar).setVisibility(View.GONE);
            FrameLayout.LayoutParams pa = (FrameLayout.LayoutParams) ((ImageView) findView(R.id.sign_head_bg)).getLayoutParams();
            pa.topMargin = -DensityUtils.dipToPx(24f);
        }
        bottomLayout = (LinearLayout) findView(R.id.sign_bottom_layout);
        ImageView backIv = (ImageView) findView(R.id.back_iv);
        if (showBack) {
            backIv.setVisibility(View.VISIBLE);
            backIv.setOnClickListener(this);
            // The bottom bar is 52dp with a back button and 67dp without one.
            bottomLayout.getLayoutParams().height = DensityUtils.dipToPx(52f);
        } else {
            backIv.setVisibility(View.GONE);
            bottomLayout.getLayoutParams().height = DensityUtils.dipToPx(67f);
        }
        findView(R.id.title_rules).setOnClickListener(this);//规则
        scrollView = (NestedScrollView) findView(R.id.root_scroll);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.swipe_fresh_layout);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.app_style));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showLoadingDialog("签到数据获取中...");
                // Pull-to-refresh goes through the same presenter load as the other paths.
                // complete or showNewSignTask ends the spinner and dialog.
                presenter.loadSignData();
            }
        });
        LinearLayout signBtn = (LinearLayout) findView(R.id.sign_task_get_rewardLy);
        signButton = (TextView) findView(R.id.current_sign_btn);
        signButton.setOnClickListener(this);
        signBtn.setOnClickListener(this);
    }

    @Override
    public void authSucess(String successMsg) {
        ToastUtil.showToast("微信绑定成功");
        // Stores the binding locally, then claims at once with type "1". This is the same type the
        // give-up path sends.
        UserSession.getInstance().saveBindWx("1");
        showLoadingDialog("奖励领取中...");
        presenter.receiveReward(todayIndex, "1");
    }

    @Override
    public void authFailed(int errorCode, String msg) {
        // Codes 1119 and 1120 each get a dialog that cannot be dismissed by back or an outside
        // tap. Any other code is only toasted. Dialogs are skipped when the activity is gone or
        // finishing.
        if (1119 == errorCode) {
            if (null != getActivity() && !getActivity().isFinishing()) {
                ExclamatoryMarkTipsDialog.create(getActivity()).showMessage(msg).setBackCancelable(false).setOutsideCancelable(false).show();
            }
        } else if (1120 == errorCode) {
            if (null != getActivity() && !getActivity().isFinishing()) {
                WXBindErrorDialog.create(getActivity()).showError(msg).setBackCancelable(false).setOutsideCancelable(false).show();
            }
        } else {
            ToastUtil.showToast(msg);
        }
    }

    /**
     * 领取福利
     */
    private void authWx() {
        String wxAppId = SettingsStore.getInstance().getString("bind_wx_appid");
        String wxSecret = SettingsStore.getInstance().getString("bind_wx_appsecret");
        // Stops when either the app id or the secret is empty. Both are needed for
        // authorization to proceed.
        if (TextUtils.isEmpty(wxAppId) || TextUtils.isEmpty(wxSecret)) {
            ToastUtil.showToast("微信配置为空，请联系客服~");
            return;
        }
        // Built once and reused for later bind attempts.
        if (null == withdrawPresenter) {
            withdrawPresenter = new WithdrawPresenter();
            withdrawPresenter.setView(this);
        }
        waitingWxAuth = true;
        showLoadingDialog("授权中,请稍后...");
        // On success, the WeChat profile JSON and its nickname go to withdrawPresenter.bindWx,
        // whose result comes back through authSucess or authFailed.
        WxAuthManager.getInstance().authorize(getContext(), wxAppId, wxSecret, true, new ResultListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                dismissLoadingDialog();
                Logger.debug("UserSignTaskActivity", "onSuccess-->" + jsonObject.toString());
                withdrawPresenter.bindWx(jsonObject.toString(), jsonObject.optString("nickname"));
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                dismissLoadingDialog();
                Logger.debug("UserSignTaskActivity", "onFailure-->code:" + errCode + ",error:" + errorMsg);
                // Error 98 also shows a cancel-bind notice. The toast with the error message is
                // shown in every error case.
                if (98 == errCode) {
                    if (null != getActivity() && !getActivity().isFinishing()) {
                        ExclamatoryMarkTipsDialog.create(getActivity()).showMessage("取消微信绑定").setBackCancelable(true).setOutsideCancelable(true).show();
                    }
                }
                ToastUtil.showToast(errorMsg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sign_task_get_rewardLy:
            case R.id.current_sign_btn:
                // Order of checks: an already-signed day ignores the click; a pending
                // additional-task tip shows the tips dialog; completed tasks claim with type "2"
                // or ask to bind WeChat; otherwise the page scrolls to the tasks with a hint.
                if (signDone) return;
                if (tipsAdditional) {
                    if (null != getActivity() && !getActivity().isFinishing())
                        showSignTipsDialog();
                } else if (bodyTaskComplete && additionalTaskComplete) {
                    if (bindWx) {
                        showLoadingDialog("奖励领取中...");
                        presenter.receiveReward(todayIndex, "2");
                    } else showBindWxDialog();
                } else {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                    ToastUtil.showHint("请先完成签到任务");
                }
                break;
            case R.id.title_rules:
                // The rules layout differs for day "0" and later days.
                showIntroduction("0".equals(todayIndex));
                break;
            case R.id.back_iv:
                // The back button only works inside UserSignActivity. In any other host the click
                // does nothing.
                if (getActivity() instanceof UserSignActivity)
                    ((UserSignActivity) getActivity()).onBackPressed();
                break;
            default:
                break;
        }

    }


    /**
     * 显示签到引导
     */
    private void showGuide(int marginTop, final int marginBottom) {
        if (null != getActivity() && !getActivity().isFinishing()) {
            // showingGuide blocks onResume reloads until the dialog's dismiss listener clears it.
            showingGuide = true;
            SignGuideDialog guideDialog = SignGuideDialog.create(getActivity());
            guideDialog.setMargins(marginTop, marginBottom).setGuideListener(new SignGuideDialog.GuideStepListener() {
                @Override
                public void onStepClick(int step) {
                    super.onStepClick(step);
                    // Step 2 clicks the main task content for the user and scrolls to the bottom
                    // when that step is reached, matching the bottom margin that showNewSignTask
                    // computed.
                    if (2 == step) {
                        RelativeLayout main = (RelativeLayout) findView(R.id.sign_main_content);
                        if (null != main) main.performClick();
                    }
                }

                @Override
                public void onStepChanged(int step) {
                    super.onStepChanged(step);
                    if (2 == step) {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    showingGuide = false;
                }
            });

            guideDialog.show();
            // Saved as shown as soon as the dialog opens, so closing it early still stops it from
            // coming back.
            SettingsStore.getInstance().putBoolean("has_showed_sign_guide", true);

        }
    }

    /**
     * 提示绑定Dialog
     */
    private void showBindWxDialog() {
        if (null != getActivity() && !getActivity().isFinishing()) {
            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_sign_bindwx_layout, null);
            // The HTML fragment makes the reward amount orange. money comes from the last
            // showNewSignTask reply.
            String moneyStr = "还差最后一步，绑定微信<br><font color=\"#FF7F4B\">" + money + "元</font>微信红包立即到账";
            ((TextView) view.findViewById(R.id.bind_wx_text)).setText(Html.fromHtml(moneyStr));
            final CommonDialog dialog = CommonDialog.create(getActivity());
            view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Authorization starts before this dialog closes. The rest of the flow is
                    // handled by authWx's callbacks.
                    authWx();//去绑定
                    dialog.dismiss();
                }
            });
            view.findViewById(R.id.icon_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setDialogView(view).setBackCancelable(false).setOutsideCancelable(false).show();
        }
    }

    /**
     * 签到规则弹窗
     */
    private void showIntroduction(boolean isFirst) {
        if (null != getActivity() && !getActivity().isFinishing()) {
            final CommonDialog dialog = CommonDialog.create(getActivity());
            View view;
            if (isFirst)
                view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sign_introduction1, null);
            else
                view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sign_introduction2, null);
            view.findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setDialogView(view).setOutsideCancelable(true).show();
        }
    }

    /**
     * 放弃签到弹窗
     */
    private void showGiveUpDialog() {
        if (null != getActivity() && !getActivity().isFinishing()) {
            final CommonDialog dialog = CommonDialog.create(getActivity());
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_newbies_close, null);
            // The fixed prefix before additionalMoney is 20 characters, so the span starts at the
            // amount and ends one past it, covering the amount and the following "元". For example,
            // "0.3" colours indices 20 to 23.
            String tipsVal = "还差1个任务就可以领取奖励了，确定要放弃" + additionalMoney + "元微信红包吗？";
            SpannableString tips = new SpannableString(tipsVal);
            tips.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7F4B")), 20, 21 + additionalMoney.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ((TextView) view.findViewById(R.id.view_tv_content)).setText(tips);
            //去完成
            ShapeTextView btnStart = view.findViewById(R.id.btn_start);
            btnStart.setText("去完成");
            btnStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    RelativeLayout additionalTask = (RelativeLayout) findView(R.id.task_contentLy);
                    // "去完成" clicks the additional task's content row, when it exists, to start
                    // that task.
                    if (null != additionalTask) additionalTask.performClick();
                }
            });
            //放弃
            ShapeTextView btnClose = view.findViewById(R.id.btn_close);
            btnClose.setText("狠心放弃");
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Giving up still claims the reward, but with type "1". It sends the user to
                    // bind WeChat first if no account is bound.
                    if (bindWx) {
                        showLoadingDialog("奖励领取中...");
                        presenter.receiveReward(todayIndex, "1");
                    } else showBindWxDialog();
                }
            });
            dialog.setDialogView(view).setOutsideCancelable(true).show();
        }

    }

    /**
     * 签到挽留提示
     */
    private void showSignTipsDialog() {
        // Scrolls to the bottom before showing the tips dialog. Confirm starts the additional
        // task; cancel moves on to the give-up dialog.
        if (null != scrollView) scrollView.fullScroll(View.FOCUS_DOWN);
        SignTipsDialog.create(getActivity()).showMoney(bodyMoney, money, additionalMoney).setBackCancelable(false).setOutsideCancelable(false)
                .setTipsListener(new SignTipsDialog.TipsListener() {
                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                        RelativeLayout additionalTask = (RelativeLayout) findView(R.id.task_contentLy);
                        if (null != additionalTask) additionalTask.performClick();
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        showGiveUpDialog();
                    }
                }).show();
    }

    /**
     * 展示激励视频
     *
     * @param taskId 任务ID
     */
    private void showRewardAd(final String taskId) {
        if (TextUtils.isEmpty(taskId)) {
            return;
        }
        VideoConfigBean configBean = ConfigManager.getInstance().getVideoConfig();
        // With no video config the ad manager gets a null AdConfig.
        AdConfig adConfig = null != configBean ? configBean.getAd_type_config() : null;
        RewardVideoManager.getInstance().showRewardVideo(adConfig, "签到", "1", "3").subscribe(new Action1<String>() {
            @Override
            public void call(String msg) {
                // Only a non-empty message counts as a watched video. needLoadData is cleared
                // first so the resume after the video does not reload before the report returns.
                if (!TextUtils.isEmpty(msg) && null != presenter) {
                    needLoadData = false;
                    presenter.requestAd(taskId, "1", 1);
                }
            }
        });
    }

    public void loadSignDataDelayed() {
        // Waits 50ms and retries with no limit until the view and the presenter exist. This
        // handles visibility that arrives before onViewCreated has run.
        Observable.timer(50L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (null != getView() && null != presenter) {
                    showLoadingDialog("签到数据获取中...");
                    presenter.loadSignData();
                } else loadSignDataDelayed();
            }
        });
    }

    /**
     * Puts both flags into the arguments, where onCreate reads them back.
     */
    public static UserSignTaskFragment newInstance(boolean showBack, boolean showStatusBar) {
        UserSignTaskFragment pagerFragment = new UserSignTaskFragment();
        Bundle b = new Bundle();
        b.putBoolean("showBack", showBack);
        b.putBoolean("showStatusBar", showStatusBar);
        pagerFragment.setArguments(b);
        return pagerFragment;
    }
}
