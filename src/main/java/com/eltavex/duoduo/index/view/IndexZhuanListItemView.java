package com.eltavex.duoduo.index.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.index.bean.IndexZhuanListBean;

import app.util.ImageLoader;

/**
 * One row of the earnings ranking: rank, icon, title and amount; a tap asks for its detail, which
 * opens in the row's content area.
 */
public class IndexZhuanListItemView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(String zhuanId);
    }

    private OnItemClickListener listener;

    public IndexZhuanListItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_index_zhuan_list_item, this);
    }

    public void bindData(final IndexZhuanListBean.MoneyListBean bean, int index) {
        ((TextView) findViewById(R.id.item_rank)).setText(String.valueOf(index + 1));
        ((TextView) findViewById(R.id.item_title)).setText(bean.getTitle());
        ((TextView) findViewById(R.id.item_reward)).setText(bean.getMoney());
        ImageLoader.getInstance().display((ImageView) findViewById(R.id.item_icon), bean.getIcon());
        findViewById(R.id.item_head).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(bean.getId());
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
