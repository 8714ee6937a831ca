/*
 * Plain holder for one personal-center tip: an image path with width and height, an alias, a title
 * and a jump URL. Each field has a getter and setter, with no checks.
 */
package com.eltavex.duoduo.mine.bean;

/**
 *  个人中心提示消息
 */
public class PerCenterTipsBean {

    public String img_path;
    /**
     * Width and height are text, not numbers. Layout code must parse them and cope with null or
     * non-numeric values.
     */
    public String img_width;
    public String img_height;
    public String alias;
    public String title;
    /**
     * Stored as given. Nothing here checks that it is a usable link.
     */
    public String jump_url;

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public String getImg_width() {
        return img_width;
    }

    public void setImg_width(String img_width) {
        this.img_width = img_width;
    }

    public String getImg_height() {
        return img_height;
    }

    public void setImg_height(String img_height) {
        this.img_height = img_height;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }
}
