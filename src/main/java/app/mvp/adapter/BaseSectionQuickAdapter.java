package app.mvp.adapter;

import android.support.annotation.Nullable;

import app.mvp.adapter.entity.SectionEntity;

import com.eltavex.duoduo.base.adapter.BaseQuickAdapter;

import java.util.List;

/**
 * Quick adapter whose items are rows or section headers: a header item (isHeader) is shown with
 * the section head layout and bound in convertHead, every other item with the row layout in
 * convert.
 */
public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public static final int SECTION_HEADER_VIEW = 0x00000444;

    public final int sectionHeadResId;

    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, @Nullable List<T> data) {
        super(layoutResId, data);
        this.sectionHeadResId = sectionHeadResId;
    }

    public abstract void convertHead(K helper, T item);

    @Override
    public int getDefItemViewType(int index) {
        T item = data.get(index);
        return item != null && item.isHeader ? SECTION_HEADER_VIEW : 0;
    }

    @Override
    public int getLayoutId(int viewType) {
        return viewType == SECTION_HEADER_VIEW ? sectionHeadResId : layoutResId;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == SECTION_HEADER_VIEW) {
            convertHead(holder, getItem(position - getHeaderLayoutCount()));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}
