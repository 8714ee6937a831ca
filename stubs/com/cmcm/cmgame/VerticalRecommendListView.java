// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// VerticalRecommendListView, written from the app's calls to it (see README, stand-ins).
package com.cmcm.cmgame;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * the recommended games as a vertical list.
 */
public class VerticalRecommendListView extends RecommendListView {

    public VerticalRecommendListView(Context context) {
        super(context);
    }

    public VerticalRecommendListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }
}
