package com.eltavex.duoduo.activity.bean;

import com.app.core.base.adapter.entity.MultiItem;

/**
 * A game card or (item_type 2) a date header in the card list.
 */
public class GameCardInfo implements MultiItem {
    public int item_type;
    public String title;
    public String intro;
    public String additional_money;
    public String is_use;
    public String data_state;
    public String icon;

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getAdditional_money() {
        return additional_money;
    }

    public String getIs_use() {
        return is_use;
    }

    public String getData_state() {
        return data_state;
    }

    public String getIcon() {
        return icon;
    }

    @Override
    public int getItemType() {
        return item_type;
    }
}
