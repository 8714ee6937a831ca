/*
 * Shows a centered dialog that asks the user to grant either notification permission or permission
 * to show screens from the background. Callers set the type and task id through setTypeAndTaskId,
 * and must do so before show(), because show() picks the title and HTML content from the type at
 * that moment. The submit button hands the same type and task id to a PermissionSubmitter and then
 * closes the dialog; the cancel button only closes it.
 */
package com.eltavex.duoduo.cpa.ui.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseDialog;

import app.shared.core.cpa.permission.PermissionSubmitter;
import app.util.DensityUtils;

public class PermissionApplyDialog extends BaseDialog {

    /**
     * 0为通知权限申请，1为后台弹出界面权限申请
     */
    public int type;
    /**
     * Task id passed unchanged to the PermissionSubmitter request when the user confirms.
     */
    public int taskId;

    public PermissionApplyDialog(@NonNull Activity context) {
        super(context, R.style.CenterDialogAnimationStyle);
        setContentView(R.layout.dialog_cpa_permission_apply);
        DensityUtils.adjustDialog(this);
    }

    @Override
    public void show() {
        super.show();
        // The views are looked up after super.show(), and the text is rebuilt on every show, so a
        // type changed between shows is reflected.
        TextView titleView = findViewById(R.id.dialog_title);
        titleView.setText("通知权限授权申请");
        String content;
        // Only type 1 gets the background-popup wording; type 0 and any other value keep the
        // notification title and text.
        if (1 == type) {
            titleView.setText("授权申请");
            content = "亲爱的用户，您需要进入" + "<font color='#FF7F4B'>权限管理</font>"
                    + "找到" + "<font color='#FF7F4B'>后台弹出界面</font>" + "并开启，以便您能及时获知任务审核状态并领取任务奖励。" + "<br/>";
        } else {
            content = "开启推送通知，您将及时掌握赚钱消息。不错过任何一次赚钱机会！";
        }

        TextView contentView = findViewById(R.id.tv_content);
        // Html.fromHtml renders the font color tags and line break in the type 1 text; the plain
        // type 0 text passes through unchanged.
        contentView.setText(Html.fromHtml(content));
    }

    public static PermissionApplyDialog create(Activity context) {
        return new PermissionApplyDialog(context);
    }

    public PermissionApplyDialog setTypeAndTaskId(int type, int taskId) {
        this.type = type;
        this.taskId = taskId;
        return this;
    }

    @Override
    public void initContentView() {

        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.btn_cancel:
                        dismiss();
                        break;
                    case R.id.btn_submit:
                        // For a type other than 0 or 1 no request is made, and submit just
                        // dismisses the dialog.
                        if (0 == type) {
                            PermissionSubmitter permissionSubmitter = new PermissionSubmitter();
                            permissionSubmitter.requestNotificationPermission(activity, taskId);
                        } else if (1 == type) {
                            new PermissionSubmitter().requestPopupPermission(activity, taskId);
                        }
                        PermissionApplyDialog.this.dismiss();
                        break;
                }
            }
        };
        findViewById(R.id.btn_submit).setOnClickListener(onClick);
        findViewById(R.id.btn_cancel).setOnClickListener(onClick);
    }
}
