package com.eltavex.duoduo.view.layout;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The state view laid over a page or list: a spinner while loading, an icon and message when the
 * data is empty or failed. Tapping an error asks the refresh listener to load again; the optional
 * function button calls the function listener.
 */
public class DataChangeView extends LinearLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface DataChangeFunctionListener {
        void onFunctionClick(View view);
    }

    private static final String DEFAULT_EMPTY = "暂无数据";
    private static final String DEFAULT_ERROR = "网络异常，点击重试";

    private final ProgressBar progressBar;
    private final ImageView iconView;
    private final TextView messageView;
    private final TextView functionView;
    private OnRefreshListener refreshListener;
    private DataChangeFunctionListener functionListener;
    private boolean functionDisabled;
    private boolean error;
    private CharSequence errorText;

    public DataChangeView(Context context) {
        this(context, null);
    }

    public DataChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.parseColor("#999999"));
        messageView.setPadding(pad, pad, pad, pad);
        addView(messageView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        functionView = new TextView(context);
        functionView.setText("去看看");
        functionView.setTextColor(Color.parseColor("#FA7F4C"));
        functionView.setPadding(pad, pad / 2, pad, pad / 2);
        functionView.setVisibility(GONE);
        addView(functionView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        functionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (functionListener != null) {
                    functionListener.onFunctionClick(v);
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (error && refreshListener != null) {
                    showLoading();
                    refreshListener.onRefresh();
                }
            }
        });
        reset();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnFuctionListener(DataChangeFunctionListener listener) {
        this.functionListener = listener;
    }

    public void setFunctionDisabled(boolean disabled) {
        this.functionDisabled = disabled;
        if (disabled) {
            functionView.setVisibility(GONE);
        }
    }

    // ---- loading

    public void showLoading() {
        showLoadingView(null);
    }

    public void showLoadingView() {
        showLoadingView(null);
    }

    public void showLoadingView(String message) {
        error = false;
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        iconView.setVisibility(GONE);
        functionView.setVisibility(GONE);
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? GONE : VISIBLE);
    }

    /** Stops the spinner; the view itself stays. */
    public void stopLoading() {
        progressBar.setVisibility(GONE);
    }

    public void hideLoading() {
        stopLoading();
    }

    // ---- empty

    public void showEmpty() {
        showMessage(DEFAULT_EMPTY, 0, false);
    }

    public void showEmpty(String message) {
        showMessage(message, 0, false);
    }

    public void showEmpty(String message, int iconRes) {
        showMessage(message, iconRes, false);
    }

    public void showEmptyView() {
        showEmpty();
    }

    public void showEmptyView(String message) {
        showEmpty(message);
    }

    public void showEmptyView(String message, int iconRes) {
        showEmpty(message, iconRes);
    }

    public void showEmptyMessage(String message) {
        showEmpty(message);
    }

    // ---- error

    public void showError() {
        showMessage(DEFAULT_ERROR, 0, true);
    }

    public void showError(String message) {
        showMessage(message, 0, true);
    }

    public void showError(String message, int iconRes) {
        showMessage(message, iconRes, true);
    }

    public void showErrorView() {
        showError();
        if (errorText != null) {
            messageView.setText(errorText);
        }
    }

    public void showErrorView(String message) {
        showError(message);
    }

    public void showErrorView(String message, int iconRes) {
        showError(message, iconRes);
    }

    public void showErrorMessage(String message, int iconRes) {
        showError(message, iconRes);
    }

    /** Sets the text that showErrorView shows in place of the default one, until it is set again. */
    public void setErrorText(CharSequence message) {
        errorText = message;
        messageView.setText(message);
    }

    public void hideError() {
        error = false;
        iconView.setVisibility(GONE);
        messageView.setVisibility(GONE);
        functionView.setVisibility(GONE);
    }

    /** Sets the message shown with the empty state. */
    public void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(VISIBLE);
    }

    // ---- content

    /** The data is shown: this view steps aside. */
    public void showContent() {
        reset();
        setVisibility(GONE);
    }

    public void hide() {
        showContent();
    }

    /** Back to a blank state: no spinner, icon or message. */
    public void reset() {
        error = false;
        progressBar.setVisibility(GONE);
        iconView.setVisibility(GONE);
        messageView.setVisibility(GONE);
        functionView.setVisibility(GONE);
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        params.height = height;
        setLayoutParams(params);
    }

    public void onDestroy() {
        stopLoading();
        refreshListener = null;
        functionListener = null;
    }

    public void release() {
        onDestroy();
    }

    private void showMessage(String message, int iconRes, boolean isError) {
        error = isError;
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        if (iconRes != 0) {
            iconView.setImageResource(iconRes);
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(GONE);
        }
        messageView.setText(message);
        messageView.setVisibility(VISIBLE);
        functionView.setVisibility(!isError && functionListener != null && !functionDisabled ? VISIBLE : GONE);
    }
}
