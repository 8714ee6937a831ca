/*
 * Pulses the five bars by shrinking each to 30% height and back every 500 ms, repeating forever.
 * The start delays make the center bar lead, with the inner pair and then the outer pair
 * following.
 */
package app.ui.indicator;

import android.animation.ValueAnimator;

import java.util.ArrayList;

public class BarPulseIndicator extends BarIndicator {
    @Override
    public ArrayList<ValueAnimator> createAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        long[] delays = new long[]{360, 180, 0, 180, 360};
        for (int i = 0; i < 5; ++i) {
            final int index = i;
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.3f, 1);
            scaleAnim.setDuration(500);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnim.setStartDelay(delays[i]);
            // The listener is stored rather than added directly, because IndicatorDrawable
            // attaches stored listeners each time it starts the animators.
            putUpdateListener(scaleAnim, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scaleYs[index] = (float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            animators.add(scaleAnim);
        }
        return animators;
    }
}
