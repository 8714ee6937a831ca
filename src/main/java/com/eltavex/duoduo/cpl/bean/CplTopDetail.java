/*
 * Holds a leaderboard body: the ranked CplTopInfo rows in data, the viewer's CplTopLevel in
 * my_level, and an amount string. The list keeps the order it was given, since nothing here sorts
 * it.
 */
package com.eltavex.duoduo.cpl.bean;

import java.util.List;

/**
 * 积分排行人连推字段
 */
public class CplTopDetail {
    public List<CplTopInfo> data;
    public CplTopLevel my_level;
    public String amount;

    public String getAmount() {
        return amount;
    }

    public List<CplTopInfo> getData() {
        return data;
    }

    public CplTopLevel getMy_level() {
        return my_level;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setData(List<CplTopInfo> data) {
        this.data = data;
    }

    public void setMy_level(CplTopLevel my_level) {
        this.my_level = my_level;
    }

    @Override
    public String toString() {
        // data prints each row through CplTopInfo's toString.
        return "CplTopDetail{" +
                "data=" + data +
                ", my_level=" + my_level +
                ", amount='" + amount + '\'' +
                '}';
    }
}
