/*
 * Holds the outcome flags withdrawal_success, bind_mobile and bind_wx together with the two wx_
 * identifier strings, each field public with a getter and setter. toString prints all five values,
 * wx_appkey included, on one line.
 */
package com.eltavex.duoduo.activity.bean;

public class YYTXResult {

    /**
     * The three flags default to the string "0", so they are non-null on a fresh instance, while
     * wx_appid and wx_appkey start null until assigned.
     */
    public String withdrawal_success = "0";
    public String bind_mobile = "0";
    public String bind_wx = "0";
    public String wx_appid;
    public String wx_appkey;

    public String getWithdrawal_success() {
        return withdrawal_success;
    }

    public void setWithdrawal_success(String withdrawal_success) {
        this.withdrawal_success = withdrawal_success;
    }

    public String getBind_mobile() {
        return bind_mobile;
    }

    public void setBind_mobile(String bind_mobile) {
        this.bind_mobile = bind_mobile;
    }

    public String getBind_wx() {
        return bind_wx;
    }

    public void setBind_wx(String bind_wx) {
        this.bind_wx = bind_wx;
    }

    public String getWx_appid() {
        return wx_appid;
    }

    public void setWx_appid(String wx_appid) {
        this.wx_appid = wx_appid;
    }

    public String getWx_appkey() {
        return wx_appkey;
    }

    public void setWx_appkey(String wx_appkey) {
        this.wx_appkey = wx_appkey;
    }

    @Override
    public String toString() {
        return "YYTXResult{" +
                "withdrawal_success='" + withdrawal_success + '\'' +
                ", bind_mobile='" + bind_mobile + '\'' +
                ", bind_wx='" + bind_wx + '\'' +
                ", wx_appid='" + wx_appid + '\'' +
                ", wx_appkey='" + wx_appkey + '\'' +
                '}';
    }
}
