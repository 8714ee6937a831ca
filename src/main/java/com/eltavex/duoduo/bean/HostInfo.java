/*
 * Holds the wangzhuan address and a SplashConfig as public fields with plain accessors. Because it
 * is Serializable, Java serialization of it succeeds only while splash is null or itself
 * serializable.
 */
package com.eltavex.duoduo.bean;

import com.eltavex.duoduo.start.model.bean.SplashConfig;

import java.io.Serializable;

public class HostInfo implements Serializable {

    /**
     * wangzhuan 网赚网站地址
     */
    public String wangzhuan;
    /**
     * splash 开屏广告
     */
    public SplashConfig splash;

    public SplashConfig getSplash() {
        return splash;
    }

    public String getWangzhuan() {
        return wangzhuan;
    }

    public void setSplash(SplashConfig splash) {
        this.splash = splash;
    }

    public void setWangzhuan(String wangzhuan) {
        this.wangzhuan = wangzhuan;
    }

    @Override
    public String toString() {
        return "HostInfo{" +
                "wangzhuan='" + wangzhuan + '\'' +
                ", splash=" + splash +
                '}';
    }
}
