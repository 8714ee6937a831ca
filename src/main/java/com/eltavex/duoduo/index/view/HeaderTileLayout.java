package com.eltavex.duoduo.index.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.index.bean.IndexHeaderItem;

import app.report.AdEventReporter;
import app.router.UrlRouter;
import app.util.ImageLoader;

/**
 * A tile of a home header grid: icon, title and description of the entry; a tap opens its
 * address (login-checked when the entry needs sign-in) and counts the click at its position.
 */
abstract class HeaderTileLayout extends FrameLayout {

    HeaderTileLayout(Context context) {
        super(context);
        inflate(context, R.layout.view_index_header_tile, this);
    }

    void bindTile(final IndexHeaderItem item, final String position) {
        ImageLoader.getInstance().display((ImageView) findViewById(R.id.tile_icon), item.getIcon());
        ((TextView) findViewById(R.id.tile_title)).setText(item.getText());
        TextView desp = findViewById(R.id.tile_desp);
        desp.setText(item.getDesp());
        desp.setVisibility(TextUtils.isEmpty(item.getDesp()) ? GONE : VISIBLE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(item.getJump_url())) {
                    UrlRouter.openChecked(item.getJump_url(), "1".equals(item.getNeed_sign()), getContext());
                }
                AdEventReporter.getInstance().reportClick(position);
            }
        });
    }
}
