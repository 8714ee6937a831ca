/*
 * Holds five string settings, is_guide, app_name, package_name, tips and down_path, with plain
 * accessors and no logic.
 */
package com.eltavex.duoduo.start.model.bean;

public class GuideConfig {
    /**
     * is_guide starts as "0", so an instance that is never given a value reports "0" rather than
     * null. Every other field starts null.
     */
    public String is_guide = "0";
    public String app_name;
    public String package_name;
    public String tips;
    public String down_path;

    public String getApp_name() {
        return app_name;
    }

    public String getDown_path() {
        return down_path;
    }

    public String getIs_guide() {
        return is_guide;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getTips() {
        return tips;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setDown_path(String down_path) {
        this.down_path = down_path;
    }

    public void setIs_guide(String is_guide) {
        this.is_guide = is_guide;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
