package com.eltavex.duoduo.index.bean;

import java.io.Serializable;

/**
 * A search word the user entered, kept in the search history.
 */
public class SearchHistroy implements Serializable {
    public String key;

    public SearchHistroy(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
