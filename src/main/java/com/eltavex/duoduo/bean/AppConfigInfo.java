package com.eltavex.duoduo.bean;

import java.io.Serializable;

/**
 * The install's channel info: site, soft and the sharing user.
 */
public class AppConfigInfo implements Serializable {
    public String site_id;
    public String soft_id;
    public String user_id;

    public String getSite_id() {
        return site_id;
    }

    public String getSoft_id() {
        return soft_id;
    }

    public String getUser_id() {
        return user_id;
    }
}
