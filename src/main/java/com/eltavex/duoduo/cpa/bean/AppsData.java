/*
 * Holds one app entry as six text fields: id, type, title, money, icon and an H5 URL. The getters
 * and setters read and write the same public fields, so code may use either path. Nothing is
 * validated or converted, and every field starts as null.
 */
package com.eltavex.duoduo.cpa.bean;

public class AppsData {

    public String cpa_id;
    public String cpa_type;
    public String title;
    /**
     * money is kept as text, so any caller doing arithmetic has to parse it and handle null or
     * non-numeric values itself.
     */
    public String money;
    public String icon;
    public String h5_url;

    public String getCpa_id() {
        return cpa_id;
    }

    public String getCpa_type() {
        return cpa_type;
    }

    public String getH5_url() {
        return h5_url;
    }

    public String getIcon() {
        return icon;
    }

    public String getMoney() {
        return money;
    }

    public String getTitle() {
        return title;
    }

    public void setCpa_id(String cpa_id) {
        this.cpa_id = cpa_id;
    }

    public void setCpa_type(String cpa_type) {
        this.cpa_type = cpa_type;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Builds a debug string by concatenation. A null field prints as the word null inside single
     * quotes, for example title='null'.
     */
    @Override
    public String toString() {
        return "AppsData{" +
                "cpa_id='" + cpa_id + '\'' +
                ", cpa_type='" + cpa_type + '\'' +
                ", title='" + title + '\'' +
                ", money='" + money + '\'' +
                ", icon='" + icon + '\'' +
                ", h5_url='" + h5_url + '\'' +
                '}';
    }
}
