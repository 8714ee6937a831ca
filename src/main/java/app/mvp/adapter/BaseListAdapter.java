package app.mvp.adapter;

import android.support.annotation.Nullable;
import android.util.SparseIntArray;

import com.app.core.base.adapter.entity.MultiItem;
import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;

import java.util.List;

/**
 * Quick adapter of several row types: each item's getItemType picks the layout registered with
 * addItemType.
 */
public abstract class BaseListAdapter<T extends MultiItem, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseListAdapter(@Nullable List<T> data) {
        super(data);
    }

    public void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    public int getDefItemViewType(int index) {
        T item = data.get(index);
        return item != null ? item.getItemType() : -255;
    }

    @Override
    public int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }
}
