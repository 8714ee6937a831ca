package com.eltavex.duoduo.index.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;

/**
 * Top bar of a tabbed page: the tab strip for its pager, with a button on each side (the right
 * one, e.g. "我参与的", only when shown).
 */
public class IndexTopBarLayout extends LinearLayout {

    public interface OnTopbarChangedListener {
        default void onLeftClick(View view) {
        }

        /** The left button while it is a back button (showBackButton). */
        default void onBackClick(View view) {
        }

        default void onRightClick(View view) {
        }
    }

    public TabLayout tabLayout;
    private final TextView leftView;
    private final TextView rightView;
    private OnTopbarChangedListener listener;
    private boolean backButton;

    public IndexTopBarLayout(Context context) {
        this(context, null);
    }

    public IndexTopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_index_top_bar, this);
        tabLayout = findViewById(R.id.top_bar_tabs);
        leftView = findViewById(R.id.top_bar_left);
        rightView = findViewById(R.id.top_bar_right);
        leftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && backButton) {
                    listener.onBackClick(v);
                } else if (listener != null) {
                    listener.onLeftClick(v);
                }
            }
        });
        rightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightClick(v);
                }
            }
        });
    }

    public void setOnTopbarChangedListener(OnTopbarChangedListener listener) {
        this.listener = listener;
    }

    /** Makes the left button a back button ("<"), or clears it. */
    public void showBackButton(boolean show) {
        backButton = show;
        leftView.setText(show ? "<" : "");
    }

    public void setRightTitle(String title, boolean show) {
        showTab(title, show);
    }

    /** Shows (or hides) the right button with title. */
    public void showTab(String title, boolean show) {
        if (!TextUtils.isEmpty(title)) {
            rightView.setText(title);
        }
        rightView.setVisibility(show ? VISIBLE : GONE);
    }
}
