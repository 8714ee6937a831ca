package com.eltavex.duoduo.cpa.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text drawn a little heavier than regular and lighter than bold: the glyphs are filled and
 * stroked with a thin line.
 */
public class BoldMediumTextView extends AppCompatTextView {

    public BoldMediumTextView(Context context) {
        this(context, null);
    }

    public BoldMediumTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BoldMediumTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.7f);
    }
}
