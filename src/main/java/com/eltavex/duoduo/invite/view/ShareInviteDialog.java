/*
 * A dialog showing an invite link and an invite code, each with a copy button. initContentView
 * makes the dialog non-cancelable, finds the two text views and wires the close and copy buttons.
 * setShareInfo stores both strings and writes them to the views. The copy handlers read the stored
 * fields when tapped.
 */
package com.eltavex.duoduo.invite.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseDialog;

import app.util.DensityUtils;
import app.util.ToastUtil;

/**
 * 显示分享后的邀请地址与邀请码
 */
public class ShareInviteDialog extends BaseDialog {

    public TextView urlView;
    public TextView codeView;

    public String shareUrl;
    public String shareCode;

    public static ShareInviteDialog create(Activity activity) {
        return new ShareInviteDialog(activity);
    }

    public ShareInviteDialog(@NonNull Activity context) {
        super(context, R.style.CenterDialogAnimationStyle);
        setContentView(R.layout.dialog_share_invite);
        DensityUtils.adjustDialog(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void initContentView() {

        // Back presses and outside touches are ignored, so the close icon is the only way to
        // dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        urlView = findViewById(R.id.share_url);
        codeView = findViewById(R.id.share_code);

        findViewById(R.id.close_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.copy_share_url).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shareUrl is read at click time, so the latest setShareInfo value is copied. The
                // toast appears whatever was copied, even null.
                DensityUtils.copyToClipboard(urlView.getContext(), shareUrl);
                ToastUtil.showToast("复制成功");
            }
        });

        findViewById(R.id.copy_share_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The url view's context is reused here; any view in the dialog would give the
                // same context.
                DensityUtils.copyToClipboard(urlView.getContext(), shareCode);
                ToastUtil.showToast("复制成功");
            }
        });
    }

    /**
     * urlView and codeView are assigned only in initContentView. That must have run before this
     * call, or they are null.
     */
    public ShareInviteDialog setShareInfo(String url, String code) {
        shareUrl = url;
        shareCode = code;
        urlView.setText(url);
        codeView.setText(code);
        return this;
    }

}
