package com.eltavex.duoduo.index.bean;

import com.app.core.base.adapter.entity.MultiItem;
import com.eltavex.duoduo.ad.bean.AdConfig;

import java.io.Serializable;
import java.util.List;

/**
 * One block of the home header from the user config: its type picks how it shows (a game entry,
 * a grid of entries, a banner, recommended tasks, third-party ads...). Grids carry their own
 * entries in pages.
 */
public class IndexHeaderItem implements MultiItem, Serializable {
    public int type;
    public String text;
    public String desp;
    public String icon;
    public String width;
    public String height;
    public String num;
    public String jump_url;
    public String need_sign;
    public String date_type;
    public String layout_type;
    /** What an entry of a grid is: "1" a link, "2" a special tile (withdraw, game take...). */
    public String item_category;
    public String start_time;
    public String end_time;
    public List<IndexHeaderItem> pages;
    public List<BannersBean> banners;
    public List<RecommendsBean> ads;
    public OtherAdsBean other_ad;

    @Override
    public int getItemType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getDesp() {
        return desp;
    }

    public String getIcon() {
        return icon;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getNum() {
        return num;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getNeed_sign() {
        return need_sign;
    }

    public String getDate_type() {
        return date_type;
    }

    public String getLayout_type() {
        return layout_type;
    }

    public String getItemCategory() {
        return item_category;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public List<IndexHeaderItem> getPages() {
        return pages;
    }

    public List<BannersBean> getBanners() {
        return banners;
    }

    public List<RecommendsBean> getAds() {
        return ads;
    }

    public OtherAdsBean getOther_ad() {
        return other_ad;
    }

    /** A banner picture and where it leads. */
    public static class BannersBean implements Serializable {
        public String img_url;
        public String jump_url;
        public String width;
        public String height;
        public String title;

        public String getImg_url() {
            return img_url;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }

        public String getTitle() {
            return title;
        }
    }

    /** A recommended task picture and where it leads. */
    public static class RecommendsBean implements Serializable {
        public String title;
        public String img_url;
        public String jump_url;
        public String width;
        public String height;

        public String getTitle() {
            return title;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }
    }

    /** A third-party ad slot: the ad type and the ad's configuration. */
    public static class OtherAdsBean implements Serializable {
        public String ad_type;
        public AdConfig ad_type_config;

        public String getAd_type() {
            return ad_type;
        }

        public AdConfig getAd_type_config() {
            return ad_type_config;
        }
    }
}
