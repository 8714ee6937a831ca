/*
 * Holds the result of a user joining a task through an outside channel: device and user ids, the
 * channel's user id and name, a bind outcome, a new-user flag and an error message. Both flags
 * start at "0", so a result whose flags were never set reads as not bound and no new user.
 */
package com.eltavex.duoduo.cpl.bean;

public class CplUserPattakeData {

    public String device_id;      //用户设备ID
    public String userid;         //新用户ID
    /**
     * Three outcomes: "0" unbound, "1" already bound, "2" newly bound, so "1" is not the success
     * value.
     */
    public String is_bind ="0";        //参与任务渠道绑定（0未绑定，1：重复绑定，2 ：绑定）
    public String is_new="0";          //是否生成新用户（0：未生成新用户，1：已生成新用户）,
    public String out_userid;         //外链渠道用户ID
    public String out_username;       //外链渠道用户Name
    /**
     * Carries the error text for a failed join and has no default.
     */
    public String context;        //异常时错误提示，

    public String getContext() {
        return context;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getIs_bind() {
        return is_bind;
    }

    public String getIs_new() {
        return is_new;
    }

    public String getOut_userid() {
        return out_userid;
    }

    public String getOut_username() {
        return out_username;
    }

    public String getUserid() {
        return userid;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setIs_bind(String is_bind) {
        this.is_bind = is_bind;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    public void setOut_userid(String out_userid) {
        this.out_userid = out_userid;
    }

    public void setOut_username(String out_username) {
        this.out_username = out_username;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @Override
    public String toString() {
        // Null fields print as null.
        return "CplUserPattakeData{" +
                "device_id='" + device_id + '\'' +
                ", userid='" + userid + '\'' +
                ", is_bind='" + is_bind + '\'' +
                ", is_new='" + is_new + '\'' +
                ", out_userid='" + out_userid + '\'' +
                ", out_username='" + out_username + '\'' +
                ", context='" + context + '\'' +
                '}';
    }
}
