/*
 * Bundles two amount texts, a jump URL, a package name and two lists: one of CpaLableItem and one
 * of TaskItem. The accessors pass straight through, and every field starts null, so getList and
 * getTimeline return null until set.
 */
package com.eltavex.duoduo.cpa.bean;

import java.util.List;

public class CpaAttributeInfo {

    public String label_money;
    public String total_money;
    public String jump_url;
    public List<CpaLableItem> list;
    public List<TaskItem> timeline;
    public String package_name;


    public String getJump_url() {
        return jump_url;
    }

    public String getLabel_money() {
        return label_money;
    }

    public List<CpaLableItem> getList() {
        return list;
    }

    public String getPackage_name() {
        return package_name;
    }

    public List<TaskItem> getTimeline() {
        return timeline;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setLabel_money(String label_money) {
        this.label_money = label_money;
    }

    public void setList(List<CpaLableItem> list) {
        this.list = list;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setTimeline(List<TaskItem> timeline) {
        this.timeline = timeline;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }


    /**
     * Output starts with the prefix CpaLableInfo rather than the class name. package_name prints
     * without the single quotes the other strings get, and each list prints through its own
     * toString.
     */
    @Override
    public String toString() {
        return "CpaLableInfo{" +
                "label_money='" + label_money + '\'' +
                ", total_money='" + total_money + '\'' +
                ", jump_url='" + jump_url + '\'' +
                ", list=" + list +
                ", timeline=" + timeline +
                ", package_name=" + package_name +
                '}';
    }
}
