/*
 * Describes one CPA task type as a flat record of 32 public fields that mix text and int values.
 * Each field has a getter and setter that only pass the value through. Some strings start as "",
 * "0" or "1", while the other strings start null and every int starts at 0, so an unset int reads
 * the same as a real zero. Nothing here parses or cross-checks fields: amounts stay strings and
 * time values stay plain ints.
 */
package com.eltavex.duoduo.cpa.bean;

import java.util.List;

public class CPATypeInfo {



    /**
     * These fields are non-null on a new instance: cpa_id, expiry, external_url, type, type_name,
     * review, money and down_path. Every other string is null until set.
     */
    public String cpa_id = "";
    public String title;
    public String sub_title;
    /**
     * label is an int while most fields here are strings, so a missing value reads as 0 rather
     * than null.
     */
    public int label;
    public String icon;
    /**
     * expiry starts as the text "0" and review as the text "1". Compare them as strings, not
     * numbers.
     */
    public String expiry = "0";
    public String external_url = "";
    public String type = "";
    public String h5_url;
    /**
     * day_real_total_num, total_num and day_total_num are independent ints defaulting to 0.
     * Nothing in this class keeps them consistent with one another.
     */
    public int day_real_total_num;
    public String type_name = "";
    public String review = "1";
    public String package_name;
    public int total_num;
    public int day_total_num;
    /**
     * begin_time, end_time, day_begin_time, day_end_time and addtime are stored exactly as
     * supplied, with no unit conversion or range check. Being ints, they cannot exceed 2147483647.
     */
    public int begin_time;
    /**
     * money, day_total_money, total_money, receive_today_money and receive_total_money are all
     * strings, so adding or comparing them needs parsing first.
     */
    public String money = "";
    public String day_total_money;//今日总金币
    public int id;
    public int addtime;
    public int end_time;
    public int day_begin_time;
    public int day_end_time;
    public String receive_today_money;
    public String receive_total_money;
    public String button_txt;
    /**
     * is_state is an int here but a String in CpaDetails, so moving the value between the two
     * needs conversion.
     */
    public int is_state;
    public String group_id;
    public String total_money;
    public String down_path = "";
    public String allow_activity;


    public String getAllow_activity() {
        return allow_activity;
    }

    public void setAllow_activity(String allow_activity) {
        this.allow_activity = allow_activity;
    }


    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public String getDay_total_money() {
        return day_total_money;
    }

    public void setDay_total_money(String day_total_money) {
        this.day_total_money = day_total_money;
    }

    public int getDay_real_total_num() {
        return day_real_total_num;
    }

    public void setDay_real_total_num(int day_real_total_num) {
        this.day_real_total_num = day_real_total_num;
    }

    public int getBegin_time() {
        return begin_time;
    }

    public String getButton_txt() {
        return button_txt;
    }

    public void setBegin_time(int begin_time) {
        this.begin_time = begin_time;
    }

    public void setButton_txt(String button_txt) {
        this.button_txt = button_txt;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    /**
     * Returns the stored list itself, not a copy. Any change the caller makes to it changes this
     * object's step, and the result is null if step was never set.
     */
    public List<String> getStep() {
        return step;
    }

    public void setStep(List<String> step) {
        this.step = step;
    }

    /**
     * Although it is declared among the methods, step is an ordinary public field that starts
     * null.
     */
    public List<String> step;

    public int getDay_total_num() {
        return day_total_num;
    }

    public int getIs_state() {
        return is_state;
    }

    public void setIs_state(int is_state) {
        this.is_state = is_state;
    }

    public void setDay_total_num(int day_total_num) {
        this.day_total_num = day_total_num;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public int getId() {
        return id;
    }

    public int getAddtime() {
        return addtime;
    }

    public void setAddtime(int addtime) {
        this.addtime = addtime;
    }

    public void setId(int id) {
        this.id = id;
    }


    public int getDay_begin_time() {
        return day_begin_time;
    }

    public void setDay_begin_time(int day_begin_time) {
        this.day_begin_time = day_begin_time;
    }

    public int getDay_end_time() {
        return day_end_time;
    }

    public void setDay_end_time(int day_end_time) {
        this.day_end_time = day_end_time;
    }

    public String getReceive_today_money() {
        return receive_today_money;
    }

    public void setReceive_today_money(String receive_today_money) {
        this.receive_today_money = receive_today_money;
    }

    public String getReceive_total_money() {
        return receive_total_money;
    }

    public String getDown_path() {
        return down_path;
    }

    public void setDown_path(String down_path) {
        this.down_path = down_path;
    }

    public void setReceive_total_money(String receive_total_money) {
        this.receive_total_money = receive_total_money;
    }

    public String getCpa_id() {
        return cpa_id;
    }

    public void setCpa_id(String cpa_id) {
        this.cpa_id = cpa_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public String getExternal_url() {
        return external_url;
    }

    public void setExternal_url(String external_url) {
        this.external_url = external_url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }


    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

}
