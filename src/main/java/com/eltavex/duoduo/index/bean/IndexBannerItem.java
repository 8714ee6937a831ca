/*
 * Holds one banner entry's id, title, small image, popup type, image size, ad type and jump URL,
 * all as strings. Getters and setters only read and assign them, and toString prints every field
 * quoted.
 */
package com.eltavex.duoduo.index.bean;

/**
 * 首页轮播图数据
 */

public class IndexBannerItem {

    /**
     * Every field starts as null and nothing here checks a value, so a partly filled item is
     * accepted as is.
     */
    public String id;
    public String title;
    public String image_min;
    public String popup_type;
    /**
     * Width and height are kept as strings, so any use as a pixel size needs the caller to convert
     * and handle null or non-numeric text.
     */
    public String img_width;
    public String img_height;
    /**
     * ad_type here has no default, unlike GameInfo.ad_type, which starts as "2". A new banner item
     * reads null until set.
     */
    public String ad_type;
    /**
     * jump_url is stored as given, and nothing here checks its format or whether it is empty.
     */
    public String jump_url;

    public String getAd_type() {
        return ad_type;
    }

    public String getId() {
        return id;
    }

    public String getImage_min() {
        return image_min;
    }

    public String getImg_height() {
        return img_height;
    }

    public String getImg_width() {
        return img_width;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getPopup_type() {
        return popup_type;
    }

    public String getTitle() {
        return title;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage_min(String image_min) {
        this.image_min = image_min;
    }

    public void setImg_height(String img_height) {
        this.img_height = img_height;
    }

    public void setImg_width(String img_width) {
        this.img_width = img_width;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setPopup_type(String popup_type) {
        this.popup_type = popup_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Wraps each value in single quotes, so a missing jump_url prints as jump_url='null' and an
     * empty one as jump_url=''. Every field, including ad_type, is included in the output.
     */
    @Override
    public String toString() {
        return "IndexBannerItem{" +
                "id='" + id + '\'' +
                "title='" + title + '\'' +
                ", image_min='" + image_min + '\'' +
                ", popup_type='" + popup_type + '\'' +
                ", img_width='" + img_width + '\'' +
                ", img_height='" + img_height + '\'' +
                ", ad_type='" + ad_type + '\'' +
                ", jump_url='" + jump_url + '\'' +
                '}';
    }
}
