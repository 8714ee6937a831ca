package com.eltavex.duoduo.index.bean;

/**
 * One settings change as reported to the server (serialised to JSON).
 */
public class SeettingEvent {
    private String set_name;
    private String set_scene;
    private String userid;
    private String app_version;
    private String package_name;
    private String device_id;
    private String site_id;
    private String soft_id;

    public void setSet_name(String set_name) {
        this.set_name = set_name;
    }

    public void setSet_scene(String set_scene) {
        this.set_scene = set_scene;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }

    public void setSoft_id(String soft_id) {
        this.soft_id = soft_id;
    }
}
