package com.eltavex.duoduo.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltavex.duoduo.bean.UserPopupWindow;
import com.eltavex.duoduo.start.model.bean.UserConfigBean;

import app.util.ImageLoader;

/**
 * Red-envelope popup: a large picture that opens the offer when tapped and a close mark below it.
 * Closing can fly the picture down to the small envelope of the main page.
 */
public class HongBaoDialog extends ChainDialog<HongBaoDialog> {

    /** Tap on the picture (onClick) or on the close mark (onFlyAnimation). */
    public interface HongBaoDialogListener {
        void onClick();

        void onFlyAnimation();
    }

    /** Tap on the picture (onConfirm) or on the close mark (onClose). */
    public interface OnDialogClickListener {
        void onConfirm();

        void onClose();
    }

    private final ImageView imageView;
    private final TextView closeMark;
    private HongBaoDialogListener listener;
    private OnDialogClickListener clickListener;

    public HongBaoDialog(Activity activity) {
        super(activity);
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, activity.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        imageView = new ImageView(activity);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new LinearLayout.LayoutParams(width, width * 4 / 3));
        closeMark = new TextView(activity);
        closeMark.setText("×");
        closeMark.setTextColor(Color.WHITE);
        closeMark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        closeMark.setGravity(Gravity.CENTER);
        root.addView(closeMark, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(frame);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
                if (clickListener != null) {
                    clickListener.onConfirm();
                }
            }
        });
        closeMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFlyAnimation();
                } else if (clickListener == null) {
                    dismiss();
                }
                if (clickListener != null) {
                    clickListener.onClose();
                }
            }
        });
    }

    public static HongBaoDialog create(Activity activity) {
        return new HongBaoDialog(activity);
    }

    public HongBaoDialog setData(UserPopupWindow popup) {
        ImageLoader.getInstance().display(imageView, popup.getImage_min());
        return this;
    }

    public HongBaoDialog setData(UserConfigBean.PopupWindowBean popup) {
        ImageLoader.getInstance().display(imageView, popup.getImage_max());
        return this;
    }

    public HongBaoDialog setData(UserConfigBean.InterceptPageBean page) {
        ImageLoader.getInstance().display(imageView, page.getImage_max());
        return this;
    }

    public HongBaoDialog setListener(HongBaoDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public HongBaoDialog setOnDialogClickListener(OnDialogClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    /** Before the fly animation: the close mark goes and the window stops dimming. */
    public void prepareFlyAnimation() {
        closeMark.setVisibility(View.INVISIBLE);
        if (getWindow() != null) {
            getWindow().setDimAmount(0f);
        }
    }

    public ImageView getTargetView() {
        return imageView;
    }

    public int getTargetWidth() {
        return imageView.getWidth();
    }

    public int getTargetHeight() {
        return imageView.getHeight();
    }
}
