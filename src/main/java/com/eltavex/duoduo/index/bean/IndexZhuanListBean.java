package com.eltavex.duoduo.index.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The earnings ranking of one day: the day tabs (labels) and the ranked entries.
 */
public class IndexZhuanListBean implements Serializable {
    public List<LabelBean> label;
    public List<MoneyListBean> money_list;

    public List<LabelBean> getLabel() {
        return label;
    }

    public List<MoneyListBean> getMoney_list() {
        return money_list;
    }

    /** A day tab: its text and the day it asks for. */
    public static class LabelBean implements Serializable {
        public String txt;
        public String day;

        public String getTxt() {
            return txt;
        }

        public String getDay() {
            return day;
        }
    }

    /** A ranked task: its id (for the detail), title, icon and what it paid out. */
    public static class MoneyListBean implements Serializable {
        public String id;
        public String title;
        public String icon;
        public String money;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getMoney() {
            return money;
        }
    }
}
