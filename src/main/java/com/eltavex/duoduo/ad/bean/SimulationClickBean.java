package com.eltavex.duoduo.ad.bean;

/**
 * Answer to a simulated-click report: click_ad "1" means the ad should be clicked.
 */
public class SimulationClickBean {

    public String click_ad;

    public String getClick_ad() {
        return click_ad;
    }

    public void setClick_ad(String click_ad) {
        this.click_ad = click_ad;
    }
}
