// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// SpacingItemDecoration, written from the app's calls to it (see README, stand-ins).
package sdk.game.core.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * half the given horizontal and vertical spacing on each side of every item.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontal;
    private final int vertical;

    public SpacingItemDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(horizontal / 2, vertical / 2, horizontal / 2, vertical / 2);
    }
}
