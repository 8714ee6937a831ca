package com.eltavex.duoduo.index.bean;

import java.io.Serializable;

/**
 * The detail under a ranking entry: a short description (simple HTML) and where to take part.
 */
public class IndexZhuanDetailBean implements Serializable {
    public String content;
    public String jump_url;

    public String getContent() {
        return content;
    }

    public String getJump_url() {
        return jump_url;
    }
}
