/*
 * Holds one leaderboard entry: a title and description, plus a CplTopDetail with the ranked rows
 * and the viewer's own level.
 */
package com.eltavex.duoduo.cpl.bean;

/**
 * 积分榜排行榜
 */
public class CplRewardTopInfo {
    public String description;
    public CplTopDetail detail;
    public String title;

    public String getDescription() {
        return description;
    }

    public CplTopDetail getDetail() {
        return detail;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetail(CplTopDetail detail) {
        this.detail = detail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Prints under the label CplBillboardItem rather than the class name, so log searches need
        // that label.
        return "CplBillboardItem{" +
                "description='" + description + '\'' +
                ", detail=" + detail +
                ", title='" + title + '\'' +
                '}';
    }
}
