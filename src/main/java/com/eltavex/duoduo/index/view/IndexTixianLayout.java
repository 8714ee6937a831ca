package com.eltavex.duoduo.index.view;

import android.content.Context;

import com.eltavex.duoduo.index.bean.IndexHeaderItem;

/**
 * The withdraw tile of the home check-in grid.
 */
public class IndexTixianLayout extends HeaderTileLayout {

    public IndexTixianLayout(Context context) {
        super(context);
    }

    public void bind(IndexHeaderItem item, String position) {
        bindTile(item, position);
    }
}
