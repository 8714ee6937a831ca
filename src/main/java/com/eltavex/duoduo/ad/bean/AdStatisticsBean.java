package com.eltavex.duoduo.ad.bean;

/**
 * One ad event (shown, clicked, or a named event) of one ad position, serialised as an entry of the
 * "data" list that StatisticsManager reports.
 */
public class AdStatisticsBean {

    public String event;
    public String ad_source;
    public String ad_type;
    public String ad_code;
    public String position;
    public String title;
    public long time;

    public AdStatisticsBean(String event, String ad_source, String ad_type, String ad_code, String position, String title) {
        this.event = event;
        this.ad_source = ad_source;
        this.ad_type = ad_type;
        this.ad_code = ad_code;
        this.position = position;
        this.title = title;
        this.time = System.currentTimeMillis() / 1000;
    }

    public String getEvent() {
        return event;
    }

    public String getAd_source() {
        return ad_source;
    }

    public String getAd_type() {
        return ad_type;
    }

    public String getAd_code() {
        return ad_code;
    }

    public String getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
