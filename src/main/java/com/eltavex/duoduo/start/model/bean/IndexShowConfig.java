package com.eltavex.duoduo.start.model.bean;

import java.io.Serializable;

/**
 * Which home tabs open first (the first and second index).
 */
public class IndexShowConfig implements Serializable {
    public String first;
    public String second;

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
