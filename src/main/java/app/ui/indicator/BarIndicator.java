/*
 * Draws five rounded vertical bars across the bounds. Each bar is scaled vertically by its entry
 * in scaleYs, which subclasses animate.
 */
package app.ui.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public abstract class BarIndicator extends IndicatorDrawable {
    public float[] scaleYs = new float[]{1, 1, 1, 1, 1};

    @Override
    public void drawIndicator(Canvas canvas, Paint paint) {
        // The width is cut into 11 slots by integer division, and the bars fill slots 1, 3, 5, 7
        // and 9 (counting from zero). A 110px width gives 10px bars with 10px gaps and margins.
        float itemWidth = getWidth() / 11;
        float translateY = getHeight() / 2;
        for (int i = 0; i < 5; ++i) {
            canvas.save();
            canvas.translate(itemWidth * (2 * i + 2) - itemWidth / 2, translateY);
            canvas.scale(1, scaleYs[i]);
            // Each bar is 80% of the height tall and centered on the middle line, so scaling
            // shrinks it toward the center.
            RectF rectF = new RectF(-itemWidth / 2, -getHeight() / 2.5f, itemWidth / 2, getHeight() / 2.5f);
            canvas.drawRoundRect(rectF, 5, 5, paint);
            canvas.restore();
        }
    }
}
