/*
 * Groups a reply's state values, money amount and two message texts with a nested CPATypeInfo. The
 * accessors pass straight through to the public fields.
 */
package com.eltavex.duoduo.cpa.bean;

//完成cpa 后的返回信息
public class CPAResult {

    /**
     * state, package_state, money and is_new start non-null, as "" or "0". complete_txt, msg_txt
     * and cpa_info start null, so callers reading those three have to check for null.
     */
    public String state = "";
    public String package_state = "0";
    public String money = "0";
    public String is_new = "";
    public String complete_txt;
    public String msg_txt;
    /**
     * setCpa_info stores the reference as given, so later changes to that CPATypeInfo object show
     * through this field.
     */
    public CPATypeInfo cpa_info;


    public String getComplete_txt() {
        return complete_txt;
    }

    public CPATypeInfo getCpa_info() {
        return cpa_info;
    }

    public String getIs_new() {
        return is_new;
    }

    public String getMoney() {
        return money;
    }

    public String getMsg_txt() {
        return msg_txt;
    }

    public String getPackage_state() {
        return package_state;
    }

    public String getState() {
        return state;
    }

    public void setComplete_txt(String complete_txt) {
        this.complete_txt = complete_txt;
    }

    public void setCpa_info(CPATypeInfo cpa_info) {
        this.cpa_info = cpa_info;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setMsg_txt(String msg_txt) {
        this.msg_txt = msg_txt;
    }

    public void setPackage_state(String package_state) {
        this.package_state = package_state;
    }

    public void setState(String state) {
        this.state = state;
    }

}
