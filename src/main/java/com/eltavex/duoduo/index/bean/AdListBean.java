/*
 * Holds one ad entry's name, image URL, id, link, jump URL and integer state as public fields,
 * with getters and setters that only read or assign them.
 */
package com.eltavex.duoduo.index.bean;

public class AdListBean{

    public String ad_name;
    public String img_url;
    public String adid;
    public String adlink;
    /**
     * state is an int, unlike the other fields, so an entry that never gets one reads 0 rather
     * than null.
     */
    public int state;
    public String jump_url;

    public String getAd_name() {
        return ad_name;
    }

    public String getAdid() {
        return adid;
    }

    public String getAdlink() {
        return adlink;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getJump_url() {
        return jump_url;
    }

    public int getState() {
        return state;
    }

    public void setAd_name(String ad_name) {
        this.ad_name = ad_name;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public void setAdlink(String adlink) {
        this.adlink = adlink;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setState(int state) {
        this.state = state;
    }
}
