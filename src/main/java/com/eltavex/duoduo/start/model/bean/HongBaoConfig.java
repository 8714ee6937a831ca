/*
 * Groups two HongBaoTab images, large and small, with an open_url string. AppConfigBean stores it
 * as hongbao_task, and either tab is null when the source omits it.
 */
package com.eltavex.duoduo.start.model.bean;

import java.io.Serializable;

public class HongBaoConfig implements Serializable {
    public HongBaoTab large;
    public HongBaoTab small;
    public String open_url;

    public HongBaoTab getLarge() {
        return large;
    }

    public void setLarge(HongBaoTab large) {
        this.large = large;
    }

    public HongBaoTab getSmall() {
        return small;
    }

    public void setSmall(HongBaoTab small) {
        this.small = small;
    }

    public String getOpen_url() {
        return open_url;
    }

    public void setOpen_url(String open_url) {
        this.open_url = open_url;
    }
}
