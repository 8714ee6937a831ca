package com.eltavex.duoduo.cpa.bean;

/**
 * Width and height of an image, read from the w/h parameters of its url. Without them the
 * size of a portrait phone screenshot is assumed, so ratios computed from it never divide by 0.
 */
public class ResolutionInfo {
    public int width = 1080;
    public int height = 1920;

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

    @Override
    public String toString() {
        return "ResolutionInfo{width=" + width + ", height=" + height + "}";
    }
}
