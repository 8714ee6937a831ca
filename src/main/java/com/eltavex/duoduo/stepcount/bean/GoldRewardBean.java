package com.eltavex.duoduo.stepcount.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.eltavex.duoduo.ad.bean.AdConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * A coin reward as the reward pages show it: template_id picks the page's look, the coins won and
 * owned, the button texts, the ad configs of its banner and reward video, the ads under it
 * (ad_but_list) and the grant code that claims it. Handed to the pages as a Parcelable extra.
 */
public class GoldRewardBean implements Parcelable {
    public String template_id;
    public String reward_coin;
    public String reward_coin_txt;
    public String my_coin;
    public String my_money;
    public String currency_type;
    public String submit_but_txt;
    public String clear_but_txt;
    public String count_time;
    public String sub_title;
    public String tips_show;
    public String grant_code;
    public String ad_video_download_button;
    public AdConfig ad_type_config;
    public AdConfig video_ad_type_config;
    public List<SettlementAdsBean> ad_but_list;

    public GoldRewardBean() {
    }

    @SuppressWarnings("unchecked")
    protected GoldRewardBean(Parcel in) {
        template_id = in.readString();
        reward_coin = in.readString();
        reward_coin_txt = in.readString();
        my_coin = in.readString();
        my_money = in.readString();
        currency_type = in.readString();
        submit_but_txt = in.readString();
        clear_but_txt = in.readString();
        count_time = in.readString();
        sub_title = in.readString();
        tips_show = in.readString();
        grant_code = in.readString();
        ad_video_download_button = in.readString();
        ad_type_config = (AdConfig) in.readSerializable();
        video_ad_type_config = (AdConfig) in.readSerializable();
        ad_but_list = (List<SettlementAdsBean>) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(template_id);
        dest.writeString(reward_coin);
        dest.writeString(reward_coin_txt);
        dest.writeString(my_coin);
        dest.writeString(my_money);
        dest.writeString(currency_type);
        dest.writeString(submit_but_txt);
        dest.writeString(clear_but_txt);
        dest.writeString(count_time);
        dest.writeString(sub_title);
        dest.writeString(tips_show);
        dest.writeString(grant_code);
        dest.writeString(ad_video_download_button);
        dest.writeSerializable(ad_type_config);
        dest.writeSerializable(video_ad_type_config);
        dest.writeSerializable(ad_but_list == null ? null : new ArrayList<>(ad_but_list));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GoldRewardBean> CREATOR = new Creator<GoldRewardBean>() {
        @Override
        public GoldRewardBean createFromParcel(Parcel in) {
            return new GoldRewardBean(in);
        }

        @Override
        public GoldRewardBean[] newArray(int size) {
            return new GoldRewardBean[size];
        }
    };

    public String getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    public String getReward_coin() {
        return reward_coin;
    }

    public String getReward_coin_txt() {
        return reward_coin_txt;
    }

    public String getMy_coin() {
        return my_coin;
    }

    public void setMy_coin(String my_coin) {
        this.my_coin = my_coin;
    }

    public String getMy_money() {
        return my_money;
    }

    public void setMy_money(String my_money) {
        this.my_money = my_money;
    }

    public String getCurrency_type() {
        return currency_type;
    }

    public String getSubmit_but_txt() {
        return submit_but_txt;
    }

    public void setSubmit_but_txt(String submit_but_txt) {
        this.submit_but_txt = submit_but_txt;
    }

    public String getClear_but_txt() {
        return clear_but_txt;
    }

    public void setClear_but_txt(String clear_but_txt) {
        this.clear_but_txt = clear_but_txt;
    }

    public String getCount_time() {
        return count_time;
    }

    public void setCount_time(String count_time) {
        this.count_time = count_time;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getTips_show() {
        return tips_show;
    }

    public String getGrant_code() {
        return grant_code;
    }

    public String getAd_video_download_button() {
        return ad_video_download_button;
    }

    public void setAd_video_download_button(String ad_video_download_button) {
        this.ad_video_download_button = ad_video_download_button;
    }

    /** The same subtitle, as the settlement page reads it. */
    public String getSubtitle() {
        return sub_title;
    }

    public AdConfig getAd_type_config() {
        return ad_type_config;
    }

    public void setAd_type_config(AdConfig ad_type_config) {
        this.ad_type_config = ad_type_config;
    }

    public AdConfig getVideo_ad_type_config() {
        return video_ad_type_config;
    }

    public void setVideo_ad_type_config(AdConfig video_ad_type_config) {
        this.video_ad_type_config = video_ad_type_config;
    }

    public List<SettlementAdsBean> getAd_but_list() {
        return ad_but_list;
    }
}
