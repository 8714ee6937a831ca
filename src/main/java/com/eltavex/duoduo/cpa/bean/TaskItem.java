package com.eltavex.duoduo.cpa.bean;

/**
 * One task of a multi-day CPA task's timeline; locationDate is its day as the list shows it
 * (today, yesterday...).
 */
public class TaskItem {
    public String cpa_id;
    public String task_id;
    public String cpa_type;
    public String title;
    public String icon;
    public String money;
    public String h5_url;
    public String dateline;
    public String status;
    public java.util.List<CpaLableItem> label;
    public String label_style;
    public String locationDate;

    public String getCpa_id() {
        return cpa_id;
    }

    public void setCpa_id(String cpa_id) {
        this.cpa_id = cpa_id;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getCpa_type() {
        return cpa_type;
    }

    public void setCpa_type(String cpa_type) {
        this.cpa_type = cpa_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public java.util.List<CpaLableItem> getLabel() {
        return label;
    }

    public void setLabel(java.util.List<CpaLableItem> label) {
        this.label = label;
    }

    public String getLabel_style() {
        return label_style;
    }

    public void setLabel_style(String label_style) {
        this.label_style = label_style;
    }

    public String getLocationDate() {
        return locationDate;
    }

    public void setLocationDate(String locationDate) {
        this.locationDate = locationDate;
    }
}
