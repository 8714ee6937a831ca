package com.eltavex.duoduo.start.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A tab or sub-tab page of the app config: its title and icons, what it opens and its child pages.
 */
public class PageBean implements Serializable {
    public String target_id;
    public String title;
    public String sub_title;
    public String text;
    public String type;
    public String icon;
    public String icon_check;
    public String img_url;
    public String font_color;
    public String height;
    public String hot_flag;
    public String need_sign;
    public String open_url;
    public String show_index;
    public String filter_type;
    public List<PageBean> son_page;
    public boolean selector;

    public String getTarget_id() {
        return target_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }

    public String getIcon_check() {
        return icon_check;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getFont_color() {
        return font_color;
    }

    public String getHeight() {
        return height;
    }

    public String getHot_flag() {
        return hot_flag;
    }

    public String getNeed_sign() {
        return need_sign;
    }

    public String getOpen_url() {
        return open_url;
    }

    public String getShow_index() {
        return show_index;
    }

    public String getFilter_type() {
        return filter_type;
    }

    public void setFilter_type(String filter_type) {
        this.filter_type = filter_type;
    }

    public List<PageBean> getSon_page() {
        return son_page;
    }

    public boolean isSelector() {
        return selector;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }
}
