/*
 * Holds one reward label as a mark and a title, both strings. CplDetailsData keeps these in its
 * tag list.
 */
package com.eltavex.duoduo.cpl.bean;

/**
 * 奖金标签
 */
public class CplTagItem {
    public String mark;
    public String title;

    public String getMark() {
        return mark;
    }

    public String getTitle() {
        return title;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Null fields print as null.
        return "CplTagItem{" +
                "mark='" + mark + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
