package com.eltavex.duoduo.index.view;

import android.content.Context;

import com.eltavex.duoduo.index.bean.IndexHeaderItem;

/**
 * The reward-video tile of the home game grid (its address opens the video entry).
 */
public class IndexRewardVideoLayout extends HeaderTileLayout {

    public IndexRewardVideoLayout(Context context) {
        super(context);
    }

    public void bind(IndexHeaderItem item, int index) {
        bindTile(item, String.valueOf(index + 1));
    }
}
