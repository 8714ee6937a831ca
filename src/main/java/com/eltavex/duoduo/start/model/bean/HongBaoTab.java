/*
 * Describes one shown image by its show_img string and int width and height.
 */
package com.eltavex.duoduo.start.model.bean;

import java.io.Serializable;

public class HongBaoTab implements Serializable {

    public String show_img;
    /**
     * width and height are ints, so a missing value reads as 0 and cannot be told apart from a
     * real zero.
     */
    public int width;
    public int height;

    public String getShow_img() {
        return show_img;
    }

    public void setShow_img(String show_img) {
        this.show_img = show_img;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
