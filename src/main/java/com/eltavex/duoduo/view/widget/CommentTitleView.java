package com.eltavex.duoduo.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;

/**
 * The pages' top bar: a back button on the left, the title in the middle and an optional text
 * button on the right (the subtitle). Taps go to the OnTitleClickListener.
 */
public class CommentTitleView extends RelativeLayout {

    /** Override the taps of interest; back, left and title all mean the back button, right and menu the right text. */
    public abstract static class OnTitleClickListener {
        public void onBackClick(View view) {
        }

        public void onLeftClick(View view) {
        }

        public void onRightClick(View view) {
        }

        public void onMenuClick(View view) {
        }

        public void onTitleClick(View view) {
        }
    }

    private final TextView backView;
    private final TextView titleView;
    private final TextView rightView;
    private OnTitleClickListener listener;

    public CommentTitleView(Context context) {
        this(context, null);
    }

    public CommentTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (48 * density));
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        backView = new TextView(context);
        backView.setText("‹");
        backView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        backView.setGravity(Gravity.CENTER);
        backView.setPadding((int) (14 * density), 0, (int) (14 * density), 0);
        backView.setMinHeight((int) (48 * density));
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        backParams.addRule(CENTER_VERTICAL);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(backView, backParams);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setMaxWidth((int) (220 * density));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        rightView = new TextView(context);
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightView.setGravity(Gravity.CENTER);
        rightView.setPadding((int) (14 * density), 0, (int) (14 * density), 0);
        rightView.setMinHeight((int) (48 * density));
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(CENTER_VERTICAL);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightView, rightParams);
        setTitleMode(0);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommentTitleView);
            titleView.setText(ta.getString(R.styleable.CommentTitleView_ctv_title));
            rightView.setText(ta.getString(R.styleable.CommentTitleView_ctv_right_text));
            backView.setVisibility(ta.getBoolean(R.styleable.CommentTitleView_ctv_show_back, true) ? VISIBLE : GONE);
            ta.recycle();
        }

        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBackClick(v);
                    listener.onLeftClick(v);
                    listener.onTitleClick(v);
                }
            }
        });
        rightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightClick(v);
                    listener.onMenuClick(v);
                }
            }
        });
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    /** The right-hand text button. */
    public void setSubTitle(String subTitle) {
        rightView.setText(subTitle);
    }

    public void setBackVisibility(int visibility) {
        backView.setVisibility(visibility);
    }

    /** 0: dark text for a light bar; otherwise white text for a coloured bar. */
    public void setTitleMode(int mode) {
        int color = mode == 0 ? Color.parseColor("#333333") : Color.WHITE;
        backView.setTextColor(color);
        titleView.setTextColor(color);
        rightView.setTextColor(color);
    }
}
