package com.eltavex.duoduo.activity.bean;

/**
 * An ad picture of a week activity row, opened through its jump_url.
 */
public class BannerInfo {
    public String icon;
    public String jump_url;

    public String getIcon() {
        return icon;
    }

    public String getJump_url() {
        return jump_url;
    }

}
