package com.eltavex.duoduo.index.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;
import com.eltavex.duoduo.start.model.bean.PageBean;

import java.util.List;

import app.index.adapter.PageAdapter;

/**
 * The row of page tabs above a container page, with a "more" button: a tapped tab becomes the
 * selected one and is reported with its index.
 */
public class IndexTopMenuLayout extends LinearLayout {

    public interface OnTabChangeListener {
        void onTabChanged(int index);

        void onMoreClick();
    }

    private final PageAdapter adapter;
    private final RecyclerView tabsView;
    private OnTabChangeListener listener;

    public IndexTopMenuLayout(Context context) {
        this(context, null);
    }

    public IndexTopMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_index_top_menu, this);
        tabsView = findViewById(R.id.top_menu_tabs);
        tabsView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new PageAdapter(R.layout.item_index_top_menu, null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                selectTab(position, true);
            }
        });
        tabsView.setAdapter(adapter);
        findViewById(R.id.top_menu_more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMoreClick();
                }
            }
        });
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.listener = listener;
    }

    /** Shows pages as tabs with selected marked (without telling the listener). */
    public void setTabs(List<PageBean> pages, int selected) {
        adapter.setNewData(pages);
        selectTab(selected, false);
    }

    /** Marks index selected; with callBack the listener hears of it. */
    public void selectTab(int index, boolean callBack) {
        List<PageBean> pages = adapter.getData();
        if (index < 0 || index >= pages.size()) {
            return;
        }
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setSelector(i == index);
        }
        adapter.notifyDataSetChanged();
        tabsView.scrollToPosition(index);
        if (callBack && listener != null) {
            listener.onTabChanged(index);
        }
    }
}
