/*
 * A text view that passes its clicks to an OnCountdownClickListener and can run a countdown once
 * per second on its own message queue through countdownRunnable. Each run writes countdownSeconds
 * followed by ")", decrements the value, and posts itself again after 1000 ms. Once the value
 * drops below zero, resetCountdown clears the text and any pending run.
 */
package com.eltavex.duoduo.mine.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

public class MineRefreshView extends AppCompatTextView implements View.OnClickListener {
    
    /**
     * Starts at 60, and resetCountdown sets it to 0. A later run from 0 shows "0)", moves the
     * value to -1 and resets at once.
     */
    public int countdownSeconds = 60;
    
    public MineRefreshView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public MineRefreshView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindClick();
    }
    
    public final void bindClick() {
        setOnClickListener(this);
    }
    
    public void resetCountdown() {
        countdownSeconds = 0;
        // removeCallbacks cancels a run that is already posted, so no later tick rewrites the
        // cleared text.
        if (countdownRunnable != null) {
            removeCallbacks(countdownRunnable);
        }
        this.setText("");
        // Sets this view as its own click listener again.
        bindClick();
    }
    
    @Override
    public void onClick(View v) {
        // Clicks do nothing until a listener is set.
        if (countdownClickListener != null) {
            countdownClickListener.onCountdownClick(v);
        }
    }
    
    public interface OnCountdownClickListener {
        
        void onCountdownClick(View view);
    }
    
    public OnCountdownClickListener countdownClickListener;
    
    public void setOnCountdownClickListener(OnCountdownClickListener countdownClickListener) {
        this.countdownClickListener = countdownClickListener;
    }
    
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            setText(countdownSeconds + ")");
            countdownSeconds--;
            if (countdownSeconds < 0) {
                resetCountdown();
            } else {
                // Posts itself again on this view, one second later, until the value goes
                // negative.
                postDelayed(countdownRunnable, 1000);
            }
        }
    };
}
