/*
 * Pairs a display text with a type string; TaskGame keeps a list of these in title_list, and
 * toString prints both values.
 */
package com.eltavex.duoduo.activity.bean;

public class TitleInfo {

    public String txt;
    public String type;

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "TitleInfo{" +
                "txt='" + txt + '\'' +
                ", type='" + type + '\'' +
                '}';
    }


}
