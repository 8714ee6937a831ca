/*
 * Holds five string fields, icon, width, height, jump_url and text, with plain accessors and a
 * toString that prints every one of them.
 */
package com.eltavex.duoduo.start.model.bean;

import java.io.Serializable;

public class NewPeople implements Serializable {
    public String icon;
    /**
     * width and height are strings here, unlike the ints in HongBaoTab. Callers must parse them
     * and handle null or non-numeric text before using them as a size.
     */
    public String width;
    public String height;
    public String jump_url;
    public String text;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        // A null field prints as the text "null" inside the quotes, for example icon='null', so a
        // missing value still shows up in the log line.
        return "NewPeople{" +
                "icon='" + icon + '\'' +
                ", width='" + width + '\'' +
                ", height='" + height + '\'' +
                ", jump_url='" + jump_url + '\'' +
                ", text='" + text + '\'' +
                '}';
    }
}
