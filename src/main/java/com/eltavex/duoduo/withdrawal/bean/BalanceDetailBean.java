package com.eltavex.duoduo.withdrawal.bean;

import com.app.core.base.adapter.entity.MultiItem;

/**
 * One row of the balance detail list: a day's label row (item_type 1, with the day's sum) or one
 * entry (item_type 2). type "1" is money in, anything else money out.
 */
public class BalanceDetailBean implements MultiItem {
    public int item_type;
    public String type;
    public String day_date;
    public String sum_amount;
    public String amount;
    public String short_time;
    public String title;
    public String sub_title;
    public String current_date;

    public String getType() {
        return type;
    }

    public String getDay_date() {
        return day_date;
    }

    public String getSum_amount() {
        return sum_amount;
    }

    public String getAmount() {
        return amount;
    }

    public String getShort_time() {
        return short_time;
    }

    public String getTitle() {
        return title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getCurrent_date() {
        return current_date;
    }

    @Override
    public int getItemType() {
        return item_type;
    }
}
