/*
 * A non-cancelable dialog that shows a share link as a QR code. initContentView finds the image
 * view and wires the close icon. generateQrcode then encodes the URL into a square bitmap and
 * shows it there.
 */
package com.eltavex.duoduo.invite.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseDialog;

import app.lib.core.invite.qrcode.QrCodeEncoder;
import app.util.DensityUtils;
import app.util.ToastUtil;

/**
 * 显示分享后二维码
 */
public class ShareQrcodeDialog extends BaseDialog {

    public static ShareQrcodeDialog create(Activity activity) {
        return new ShareQrcodeDialog(activity);
    }

    public ShareQrcodeDialog(@NonNull Activity context) {
        super(context, R.style.CenterDialogAnimationStyle);
        setContentView(R.layout.dialog_share_qrcode);
        DensityUtils.adjustDialog(this);
    }

    public ImageView qrcodeView;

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
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        qrcodeView = findViewById(R.id.qrcode_view);

        findViewById(R.id.close_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The 140dp side is converted to pixels and used for both width and height; at density 3 that
     * is 420×420. If encoding returns null, a toast is shown and the null bitmap is still set,
     * which clears the image. qrcodeView must already have been found by initContentView.
     */
    public ShareQrcodeDialog generateQrcode(String shareUrl) {
        int width = DensityUtils.dpToPx(140F);
        Bitmap qrBitmap = QrCodeEncoder.encodeAsBitmap(shareUrl, width, width, 0);
        if (qrBitmap == null) {
            ToastUtil.showToast("二维码生成失败，请稍后重试");
        }
        this.qrcodeView.setImageBitmap(qrBitmap);
        return this;
    }
}
