package com.eltavex.duoduo.read.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A task's progress as a ring of segments: one segment per step, the finished steps coloured.
 */
public class CircleProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int totalCount;
    private int progress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void reset() {
        totalCount = 0;
        progress = 0;
        invalidate();
    }

    public void setTotalLinderCount(int count) {
        totalCount = Math.max(0, count);
        invalidate();
    }

    public void setLinderProgress(int done) {
        progress = Math.max(0, Math.min(done, totalCount));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        if (totalCount <= 0) {
            paint.setColor(Color.parseColor("#EEEEEE"));
            canvas.drawArc(bounds, 0, 360, false, paint);
            return;
        }
        float sweep = 360f / totalCount;
        float gap = totalCount > 1 ? 4f : 0f;
        for (int i = 0; i < totalCount; i++) {
            paint.setColor(i < progress ? Color.parseColor("#FA7F4C") : Color.parseColor("#EEEEEE"));
            canvas.drawArc(bounds, -90 + i * sweep + gap / 2, sweep - gap, false, paint);
        }
    }
}
