/*
 * Small working replacement for the XTabLayout library's XTabLayout (not served here). It hands on to the
 * design library's TabLayout: Tab, OnTabSelectedListener, MODE_FIXED, newTab/addTab/removeAllTabs/getTabAt,
 * setTabMode and setupWithViewPager are TabLayout's own.
 */
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
