/*
 * Drives a check-in screen: a presenter fetches PunchData, and showPunchData rebuilds the page
 * from it, including summary text, overlapping avatars, an optional reward-video task, ad images,
 * top-user rows, the start button state and an optional popup. The start button either opens the
 * sign-up screen or asks the presenter to submit the check-in, depending on the page status. A
 * Timer-driven countdown keeps the button disabled until check-in opens. Reloads on resume happen
 * only while shouldReload and canPunch are both true. shouldReload is cleared after each load and
 * set again when DownloadConfig broadcasts the join-success command, and canPunch is cleared while
 * a reward-video report is pending.
 */
package com.eltavex.duoduo.activity.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.activity.bean.PunchData;
import com.eltavex.duoduo.activity.bean.PunchResult;
import com.eltavex.duoduo.activity.bean.PunchTopUser;
import com.eltavex.duoduo.activity.view.PunchTopUserItem;
import com.eltavex.duoduo.base.BaseActivity;
import com.eltavex.duoduo.ui.dialog.CommonDialog;
import com.eltavex.duoduo.util.ScreenUtils;
import com.eltavex.duoduo.view.widget.CommentTitleView;
import com.eltavex.duoduo.view.widget.MarqueeTextView;
import com.eltavex.duoduo.view.widget.ShapeTextView;

import app.ad.manager.RewardVideoManager;
import app.kit.core.config.DownloadConfig;
import app.mvp.contract.PunchView;
import app.presenter.PunchTaskPresenter;
import app.router.UrlRouter;
import app.util.DensityUtils;
import app.util.ImageLoader;
import app.util.Logger;
import app.util.ToastUtil;

import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

/**
 * Acts both as the presenter's view callback target and as an Observer of the DownloadConfig
 * singleton, registered in onCreate and removed in onDestroy.
 */
public class PunchClockActivity extends BaseActivity implements PunchView, Observer {

    /**
     * Seconds left before check-in opens. It is set from sign_time when the page status is "4",
     * decremented on the Timer thread, and read by runnables posted to the main thread.
     */
    public long countdown = 60;
    /**
     * Created in onCreate and nulled in onDestroy, which is why callbacks and listeners test it
     * for null before use.
     */
    public PunchTaskPresenter presenter;
    public MarqueeTextView descView;
    /**
     * Last data shown; it stays null until the first successful load, so the start button does
     * nothing before then.
     */
    public PunchData punchData;
    public ShapeTextView startButton;
    public SwipeRefreshLayout swipeLayout;

    public ImageView ruleIcon;
    public Timer timer;
    /**
     * Main-looper handler created lazily in startTimerTask so that countdown text updates run on
     * the UI thread.
     */
    public Handler handler;
    /**
     * False until the first resume-triggered load, so only that first load shows the blocking
     * progress dialog.
     */
    public boolean requestSent = false;
    /**
     * Cleared by showPunchData and set again by update, so returning to the screen refetches only
     * after a join-success notice.
     */
    public boolean shouldReload = true;
    /**
     * Taken from the data together with the video task and passed to reportPunch after a reward
     * video finishes.
     */
    public String additionalCode;

    //视频任务默认完成，表示不影响提交打卡
    public boolean videoTaskComplete = true;

    @Override
    public void initViews() {
        final CommentTitleView titleView = findViewById(R.id.title_view);

        View view = findViewById(R.id.p_title_empty);
        // A zero size with UNSPECIFIED lets the title report its natural height, which is then
        // copied onto the spacer view so the content below starts under the title bar.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        titleView.measure(w, w);
        view.getLayoutParams().height = titleView.getMeasuredHeight();

        titleView.setOnTitleClickListener(new CommentTitleView.OnTitleClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {
                UrlRouter.launchClass(CheckinRecordActivity.class.getName());
            }
        });

        descView = findViewById(R.id.p_desp);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start button and the rule icon share this listener and are told apart by
                // view id.
                switch (v.getId()) {
                    case R.id.p_start:
                        if (punchData != null) {
                            // Status "0", "1" or "2" opens the sign-up screen, "3" submits the
                            // check-in, and any other status is ignored.
                            if (punchData.getPage_status().equals("0")
                                    || punchData.getPage_status().equals("1")
                                    || punchData.getPage_status().equals("2")) {
                                UrlRouter.launchClass(PunchSignActivity.class.getCanonicalName());
                            } else if (punchData.getPage_status().equals("3")) {
                                // Blocked while the video task is unfinished; showPunchData also
                                // disables the button in that case.
                                if (videoTaskComplete && presenter != null) {
                                    showProgressDialog("打卡中，请稍后...");
                                    presenter.loadSignResult();
                                }
                            }
                        }
                        break;
                    case R.id.p_top_rule:
                        showRuleDialog();
                        break;
                }
            }
        };
        startButton = findViewById(R.id.p_start);
        ruleIcon = findViewById(R.id.p_top_rule);

        startButton.setOnClickListener(listener);
        ruleIcon.setOnClickListener(listener);
        // Placeholder text until showPunchData sets the server's button label.
        startButton.setText("加载中，请稍后...");

        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swiper_layout);
        swipeLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.app_style));
        // Moves the refresh spinner's resting position to 260 pixels from the top.
        swipeLayout.setProgressViewOffset(false, 0, 260);
        //设置下拉修改监听
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 执行刷新操作
                if (presenter != null && !presenter.isLoading()) {
                    // Skips a pull-to-refresh while a load is running. Passing false means no
                    // progress dialog, only the swipe spinner.
                    presenter.loadPunchData(false);
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new PunchTaskPresenter();
        presenter.setView(this);
        setContentView(R.layout.activity_punch_clock);
        // Pairs with deleteObserver in onDestroy; without that removal the Observable singleton
        // would keep holding this activity after destruction.
        DownloadConfig.getInstance().addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Detaching and nulling stop later presenter callbacks, and they make the null checks
            // elsewhere skip work after destruction.
            presenter.detachView();
            presenter = null;
        }
        // Cancels the countdown so no more UI updates are posted for a destroyed activity.
        stopTimerTask();
        DownloadConfig.getInstance().deleteObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // All three conditions must hold. canPunch is false between a reward-video report and its
        // result, and shouldReload is false after any load until a join-success notice arrives.
        if (canPunch && shouldReload && presenter != null && !presenter.isLoading()) {
            boolean showLoading = !requestSent;
            requestSent = true;
            presenter.loadPunchData(showLoading);
        }
    }

    @Override
    public void showErrorView() {
    }

    @Override
    public void refreshData() {
        super.refreshData();
        if (presenter != null) {
            showContent();
            presenter.loadPunchData(true);
        }
    }

    @Override
    public void reportResult(String code) {
        // Called after reportPunch; reloads to pick up the new task progress and lets onResume
        // reload again.
        presenter.loadPunchData(true);
        canPunch = true;
    }

    @Override
    public void showLoadingView(boolean showLoading) {
        // The dialog appears only when asked for, but the swipe spinner is turned on for every
        // load unless it is already spinning.
        if (showLoading) {
            showProgressDialog("加载中，请稍后...");
        }
        if (swipeLayout == null || swipeLayout.isRefreshing())
            return;
        // Posted to the view's queue so it runs on the UI thread after pending layout work.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
            }
        });
    }

    /**
     * True by default, and false from a successful reward video until reportResult.
     */
    public boolean canPunch = true;

    @Override
    public void showPunchData(PunchData punchData) {
        // Cleared before any early return, so even a null or late result stops further resume
        // reloads.
        shouldReload = false;
        closeProgressDialog();
        if (swipeLayout != null && swipeLayout.isShown()) {
            swipeLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeLayout.setRefreshing(false);
                }
            });
        }
        // The spinner is stopped even when the activity is finishing or the data is null, because
        // both checks come after it.
        if (isFinishing()) return;

        if (punchData == null) return;
        showContent();
        this.punchData = punchData;
        // The description is server HTML; CountdownTask may later replace it with the plain
        // describe_switch text.
        descView.setText(Html.fromHtml(punchData.getDescribe_default()));

        ((TextView) findViewById(R.id.p_total_monery)).setText(punchData.getTotal_money());
        ((TextView) findViewById(R.id.p_sign_people)).setText(punchData.getTotal_user());

        ruleIcon.setVisibility(View.VISIBLE);
        // Stores the rule HTML for showRuleDialog, which does nothing until this tag is set.
        ruleIcon.setTag(punchData.getActivity_rule());
        startButton.setText(punchData.getBut_txt());

        findViewById(R.id.p_step).setVisibility(punchData.getShow_image().equals("1") ? View.VISIBLE : View.GONE);

        FrameLayout users = findViewById(R.id.p_user_list);
        // Cleared first because showPunchData runs on every reload; without it, avatars would pile
        // up.
        users.removeAllViews();

        if (punchData.getAll_userinfo() != null && punchData.getAll_userinfo().size() > 0) {
            // Each 32dp avatar sits 20dp right of the previous one, so neighbours overlap by 12dp;
            // for example, the third (i = 2) gets a 40dp left margin. In a FrameLayout, later
            // views draw on top.
            int size = ScreenUtils.dpToPx(32.0f);
            int offset = ScreenUtils.dpToPx(20.0f);
            int border = ScreenUtils.dpToPx(1.0f);
            for (int i = 0; i < punchData.getAll_userinfo().size(); i++) {
                PunchTopUser user = punchData.getAll_userinfo().get(i);

                ImageView userImage = new ImageView(getContext());
                userImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                userImage.setBackgroundResource(
                        R.drawable.bg_photo_cir);

                userImage.setImageResource(R.drawable.ic_punch_user_more);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);

                // The 1dp padding lets the circular background show as a ring around the avatar.
                userImage.setPadding(border, border, border, border);

                params.setMargins(offset * i, 0, 0, 0);
                userImage.setLayoutParams(params);
                users.addView(userImage, params);
                ImageLoader.getInstance().loadAvatar(getContext(), userImage, user.getAvatar(), R.drawable.ic_default_user_head);
            }

            // A trailing "more" icon is appended after the avatars.
            ImageView userImage = new ImageView(getContext());
            userImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            userImage.setImageResource(R.drawable.ic_punch_user_more);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
            params.setMargins(offset * punchData.getAll_userinfo().size() - 1, 0, 0, 0);
            userImage.setLayoutParams(params);
            users.addView(userImage, params);
        }

        //视频打卡任务
        if (punchData.getAdditional_task() != null && punchData.getAdditional_task().size() > 0) {
            findViewById(R.id.punch_video_layout).setVisibility(View.VISIBLE);
            // Only the first additional task is shown.
            final PunchData.AdditionalTaskBean task = punchData.getAdditional_task().get(0);
            ((TextView) findViewById(R.id.punch_video_title)).setText(task.getTitle());
            ((TextView) findViewById(R.id.punch_video_tips)).setText(Html.fromHtml(task.getTitle_1()));
            if (TextUtils.isEmpty(task.getDesc())) {
                findViewById(R.id.punch_video_desc).setVisibility(View.GONE);
            } else {
                findViewById(R.id.punch_video_desc).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.punch_video_desc)).setText(Html.fromHtml(task.getDesc()));
            }
            // Any state other than "1" counts as unfinished, which blocks submitting at status
            // "3".
            videoTaskComplete = "1".equals(task.getComplete_state());
            additionalCode = punchData.getAdditional_code();
            TextView countText = findViewById(R.id.punch_video_count);
            ImageView videoTaskIcon = findViewById(R.id.punch_video_view);
            // Shows progress as completed over required, e.g. "2/3次".
            countText.setText(String.format("%s/%s次", task.getComplete_num(), task.getNum()));
            if (!TextUtils.isEmpty(task.getImage())) {
                ImageLoader.getInstance().loadImage(getContext(), videoTaskIcon, task.getImage(), R.drawable.bg_sign_task_video, R.drawable.bg_sign_task_video);
            }
            videoTaskIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compares the counts as strings. With num "3", a complete_num of "2" plays a
                    // video and "3" does nothing; an empty num never plays one.
                    if (!TextUtils.isEmpty(task.getNum()) && !task.getNum().equals(task.getComplete_num())) {
                        submitPunch(task.getAd_type(), task.getAd_video_download_button());
                    }
                }
            });
        } else {
            findViewById(R.id.punch_video_layout).setVisibility(View.GONE);
            // Without a task, nothing blocks the check-in.
            videoTaskComplete = true;
        }

        //打卡广告位
        LinearLayout adslayout = findViewById(R.id.punch_ads);
        // Cleared on every reload for the same reason as the avatar list.
        adslayout.removeAllViews();
        final List<PunchData.PunchAdsBean> ads = punchData.getPunch_ads();
        if (ads != null && ads.size() > 0) {
            adslayout.setVisibility(View.VISIBLE);
            // Splits the screen width, minus 32dp of side space and 10dp between ads, among the
            // ads. At density 3 on a 1080px screen with two ads this is (1080 - 96 - 30) / 2 =
            // 477. The layout itself uses weights, so this width only feeds the height.
            int adWidth = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(32) - (ads.size() - 1) * DensityUtils.dp2px(10)) / ads.size();
            for (final PunchData.PunchAdsBean bean : ads) {
                int adHeight;
                final ImageView adImage = new ImageView(getContext());
                try {
                    int imageWidth = Integer.parseInt(bean.getWidth());
                    int imageHeight = Integer.parseInt(bean.getHeight());
                    // Keeps the image's aspect ratio at that width; for example, a 600x300 image
                    // gives 300 * 477 / 600 = 238.
                    adHeight = imageHeight * adWidth / imageWidth;
                } catch (NumberFormatException | ArithmeticException e) {
                    // A missing, zero or non-numeric width or height falls back to a 102:108
                    // height-to-width ratio.
                    adHeight = adWidth * 102 / 108;
                }
                ImageLoader.getInstance().loadCover(getContext(), adImage, bean.getImg_url(), R.drawable.ic_default_item_cover);
                adImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(bean.getJump_url())) {
                            UrlRouter.open(bean.getJump_url());
                        }
                    }
                });
                // Zero width with weight 1 shares the row equally, and every ad, the first
                // included, gets a 10dp left margin.
                LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(0, adHeight);
                adParams.weight = 1;
                adParams.leftMargin = DensityUtils.dp2px(10);
                adslayout.addView(adImage, adParams);
            }
        } else {
            adslayout.setVisibility(View.GONE);
        }

        LinearLayout tops = findViewById(R.id.p_user_tops);
        tops.removeAllViews();

        if (punchData.getUp_data() != null) {
            findViewById(R.id.p_ll_top).setVisibility(View.VISIBLE);

            if (punchData.getUp_data().getValue() != null) {
                TextView verView = findViewById(R.id.p_top_state);
                verView.setText(String.format("%s人成功 | %s人失败", punchData.getUp_data().getValue().getSuccess(),
                        punchData.getUp_data().getValue().getFail()));
            }

            final List<PunchTopUser> tusers = punchData.getUp_data().getUser_top();
            if (tusers != null) {
                for (int i = 0; i < tusers.size(); i++) {
                    PunchTopUser tuser = tusers.get(i);
                    // Adds one equal-width row item per top user.
                    PunchTopUserItem item = new PunchTopUserItem(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            0, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.weight = 1.0f;
                    item.setLayoutParams(params);
                    item.setUserData(tuser);
                    tops.addView(item, params);
                }
            }

        }

        // Status "3" with an unfinished video task disables the button and uses one flat color for
        // both states; every other case restores the active pair of colors.
        if (punchData.getPage_status().equals("3") && !videoTaskComplete) {
            startButton.setEnabled(false);
            startButton.setBackGroundColor(Color.parseColor("#DBDBDB"));
            startButton.setBackGroundSelectedColor(Color.parseColor("#DBDBDB"));
        } else {
            startButton.setEnabled(true);
            startButton.setBackGroundColor(Color.parseColor("#FF7200"));
            startButton.setBackGroundSelectedColor(Color.parseColor("#FA9441"));
        }

        if (punchData.getPage_status().equals("4")) {
            // Replaces the default 60 with the server's seconds; a value of zero or less leaves
            // the button as set above.
            countdown = Integer.parseInt(punchData.getSign_time());
            if (countdown > 0) {
                startButton.setEnabled(false);
                // The button stays disabled until CountdownTask re-enables it once the count drops
                // below zero.
                startTimerTask();
            }
        }

        //提示弹框
        if (punchData.getPopup() != null && !TextUtils.isEmpty(punchData.getPopup().getPopup_txt())) {
            CommonDialog dialog = CommonDialog.create(this);
            View titleView = LayoutInflater.from(this).inflate(R.layout.dialog_punch_result, null);
            ((TextView) titleView.findViewById(R.id.dialog_title)).setText(punchData.getPopup().getTitle());
            ShapeTextView button = titleView.findViewById(R.id.p_start);
            button.setText("继续报名下一期");
            button.setTag(punchData.getPopup().getJump_url());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses the dialog before opening the jump URL.
                    dialog.dismiss();
                    if (v.getTag() != null) {
                        UrlRouter.open(v.getTag() + "");
                    }
                }
            });
            ((TextView) titleView.findViewById(R.id.dialog_content)).setText(Html.fromHtml(punchData.getPopup().getPopup_txt()));
            titleView.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setDialogView(titleView).show();
        }

    }


    @Override
    public void showPunchDataError(int code, String message) {
        closeProgressDialog();
        if (swipeLayout != null && swipeLayout.isShown()) {
            swipeLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeLayout.setRefreshing(false);
                }
            });
        }
        // On error the spinner is stopped the same way as on success, then the error view and the
        // message are shown.
        showErrorView(R.drawable.ic_net_error, getString(R.string.net_error));
        ToastUtil.show(message);
    }

    @Override
    public void complete() {

    }

    @Override
    public void showSignError(int code, String message) {
        // A sign failure only closes the dialog and shows a toast; the page is not reloaded.
        closeProgressDialog();
        ToastUtil.show(message);
    }

    @Override
    public void showSignSuccess(PunchResult punchResult) {
        if (isFinishing()) return;
        closeProgressDialog();

        final CommonDialog dialog = CommonDialog.create(this);
        View titleView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_punch_result, null);
        ((TextView) titleView.findViewById(R.id.dialog_title)).setText(punchResult.getTitle());
        ShapeTextView button = titleView.findViewById(R.id.p_start);
        button.setText("继续报名下一期");
        button.setTag(punchResult.getJump_url());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (v.getTag() != null) {
                    dialog.dismiss();
                    UrlRouter.open(v.getTag() + "");
                }
            }
        });
        ((TextView) titleView.findViewById(R.id.dialog_content)).setText(Html.fromHtml(punchResult.getPopup_txt()));
        titleView.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setDialogView(titleView).show();

        // Reloads so the page reflects the new status after signing.
        if (presenter != null) {
            presenter.loadPunchData(true);
        }
    }

    public void startTimerTask() {
        // Cancels any earlier timer so repeated loads at status "4" never run two countdowns.
        stopTimerTask();
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());

        }
        timer = new Timer();
        // The first tick runs immediately, then once a second.
        timer.schedule(new CountdownTask(), 0, 1000);
    }

    public void stopTimerTask() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only the join-success command from DownloadConfig matters; it marks the page stale so
        // the next onResume reloads.
        if (o instanceof DownloadConfig &&
                arg != null && arg instanceof String) {
            if (((String) arg).equals("cmd_update_join_success"))
            {
                Logger.log("PunchClockActivity", "报名成功了");
                shouldReload = true;
            }
        }
    }

    /**
     * Runs on the Timer's own thread. Only the decrement happens there, and all view work is
     * posted to the main handler.
     */
    public class CountdownTask extends TimerTask {

        @Override
        public void run() {

            // With sign_time 3 the ticks show 2, 1, 0 and then -1, when the timer stops, so the
            // button unlocks about three seconds after the load.
            countdown--;
            if (handler != null && startButton != null) {
                handler.post(new Runnable() {
                    public void run() {
                        // The posted runnable reads countdown when it runs, not when it was
                        // posted.
                        String countdownView = DensityUtils.formatTime(countdown);
                        if (punchData != null) {
                            startButton.setText(punchData.getBut_txt() + countdownView);
                            if (descView != null) {
                                // Once the count reaches show_describe_time (e.g. 10), the
                                // description switches to describe_switch for the rest of the
                                // countdown; a value of zero or less turns the switch off.
                                int interval = Integer.parseInt(punchData.getShow_describe_time());
                                if (interval > 0 && countdown <= interval) {
                                    descView.setText(punchData.getDescribe_switch());
                                }
                            }
                        } else {
                            startButton.setText("打卡倒计时 " + countdownView);
                        }

                        if (countdown < 0) {
                            stopTimerTask();
                            // Unlocked only if the video task is done, matching the rule applied
                            // in showPunchData.
                            startButton.setEnabled(videoTaskComplete);
                            startButton.setText("立即打卡");
                        }
                    }
                });
            }
        }
    }

    public final void showRuleDialog() {
        // Does nothing until showPunchData has stored the rule text in the icon's tag.
        if (ruleIcon == null || ruleIcon.getTag() == null) return;

        final String rule = (String) ruleIcon.getTag();

        CommonDialog dialog = CommonDialog.create(this);
        View titleView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_punch_tips, null);
        ((TextView) titleView.findViewById(R.id.dialog_title)).setText("活动规则");
        ((TextView) titleView.findViewById(R.id.dialog_content)).setText(
                Html.fromHtml(rule)
        );
        titleView.findViewById(R.id.dialog_close).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.setDialogView(titleView).show();
    }

    public final void submitPunch(String adType, String imgUrl) {
        RewardVideoManager.getInstance().showRewardVideo(adType, "打卡", imgUrl, "0", "0").subscribe(new Action1<String>() {
            @Override
            public void call(String adCode) {
                // An empty ad code, or a destroyed activity, ends here without reporting.
                if (TextUtils.isEmpty(adCode) || presenter == null) {
                    return;
                }
                // Blocks onResume reloads until reportResult, so returning from the video does not
                // start a second load while the report is pending.
                canPunch = false;
                presenter.reportPunch(additionalCode, "1", 1);
            }
        });
    }

}
