/*
 * Collects a title, rule text, a completion state and two lists whose element types are nested
 * classes from the user bean package, SignTaskBean.DataListBean and RecommedTaskBean.NewAdBean.
 * Fields are public and have matching getters and setters. There is no toString override, so
 * printing an instance gives the default Object form.
 */
package com.eltavex.duoduo.activity.bean;

import com.eltavex.duoduo.user.bean.RecommedTaskBean;
import com.eltavex.duoduo.user.bean.SignTaskBean;

import java.util.List;

public class YYTXData {

    public String additional_code;
    public String title;
    /**
     * all_complete_state is a string rather than a boolean and starts null, so a caller must
     * compare its text and also handle the unset case.
     */
    public String all_complete_state;
    public String check_in_rule_content;

    public List<SignTaskBean.DataListBean> data_list;
    public List<RecommedTaskBean.NewAdBean> new_ad;


    public String getAdditional_code() {
        return additional_code;
    }

    public void setAdditional_code(String additional_code) {
        this.additional_code = additional_code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAll_complete_state() {
        return all_complete_state;
    }

    public void setAll_complete_state(String all_complete_state) {
        this.all_complete_state = all_complete_state;
    }

    public String getCheck_in_rule_content() {
        return check_in_rule_content;
    }

    public void setCheck_in_rule_content(String check_in_rule_content) {
        this.check_in_rule_content = check_in_rule_content;
    }

    public List<SignTaskBean.DataListBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<SignTaskBean.DataListBean> data_list) {
        this.data_list = data_list;
    }

    public List<RecommedTaskBean.NewAdBean> getNew_ad() {
        return new_ad;
    }

    public void setNew_ad(List<RecommedTaskBean.NewAdBean> new_ad) {
        this.new_ad = new_ad;
    }
}
