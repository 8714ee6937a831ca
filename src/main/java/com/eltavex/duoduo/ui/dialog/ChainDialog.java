package com.eltavex.duoduo.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseDialog;

/**
 * Shared base of the app's small dialogs: the chainable cancel settings their callers use, and an
 * optional white card with an icon, title, message, custom content, two buttons and a close mark.
 */
abstract class ChainDialog<D extends ChainDialog<D>> extends BaseDialog {

    TextView iconView;
    TextView titleView;
    TextView messageView;
    FrameLayout contentLayout;
    TextView negativeButton;
    TextView positiveButton;
    TextView closeView;

    ChainDialog(Activity activity) {
        super(activity, R.style.CenterDialogAnimationStyle);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @SuppressWarnings("unchecked")
    D self() {
        return (D) this;
    }

    @Override
    public void initContentView() {
    }

    // ---- cancel settings

    @Override
    public D cancelable(boolean flag) {
        setCancelable(flag);
        return self();
    }

    @Override
    public D canceledOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return self();
    }

    public D cancelable2(boolean flag) {
        return cancelable(flag);
    }

    public D canceledOnTouchOutside2(boolean cancel) {
        return canceledOnTouchOutside(cancel);
    }

    public D withCancelable(boolean flag) {
        return cancelable(flag);
    }

    public D withCanceledOnTouchOutside(boolean cancel) {
        return canceledOnTouchOutside(cancel);
    }

    public D setBackCancelable(boolean flag) {
        return cancelable(flag);
    }

    public D setDialogCancelable(boolean flag) {
        return cancelable(flag);
    }

    public D setOutsideCancelable(boolean cancel) {
        return canceledOnTouchOutside(cancel);
    }

    public D setTouchOutsideCancelable(boolean cancel) {
        return canceledOnTouchOutside(cancel);
    }

    public D setDialogCanceledOnTouchOutside(boolean cancel) {
        return canceledOnTouchOutside(cancel);
    }

    // ---- card

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    /** Builds the white card; icon shows the round "!" mark above the title. */
    void buildCard(boolean icon) {
        FrameLayout frame = new FrameLayout(getContext());
        LinearLayout card = new LinearLayout(getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.setPadding(dp(20), dp(20), dp(20), dp(16));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(10));
        card.setBackground(background);

        iconView = new TextView(getContext());
        iconView.setText("!");
        iconView.setGravity(Gravity.CENTER);
        iconView.setTextColor(Color.WHITE);
        iconView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#FF7F4B"));
        iconView.setBackground(circle);
        iconView.setVisibility(icon ? View.VISIBLE : View.GONE);
        card.addView(iconView, new LinearLayout.LayoutParams(dp(44), dp(44)));

        titleView = new TextView(getContext());
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, dp(8), 0, 0);
        titleView.setVisibility(View.GONE);
        card.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        messageView = new TextView(getContext());
        messageView.setTextColor(Color.parseColor("#666666"));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, dp(12), 0, dp(12));
        messageView.setVisibility(View.GONE);
        card.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentLayout = new FrameLayout(getContext());
        card.addView(contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(0, dp(8), 0, 0);
        negativeButton = button("#999999", "#F2F2F2");
        positiveButton = button("#FFFFFF", "#FF7F4B");
        LinearLayout.LayoutParams left = new LinearLayout.LayoutParams(0, dp(40), 1);
        left.rightMargin = dp(6);
        LinearLayout.LayoutParams right = new LinearLayout.LayoutParams(0, dp(40), 1);
        right.leftMargin = dp(6);
        buttons.addView(negativeButton, left);
        buttons.addView(positiveButton, right);
        card.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(dp(290), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        cardParams.topMargin = dp(16);
        frame.addView(card, cardParams);

        closeView = new TextView(getContext());
        closeView.setText("×");
        closeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        closeView.setTextColor(Color.parseColor("#999999"));
        closeView.setPadding(dp(10), dp(16), dp(10), 0);
        closeView.setVisibility(View.GONE);
        frame.addView(closeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onNegativeClick();
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onPositiveClick();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onCloseClick();
            }
        });
        setContentView(frame);
    }

    private TextView button(String textColor, String fillColor) {
        TextView button = new TextView(getContext());
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.parseColor(textColor));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        GradientDrawable fill = new GradientDrawable();
        fill.setColor(Color.parseColor(fillColor));
        fill.setCornerRadius(dp(20));
        button.setBackground(fill);
        return button;
    }

    void showText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /** A null label hides the button. */
    void showButton(TextView button, String text) {
        button.setText(text);
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    void showButtons(String negative, String positive) {
        showButton(negativeButton, negative);
        showButton(positiveButton, positive);
    }

    void showContent(View view) {
        contentLayout.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        contentLayout.addView(view);
    }

    void onPositiveClick() {
    }

    void onNegativeClick() {
    }

    void onCloseClick() {
    }
}
