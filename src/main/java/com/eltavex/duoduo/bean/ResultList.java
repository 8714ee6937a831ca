package com.eltavex.duoduo.bean;

import java.util.List;

/**
 * The "data" of a list reply: {"list": [...]}.
 */
public class ResultList<T> {
    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
