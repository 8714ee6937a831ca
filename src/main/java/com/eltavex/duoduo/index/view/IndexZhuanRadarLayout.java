package com.eltavex.duoduo.index.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

/**
 * The "earn" radar: its sweep turns while the page is shown and stops when it goes.
 */
public class IndexZhuanRadarLayout extends FrameLayout {

    private ObjectAnimator sweep;

    public IndexZhuanRadarLayout(Context context) {
        this(context, null);
    }

    public IndexZhuanRadarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
        if (sweep == null) {
            sweep = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
            sweep.setDuration(2000);
            sweep.setRepeatCount(ValueAnimator.INFINITE);
            sweep.setInterpolator(new LinearInterpolator());
        }
        if (!sweep.isStarted()) {
            sweep.start();
        }
    }

    public void stopAnimation() {
        if (sweep != null) {
            sweep.cancel();
            setRotation(0f);
        }
    }

    public void pause() {
        if (sweep != null && sweep.isRunning()) {
            sweep.pause();
        }
    }

    public void resume() {
        if (sweep != null && sweep.isPaused()) {
            sweep.resume();
        }
    }

    public void release() {
        stopAnimation();
        sweep = null;
    }
}
