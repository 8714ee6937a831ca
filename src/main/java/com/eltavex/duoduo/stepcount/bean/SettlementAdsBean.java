package com.eltavex.duoduo.stepcount.bean;

import java.io.Serializable;

/**
 * An ad image under a reward: its size (for scaling), its picture, the page it opens, and the grant
 * code claimed after its reward video.
 */
public class SettlementAdsBean implements Serializable {
    public String width;
    public String height;
    public String img_url;
    public String jump_url;
    public String grant_code;

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getGrant_code() {
        return grant_code;
    }
}
