package com.eltavex.duoduo.stepcount.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.eltavex.duoduo.ad.bean.AdConfig;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of walk/index: today's walking totals, the step and timed reward configs, the help images,
 * two banner lists, the first-time reward (first_template, only on a user's first visit) and the
 * ad configs of the page.
 */
public class WalkIndexBean {
    public TodayDataBean today_data;
    public WalkRewardConfigBean walk_reward_config;
    public TimeRewardConfigBean time_reward_config;
    public List<HelpImg30300Bean> help_img_30300;
    public List<BannerBean> banner_1;
    public List<BannerBean> banner_2;
    public GoldRewardBean first_template;
    public AdConfig ad_type_config;
    public String ad_video_download_button;

    public TodayDataBean getToday_data() {
        return today_data;
    }

    public WalkRewardConfigBean getWalk_reward_config() {
        return walk_reward_config;
    }

    public TimeRewardConfigBean getTime_reward_config() {
        return time_reward_config;
    }

    public List<HelpImg30300Bean> getHelp_img_30300() {
        return help_img_30300;
    }

    public List<BannerBean> getBanner_1() {
        return banner_1;
    }

    public List<BannerBean> getBanner_2() {
        return banner_2;
    }

    public GoldRewardBean getFirst_template() {
        return first_template;
    }

    public AdConfig getAd_type_config() {
        return ad_type_config;
    }

    public String getAd_video_download_button() {
        return ad_video_download_button;
    }

    /** Today's steps, mileage (km), walking time (seconds) and calories. */
    public static class TodayDataBean implements Serializable {
        public String walk_num;
        public String walk_mileage;
        public String run_time;
        public String walk_calorie;

        public String getWalk_num() {
            return walk_num;
        }

        public String getWalk_mileage() {
            return walk_mileage;
        }

        public String getRun_time() {
            return run_time;
        }

        public String getWalk_calorie() {
            return walk_calorie;
        }
    }

    /**
     * The step reward: the steps it needs (target_num), its coins, the type and receive code that
     * claim it, its state (receive_status "0" walking, "1" ready to claim, "2" all claimed today),
     * the button text, and the video offer after a claim (again_code, again_coin, again_button).
     */
    public static class WalkRewardConfigBean implements Serializable {
        public String type;
        public String target_num;
        public String reward_coin;
        public String receive_code;
        public String receive_status;
        public String button_txt;
        public String again_code;
        public String again_coin;
        public String again_button;
        public AdConfig ad_type_config;

        public String getType() {
            return type;
        }

        public String getTarget_num() {
            return target_num;
        }

        public String getReward_coin() {
            return reward_coin;
        }

        public String getReceive_code() {
            return receive_code;
        }

        public String getReceive_status() {
            return receive_status;
        }

        public String getButton_txt() {
            return button_txt;
        }

        public String getAgain_code() {
            return again_code;
        }

        public String getAgain_coin() {
            return again_coin;
        }

        public String getAgain_button() {
            return again_button;
        }

        public AdConfig getAd_type_config() {
            return ad_type_config;
        }
    }

    /**
     * The timed reward: its type and coins, all_receive "1" while it waits count_down seconds for
     * the next one, and the button text.
     */
    public static class TimeRewardConfigBean {
        public String type;
        public String reward_coin;
        public String all_receive;
        public String count_down;
        public String button_txt;

        public String getType() {
            return type;
        }

        public String getReward_coin() {
            return reward_coin;
        }

        public String getAll_receive() {
            return all_receive;
        }

        public String getCount_down() {
            return count_down;
        }

        public String getButton_txt() {
            return button_txt;
        }
    }

    /** One help image with its size, shown by StepIntroductionActivity. */
    public static class HelpImg30300Bean implements Parcelable {
        public String img_path;
        public String width;
        public String height;

        public HelpImg30300Bean() {
        }

        protected HelpImg30300Bean(Parcel in) {
            img_path = in.readString();
            width = in.readString();
            height = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(img_path);
            dest.writeString(width);
            dest.writeString(height);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<HelpImg30300Bean> CREATOR = new Creator<HelpImg30300Bean>() {
            @Override
            public HelpImg30300Bean createFromParcel(Parcel in) {
                return new HelpImg30300Bean(in);
            }

            @Override
            public HelpImg30300Bean[] newArray(int size) {
                return new HelpImg30300Bean[size];
            }
        };

        public String getImg_path() {
            return img_path;
        }

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }
    }

    /** A banner image with its size, title, target and whether opening it needs a signed-in user. */
    public static class BannerBean {
        public String img_url;
        public String jump_url;
        public String title;
        public String width;
        public String height;
        public String need_sign;

        public String getImg_url() {
            return img_url;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getTitle() {
            return title;
        }

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }

        public String getNeed_sign() {
            return need_sign;
        }
    }
}
