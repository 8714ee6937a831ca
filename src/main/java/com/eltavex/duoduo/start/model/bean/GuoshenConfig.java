/*
 * Holds a status and a jump_url string, both null until set. AppConfigBean stores one as auditing,
 * and toString prints both fields for logging.
 */
package com.eltavex.duoduo.start.model.bean;

import java.io.Serializable;

public class GuoshenConfig implements Serializable {
    public String status;
    public String jump_url;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    @Override
    public String toString() {
        return "GuoshenConfig{" +
                "status='" + status + '\'' +
                ", jump_url='" + jump_url + '\'' +
                '}';
    }
}
