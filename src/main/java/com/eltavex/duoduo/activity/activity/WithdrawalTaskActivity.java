/*
 * Screen that loads the tasks a user must finish before a one-yuan withdrawal, draws them as
 * video, web and game rows with one recommended ad card, and runs the withdrawal and WeChat/phone
 * binding steps. onCreate builds two presenters and starts loadGames, which reports back through
 * showLoadingView, showGames, showGamesError and complete. showGames rebuilds the rows and stores
 * additionalCode and pendingVideoCount. A video row's action plays a reward video and then submits
 * additionalCode, and reportResult reloads the list. The withdraw button calls checkWithdrawal;
 * showTXFail starts WeChat and phone binding, and authSucess checks the withdrawal again. Both
 * presenters are nulled in onDestroy, so most callbacks test them for null first.
 */
package com.eltavex.duoduo.activity.activity;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.activity.bean.YYTXData;
import com.eltavex.duoduo.activity.bean.YYTXResult;
import com.eltavex.duoduo.ad.bean.AdConfig;
import com.eltavex.duoduo.base.BaseActivity;
import com.eltavex.duoduo.game.ui.GameWebActivity;
import com.eltavex.duoduo.ui.dialog.CommonDialog;
import com.eltavex.duoduo.ui.dialog.ExclamatoryMarkTipsDialog;
import com.eltavex.duoduo.ui.dialog.QuireDialog;
import com.eltavex.duoduo.user.bean.RecommedTaskBean;
import com.eltavex.duoduo.user.bean.SignTaskBean;
import com.eltavex.duoduo.user.view.SignGameTaskView;
import com.eltavex.duoduo.user.view.SignVideoTaskView;
import com.eltavex.duoduo.user.view.SignWebTaskView;
import com.eltavex.duoduo.user.view.WXBindErrorDialog;
import com.eltavex.duoduo.util.ScreenUtils;
import com.eltavex.duoduo.view.widget.CommentTitleView;
import com.eltavex.duoduo.withdrawal.ui.WithdrawalActivity;

import app.presenter.WithdrawPresenter;
import app.mvp.contract.YYTXView;
import app.ad.manager.RewardVideoManager;
import app.router.UrlRouter;
import user.session.PhoneBindFlow;
import user.session.Refreshable;
import lib.app.core.user.presenter.Withdrawal_Presenter;
import user.view.BindView;
import app.util.DensityUtils;
import app.util.ImageLoader;
import app.util.Logger;
import app.util.ToastUtil;
import app.net.http.WxAuthManager;
import app.net.callback.ResultListener;
import app.widget.divider.RoundOutlineProvider;
import rx.functions.Action1;

import org.json.JSONObject;

public class WithdrawalTaskActivity extends BaseActivity implements YYTXView,BindView {

    /**
     * Loads the task list and the recommended task, checks whether a withdrawal is allowed and
     * submits the withdrawal code; it is set to null in onDestroy.
     */
    public WithdrawPresenter presenter;
    /**
     * Sends the WeChat binding request and is attached with this activity as its BindView, which
     * supplies showBinding, authSucess and authFailed.
     */
    public Withdrawal_Presenter withdrawalPresenter;
    public SwipeRefreshLayout swipeLayout;
    public TextView recomTryButton;
    public TextView withdrawalButton;
    /**
     * Number of videos still to watch for the video task, set in showGames and read by
     * reportResult to choose a toast; for example num "3" and complete_num "1" give 2, and a
     * completed task gives 0.
     */
    public int pendingVideoCount;
    /**
     * The additional_code from the latest showGames, sent by showWithdrawAd after a reward video;
     * it stays null until the first load succeeds.
     */
    public String additionalCode;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian_task);

        // Blocks the screen until the first load ends; complete, showGames or showGamesError close
        // this dialog.
        showProgressDialog("加载中，请稍后...");
        presenter = new WithdrawPresenter();
        presenter.setView(this);

        withdrawalPresenter = new Withdrawal_Presenter();
        withdrawalPresenter.attachView(this);

        presenter.loadGames();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the presenters lets late callbacks, such as dialog listeners, detect that the
        // screen is gone.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (withdrawalPresenter != null) {
            withdrawalPresenter.detachView();
            withdrawalPresenter = null;
        }
    }

    @Override
    public void initViews() {
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swiper_layout);
        swipeLayout.setColorSchemeColors(ContextCompat.getColor(WithdrawalTaskActivity.this, R.color.app_style));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull while a load is already running is ignored, so requests do not stack up.
                if (presenter == null || presenter.isLoading()) {
                    return;
                }
                presenter.loadGames();
            }
        });


        CommentTitleView titleView = findViewById(R.id.title_view);
        titleView.setOnTitleClickListener(new CommentTitleView.OnTitleClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {
                // The title's right action opens WithdrawalActivity through the router, using its
                // canonical class name.
                UrlRouter.launchClass(WithdrawalActivity.class.getCanonicalName());
            }
        });


        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.task_game_recom_try:
                        // The tag is set by showRecommedTask; before any recommendation has been
                        // shown it is null and the tap does nothing.
                        RecommedTaskBean.NewAdBean bean = (RecommedTaskBean.NewAdBean) v.getTag();
                        if (bean == null) {
                            return;
                        }

                        // An ad_link opens inside GameWebActivity with the ad name as title;
                        // without one, jump_url is handed to the router.
                        if (!TextUtils.isEmpty(bean.getAd_link())) {
                            UrlRouter.launchWithArgs(GameWebActivity.class.getCanonicalName(), "title", bean.getAdname(), "url", bean.getAd_link());
                        } else {
                            UrlRouter.open(bean.getJump_url());
                        }


                        break;
                    case R.id.task_game_recom_refresh:
                        if (presenter == null || presenter.isLoading()) {
                            return;
                        }

                        // Reloads only the recommended card; the task list is left as it is.
                        showProgressDialog("加载中，请稍后...");
                        presenter.loadRecommendedTask();
                        break;
                    case R.id.task_withdrawal:
                        if (presenter != null) {
                            // The button is enabled only when showGames saw all_complete_state
                            // "1".
                            presenter.checkWithdrawal();
                        }
                        break;
                }
            }
        };

        findViewById(R.id.task_game_recom_refresh).setOnClickListener(listener);
        recomTryButton = (TextView) findViewById(R.id.task_game_recom_try);
        recomTryButton.setOnClickListener(listener);

        withdrawalButton = (TextView) findViewById(R.id.task_withdrawal);
        withdrawalButton.setOnClickListener(listener);
    }

    @Override
    public void initData() {

    }

    @Override
    public void showLoadingView() {
        // The refreshing state is set through post, which queues it on the view's message queue,
        // and only when the layout is not already refreshing.
        if (swipeLayout != null && !swipeLayout.isRefreshing()) {
            swipeLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeLayout.setRefreshing(true);
                }
            });
        }
        showProgressDialog("加载中，请稍后...");
    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showGamesError(int errorCode, String message) {
        closeProgressDialog();
        // Stops the spinner that pull-to-refresh or showLoadingView may have started.
        if (swipeLayout != null && swipeLayout.isShown()) {
            swipeLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeLayout.setRefreshing(false);
                }
            });
        }

        // Neither back nor an outside tap closes this dialog, so the user must either retry the
        // load or leave the screen.
        QuireDialog.create(WithdrawalTaskActivity.this)
                .setTitleText("获取任务失败")
                .setContentText(message)
                .setSubmitTitleText("重试")
                .setCancelTitleText("退出")
                .setBackCancelable(false)
                .setOutsideCancelable(false)
                .setListener(new QuireDialog.QuireDialogListener() {
                    @Override
                    public void onRetry() {
                        if (presenter != null) {
                            presenter.loadGames();
                        }
                    }

                    @Override
                    public void onExit() {
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void complete() {
        closeProgressDialog();
    }

    @Override
    public void showRecommedTask(RecommedTaskBean.NewAdBean bean) {
        if (bean == null) {
            return;
        }

        ImageView coverView = findViewById(R.id.task_game_recom_icon);
        ImageLoader.getInstance().loadImage(this, coverView,
                bean.getImg_url(), R.drawable.ic_default_item_cover);

        ((TextView) findViewById(R.id.task_game_recom_title)).setText(bean.getAdname());
        ((TextView) findViewById(R.id.task_game_recom_desc)).setText(bean.getEvent());

        recomTryButton.setTag(bean);
    }

    @Override
    public void showGames(YYTXData gameInfo) {
        closeProgressDialog();
        if (swipeLayout != null && swipeLayout.isShown()) {
            swipeLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeLayout.setRefreshing(false);
                }
            });
        }

        // Stored before the finishing check, so a later reward video submits the latest code.
        additionalCode = gameInfo.getAdditional_code();
        // Only the string "1" enables withdrawal; null or any other value disables the button.
        withdrawalButton.setEnabled("1".equals(gameInfo.getAll_complete_state()));

        // A screen that is finishing keeps its old views instead of being rebuilt.
        if (!isFinishing()) {
            LinearLayout contentLayout = findViewById(R.id.tixian_task_content);
            // Old rows are cleared first, so each reload replaces the list rather than adding to
            // it.
            contentLayout.removeAllViews();
            if (gameInfo.getData_list() != null && gameInfo.getData_list().size() > 0) {
                for (final SignTaskBean.DataListBean task : gameInfo.getData_list()) {
                    // Type "1" is a video task, "2" a web task and "3" a game task; rows of any
                    // other type are skipped.
                    if ("1".equals(task.getType())) {
                        SignVideoTaskView itemView = new SignVideoTaskView(this);
                        // The row's refresh callback plays the reward video with this task's ad
                        // config and download-button text.
                        itemView.bind(task, new Refreshable() {
                            @Override
                            public void refresh() {
                                showWithdrawAd(task.getAd_type_config(), task.getAd_video_download_button());
                            }
                        });

                        contentLayout.addView(itemView);

                        // Each video task overwrites the count, so with several video tasks the
                        // last one decides it.
                        if ("1".equals(task.getComplete_state())) {
                            pendingVideoCount = 0;
                        } else {
                            // If num parses but complete_num does not, the count stays at num, for
                            // example "3" and "x" leave 3; if num fails, the earlier value stays.
                            try {
                                pendingVideoCount = Integer.parseInt(task.getNum());
                                pendingVideoCount -= Integer.parseInt(task.getComplete_num());
                            } catch (NumberFormatException e) {
                                // malformed counts leave the value read so far
                            }
                        }

                    } else if ("2".equals(task.getType())) {

                        SignWebTaskView itemView = new SignWebTaskView(this);
                        itemView.bind(this, task);

                        contentLayout.addView(itemView);

                    } else if ("3".equals(task.getType())) {

                        ((TextView) findViewById(R.id.tixian_task_count)).setText(String.format("每完成%s个任务提现1次", String.valueOf(task.getNum())));

                        // Besides adding the game row, each type "3" task sets the header text
                        // "complete N tasks per withdrawal" from its num, so the last such task
                        // decides the text.
                        SignGameTaskView itemView = new SignGameTaskView(this);
                        itemView.setData(task);

                        contentLayout.addView(itemView);

                    }
                }
                // An 18 dp spacer closes the list, but only when at least one task came back.
                Space space = new Space(this);
                space.setMinimumHeight(DensityUtils.dpToPx(18.0F));
                contentLayout.addView(space);
            }

            // Only the first new_ad entry is shown; an empty or missing list hides the whole
            // recommended section.
            if (gameInfo.getNew_ad() != null && gameInfo.getNew_ad().size() > 0) {
                showRecommedTask(gameInfo.getNew_ad().get(0));
                findViewById(R.id.tixian_task_recommend).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.tixian_task_recommend).setVisibility(View.GONE);
            }

            // The rules are HTML, and the section is hidden when the content is null or empty.
            if (TextUtils.isEmpty(gameInfo.getCheck_in_rule_content())) {
                findViewById(R.id.tixian_task_rules_layout).setVisibility(View.GONE);
            } else {
                findViewById(R.id.tixian_task_rules_layout).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tixian_task_rules))
                        .setText(Html.fromHtml(gameInfo.getCheck_in_rule_content()));
            }
        }
    }

    @Override
    public void showTXLoadingView() {
        showProgressDialog("提现中...");
    }

    @Override
    public void showTXError(int errorCode, String message) {
        closeProgressDialog();
        ToastUtil.show(message);
    }

    @Override
    public void showTXSuccess() {
        closeProgressDialog();
        showWithdrawSuccessDialog();
    }

    @Override
    public void reportResult(String errorMsg) {
        showProgressDialog("数据获取中...", true);

        // The result "1" with more than one pending video shows "+1" (for example 2 pending); with
        // exactly one it shows "task completed"; any other result shows no toast, but the list is
        // always reloaded.
        if ("1".equals(errorMsg) && pendingVideoCount > 1) {
            ToastUtil.show("视频任务+1");
        } else if ("1".equals(errorMsg) && pendingVideoCount > 0) {
            ToastUtil.show("观看视频任务已完成");
        }

        presenter.loadGames();
    }

    /**
     * 提现成功时的提示
     */
    public final void showWithdrawSuccessDialog() {
        // A custom dialog reports the withdrawal; on Lollipop and later an outline provider gives
        // its content 8 dp rounded corners.
        final CommonDialog dialog = CommonDialog.create(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_game_tx_success, null);
        TextView title = contentView.findViewById(R.id.item_title);
        title.setText("1元提现成功");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            contentView.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.dpToPx(8.0F)));
        }

        contentView.findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Dismissing the dialog, by its button or otherwise, reloads the tasks so the list shows
        // their state after the withdrawal.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (presenter != null) {
                    presenter.loadGames();
                }
            }
        });
        dialog.setContentLayout(contentView).show();
    }

    public final void showWithdrawAd(AdConfig typeConfig, final String task) {
        // A non-empty result from the reward video counts as a finished view and submits the
        // stored additionalCode; an empty result submits nothing.
        RewardVideoManager.getInstance().showRewardVideo(typeConfig, "一元提现", task, "0").subscribe(new Action1<String>() {
            @Override
            public void call(String result) {
                if (!TextUtils.isEmpty(result)) {
                    presenter.submitWithdrawCode(additionalCode, "1", 1);
                }
            }
        });
    }

    @Override
    public void showBinding() {
        showProgressDialog("绑定操作中...");
    }

    @Override
    public void authSucess(String token) {
        closeProgressDialog();
        ToastUtil.show("微信绑定成功");
        // Once WeChat is bound, the withdrawal check runs again so the withdrawal can go on.
        if (null != presenter) presenter.checkWithdrawal();
    }


    @Override
    public void authFailed(int error, String message) {
        // Error codes 1119 and 1120 open dialogs that back and outside taps cannot close, and only
        // while the screen is not finishing; every other code shows a toast.
        if (1119 == error) {
            if (!isFinishing()) {
                ExclamatoryMarkTipsDialog.create(this).setTipContent(message).setBackCancelable(false).setOutsideCancelable(false).show();
            }
        } else if (1120 == error) {
            if (!isFinishing()) {
                WXBindErrorDialog.create(this).showError(message).setBackCancelable(false).setOutsideCancelable(false).show();
            }
        } else {
            ToastUtil.show(message);
        }
    }

    @Override
    public void showTXFail(final YYTXResult result) {
        // When bind_wx is not "1", WeChat authorization runs first. On success with bind_mobile
        // not "1", phone binding starts after 1000 ms, and a result such as "a&&b" is split into
        // "a" and "b" and passed with the auth JSON to bindWechat. With the mobile already bound,
        // bindWechat gets empty strings.
        if (!result.getBind_wx().equals("1")) {
            showProgressDialog("提现至微信，绑定微信中...", true);
            WxAuthManager.getInstance().authorize(this, result.getWx_appid(),result.getWx_appkey(),true, new ResultListener() {
                @Override
                public void onSuccess(final JSONObject object) {
                    closeProgressDialog();
                    if (null != withdrawalPresenter) {
                        if (!result.getBind_mobile().equals("1")) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    PhoneBindFlow.getInstance().bindPhone(false).subscribe(new Action1<String>() {
                                        @Override
                                        public void call(String phone) {
                                            // A phone result without "&&" is dropped, so
                                            // bindWechat is not called.
                                            if (!TextUtils.isEmpty(phone) && phone.contains("&&")) {
                                                String[] strings = phone.split("&&");
                                                if (null != withdrawalPresenter)
                                                    withdrawalPresenter.bindWechat(object.toString(), strings[0], strings[1]);
                                            }
                                        }
                                    });

                                }
                            }, 1000);

                        } else {
                            withdrawalPresenter.bindWechat(object.toString(), "", "");
                        }
                    }
                }

                @Override
                public void onError(int error, String message) {
                    closeProgressDialog();
                    Logger.debug("WithdrawalTaskActivity", "onFailure-->code:" + error + ",error:" + message);
                    // Error 98 also shows a "WeChat binding cancelled" tip that can be closed; the
                    // message toast is shown for every error.
                    if (98 == error) {
                        ExclamatoryMarkTipsDialog.create(WithdrawalTaskActivity.this).setTipContent("取消微信绑定").setBackCancelable(true).setOutsideCancelable(true).show();
                    }
                    ToastUtil.show(message);
                }
            });

        } else {
            // With WeChat bound but no phone, only phone binding runs and a non-empty result
            // re-checks the withdrawal; when both are bound, nothing happens here.
            if (!result.getBind_mobile().equals("1")) {

                PhoneBindFlow.getInstance().bindPhone(true).subscribe(new Action1<String>() {
                    @Override
                    public void call(String phone) {
                        if (!TextUtils.isEmpty(phone)) {
                            Logger.debug("WithdrawalTaskActivity", "绑定手机号成功");
                            if (presenter != null) {
                                presenter.checkWithdrawal();
                            }
                        }
                    }
                });

            }


        }

    }

}
