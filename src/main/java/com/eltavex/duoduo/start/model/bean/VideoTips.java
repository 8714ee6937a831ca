package com.eltavex.duoduo.start.model.bean;

import java.io.Serializable;

/**
 * The video ad popup tip of the app config: on/off, its text and how many seconds it shows.
 */
public class VideoTips implements Serializable {
    public String offon;
    public String txt;
    public String show_second;

    public String getOffon() {
        return offon;
    }

    public String getTxt() {
        return txt;
    }

    public String getShow_second() {
        return show_second;
    }
}
