package com.eltavex.duoduo.withdrawal.bean;

import app.mvp.adapter.entity.SectionEntity;

import java.util.List;

/**
 * The withdrawal records: rows with isHeader set carry a month label in header.
 */
public class WithdrawalRecordBean {
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends SectionEntity {
        public String id;
        public String amount;
        public String status;
        public String account;
        public String date;

        public String getId() {
            return id;
        }

        public String getAmount() {
            return amount;
        }

        public String getStatus() {
            return status;
        }

        public String getAccount() {
            return account;
        }

        public String getDate() {
            return date;
        }
    }
}
