package com.eltavex.duoduo.view.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView with adjustable spacing between characters (in pixels, may be negative).
 */
public class TextViewSpace extends AppCompatTextView {

    public TextViewSpace(Context context) {
        this(context, null);
    }

    public TextViewSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpacing(float spacingPx) {
        float size = getTextSize();
        if (size > 0) {
            setLetterSpacing(spacingPx / size);
        }
    }
}
