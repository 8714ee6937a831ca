/*
 * Holds a task's title, description, integer complete_state and list of AdListBean entries, with
 * plain accessors and no validation.
 */
package com.eltavex.duoduo.index.bean;

import java.util.List;

public class HongBaoTask {

    public String title;
    public String describe;
    /**
     * complete_state is an int, so a task that never gets one reads 0 rather than null.
     */
    public int complete_state;
    /**
     * Null until set. getAd_list returns this same list object, so callers share it rather than a
     * copy.
     */
    public List<AdListBean> ad_list;

    public List<AdListBean> getAd_list() {
        return ad_list;
    }

    public int getComplete_state() {
        return complete_state;
    }

    public String getDescribe() {
        return describe;
    }

    public String getTitle() {
        return title;
    }

    public void setAd_list(List<AdListBean> ad_list) {
        this.ad_list = ad_list;
    }

    public void setComplete_state(int complete_state) {
        this.complete_state = complete_state;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
