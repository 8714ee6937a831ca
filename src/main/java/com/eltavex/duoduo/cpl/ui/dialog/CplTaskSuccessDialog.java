/*
 * Shows a dialog after a CPL task is finished, listing follow-up tasks and a weekly ranking line.
 * Callers create it, then call bindHeader and bindData. bindData stores the task id and the
 * current money, then asks a CplPresenter for week info; the dialog owns that presenter and is its
 * view. The presenter answers through showLoadingView, showError and showWeekInfo, which rewrite
 * the week title and money views. Taps go by view id through one listener: the week button opens
 * the URL stored on it, the open button and money text go to the caller's listener, and the failed
 * title retries.
 */
package com.eltavex.duoduo.cpl.ui.dialog;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseDialog;
import com.eltavex.duoduo.cpa.view.BoldMediumTextView;
import com.eltavex.duoduo.cpl.bean.CplReceiveInfo;
import com.eltavex.duoduo.cpl.bean.CplWeekInfo;
import com.eltavex.duoduo.cpl.view.CplFinishTaskView;
import com.eltavex.duoduo.util.ScreenUtils;
import com.eltavex.duoduo.view.widget.ShapeTextView;

import app.cpa.contract.CplView;
import cpa.util.CpaUtils;
import app.cpl.presenter.CplPresenter;
import app.router.UrlRouter;
import app.util.DensityUtils;
import app.util.ImageLoader;
import app.util.Logger;
import app.widget.divider.RoundOutlineProvider;

public class CplTaskSuccessDialog extends BaseDialog implements CplView {

    public CplPresenter presenter;
    /**
     * Money already earned, kept as text; parseMoney adds it to the amount the server reports. It
     * stays "0.0" until bindData replaces it.
     */
    public String currentMoney = "0.0";
    /**
     * Task id kept by bindData so that tapping the failed week title can repeat loadWeekInfo for
     * the same task.
     */
    public String taskId;
    /**
     * Caller's handler for the open button and the money text. When it is null those taps do
     * nothing, not even dismiss.
     */
    public View.OnClickListener clickListener;

    public CplTaskSuccessDialog(@NonNull Activity activity) {
        super(activity, R.style.CenterDialogAnimationStyle);
        presenter = new CplPresenter();
        presenter.setView(this);
        setContentView(R.layout.dialog_cpl_finish);
        DensityUtils.setDialogHeight(this, ScreenUtils.dpToPx(66));
        setCancelable(true);
        setCanceledOnTouchOutside(true);

    }

    public static CplTaskSuccessDialog create(Activity activity) {
        return new CplTaskSuccessDialog(activity);
    }


    @Override
    public void initContentView() {

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.btn_week:
                        // The tag is the jump URL set by showWeekInfo; a null or empty tag makes
                        // the tap do nothing.
                        String themeUrl = (String) v.getTag();
                        if (!TextUtils.isEmpty(themeUrl)) {
                            UrlRouter.open(themeUrl);
                        }
                        break;
                    case R.id.dialog_btn_open:
                    case R.id.view_tv_money:
                        if (clickListener != null) {
                            // The dialog is dismissed before the caller's listener runs, so the
                            // listener acts with the dialog already closed.
                            dismiss();
                            clickListener.onClick(v);
                        }
                        break;
                    case R.id.view_root:
                        dismiss();
                        break;
                    case R.id.view_week_title:
                        TextView mView = (TextView) v;
                        String mTitle = mView.getText().toString();
                        // Only the failure text written by showError turns the title into a retry
                        // button; while loading or after success, a tap does nothing.
                        if ("查询失败,点击重试".equals(mTitle)) {
                            if (presenter != null) {
                                if (!TextUtils.isEmpty(taskId)) {
                                    presenter.loadWeekInfo(taskId);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        findViewById(R.id.btn_week).setOnClickListener(listener);
        findViewById(R.id.dialog_btn_open).setOnClickListener(listener);
        findViewById(R.id.view_week_title).setOnClickListener(listener);
        findViewById(R.id.view_tv_money).setOnClickListener(listener);
        findViewById(R.id.dialog_btn_open).setOnClickListener(listener);
        findViewById(R.id.view_root).setOnClickListener(listener);
    }

    public CplTaskSuccessDialog setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public CplTaskSuccessDialog bindData(String taskId, String showMoney, String currentMoney, CplReceiveInfo info) {
        if (info != null) {
            // Next tasks are shown as a row of cards and an empty list hides the task area. A null
            // info leaves that area as the layout defines it.
            if ((info.getNext() != null && info.getNext().size() > 0)) {
                findViewById(R.id.view_task_view).setVisibility(View.VISIBLE);
                LinearLayout mTaskLayout = findViewById(R.id.task_group);
                // Each bean gets a new card appended to task_group, sized as in
                // CplFinishSuccessActivity: half of the screen width minus 114, passed through
                // dpToPx, with 8dp margins on the left and right.
                for (CplReceiveInfo.NextBean bean : info.getNext()) {
                    float mRealWidth = (ScreenUtils.getScreenWidth() - 114.0f) / 2.0f;
                    CplFinishTaskView view = new CplFinishTaskView(getContext());
                    Logger.log("CplTaskSuccessDialog", "ITEM_WIDTH:" + ScreenUtils.dpToPx(mRealWidth));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(mRealWidth), LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(ScreenUtils.dpToPx(8), 0, ScreenUtils.dpToPx(8), 0);
                    view.setLayoutParams(params);
                    view.setData(bean);
                    mTaskLayout.addView(view);
                }
            } else {
                findViewById(R.id.view_task_view).setVisibility(View.GONE);
            }

        }
        this.currentMoney = currentMoney;
        ((TextView) findViewById(R.id.view_tv_money)).setText(showMoney);
        this.taskId = taskId;
        if (presenter != null) {
            // The week request starts here, so presenter callbacks can arrive after the dialog has
            // closed; showWeekInfo checks isShowing for that case.
            presenter.loadWeekInfo(taskId);
        }
        return this;
    }

    /**
     * Static accessors that return the presenter and the click listener of a given dialog.
     */
    public static CplPresenter getPresenter(CplTaskSuccessDialog dialog) {
        return dialog.presenter;
    }

    public static View.OnClickListener getClickListener(CplTaskSuccessDialog dialog) {
        return dialog.clickListener;
    }

    /**
     * Adds currentMoney and myMoney as doubles through CpaUtils.parseDouble. A positive sum is
     * formatted with two decimals, so "1.5" plus "0.25" gives "1.75". A sum of zero or below goes
     * to CpaUtils.doubleToString instead.
     */
    public final String parseMoney(String myMoney) {
        double totalMoney = CpaUtils.getInstance().parseDouble(currentMoney) + CpaUtils.getInstance().parseDouble(myMoney);
        Logger.log("CplTaskSuccessDialog", "parseMoney-->mCurrentMoney:" + currentMoney + ",myMoney:" + myMoney + ",totalMoney:" + totalMoney);
        if (totalMoney > 0) {
            return String.format("%.2f", totalMoney);
        } else {
            return CpaUtils.getInstance().doubleToString(totalMoney);
        }
    }


    @Override
    public void showReceiveInfo(CplReceiveInfo info, int flag) {
    }

    @Override
    public void showError(int code, String msg) {
        // Writes the failure text that the click handler treats as a retry prompt.
        BoldMediumTextView mView = findViewById(R.id.view_week_title);
        mView.setText("查询失败,点击重试");
    }

    @Override
    public void showLoadingView() {
        BoldMediumTextView mView = findViewById(R.id.view_week_title);
        mView.setText("查询榜单信息中...");
    }

    @Override
    public void showMessage(String msg) {

    }


    @Override
    public void showWeekInfo(CplWeekInfo cplWeekInfo) {
        // Results that arrive after the dialog is closed are dropped.
        if (!isShowing()) {
            return;
        }
        String mTitleText = cplWeekInfo.getTitle();
        // An empty title leaves the whole week section untouched, including the button tag, so the
        // week button keeps whatever tag it had before.
        if (!TextUtils.isEmpty(mTitleText)) {
            BoldMediumTextView mView = findViewById(R.id.view_week_title);
            mView.setText(Html.fromHtml(mTitleText));
            // The money line shows the leader's amount and the user's total from parseMoney, both
            // in the same highlight color, as HTML for Html.fromHtml.
            String weekMoneyHtml = "第1名已赚：<font color='#FF7F4B'>" +
                    cplWeekInfo.getFirst_money() + "元</font>" +
                    "     我已赚： " +
                    "<font color='#FF7F4B'>" + parseMoney(cplWeekInfo.getMy_money()) + "元</font>";
            BoldMediumTextView weekMoneyView = findViewById(R.id.view_week_money);
            weekMoneyView.setText(Html.fromHtml(weekMoneyHtml));
            findViewById(R.id.btn_week).setTag(cplWeekInfo.getJump_url());
        }
    }


    @Override
    public void complete() {

    }

    @Override
    public void showErrorView() {
    }


    public CplTaskSuccessDialog bindHeader(String title, String iconUrl) {
        BoldMediumTextView titleView = findViewById(R.id.tv_task_finish_title);
        titleView.setText(String.format("继续试玩 [%s] 以下任务：", title));
        ShapeTextView openButton = findViewById(R.id.dialog_btn_open);
        openButton.setText(String.format("打开[%s]", title));

        ImageView iconView = findViewById(R.id.ic_task_icon);
        // View outlines exist only from API 21, so the 4dp RoundOutlineProvider is set only on
        // those devices.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            iconView.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.dpToPx(4)));
        }
        ImageLoader.getInstance().loadImage(iconView, iconUrl);
        return this;
    }


}
