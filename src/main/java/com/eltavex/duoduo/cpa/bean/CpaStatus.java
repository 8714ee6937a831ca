package com.eltavex.duoduo.cpa.bean;

/**
 * A CPA task's check/reset status as the server returns it: status "0" lets the task open, other values come with a detail text (HTML).
 */
public class CpaStatus {
    public String status;
    public String detail;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
