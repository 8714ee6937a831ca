package com.eltavex.duoduo.cpa.bean;

/**
 * An app task the user has joined, as the joined-apps list shows it.
 */
public class PartAppInfo {
    public String id;
    public String cpa_id;
    public String task_id;
    public String cpa_type;
    public String title;
    public String icon;
    public String money;
    public String h5_url;
    public String status;
    public String review_status;
    public String detail;
    // The task step done last and the one to do next (read by the partake list).
    public TaskItem current;
    public TaskItem next;
    public String complete_total;
    public String task_total;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReview_status() {
        return review_status;
    }

    public void setReview_status(String review_status) {
        this.review_status = review_status;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public TaskItem getCurrent() {
        return current;
    }

    public void setCurrent(TaskItem current) {
        this.current = current;
    }

    public TaskItem getNext() {
        return next;
    }

    public void setNext(TaskItem next) {
        this.next = next;
    }

    public String getComplete_total() {
        return complete_total;
    }

    public void setComplete_total(String complete_total) {
        this.complete_total = complete_total;
    }

    public String getTask_total() {
        return task_total;
    }

    public void setTask_total(String task_total) {
        this.task_total = task_total;
    }
}
