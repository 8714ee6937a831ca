package com.eltavex.duoduo.cpa.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bar on a CPA task page telling why the task can't go on yet (not downloaded, not installed, not
 * run long enough...), with a button that starts over from the download button's step.
 */
public class CpaErrorEventLayout extends LinearLayout {
    public final TextView messageView;
    public final TextView restartButton;
    public CpaErrorEventListener listener;

    public interface CpaErrorEventListener {
        void reStartBtn(View v);
    }

    public CpaErrorEventLayout(Context context) {
        this(context, null);
    }

    public CpaErrorEventLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setBackgroundColor(Color.parseColor("#FFF4EE"));
        messageView = new TextView(context);
        messageView.setTextColor(Color.parseColor("#FF7F4B"));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(messageView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        restartButton = new TextView(context);
        restartButton.setText("重新开始");
        restartButton.setTextColor(Color.WHITE);
        restartButton.setBackgroundColor(Color.parseColor("#FF7F4B"));
        restartButton.setPadding(pad, pad / 2, pad, pad / 2);
        addView(restartButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        restartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.reStartBtn(v);
                }
            }
        });
    }

    public void show(String message, CpaErrorEventListener listener) {
        this.listener = listener;
        messageView.setText(message);
        setVisibility(VISIBLE);
    }

    public CharSequence getMessage() {
        return messageView.getText();
    }
}
