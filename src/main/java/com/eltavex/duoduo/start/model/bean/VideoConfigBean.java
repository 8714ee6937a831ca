package com.eltavex.duoduo.start.model.bean;

import com.eltavex.duoduo.ad.bean.AdConfig;

import java.io.Serializable;
import java.util.List;

/**
 * The home video task config: which ad plays, how often, how many are done and the waits between them.
 */
public class VideoConfigBean implements Serializable {
    public String config_type;
    public AdConfig ad_type_config;
    public String ad_video_download_button;
    public String use_mode;
    public String total;
    public String done_count;
    public String pre_time;
    public List<String> video_delay;

    public String getConfig_type() {
        return config_type;
    }

    public AdConfig getAd_type_config() {
        return ad_type_config;
    }

    public String getAd_video_download_button() {
        return ad_video_download_button;
    }

    public String getUse_mode() {
        return use_mode;
    }

    public String getTotal() {
        return total;
    }

    public String getDone_count() {
        return done_count;
    }

    public String getPre_time() {
        return pre_time;
    }

    public List<String> getVideo_delay() {
        return video_delay;
    }
}
