/*
 * Builds a bottom tab bar from PageBean entries and tracks which tab is highlighted. bindTabs
 * finds the container, creates a MainTabView per usable page, stores it in tabViews at the page's
 * index and wires clicks to onTabClicked. It must run before selectTab or any click, as both use
 * tabContainer and tabViews. Selection swaps the highlighted view, repaints the background through
 * setItemBg and reports through TabChangeListener. Pages with an open_url are forwarded as clicked
 * views instead of changing selection.
 */
package com.eltavex.duoduo.index.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.start.model.bean.PageBean;
import com.eltavex.duoduo.start.model.bean.UserConfigBean;
import com.eltavex.duoduo.util.ScreenUtils;
import com.umeng.analytics.MobclickAgent;

import app.config.AppConfig;
import app.report.AdEventReporter;
import app.config.manager.ConfigManager;
import app.index.manager.PageManager;
import app.util.DensityUtils;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MainTabItem extends FrameLayout {
    /**
     * Index of the highlighted tab, or -1 for none; it matches a view id and a tabViews position.
     */
    public int selectedIndex = -1;
    public boolean doubleRefresh;
    public LinearLayout tabContainer;
    /**
     * Indexed by page position; pages that produced no view hold null.
     */
    public List<MainTabView> tabViews;
    public TabChangeListener tabChangeListener;
    /**
     * Starts as opaque white, the same value "#ffffffff" parses to, so ids other than "18" change
     * nothing until an "18" tab has been shown.
     */
    public int itemBgColor = Color.parseColor("#ffffff");

    public static void dispatchTabClick(MainTabItem item, View view, int position) {
        item.onTabClicked(view, position);
    }

    /**
     * Only a real color change repaints the container and calls onTabThemeChanged, so switching
     * between same-colored tabs stays silent.
     */
    private void setItemBg(String tabId) {
        int bgColor;
        if ("18".equals(tabId)) {
            bgColor = Color.parseColor("#1A1614");
        } else {
            bgColor = Color.parseColor("#ffffffff");
        }
        if (bgColor != itemBgColor) {
            itemBgColor = bgColor;
            tabContainer.setBackgroundColor(itemBgColor);
            if (tabChangeListener != null) {
                tabChangeListener.onTabThemeChanged(tabId);
            }
        }
    }

    /**
     * 开启后再次点击已选中的tab会回调重选
     *
     * @param doubleRefresh
     */
    public void setDoubleRefresh(boolean doubleRefresh) {
        this.doubleRefresh = doubleRefresh;
    }

    public MainTabItem(@NonNull Context context) {
        this(context, null);
    }

    public void setOnTabChangeListene(TabChangeListener tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }

    public MainTabItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 界面主动选择装填
     */
    public void selectTab(int selectedIndex, boolean callBack) {
        if (selectedIndex < 0) {
            return;
        }
        // Selecting the current index again does nothing, not even the callback.
        if (this.selectedIndex == selectedIndex) {
            return;
        }
        // When tabViews is non-empty, selectedIndex must be below its size, as this lookup does
        // not check bounds.
        if (tabViews != null && tabViews.size() > 0) {
            if (this.selectedIndex > -1 && tabViews.get(this.selectedIndex) != null) {
                tabViews.get(this.selectedIndex).setTabSelected(false);
            }
            if (tabViews.get(selectedIndex) != null) {
                tabViews.get(selectedIndex).setTabSelected(true);
            }
        }
        this.selectedIndex = selectedIndex;
        // With callBack false the highlight and background still change; only the listener is
        // skipped.
        if (callBack && tabChangeListener != null) {
            tabChangeListener.onTabSelected(selectedIndex);
        }
        // The color follows the target id PageManager reports for this index, not the bound
        // PageBean.
        setItemBg(PageManager.getInstance().getTargetId(selectedIndex));
    }

    public MainTabItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only inflates the layout; the tab container is looked up in bindTabs.
        inflate(context, R.layout.view_main_table, this);
    }

    public void bindTabs(List<PageBean> pageBeans, int selectedIndex) {
        tabContainer = (LinearLayout) findViewById(R.id.view_tab_layout);
        MainTabView view;
        FrameLayout frameLayout;
        // Rebinding starts from an empty container and list, so old views and indices are dropped.
        if (tabContainer.getChildCount() > 0) {
            tabContainer.removeAllViews();
        }
        if (tabViews == null) {
            tabViews = new ArrayList<>();
        }
        tabViews.clear();
        // Indices of pages with an open_url; they are never chosen as the initial selection.
        final List<Integer> jumpTab = new ArrayList<>();

        if (pageBeans != null && pageBeans.size() > 0) {
            // Width 0 with weight 1 splits the row evenly among tabs that share this params
            // object.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            for (int index = 0; index < pageBeans.size(); index++) {
                final PageBean pageBean = pageBeans.get(index);
                if (!TextUtils.isEmpty(pageBean.getOpen_url())) {
                    jumpTab.add(index);
                }
                final int position = index;
                // Types "0" and "2" bind title and icons, "2" also resizing the icon to 35x27 dp;
                // type "1" shows only an image, and any other type, or "1" without an icon, adds
                // no view.
                if ("0".equals(pageBean.getType())) {
                    view = new MainTabView(getContext());
                    view.setTag(pageBean);
                    view.bindTab(pageBean.getText(), pageBean.getIcon(), pageBean.getIcon_check(), pageBean.getTarget_id());
                    tabContainer.addView(view, params);
                    // The view id is the page index, which onTabClicked reads back as the clicked
                    // index.
                    view.setId(index);
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MainTabItem.this.onTabClicked(v, position);
                        }
                    });
                    // add(index, ...) keeps the list position equal to the view id. Earlier pages
                    // that produced no view leave a null slot.
                    addTabView(index, view);
                } else if ("1".equals(pageBean.getType())) {
                    if (!TextUtils.isEmpty(pageBean.getIcon())) {
                        ImageView img = new ImageView(getContext());
                        img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        ImageLoader.getInstance().showImage(img, pageBean.getIcon());
                        frameLayout = new MainTabView(getContext());
                        // The inflated title, icon and badge views are removed so only the image
                        // remains, while the MainTabView type still fits tabViews.
                        frameLayout.removeAllViews();
                        frameLayout.addView(img, new FrameLayout.LayoutParams(DensityUtils.dpToPx(72.f), DensityUtils.dpToPx(68.f)));
                        frameLayout.setTag(pageBean);
                        frameLayout.setId(index);
                        frameLayout.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MainTabItem.this.onTabClicked(v, position);
                            }
                        });
                        // Height "1" gives the image tab a fixed 72x68 dp slot instead of a
                        // weighted share.
                        if ("1".equals(pageBean.getHeight())) {
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(72.f), DensityUtils.dpToPx(68.f));
                            tabContainer.addView(frameLayout, layoutParams);
                        } else {
                            tabContainer.addView(frameLayout, params);
                        }
                        addTabView(index, (MainTabView) frameLayout);
                    }
                } else if ("2".equals(pageBean.getType())) {
                    view = new MainTabView(getContext());
                    view.setTag(pageBean);
                    view.setIconSize(ScreenUtils.dpToPx(35), ScreenUtils.dpToPx(27));
                    view.bindTab(pageBean.getText(), pageBean.getIcon(), pageBean.getIcon_check(), pageBean.getTarget_id());
                    tabContainer.addView(view, params);
                    view.setId(index);
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MainTabItem.this.onTabClicked(v, position);
                        }
                    });
                    addTabView(index, view);
                }
            }
            // The initial index needs a view and no open_url; otherwise nothing is highlighted and
            // this.selectedIndex keeps its earlier value. The background is not updated here.
            if (selectedIndex > -1 && tabViews.size() > selectedIndex && tabViews.get(selectedIndex) != null) {
                boolean inteceptTab = false;
                for (int i : jumpTab) {
                    if (selectedIndex == i) {
                        inteceptTab = true;
                        break;
                    }
                }
                if (!inteceptTab) {
                    tabViews.get(selectedIndex).setTabSelected(true);
                    this.selectedIndex = selectedIndex;
                    if (tabChangeListener != null) {
                        tabChangeListener.onTabSelected(this.selectedIndex);
                    }
                }
            }
        }
    }

    private void addTabView(int index, MainTabView view) {
        // Example: views at pages 0 and 2, none at 1: the list becomes [v0], then a null pad and
        // v2 give [v0, null, v2]. Since indices rise over a cleared list, add always appends.
        while (tabViews.size() < index) {
            tabViews.add(null);
        }
        tabViews.add(index, view);
    }

    /**
     * The tag must be a PageBean and the id the page index, as bindTabs sets them; untagged views
     * are ignored. position only feeds the report at the end.
     */
    public final void onTabClicked(View view, int position) {
        if (view.getTag() != null) {
            PageBean pageBean = (PageBean) view.getTag();
            int clickIndex = view.getId();
            // Interception needs a listener and a non-null intercept page in the user config;
            // without either the click proceeds.
            if ("1".equals(pageBean.getNeed_sign()) && tabChangeListener != null) {
                // 需要登录的tab拦截点击
                UserConfigBean userConfigBean = ConfigManager.getInstance().getUserConfig();
                if (userConfigBean != null && userConfigBean.getIntercept_page() != null) {
                    tabChangeListener.onLoginIntercepted();
                    return;
                }
            }
            // The background changes before the reselect and open_url checks, so every click that
            // is not intercepted applies it.
            setItemBg(pageBean.getTarget_id());
            if (doubleRefresh && selectedIndex == clickIndex && tabChangeListener != null) {
                tabChangeListener.onTabReselected(clickIndex);
                return;
            }
            // to statisic
            MobclickAgent.onEvent(AppConfig.getApplication().getApplicationContext(), "main_tab_" + pageBean.getTarget_id());

            // A click whose id is beyond tabViews skips selection but still reaches the report
            // below.
            if (tabViews != null && tabViews.size() > clickIndex) {
                if (TextUtils.isEmpty(pageBean.getOpen_url())) {
                    if (selectedIndex > -1 && tabViews.get(selectedIndex) != null) {
                        tabViews.get(selectedIndex).setTabSelected(false);
                    }
                    tabViews.get(clickIndex).setTabSelected(true);
                    // The listener runs before selectedIndex is updated, so during the callback
                    // the field still holds the old index.
                    if (tabChangeListener != null) {
                        tabChangeListener.onTabSelected(clickIndex);
                    }
                    selectedIndex = clickIndex;
                } else {
                    // Action tabs leave the current selection and highlight untouched.
                    if (tabChangeListener != null) {
                        tabChangeListener.onTabViewClicked(view);
                    }
                }
            }
            // The event code uses the 1-based position: the first tab reports "E1".
            AdEventReporter.getInstance().report("E" + (position + 1));
        }
    }

    /**
     * 重置选中状态
     */
    public void resetSelection() {
        // Only the index is cleared. The highlighted view keeps its state, and the next selectTab
        // won't deselect it because it skips index -1.
        selectedIndex = -1;
    }

    /**
     * Callbacks from this bar: selection, reselection while doubleRefresh is on, action-tab
     * clicks, background theme changes and login interception.
     */
    public interface TabChangeListener {
        void onTabSelected(int index);

        void onTabReselected(int index);

        void onTabViewClicked(View view);

        void onTabThemeChanged(String tabId);

        void onLoginIntercepted();
    }

}
