package com.eltavex.duoduo.user.bean;

import java.io.Serializable;

/**
 * Reply of the SMS code request: seconds until another code may be asked for.
 */
public class VerificationInfo implements Serializable {
    public String delay_time;

    public String getDelay_time() {
        return delay_time;
    }
}
