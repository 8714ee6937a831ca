package com.eltavex.duoduo.cpa.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Pager of the image preview whose current image can be pinched to zoom (1x to 4x). While the
 * image is zoomed the pager keeps the gesture instead of turning the page; another page shows
 * the image unzoomed again.
 */
public class PinchImageViewPager extends ViewPager {
    public static final float MAX_SCALE = 4f;
    public ImageView mainImageView;
    public final ScaleGestureDetector scaleDetector;

    public PinchImageViewPager(Context context) {
        this(context, null);
    }

    public PinchImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (mainImageView == null) {
                    return false;
                }
                float scale = Math.max(1f, Math.min(MAX_SCALE, mainImageView.getScaleX() * detector.getScaleFactor()));
                mainImageView.setScaleX(scale);
                mainImageView.setScaleY(scale);
                return true;
            }
        });
    }

    public void setMainPinchImageView(ImageView imageView) {
        if (mainImageView != null && mainImageView != imageView) {
            mainImageView.setScaleX(1f);
            mainImageView.setScaleY(1f);
        }
        this.mainImageView = imageView;
    }

    public boolean isZoomed() {
        return mainImageView != null && mainImageView.getScaleX() > 1f;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getPointerCount() > 1 || isZoomed()) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getPointerCount() > 1 || isZoomed()) {
            return scaleDetector.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }
}
