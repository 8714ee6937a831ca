package com.eltavex.duoduo.index.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;

import user.session.UserSession;

/**
 * The user's asset card on the home header: balance and coins, or stars while hidden.
 */
public class IndexGameHeadAssetView extends LinearLayout {

    public IndexGameHeadAssetView(Context context) {
        this(context, null);
    }

    public IndexGameHeadAssetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_index_head_asset, this);
    }

    public void showAsset(boolean shown) {
        String balance = UserSession.getInstance().getBalance();
        String amount = UserSession.getInstance().getAmount();
        ((TextView) findViewById(R.id.asset_balance)).setText(shown ? balance : "****");
        ((TextView) findViewById(R.id.asset_amount)).setText(shown ? amount : "****");
    }
}
