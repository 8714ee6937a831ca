package com.eltavex.duoduo.ad.bean;

/**
 * One ad log entry sent to the server as JSON, with the user and the app's site and soft ids.
 */
public class AdLogConfig {

    public String userid;
    public String site_id;
    public String soft_id;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getSite_id() {
        return site_id;
    }

    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }

    public String getSoft_id() {
        return soft_id;
    }

    public void setSoft_id(String soft_id) {
        this.soft_id = soft_id;
    }
}
