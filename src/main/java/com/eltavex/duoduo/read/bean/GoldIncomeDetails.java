/*
 * Data holder for a coin income response: account totals and display texts at the top level, plus
 * one page of PageBean rows for the income list. All fields are public Strings, or a list, with
 * matching getters and setters. PageBean implements MultiItem so a list adapter can choose a row
 * layout from getItemType, which is derived from data_type.
 */
package com.eltavex.duoduo.read.bean;

import com.app.core.base.adapter.entity.MultiItem;

import java.util.List;

/**
 * 描述        金币收益 Bean
 */
public class GoldIncomeDetails {

    public String my_money;
    public String my_coin;
    /**
     * The reward screen stores this as the exchange button's tag. Only the value "1" leads to the
     * exchange confirmation dialog.
     */
    public String is_exchange;
    /**
     * The reward screen renders this text through Html.fromHtml in its tips dialog, so it may
     * carry HTML markup.
     */
    public String msg_txt;
    /**
     * Shown in the explanation dialog. When it is empty, that dialog is never opened.
     */
    public String explain_txt;
    /**
     * Shown as the rule text under the balance.
     */
    public String explain_rule_txt;
    /**
     * Rows for one requested page. A null or empty list is read by the reward screen as the end of
     * the data.
     */
    public List<PageBean> page;

    public String getMy_money() {
        return my_money;
    }

    public void setMy_money(String my_money) {
        this.my_money = my_money;
    }

    public String getMy_coin() {
        return my_coin;
    }

    public void setMy_coin(String my_coin) {
        this.my_coin = my_coin;
    }

    public String getIs_exchange() {
        return is_exchange;
    }

    public void setIs_exchange(String is_exchange) {
        this.is_exchange = is_exchange;
    }

    public String getMsg_txt() {
        return msg_txt;
    }

    public void setMsg_txt(String msg_txt) {
        this.msg_txt = msg_txt;
    }

    public String getExplain_txt() {
        return explain_txt;
    }

    public void setExplain_txt(String explain_txt) {
        this.explain_txt = explain_txt;
    }

    public String getExplain_rule_txt() {
        return explain_rule_txt;
    }

    public void setExplain_rule_txt(String explain_rule_txt) {
        this.explain_rule_txt = explain_rule_txt;
    }

    public List<PageBean> getPage() {
        return page;
    }

    public void setPage(List<PageBean> page) {
        this.page = page;
    }

    /**
     * One income row. Its fields are shown as-is, and data_type selects the row type.
     */
    public static class PageBean implements MultiItem {

        public String icon;
        public String time;
        public String title;
        public String coin;
        public String data_type;
        public String day_date;
        public String is_extract;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public String getData_type() {
            return data_type;
        }

        public void setData_type(String data_type) {
            this.data_type = data_type;
        }

        public String getDay_date() {
            return day_date;
        }

        public void setDay_date(String day_date) {
            this.day_date = day_date;
        }

        public String getIs_extract() {
            return is_extract;
        }

        public void setIs_extract(String is_extract) {
            this.is_extract = is_extract;
        }

        @Override
        public int getItemType() {
            // The literal is compared with equals, so a null data_type safely falls through. For
            // example, "1" gives 1, "2" gives 2, and "3" or null gives 0.
            if ("1".equals(data_type)) {
                return 1;
            } else if ("2".equals(data_type)) {
                return 2;
            } else {
                return 0;
            }
        }
    }
}
