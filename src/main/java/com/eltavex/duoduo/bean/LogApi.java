package com.eltavex.duoduo.bean;

import java.io.Serializable;

/**
 * One request log entry: when and which address.
 */
public class LogApi implements Serializable {
    public long requstTime;
    public String requstUrl;

    public long getRequstTime() {
        return requstTime;
    }

    public void setRequstTime(long requstTime) {
        this.requstTime = requstTime;
    }

    public String getRequstUrl() {
        return requstUrl;
    }

    public void setRequstUrl(String requstUrl) {
        this.requstUrl = requstUrl;
    }
}
