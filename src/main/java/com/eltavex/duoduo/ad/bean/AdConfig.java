package com.eltavex.duoduo.ad.bean;

import java.io.Serializable;

/**
 * One ad slot as the server configures it: the ad source ("1" CSJ, "3" GDT, "5" full-screen video),
 * the ad type, the code id, whether the reward needs a click on the ad (click_ad "1") and the
 * seconds between polls of a stream ad.
 */
public class AdConfig implements Serializable {

    public String ad_source;
    public String ad_type;
    public String ad_code;
    public String click_ad;
    public String delayed_second;

    public String getAd_source() {
        return ad_source;
    }

    public void setAd_source(String ad_source) {
        this.ad_source = ad_source;
    }

    public String getAd_type() {
        return ad_type;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public String getAd_code() {
        return ad_code;
    }

    public void setAd_code(String ad_code) {
        this.ad_code = ad_code;
    }

    public String getClick_ad() {
        return click_ad;
    }

    public void setClick_ad(String click_ad) {
        this.click_ad = click_ad;
    }

    public String getDelayed_second() {
        return delayed_second;
    }

    public void setDelayed_second(String delayed_second) {
        this.delayed_second = delayed_second;
    }

    @Override
    public String toString() {
        return "AdConfig{ad_source='" + ad_source + "', ad_type='" + ad_type + "', ad_code='" + ad_code
                + "', click_ad='" + click_ad + "', delayed_second='" + delayed_second + "'}";
    }
}
