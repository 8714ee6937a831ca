/*
 * Base Drawable for animated loading indicators. Subclasses draw each frame in drawIndicator and
 * supply value animators from createAnimators. The animators are built lazily on the first start.
 * Their update listeners are kept in a map, attached on every start and detached by stop. Size
 * comes from a copy of the bounds taken in onBoundsChange, and animation updates call
 * postInvalidate to redraw.
 */
package app.ui.indicator;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class IndicatorDrawable extends Drawable implements Animatable {
    public static final Rect EMPTY_BOUNDS = new Rect();
    /**
     * Kept apart from the animators because stopAnimators removes all update listeners;
     * startAnimators adds them back from this map.
     */
    public HashMap<ValueAnimator, ValueAnimator.AnimatorUpdateListener> updateListeners = new HashMap<>();
    public ArrayList<ValueAnimator> animators;
    public boolean animatorsInitialized;
    public int alpha = 255;
    /**
     * Zero-sized until the first onBoundsChange, so anything drawn before that sees a width and
     * height of 0.
     */
    public Rect bounds = EMPTY_BOUNDS;
    public Paint paint;

    public IndicatorDrawable() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public int getHeight() {
        return bounds.height();
    }

    @Override
    public void draw(Canvas canvas) {
        drawIndicator(canvas, paint);
    }

    public abstract void drawIndicator(Canvas canvas, Paint paint);

    @Override
    public int getAlpha() {
        return alpha;
    }

    public int getWidth() {
        return bounds.width();
    }

    public void postInvalidate() {
        invalidateSelf();
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        setBoundsRect(bounds);
    }

    public abstract ArrayList<ValueAnimator> createAnimators();

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        ensureAnimators();
        // createAnimators may return null, in which case start does nothing.
        if (animators == null) {
            return;
        }
        // Skips starting again while the first animator is already started.
        if (isStarted())
            return;
        startAnimators();
        invalidateSelf();
    }

    @Override
    public void stop() {
        stopAnimators();
    }

    @Override
    public boolean isRunning() {
        // Reports only the first animator's state, since the loop returns on its first element; an
        // empty list gives false.
        if (animators == null) {
            return false;
        }
        for (ValueAnimator animator : animators) {
            return animator.isRunning();
        }
        return false;
    }

    /**
     * Needs ensureAnimators to have produced a list first, because the loop dereferences animators
     * directly.
     */
    public final boolean isStarted() {
        for (ValueAnimator animator : animators) {
            return animator.isStarted();
        }
        return false;
    }

    public final void startAnimators() {
        for (int i = 0; i < animators.size(); i++) {
            ValueAnimator animator = animators.get(i);
            ValueAnimator.AnimatorUpdateListener updateListener = updateListeners.get(animator);
            if (updateListener != null) {
                animator.addUpdateListener(updateListener);
            }
            animator.start();
        }
    }

    public final void stopAnimators() {
        if (animators != null) {
            for (ValueAnimator animator : animators) {
                // Listeners are removed before end(), so the jump to each final value never
                // reaches the update callbacks and the bars keep their last drawn scale.
                if (animator != null && animator.isStarted()) {
                    animator.removeAllUpdateListeners();
                    animator.end();
                }
            }
        }
    }

    public final void ensureAnimators() {
        // createAnimators runs once per drawable; later starts reuse the same list.
        if (!animatorsInitialized) {
            animators = createAnimators();
            animatorsInitialized = true;
        }
    }

    public void putUpdateListener(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener updateListener) {
        updateListeners.put(animator, updateListener);
    }

    public void setBoundsRect(Rect bounds) {
        setBoundsValues(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    public void setBoundsValues(int left, int top, int right, int bottom) {
        // Stores a fresh Rect so later changes to the caller's rectangle don't resize the
        // indicator.
        this.bounds = new Rect(left, top, right, bottom);
    }
}
