// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// CmGameRoundImageView, written from the app's calls to it (see README, stand-ins).
package com.cmcm.cmgame.common.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * an image clipped to rounded corners (8dp).
 */
public class CmGameRoundImageView extends ImageView {

    public CmGameRoundImageView(Context context) {
        this(context, null);
    }

    public CmGameRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final float radius = 8 * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
