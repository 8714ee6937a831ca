package com.eltavex.duoduo.index.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.eltavex.duoduo.index.bean.IndexZhuanDetailBean;
import com.eltavex.duoduo.view.layout.DataChangeView;

import app.router.UrlRouter;

/**
 * The detail shown under a ranking row: loading, the description (a tap opens the task), or the
 * error with a tap to try again.
 */
public class IndexZhuanListDetailView extends FrameLayout {

    public interface OnRefreshClickListener {
        void onRefresh();
    }

    private final DataChangeView stateView;
    private final android.widget.TextView contentView;
    private OnRefreshClickListener listener;

    public IndexZhuanListDetailView(Context context) {
        super(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        contentView = new android.widget.TextView(context);
        contentView.setPadding(pad, pad, pad, pad);
        contentView.setTextColor(0xFF666666);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        stateView = new DataChangeView(context);
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        stateView.setOnRefreshListener(new DataChangeView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
    }

    public void setOnRefreshClickListener(OnRefreshClickListener listener) {
        this.listener = listener;
    }

    public void showLoading() {
        contentView.setVisibility(GONE);
        stateView.showLoading();
    }

    public void showError(int code, String message) {
        contentView.setVisibility(GONE);
        stateView.showError(message);
    }

    public void showDetail(final IndexZhuanDetailBean bean) {
        stateView.showContent();
        contentView.setVisibility(VISIBLE);
        contentView.setText(bean.getContent() == null ? "" : Html.fromHtml(bean.getContent()));
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(bean.getJump_url())) {
                    UrlRouter.open(bean.getJump_url());
                }
            }
        });
    }

    public void reset() {
        stateView.reset();
        contentView.setText("");
    }
}
