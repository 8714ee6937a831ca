/*
 * Holds one set of ad codes as eight public string fields, one for each ad format (splash, reward,
 * full, stream, two banner sizes and two insert slots), with plain accessors and a toString that
 * prints every field. AppConfigBean keeps three instances of it, in gdt_ad_config, byte_ad_config
 * and baoqu_ad_config.
 */
package com.eltavex.duoduo.start.model.bean;

/**
 * Every field starts null and stays null until something sets it. A missing code therefore reaches
 * callers as null, not as an empty string, so check it before handing it to an SDK.
 */
public class AdSdkConfig {
    public String ad_splash;
    public String ad_reward;
    public String ad_full;
    public String ad_stream;
    public String ad_banner_100;
    /**
     * ad_banner_300 has no getter or setter, so code can reach it only through the public field;
     * toString still prints it.
     */
    public String ad_banner_300;
    public String ad_insert2;
    public String ad_insert3;

    public String getAd_banner_100() {
        return ad_banner_100;
    }

    public String getAd_full() {
        return ad_full;
    }

    public String getAd_insert2() {
        return ad_insert2;
    }

    public String getAd_insert3() {
        return ad_insert3;
    }

    public String getAd_reward() {
        return ad_reward;
    }

    public String getAd_splash() {
        return ad_splash;
    }

    public String getAd_stream() {
        return ad_stream;
    }

    public void setAd_banner_100(String ad_banner_100) {
        this.ad_banner_100 = ad_banner_100;
    }

    public void setAd_full(String ad_full) {
        this.ad_full = ad_full;
    }

    public void setAd_insert2(String ad_insert2) {
        this.ad_insert2 = ad_insert2;
    }

    public void setAd_insert3(String ad_insert3) {
        this.ad_insert3 = ad_insert3;
    }

    public void setAd_reward(String ad_reward) {
        this.ad_reward = ad_reward;
    }

    public void setAd_splash(String ad_splash) {
        this.ad_splash = ad_splash;
    }

    public void setAd_stream(String ad_stream) {
        this.ad_stream = ad_stream;
    }

    @Override
    public String toString() {
        // String concatenation turns a null field into the text "null", so a missing code prints
        // as ad_splash='null' and does not throw.
        return "AdSdkConfig{" +
                "ad_splash='" + ad_splash + '\'' +
                ", ad_reward='" + ad_reward + '\'' +
                ", ad_full='" + ad_full + '\'' +
                ", ad_stream='" + ad_stream + '\'' +
                ", ad_banner_100='" + ad_banner_100 + '\'' +
                ", ad_banner_300='" + ad_banner_300 + '\'' +
                ", ad_insert2='" + ad_insert2 + '\'' +
                ", ad_insert3='" + ad_insert3 + '\'' +
                '}';
    }
}
