/*
 * Holds thirteen text fields describing a CPA item, with pass-through accessors. Only label_color,
 * money and rest have initial values; the other ten start null. No accessor parses or checks
 * values.
 */
package com.eltavex.duoduo.cpa.bean;

public class CpaItem {


    public String cpa_id;
    public String icon;
    public String title;
    public String label_txt;
    /**
     * label_color defaults to a #RRGGBB hex string, but setLabel_color accepts any text, including
     * null. Code that parses it as a colour has to handle a bad value.
     */
    public String label_color = "#F93A34";
    public String cpa_type;
    /**
     * money defaults to "0.0" here, unlike the "0" default in the other beans. A string comparison
     * of the default against "0" is therefore false, so compare numerically after parsing.
     */
    public String money = "0.0";
    public String is_verify;
    public String h5_url;
    public String group_id;
    public String task_id;
    /**
     * task_total is text and must be parsed before it can be used as a count.
     */
    public String task_total;//热门任务总数
    public String rest  = "0";//0热门 1余额

    public String getCpa_id() {
        return cpa_id;
    }

    public String getCpa_type() {
        return cpa_type;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getH5_url() {
        return h5_url;
    }

    public String getIcon() {
        return icon;
    }

    public String getIs_verify() {
        return is_verify;
    }

    public String getLabel_color() {
        return label_color;
    }

    public String getLabel_txt() {
        return label_txt;
    }

    public String getMoney() {
        return money;
    }

    public String getRest() {
        return rest;
    }

    public String getTask_id() {
        return task_id;
    }

    public String getTask_total() {
        return task_total;
    }

    public String getTitle() {
        return title;
    }

    public void setCpa_id(String cpa_id) {
        this.cpa_id = cpa_id;
    }

    public void setCpa_type(String cpa_type) {
        this.cpa_type = cpa_type;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIs_verify(String is_verify) {
        this.is_verify = is_verify;
    }

    public void setLabel_color(String label_color) {
        this.label_color = label_color;
    }

    public void setLabel_txt(String label_txt) {
        this.label_txt = label_txt;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setRest(String rest) {
        this.rest = rest;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public void setTask_total(String task_total) {
        this.task_total = task_total;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
