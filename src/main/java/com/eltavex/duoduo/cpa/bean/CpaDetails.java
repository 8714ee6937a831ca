/*
 * Holds the detail record for one CPA task. It covers identifiers, display text, download and
 * package data, a money amount, a set of status flags kept as strings, and a timeline of TaskItem
 * entries. Every field is public with a plain getter and setter, and no accessor validates or
 * converts values. Most flags start as "0" or "1", so a fresh instance reads as a defined state.
 * cpa_type, cpa_id, title, sub_title, icon, both external URLs, step, both task ids,
 * complete_status_txt, tips and timeline start null.
 */
package com.eltavex.duoduo.cpa.bean;

import java.util.List;

public class CpaDetails {

    public String cpa_type;
    public String cpa_id;
    public String title;
    public String sub_title;
    public String icon;
    /**
     * down_path and package_name start as "" rather than null, so calling String methods on them
     * does not throw on a new instance.
     */
    public String down_path = "";
    public String package_name = "";
    /**
     * The flags are strings, so callers compare them with equals against "0" or "1". A
     * numeric-looking value such as "01" does not match "1".
     */
    public String package_status = "0";
    public String external_url;
    public String external_url_other;
    /**
     * step is a single String here, while CPATypeInfo keeps step as a List<String>, so code
     * copying between the two has to convert.
     */
    public String step;
    /**
     * task_id and current_task_id are separate fields. Nothing here keeps them equal or checks
     * that either one appears in timeline.
     */
    public String task_id;
    public String current_task_id;
    /**
     * money defaults to the text "0" and needs parsing before any arithmetic.
     */
    public String money = "0";
    public String is_receive = "0";//1可以点击下载app

    public String is_complete = "0";//0:未完成；1，已完成
    public String complete_status_txt;

    /**
     * is_state defaults to "1", while most of the other flags default to "0".
     */
    public String is_state = "1";
    public String review_status = "0";//1表示需要激活
    @Deprecated
    public String is_able_continue = "1";
    public String tips;
    public String is_runtime_permission = "0";//是否开启app读取权限 1需要再次获取定位权限
    public String frame_permission = "0";//是否开启app在其他应用的上层显示权限
    /**
     * runtime is kept as text with the default "0", so comparing versions needs numeric parsing
     * first.
     */
    public String runtime = "0";//安卓版本

    public String is_composite = "0";//是否是混合任务
    public String is_guide = "0";//是否DOBE聚合-引导 1 是 0否

    public List<TaskItem> timeline;//任务列表


    public String getComplete_status_txt() {
        return complete_status_txt;
    }

    public String getCpa_id() {
        return cpa_id;
    }

    public String getCpa_type() {
        return cpa_type;
    }

    public String getCurrent_task_id() {
        return current_task_id;
    }

    public String getDown_path() {
        return down_path;
    }

    public String getExternal_url() {
        return external_url;
    }

    public String getExternal_url_other() {
        return external_url_other;
    }


    public String getFrame_permission() {
        return frame_permission;
    }

    public String getIcon() {
        return icon;
    }

    public String getIs_able_continue() {
        return is_able_continue;
    }

    public String getIs_complete() {
        return is_complete;
    }

    public String getIs_composite() {
        return is_composite;
    }

    public String getIs_guide() {
        return is_guide;
    }

    public String getIs_receive() {
        return is_receive;
    }


    public String getIs_runtime_permission() {
        return is_runtime_permission;
    }

    public String getIs_state() {
        return is_state;
    }

    public String getMoney() {
        return money;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getPackage_status() {
        return package_status;
    }

    public String getReview_status() {
        return review_status;
    }

    public String getRuntime() {
        return runtime;
    }

    public String getStep() {
        return step;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getTask_id() {
        return task_id;
    }

    /**
     * Returns the live list reference, or null if setTimeline was never called.
     */
    public List<TaskItem> getTimeline() {
        return timeline;
    }

    public String getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public void setComplete_status_txt(String complete_status_txt) {
        this.complete_status_txt = complete_status_txt;
    }

    public void setCpa_id(String cpa_id) {
        this.cpa_id = cpa_id;
    }

    public void setCpa_type(String cpa_type) {
        this.cpa_type = cpa_type;
    }

    public void setCurrent_task_id(String current_task_id) {
        this.current_task_id = current_task_id;
    }

    public void setDown_path(String down_path) {
        this.down_path = down_path;
    }

    public void setExternal_url(String external_url) {
        this.external_url = external_url;
    }

    public void setExternal_url_other(String external_url_other) {
        this.external_url_other = external_url_other;
    }

    public void setFrame_permission(String frame_permission) {
        this.frame_permission = frame_permission;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIs_able_continue(String is_able_continue) {
        this.is_able_continue = is_able_continue;
    }

    public void setIs_complete(String is_complete) {
        this.is_complete = is_complete;
    }

    public void setIs_composite(String is_composite) {
        this.is_composite = is_composite;
    }

    public void setIs_guide(String is_guide) {
        this.is_guide = is_guide;
    }

    public void setIs_receive(String is_receive) {
        this.is_receive = is_receive;
    }

    public void setIs_runtime_permission(String is_runtime_permission) {
        this.is_runtime_permission = is_runtime_permission;
    }

    public void setIs_state(String is_state) {
        this.is_state = is_state;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setPackage_status(String package_status) {
        this.package_status = package_status;
    }

    public void setReview_status(String review_status) {
        this.review_status = review_status;
    }

    public void setRuntime(String runtime) {
        this.runtime = runtime;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public void setTimeline(List<TaskItem> timeline) {
        this.timeline = timeline;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Concatenates all 27 fields in declaration order. Null strings print as 'null', and timeline
     * prints each element through that element's own toString.
     */
    @Override
    public String toString() {
        return "CpaDetails{" +
                "cpa_type='" + cpa_type + '\'' +
                ", cpa_id='" + cpa_id + '\'' +
                ", title='" + title + '\'' +
                ", sub_title='" + sub_title + '\'' +
                ", icon='" + icon + '\'' +
                ", down_path='" + down_path + '\'' +
                ", package_name='" + package_name + '\'' +
                ", package_status='" + package_status + '\'' +
                ", external_url='" + external_url + '\'' +
                ", external_url_other='" + external_url_other + '\'' +
                ", step='" + step + '\'' +
                ", task_id='" + task_id + '\'' +
                ", current_task_id='" + current_task_id + '\'' +
                ", money='" + money + '\'' +
                ", is_receive='" + is_receive + '\'' +
                ", is_complete='" + is_complete + '\'' +
                ", complete_status_txt='" + complete_status_txt + '\'' +
                ", is_state='" + is_state + '\'' +
                ", review_status='" + review_status + '\'' +
                ", is_able_continue='" + is_able_continue + '\'' +
                ", tips='" + tips + '\'' +
                ", is_runtime_permission='" + is_runtime_permission + '\'' +
                ", frame_permission='" + frame_permission + '\'' +
                ", runtime='" + runtime + '\'' +
                ", is_composite='" + is_composite + '\'' +
                ", is_guide='" + is_guide + '\'' +
                ", timeline=" + timeline +
                '}';
    }
}
