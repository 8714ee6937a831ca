/*
 * Arranges RadioGroup children left to right in rows and starts a new row when the next child,
 * with its horizontal margins, would pass the width less padding. onMeasure counts row breaks and
 * records two heights: the full content height and the height of the rows before the second break.
 * Unless the height spec is exact, fitContent picks which of the two is measured. onLayout repeats
 * the same wrap test against its own width to place each child.
 */
package com.eltavex.duoduo.index.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

public class LineWrapRadioGroup extends RadioGroup {

    /**
     * Full content height including vertical padding from the latest measure, kept even when the
     * collapsed height is reported.
     */
    public int totalHeight;
    /**
     * Counts row breaks found by the latest onMeasure pass. It is reset at the start of each pass.
     */
    public int wrappedLineCount = 0;
    /**
     * Layout-pass state: true while the next child opens a row, so its left margin is skipped.
     */
    public boolean startOfLine = true;
    /**
     * Sum of row heights before the second break, without padding; zero when fewer than two breaks
     * occurred.
     */
    public int firstLinesHeight = 0;
    /**
     * When true, the measured height is the full content height; when false, it collapses to the
     * first rows once two breaks exist.
     */
    public boolean fitContent = false;

    public LineWrapRadioGroup(Context context) {
        super(context);
    }

    /**
     * Two breaks normally mean three rows; a first child wider than the row also counts as a
     * break, adding a zero-height row before it.
     */
    public boolean isWrapped() {
        return wrappedLineCount >= 2;
    }

    /**
     * requestLayout forces a new measure so the other height choice takes effect.
     */
    public boolean toggleFitContent() {
        fitContent = !fitContent;
        requestLayout();
        return fitContent;
    }

    /**
     * Places children row by row within r - l. paddingLeft is the cursor across a row, and
     * paddingTop moves down by the previous row's tallest child plus margins at each wrap.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        int lineHeight = 0;
        int paddingTop = getPaddingTop();
        int paddingLeft = getPaddingLeft();
        startOfLine = true;
        // top margin of the child that started the current line
        int lineTopMargin = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int childImageWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // left edge of the child before its left margin is applied
            int childStart;
            // The cursor already includes the previous child's right margin, so this checks
            // whether the whole child still fits before the right padding.
            if (paddingLeft + childImageWidth + getPaddingRight() > (r - l)) {
                paddingLeft = getPaddingLeft();
                paddingTop += lineHeight;
                // Every child in a row is offset by the top margin of the child that opened it; on
                // the first row that offset stays 0 unless the first child wraps.
                lineTopMargin = lp.topMargin;
                lineHeight = getChildAt(i).getMeasuredHeight() + lineTopMargin + lp.bottomMargin;
                startOfLine = true;
                childStart = paddingLeft;
            } else {
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                childStart = paddingLeft;
                // Mid-row children get their left margin here, while a row's first child sits
                // flush with the left padding.
                if (!startOfLine) {
                    paddingLeft += lp.leftMargin;
                }
            }

            int childLeft = paddingLeft;
            int childTop = paddingTop + lineTopMargin;
            int childRight = childLeft + child.getMeasuredWidth();
            int childBottom = childTop + child.getMeasuredHeight();
            child.layout(childLeft, childTop, childRight, childBottom);
            startOfLine = false;
            // Advancing from childStart, the position before the left margin, counts each margin
            // once.
            paddingLeft = childStart + lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
        }
    }

    /**
     * Sums child widths with margins per row against the spec width and adds each finished row's
     * tallest child to height, counting breaks for isWrapped and the collapsed height.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int width = 0;
        int height = 0;
        wrappedLineCount = 0;
        firstLinesHeight = 0;

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);


        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int count = getChildCount();
        int lineHeight = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int childTotalWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            width += childTotalWidth;
            // Example: spec width 300, no padding, nine children each 100 wide and 40 tall with
            // margins. The 4th and 7th children break, firstLinesHeight becomes 80 and the full
            // height 120, so 80 is measured unless fitContent or an exact height applies.
            if (getPaddingLeft() + width + getPaddingRight() > widthSize) {
                maxWidth = Math.max(width - childTotalWidth, maxWidth);
                height += lineHeight;
                lineHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                width = childTotalWidth;
                wrappedLineCount++;
                // Set at the second break, to rows one and two. Later breaks leave it unchanged.
                if (wrappedLineCount == 2) {
                    firstLinesHeight = height;
                }
            } else {
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }

            // The last row never ends in a break, so its height and width are added here; with no
            // children the result is padding only.
            if (i == count - 1) {
                height += lineHeight;
                maxWidth = Math.max(width, maxWidth);
            }
        }

        maxWidth += (getPaddingLeft() + getPaddingRight());
        height += (getPaddingTop() + getPaddingBottom());
        totalHeight = height;
        if (fitContent) {
            // Exact specs win; otherwise the content width and height with padding are used.
            setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : maxWidth,
                    heightMode == MeasureSpec.EXACTLY ? heightSize : height);
        } else {
            // An exact height wins. Otherwise the collapsed height applies once two breaks were seen;
            // before that, the full height with padding.
            height = heightMode == MeasureSpec.EXACTLY ? heightSize : firstLinesHeight > 0 ? firstLinesHeight : height;
            setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : maxWidth, height);
        }
    }

    public LineWrapRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
