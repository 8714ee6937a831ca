/*
 * Draws lines over each visible RecyclerView child along its left, right and bottom edges, after
 * the children themselves are drawn. The lines use one fixed colour. Their thickness is 1.2 dp,
 * converted to pixels once at construction.
 */
package app.widget.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eltavex.duoduo.util.ScreenUtils;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    public final Paint paint;

    /**
     * Line thickness in pixels, shared by all three edges.
     */
    public final int offset;

    public DividerDecoration(Context context) {
        super();
        paint = new Paint();
        paint.setColor(Color.parseColor("#F7F8FA"));
        paint.setAntiAlias(true);
        offset = ScreenUtils.dpToPx(1.2f);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        int childcount = parent.getChildCount();
        parent.getAdapter().getItemCount();

        // Only attached children are visited, so off-screen items get no lines. Item offsets are
        // not changed, so the lines paint over the item's own edge pixels.
        for (int i = 0; i < childcount; i++) {
            // The left line starts one offset below the child's top, and the bottom line one
            // offset right of its left edge. With an offset of 3 px, the left strip spans from
            // top+3 to bottom, so the corner pixels are not painted twice.
            View childView = parent.getChildAt(i);
            //左边分割线
            c.drawRect(childView.getLeft(), childView.getTop() + offset,
                    childView.getLeft() + offset, childView.getBottom(), paint);
            parent.getChildLayoutPosition(childView);
            //右边边分割线
            c.drawRect(childView.getRight() - offset, childView.getTop(),
                    childView.getRight(), childView.getBottom(), paint);

            //底部分割线
            c.drawRect(childView.getLeft() + offset, childView.getBottom() - offset,
                    childView.getRight(), childView.getBottom(), paint);
        }
    }
}
