package com.eltavex.duoduo.cpa.bean;

/**
 * One question of a text-submit template step; label is the input's hint.
 */
public class CpaTempleteSubmit {
    public String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
