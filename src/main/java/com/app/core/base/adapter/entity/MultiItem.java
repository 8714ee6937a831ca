package com.app.core.base.adapter.entity;

/**
 * An item of a multi-type list (BaseListAdapter): its type picks the row layout.
 */
public interface MultiItem {
    int getItemType();
}
