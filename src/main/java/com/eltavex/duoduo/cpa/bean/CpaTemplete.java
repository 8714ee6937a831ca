/*
 * Holds a template's title, subtitle, icon and money, two status flags, and a list of TempleteItem
 * entries. The two flag getters turn a null or empty value into "0" and store it back. Every other
 * accessor passes straight through.
 */
package com.eltavex.duoduo.cpa.bean;

import android.text.TextUtils;

import java.util.List;

public class CpaTemplete {

    public String title;
    public String sub_title;
    public String icon;
    public String money;
    public String is_complete = "0";//是否提交问卷答案并审核过，1：审核过
    public String is_composite = "0";//是否有混合任务
    /**
     * templete starts null, and getTemplete returns the stored list itself, so callers have to
     * null-check it, and changes to the returned list change this object.
     */
    public List<TempleteItem> templete;

    public String getIcon() {
        return icon;
    }

    /**
     * For example, after setIs_complete(null), getIs_complete() returns "0" and leaves the field
     * as "0". Code that reads is_complete directly skips this step and can still see null.
     * getIs_composite works the same way.
     */
    public String getIs_complete() {
        if (TextUtils.isEmpty(is_complete))
            is_complete = "0";
        return is_complete;
    }

    public String getIs_composite() {
        if (TextUtils.isEmpty(is_composite))
            is_composite = "0";
        return is_composite;
    }

    public String getMoney() {
        return money;
    }

    public String getSub_title() {
        return sub_title;
    }

    public List<TempleteItem> getTemplete() {
        return templete;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIs_complete(String is_complete) {
        this.is_complete = is_complete;
    }

    public void setIs_composite(String is_composite) {
        this.is_composite = is_composite;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public void setTemplete(List<TempleteItem> templete) {
        this.templete = templete;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * is_complete and is_composite print without quotes, unlike the other strings. Each shows its
     * stored value, so an empty flag prints as empty until its getter has run.
     */
    @Override
    public String toString() {
        return "CpaTemplete{" +
                "title='" + title + '\'' +
                ", sub_title='" + sub_title + '\'' +
                ", icon='" + icon + '\'' +
                ", money='" + money + '\'' +
                ", templete=" + templete +
                ", is_complete=" + is_complete +
                ", is_composite=" + is_composite +
                '}';
    }


}
