package com.eltavex.duoduo.withdrawal.bean;

import com.app.core.base.adapter.entity.MultiItem;

import java.util.List;

/**
 * A page of exchange records: more_data "1" while more pages follow, tips shown above the list.
 * A row is a group label (item_type 1) or a record (item_type 2); status "2" can still be claimed.
 */
public class ExchangeRecordBean {
    public String more_data;
    public String tips;
    public List<ListBean> list;

    public String getMore_data() {
        return more_data;
    }

    public String getTips() {
        return tips;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements MultiItem {
        public int item_type;
        public String id;
        public String group;
        public String amount;
        public String account;
        public String date;
        public String status;
        public String but_txt;

        public String getId() {
            return id;
        }

        public String getGroup() {
            return group;
        }

        public String getAmount() {
            return amount;
        }

        public String getAccount() {
            return account;
        }

        public String getDate() {
            return date;
        }

        public String getStatus() {
            return status;
        }

        public String getBut_txt() {
            return but_txt;
        }

        @Override
        public int getItemType() {
            return item_type;
        }
    }
}
