package com.eltavex.duoduo.view.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

/**
 * "Get code" button: a tap calls the listener; startCountdown disables it and counts the seconds
 * down before it can be tapped again.
 */
public class CountdownBotton extends AppCompatTextView {

    public interface OnCountdownClickListener {
        void onCountdownClick();
    }

    private static final String IDLE_TEXT = "获取验证码";

    private CountDownTimer timer;
    private OnCountdownClickListener listener;

    public CountdownBotton(Context context) {
        this(context, null);
    }

    public CountdownBotton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        if (getText() == null || getText().length() == 0) {
            setText(IDLE_TEXT);
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timer == null && listener != null) {
                    listener.onCountdownClick();
                }
            }
        });
    }

    public void setOnCountdownClickListener(OnCountdownClickListener listener) {
        this.listener = listener;
    }

    /** Counts seconds down to zero; the button stays disabled meanwhile. */
    public void startCountdown(int seconds) {
        stopCountdown();
        setEnabled(false);
        setText(seconds + "s");
        timer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(((millisUntilFinished + 999) / 1000) + "s");
            }

            @Override
            public void onFinish() {
                timer = null;
                setEnabled(true);
                setText("重新获取");
            }
        };
        timer.start();
    }

    /** Stops a running countdown and makes the button usable again. */
    public void stopCountdown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            setEnabled(true);
            setText(IDLE_TEXT);
        }
    }

    public void cancelCountdown() {
        stopCountdown();
    }
}
