package com.eltavex.duoduo.activity.bean;

import java.util.List;

/**
 * The user's check-in challenge record: totals and one row a challenge.
 */
public class CheckInRecordBean {
    public String expenditure;
    public String profit;
    public String successDay;
    public String ettlement_txt;
    public List<ListBean> list;

    public String getExpenditure() {
        return expenditure;
    }

    public String getProfit() {
        return profit;
    }

    public String getSuccessDay() {
        return successDay;
    }

    public String getEttlement_txt() {
        return ettlement_txt;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        public String date;
        public String money;
        public String state;

        public String getDate() {
            return date;
        }

        public String getMoney() {
            return money;
        }

        public String getState() {
            return state;
        }

    }
}
