package com.eltavex.duoduo.view.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * LinearLayoutManager that survives a layout pass racing a data change: the RecyclerView's
 * "inconsistency detected" index error is dropped instead of crashing the page.
 */
public class IndexLinLayoutManager extends LinearLayoutManager {

    public IndexLinLayoutManager(Context context) {
        super(context);
    }

    public IndexLinLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
