/*
 * Holds a money text, a label text and a label style, and supplies the style "1" whenever the
 * style is missing.
 */
package com.eltavex.duoduo.cpa.bean;

import android.text.TextUtils;

public class CpaLableItem {


    public String money;
    public String label_txt;
    public String label_style = "1";//1黄色 2绿色


    /**
     * A null or empty label_style is replaced by "1" and written back to the field. For example,
     * after setLabel_style(""), getLabel_style() returns "1", and both the field and toString then
     * show "1". Reading the public field before any get still sees "".
     */
    public String getLabel_style() {
        if (TextUtils.isEmpty(label_style))
            label_style = "1";
        return label_style;
    }

    public String getLabel_txt() {
        return label_txt;
    }

    public String getMoney() {
        return money;
    }

    public void setLabel_style(String label_style) {
        this.label_style = label_style;
    }

    public void setLabel_txt(String label_txt) {
        this.label_txt = label_txt;
    }

    public void setMoney(String money) {
        this.money = money;
    }


    @Override
    public String toString() {
        return "CpaLableItem{" +
                "money='" + money + '\'' +
                ", label_txt='" + label_txt + '\'' +
                ", label_style='" + label_style + '\'' +
                '}';
    }
}
