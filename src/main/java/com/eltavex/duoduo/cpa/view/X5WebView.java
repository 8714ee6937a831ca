package com.eltavex.duoduo.cpa.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The web view of the CPA web task page (CpaWebActivity). The page drives it with the platform's
 * android.webkit clients and settings, so it is the platform web view with the same settings as
 * CpaWebView, not the X5 engine's.
 */
public class X5WebView extends CpaWebView {

    public X5WebView(Context context) {
        super(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
