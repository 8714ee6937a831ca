package com.eltavex.duoduo.index.view;

import android.content.Context;

import com.eltavex.duoduo.index.bean.IndexHeaderItem;

/**
 * The "tasks taken" tile of the home game grid.
 */
public class IndexGameHeadTakeView extends HeaderTileLayout {

    public IndexGameHeadTakeView(Context context) {
        super(context);
    }

    /** index is the tile's place in the grid (clicks are counted from 1). */
    public void bind(IndexHeaderItem item, int index) {
        bindTile(item, String.valueOf(index + 1));
    }
}
