package com.eltavex.duoduo.index.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shown in the search results when a search found nothing: the server's message.
 */
public class SearchEmptyLayout extends FrameLayout {

    private final TextView contentView;

    public SearchEmptyLayout(Context context) {
        super(context);
        int pad = (int) (40 * context.getResources().getDisplayMetrics().density);
        contentView = new TextView(context);
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextColor(Color.parseColor("#999999"));
        contentView.setPadding(pad, pad, pad, pad);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setContent(String content) {
        contentView.setText(content);
    }
}
