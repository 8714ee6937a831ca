package com.eltavex.duoduo.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Text button drawn on a rounded shape: one fill colour normally, another while pressed or
 * selected, with an optional stroke.
 */
public class ShapeTextView extends AppCompatTextView {

    private int backgroundColor = Color.TRANSPARENT;
    private int selectedColor = Color.TRANSPARENT;
    private int strokeColor = Color.TRANSPARENT;
    private int strokeWidth;
    private float radius;

    public ShapeTextView(Context context) {
        this(context, null);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        radius = 100 * context.getResources().getDisplayMetrics().density;
        if (getBackground() == null) {
            applyShape();
        }
    }

    public void setBackGroundColor(int color) {
        backgroundColor = color;
        applyShape();
    }

    public void setBackGroundSelectedColor(int color) {
        selectedColor = color;
        applyShape();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        applyShape();
    }

    public void setStroke(int width) {
        strokeWidth = width;
        applyShape();
    }

    public void setStroke(int width, int color) {
        strokeWidth = width;
        strokeColor = color;
        applyShape();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        applyShape();
    }

    private GradientDrawable shape(int fill) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fill);
        drawable.setCornerRadius(radius);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }

    private void applyShape() {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, shape(selectedColor));
        states.addState(new int[]{android.R.attr.state_selected}, shape(selectedColor));
        states.addState(new int[]{}, shape(backgroundColor));
        setBackground(states);
    }
}
