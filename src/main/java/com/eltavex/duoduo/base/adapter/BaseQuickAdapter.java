package com.eltavex.duoduo.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.mvp.adapter.BaseViewHolder;

/**
 * RecyclerView adapter over a list: rows are bound in convert. Optional header views sit above
 * the rows, an empty view replaces them when the list is empty, and a load-more footer asks the
 * listener for the next page when it comes into view.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int EMPTY_VIEW = 0x00000555;

    private static final int LOAD_IDLE = 0;
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_FAIL = 2;
    private static final int LOAD_END = 3;

    public List<T> data;
    public Context mContext;
    public LayoutInflater mLayoutInflater;
    public int layoutResId;

    private LinearLayout headerLayout;
    private FrameLayout emptyLayout;
    private boolean headerAndEmpty;
    private boolean useEmpty = true;

    private boolean loadMoreEnable;
    private int loadMoreStatus = LOAD_IDLE;
    private OnLoadMoreListener loadMoreListener;
    private String noMoreText = "没有更多了";

    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        this.layoutResId = layoutResId;
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /** Binds one row. */
    public abstract void convert(K helper, T item);

    /** Binds a partial change (notifyItemChanged with a payload); nothing by default. */
    public void convert(K helper, T item, List<Object> payloads) {
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** Clicks on a row's child views registered with BaseViewHolder.addOnClickListener. */
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        this.loadMoreEnable = true;
        this.loadMoreStatus = LOAD_IDLE;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener, RecyclerView recyclerView) {
        setOnLoadMoreListener(listener);
        if (recyclerView != null && recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(this);
        }
    }

    public void setEnableLoadMore(boolean enable) {
        boolean before = loadMoreEnable;
        loadMoreEnable = enable;
        if (before != enable) {
            notifyDataSetChanged();
        }
    }

    public boolean isLoadMoreEnable() {
        return loadMoreEnable;
    }

    /** What the footer says once there are no more pages. */
    public void setNoMoreText(String noMoreText) {
        this.noMoreText = noMoreText;
    }

    /** The page arrived: the footer waits for the next scroll to the end. */
    public void loadMoreComplete() {
        loadMoreStatus = LOAD_IDLE;
        notifyLoadMoreChanged();
    }

    /** No more pages: the footer says so and asks no more. */
    public void loadMoreEnd() {
        loadMoreStatus = LOAD_END;
        notifyLoadMoreChanged();
    }

    /** The page failed: the footer offers a retry on tap. */
    public void loadMoreFail() {
        loadMoreStatus = LOAD_FAIL;
        notifyLoadMoreChanged();
    }

    private void notifyLoadMoreChanged() {
        if (getLoadMoreViewCount() > 0) {
            notifyItemChanged(getHeaderLayoutCount() + data.size());
        }
    }

    public void setNewData(@Nullable List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        if (loadMoreListener != null) {
            loadMoreEnable = true;
        }
        loadMoreStatus = LOAD_IDLE;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        if (newData == null) {
            return;
        }
        data.addAll(newData);
        notifyDataSetChanged();
    }

    public void addData(int position, T item) {
        data.add(position, item);
        notifyDataSetChanged();
    }

    public void addData(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            notifyDataSetChanged();
        }
    }

    public List<T> getData() {
        return data;
    }

    @Nullable
    public T getItem(int position) {
        if (position >= 0 && position < data.size()) {
            return data.get(position);
        }
        return null;
    }

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        removeFromParent(header);
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    public void removeAllHeaderView() {
        if (headerLayout != null) {
            headerLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        removeFromParent(emptyView);
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    /** Takes the empty view out again (before the view it holds is released). */
    public void removeEmptyView() {
        if (emptyLayout != null) {
            emptyLayout.removeAllViews();
            emptyLayout = null;
            notifyDataSetChanged();
        }
    }

    public View getEmptyView() {
        return emptyLayout == null || emptyLayout.getChildCount() == 0 ? null : emptyLayout.getChildAt(0);
    }

    /** Whether the headers stay above the empty view. */
    /** Whether the empty view shows while there is no data (it does by default). */
    public void setUseEmpty(boolean useEmpty) {
        this.useEmpty = useEmpty;
    }

    public void setHeaderAndEmpty(boolean headerAndEmpty) {
        this.headerAndEmpty = headerAndEmpty;
        notifyDataSetChanged();
    }

    private static void removeFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private boolean showsEmpty() {
        return useEmpty && emptyLayout != null && emptyLayout.getChildCount() > 0 && data.isEmpty();
    }

    private int getLoadMoreViewCount() {
        if (loadMoreListener == null || !loadMoreEnable || data.isEmpty()) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        if (showsEmpty()) {
            return (headerAndEmpty ? getHeaderLayoutCount() : 0) + 1;
        }
        return getHeaderLayoutCount() + data.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmpty()) {
            if (headerAndEmpty && getHeaderLayoutCount() == 1 && position == 0) {
                return HEADER_VIEW;
            }
            return EMPTY_VIEW;
        }
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int index = position - headers;
        if (index < data.size()) {
            return getDefItemViewType(index);
        }
        return LOADING_VIEW;
    }

    /** The view type of data row index; one type unless a subclass has several. */
    public int getDefItemViewType(int index) {
        return 0;
    }

    /** The row layout of a view type. */
    public int getLayoutId(int viewType) {
        return layoutResId;
    }

    @SuppressWarnings("unchecked")
    public K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        switch (viewType) {
            case HEADER_VIEW:
                removeFromParent(headerLayout);
                holder = createBaseViewHolder(headerLayout);
                break;
            case EMPTY_VIEW:
                removeFromParent(emptyLayout);
                holder = createBaseViewHolder(emptyLayout);
                break;
            case LOADING_VIEW:
                holder = createBaseViewHolder(createLoadMoreView(mContext));
                break;
            default:
                View itemView = mLayoutInflater.inflate(getLayoutId(viewType), parent, false);
                holder = createBaseViewHolder(itemView);
                bindItemClick(holder);
                break;
        }
        holder.setAdapter(this);
        return holder;
    }

    private View createLoadMoreView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#999999"));
        view.setTextSize(13);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadMoreStatus == LOAD_FAIL) {
                    loadMoreStatus = LOAD_IDLE;
                    notifyLoadMoreChanged();
                }
            }
        });
        return view;
    }

    private void bindItemClick(final K holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position - getHeaderLayoutCount());
                }
            }
        });
    }

    /** Called by BaseViewHolder for the child views given to addOnClickListener. */
    public void dispatchChildClick(BaseViewHolder holder, View view) {
        int position = holder.getAdapterPosition();
        if (onItemChildClickListener != null && position != RecyclerView.NO_POSITION) {
            onItemChildClickListener.onItemChildClick(this, view, position - getHeaderLayoutCount());
        }
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == HEADER_VIEW || type == EMPTY_VIEW) {
            return;
        }
        if (type == LOADING_VIEW) {
            bindLoadMore(holder);
            return;
        }
        convert(holder, getItem(position - getHeaderLayoutCount()));
    }

    @Override
    public void onBindViewHolder(K holder, int position, List<Object> payloads) {
        int type = holder.getItemViewType();
        if (payloads.isEmpty() || type == HEADER_VIEW || type == EMPTY_VIEW || type == LOADING_VIEW) {
            onBindViewHolder(holder, position);
            return;
        }
        convert(holder, getItem(position - getHeaderLayoutCount()), payloads);
    }

    private void bindLoadMore(K holder) {
        TextView footer = (TextView) holder.itemView;
        switch (loadMoreStatus) {
            case LOAD_END:
                footer.setText(noMoreText);
                break;
            case LOAD_FAIL:
                footer.setText("加载失败，点击重试");
                break;
            case LOAD_LOADING:
                footer.setText("正在加载...");
                break;
            default:
                footer.setText("正在加载...");
                loadMoreStatus = LOAD_LOADING;
                if (loadMoreListener != null) {
                    // Asked after the bind pass, since the listener may change the data.
                    footer.post(new Runnable() {
                        @Override
                        public void run() {
                            if (loadMoreListener != null) {
                                loadMoreListener.onLoadMoreRequested();
                            }
                        }
                    });
                }
                break;
        }
    }
}
