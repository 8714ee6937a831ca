package com.eltavex.duoduo.activity.bean;

import java.util.List;
import com.app.core.base.adapter.entity.MultiItem;

/**
 * One row of the week activity page; item_type (1 to 7) picks its layout in WeekMultiAdapter.
 */
public class ActivityWeekItem implements MultiItem {
    public int item_type;
    public String image;
    public String width;
    public String height;
    public String magin;
    public String title;
    public String text;
    public WeekUserLeve my_level;
    public List<WeekTopTask> item_list;
    public WeekStageInfo item_stage;
    public List<BannerInfo> ad_config;

    public String getImage() {
        return image;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getMagin() {
        return magin;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public WeekUserLeve getMy_level() {
        return my_level;
    }

    public List<WeekTopTask> getItem_list() {
        return item_list;
    }

    public WeekStageInfo getItem_stage() {
        return item_stage;
    }

    public List<BannerInfo> getAd_config() {
        return ad_config;
    }

    @Override
    public int getItemType() {
        return item_type;
    }
}
