// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// MaskLoadingView, written from the app's calls to it (see README, stand-ins).
package com.cmcm.cmgame.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * a dark mask over a game icon while its first packet downloads; the uncovered part grows with
 * the progress.
 */
public class MaskLoadingView extends View {
    private final Paint paint = new Paint();
    private int progress;
    private boolean loading;

    public MaskLoadingView(Context context) {
        this(context, null);
    }

    public MaskLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x99000000);
    }

    public boolean isLoading() {
        return loading;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        loading = this.progress < 100;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void finishLoading() {
        loading = false;
        progress = 100;
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float covered = getHeight() * (100 - progress) / 100f;
        canvas.drawRect(0, 0, getWidth(), covered, paint);
    }
}
