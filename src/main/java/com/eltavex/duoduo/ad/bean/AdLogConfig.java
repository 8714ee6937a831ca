package com.eltavex.duoduo.ad.bean;

/**
 * One ad log entry, serialised to JSON for the ad log upload.
 */
public class AdLogConfig {
    private String userid;
    private String site_id;
    private String soft_id;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }

    public void setSoft_id(String soft_id) {
        this.soft_id = soft_id;
    }
}
