package com.eltavex.duoduo.start.model.bean;

import com.eltavex.duoduo.bean.ServerBean;

import java.io.Serializable;

/**
 * A new version of the app: where to get it, what changed and whether the update is forced.
 */
public class UpdataApkInfo implements Serializable {
    public String version;
    public String down_url;
    public String update_log;
    public int compel_update;
    public String is_majiabao;
    public String tips_txt;
    public String tips_but_txt;
    public String to_name;
    public String to_icon;
    public String to_package_name;
    public ServerBean kefu_service;
    public boolean alreadyDownload;

    public String getVersion() {
        return version;
    }

    public String getDown_url() {
        return down_url;
    }

    public String getUpdate_log() {
        return update_log;
    }

    public int getCompel_update() {
        return compel_update;
    }

    public String getIs_majiabao() {
        return is_majiabao;
    }

    public String getTips_txt() {
        return tips_txt;
    }

    public String getTips_but_txt() {
        return tips_but_txt;
    }

    public String getTo_name() {
        return to_name;
    }

    public String getTo_icon() {
        return to_icon;
    }

    public String getTo_package_name() {
        return to_package_name;
    }

    public ServerBean getKefu_service() {
        return kefu_service;
    }

    public boolean isAlreadyDownload() {
        return alreadyDownload;
    }

    public void setAlreadyDownload(boolean alreadyDownload) {
        this.alreadyDownload = alreadyDownload;
    }
}
