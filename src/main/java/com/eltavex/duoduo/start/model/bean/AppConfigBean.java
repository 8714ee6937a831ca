/*
 * Models the app-wide configuration as one object tree whose field names serve as the JSON keys
 * under Gson's default naming, with @SerializedName used where a key cannot be a Java name. Each
 * nested static class models one sub-object, and the accessors only read or write the public
 * fields, with no copying or defaulting. Values stay as the raw strings the source sends,
 * including switches, counts and delays, so callers do any parsing or comparing. Every class
 * declared here implements Serializable, and the nested classes are static, so they hold no hidden
 * reference to an enclosing AppConfigBean.
 */
package com.eltavex.duoduo.start.model.bean;

import com.google.gson.annotations.SerializedName;
import com.eltavex.duoduo.ad.bean.AdConfig;
import com.eltavex.duoduo.bean.ServerBean;

import java.io.Serializable;
import java.util.List;

/**
 * Fields are declared at several points in the class body. Their position has no effect on mapping
 * or serialization; only their names and types matter.
 */
public class AppConfigBean implements Serializable {
    /**
     * The JSON key is auditing, taken from the field name, while the type is GuoshenConfig.
     * Renaming the field changes the key it is filled from.
     */
    public GuoshenConfig auditing;
    public String adlisttype;
    public String other_copy_url;
    public ServerBean kefu_service;
    public IndexShowConfig home_pgae_show_index;
    public HongBaoConfig hongbao_task;
    public String app_title;
    public String help_h5_path;
    public AdSwitchBean ad_switch;
    public AdSetingBean ad_seting;
    public MiniGameBean little_game;
    public WalkTipsBean walk_tips;
    public ProtocolConfigBean protocol_config;
    public PositionStatisticsConfigBean position_statistics_config;
    /**
     * Typed with AdConfig from the ad package, so that class defines the shape this key must have.
     */
    public AdConfig start_ad;
    // The ad SDKs' codes and the game SDK's and AppLog's ids, read through AppManager.getConfig().
    public AdSdkConfig gdt_ad_config;
    public AdSdkConfig byte_ad_config;
    public AdSdkConfig baoqu_ad_config;
    public String baoqu_appid;
    public String baoqu_apphost;
    public String juliang_appid;
    public String juliang_channel;

    /**
     * The SDK-config and id getters from here down have no matching setters. These fields change
     * only through deserialization or direct writes to the public fields.
     */
    public AdSdkConfig getGdt_ad_config() {
        return gdt_ad_config;
    }

    public AdSdkConfig getByte_ad_config() {
        return byte_ad_config;
    }

    public AdSdkConfig getBaoqu_ad_config() {
        return baoqu_ad_config;
    }

    public String getBaoqu_appid() {
        return baoqu_appid;
    }

    public String getBaoqu_apphost() {
        return baoqu_apphost;
    }

    public String getJuliang_appid() {
        return juliang_appid;
    }

    public String getJuliang_channel() {
        return juliang_channel;
    }

    public AdConfig getStart_ad() {
        return start_ad;
    }

    public void setStart_ad(AdConfig start_ad) {
        this.start_ad = start_ad;
    }

    public WalkTipsBean getWalk_tips() {
        return walk_tips;
    }

    /**
     * Declared mid-class like need_sign, the two lists and inster_global further down. Each is
     * still an ordinary instance field, filled from the key of the same name.
     */
    public VideoTips video_ad_popup;
    public ChannelAdCodeBean channel_ad_code;
    public ShareConfigBean share_config;
    public NewPeoplePopupBean new_people_popup;

    /**
     * Returns null when channel_ad_code is absent, so a chain such as
     * getChannel_ad_code().getBanner_code() needs a null check before the second call.
     */
    public ChannelAdCodeBean getChannel_ad_code() {
        return channel_ad_code;
    }

    public VideoTips getVideo_ad_popup() {
        return video_ad_popup;
    }

    public void setVideo_ad_popup(VideoTips video_ad_popup) {
        this.video_ad_popup = video_ad_popup;
    }

    public void setWalk_tips(WalkTipsBean walk_tips) {
        this.walk_tips = walk_tips;
    }

    public ShareConfigBean getShare_config() {
        return share_config;
    }

    public NewPeoplePopupBean getNew_people_popup() {
        return new_people_popup;
    }

    public void setNew_people_popup(NewPeoplePopupBean new_people_popup) {
        this.new_people_popup = new_people_popup;
    }

    public void setShare_config(ShareConfigBean share_config) {
        this.share_config = share_config;
    }

    public void setChannel_ad_code(ChannelAdCodeBean channel_ad_code) {
        this.channel_ad_code = channel_ad_code;
    }


    public String getOther_copy_url() {
        return other_copy_url;
    }

    public void setOther_copy_url(String other_copy_url) {
        this.other_copy_url = other_copy_url;
    }

    public NeedSignBean need_sign;

    public NeedSignBean getNeed_sign() {
        return need_sign;
    }

    public void setNeed_sign(NeedSignBean need_sign) {
        this.need_sign = need_sign;
    }

    public GuoshenConfig getAuditing() {
        return auditing;
    }

    public void setAuditing(GuoshenConfig auditing) {
        this.auditing = auditing;
    }

    /**
     * Both lists stay null when their key is missing. Their getters return the stored list itself,
     * not a copy, so a caller that adds or removes entries changes this config for every other
     * reader.
     */
    public List<String> ad_video_platform;
    public List<PageBean> list;

    public AdSwitchBean getAd_switch() {
        return ad_switch;
    }

    public void setAd_switch(AdSwitchBean ad_switch) {
        this.ad_switch = ad_switch;
    }

    public String getAdlisttype() {
        return adlisttype;
    }

    public void setAdlisttype(String adlisttype) {
        this.adlisttype = adlisttype;
    }

    public ServerBean getKefu_service() {
        return kefu_service;
    }

    public void setKefu_service(ServerBean kefu_service) {
        this.kefu_service = kefu_service;
    }

    public IndexShowConfig getHome_pgae_show_index() {
        return home_pgae_show_index;
    }

    public void setHome_pgae_show_index(IndexShowConfig home_pgae_show_index) {
        this.home_pgae_show_index = home_pgae_show_index;
    }

    public HongBaoConfig getHongbao_task() {
        return hongbao_task;
    }

    public void setHongbao_task(HongBaoConfig hongbao_task) {
        this.hongbao_task = hongbao_task;
    }

    public String getApp_title() {
        return app_title;
    }

    public void setApp_title(String app_title) {
        this.app_title = app_title;
    }

    public String getHelp_h5_path() {
        return help_h5_path;
    }

    public void setHelp_h5_path(String help_h5_path) {
        this.help_h5_path = help_h5_path;
    }

    /**
     * Returns ad_banner_inster, which is declared a few lines below; inside a method body, Java
     * lets code use a field before its declaration.
     */
    public List<String> getAd_banner_inster() {
        return ad_banner_inster;
    }

    public void setAd_banner_inster(List<String> ad_banner_inster) {
        this.ad_banner_inster = ad_banner_inster;
    }

    public List<String> ad_banner_inster;

    public List<String> getAd_video_platform() {
        return ad_video_platform;
    }

    public void setAd_video_platform(List<String> ad_video_platform) {
        this.ad_video_platform = ad_video_platform;
    }

    public AdSetingBean getAd_seting() {
        return ad_seting;
    }

    public void setAd_seting(AdSetingBean ad_seting) {
        this.ad_seting = ad_seting;
    }

    public MiniGameBean getLittle_game() {
        return little_game;
    }

    public void setLittle_game(MiniGameBean little_game) {
        this.little_game = little_game;
    }

    public List<PageBean> getList() {
        return list;
    }

    public void setList(List<PageBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Prints only the fields named here. It leaves out auditing, other_copy_url, start_ad, the
        // three AdSdkConfig sets, the baoqu and juliang ids, video_ad_popup, channel_ad_code,
        // share_config, new_people_popup, need_sign and inster_global, so logs built from this
        // string never show them.
        return "AppConfigBean{" +
                "adlisttype='" + adlisttype + '\'' +
                ", kefu_service=" + kefu_service +
                ", list=" + list +
                ", home_pgae_show_index=" + home_pgae_show_index +
                ", hongbao_task=" + hongbao_task +
                ", app_title='" + app_title + '\'' +
                ", help_h5_path='" + help_h5_path + '\'' +
                ", ad_banner_inster=" + ad_banner_inster +
                ", ad_video_platform=" + ad_video_platform +
                ", ad_seting=" + ad_seting +
                ", little_game=" + little_game +
                ", walk_tips=" + walk_tips +
                ", protocol_config=" + protocol_config +
                ", position_statistics_config=" + position_statistics_config +
                '}';
    }

    public ProtocolConfigBean getProtocol_config() {
        return protocol_config;
    }

    public void setProtocol_config(ProtocolConfigBean protocol_config) {
        this.protocol_config = protocol_config;
    }

    public PositionStatisticsConfigBean getPosition_statistics_config() {
        return position_statistics_config;
    }

    public void setPosition_statistics_config(PositionStatisticsConfigBean position_statistics_config) {
        this.position_statistics_config = position_statistics_config;
    }

    /**
     * Holds a list of IconBean entries with a single jump_url at this level, so an icon does not
     * carry a URL of its own.
     */
    public static class WalkTipsBean implements Serializable {

        public List<IconBean> icon;
        public String jump_url;

        public List<IconBean> getIcon() {
            return icon;
        }

        public void setIcon(List<IconBean> icon) {
            this.icon = icon;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        /**
         * width and height are strings here, unlike the int sizes in HongBaoTab. A caller must
         * parse them and handle null or non-numeric text before using them as dimensions.
         */
        public static class IconBean implements Serializable {
            public String img_path;
            public String width;
            public String height;

            public String getImg_path() {
                return img_path;
            }

            public void setImg_path(String img_path) {
                this.img_path = img_path;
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
        }
    }

    public static class MiniGameBean implements Serializable {

        public String horn_txt;

        public String getHorn_txt() {
            return horn_txt;
        }

        public void setHorn_txt(String horn_txt) {
            this.horn_txt = horn_txt;
        }
    }

    /**
     * Pairs one AdsConfigBean with a list of NewsBean entries. Either can be null when its key is
     * missing, and news may also arrive as an empty list.
     */
    public static class AdSetingBean implements Serializable {


        public AdsConfigBean config;
        public List<NewsBean> news;

        public AdsConfigBean getConfig() {
            return config;
        }

        public void setConfig(AdsConfigBean config) {
            this.config = config;
        }

        public List<NewsBean> getNews() {
            return news;
        }

        public void setNews(List<NewsBean> news) {
            this.news = news;
        }

        /**
         * Three ad values kept as unchecked strings; this class never validates their format or
         * content.
         */
        public static class AdsConfigBean implements Serializable {

            public String start_page_ad;
            public String video_ad;
            public String additional_ad;

            public String getStart_page_ad() {
                return start_page_ad;
            }

            public void setStart_page_ad(String start_page_ad) {
                this.start_page_ad = start_page_ad;
            }

            public String getVideo_ad() {
                return video_ad;
            }

            public void setVideo_ad(String video_ad) {
                this.video_ad = video_ad;
            }

            public String getAdditional_ad() {
                return additional_ad;
            }

            public void setAdditional_ad(String additional_ad) {
                this.additional_ad = additional_ad;
            }
        }

        /**
         * index is a String, so parse it before numeric use. Compared as text, "10" sorts before
         * "9".
         */
        public static class NewsBean implements Serializable {

            public String type;
            public String index;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getIndex() {
                return index;
            }

            public void setIndex(String index) {
                this.index = index;
            }
        }
    }

    /**
     * Holds two strings, first and second, with plain accessors and no other behavior.
     */
    public static class HomePgaeShowIndexBean implements Serializable {

        public String first;
        public String second;

        public String getFirst() {
            return first;
        }

        public void setFirst(String first) {
            this.first = first;
        }

        public String getSecond() {
            return second;
        }

        public void setSecond(String second) {
            this.second = second;
        }
    }

    /**
     * Reaching the share URL walks share_config, then url, then haotu_url, and any step can be
     * null when its key is missing. appid and appsecret are stored exactly as received.
     */
    public static class ShareConfigBean implements Serializable {

        public String appid;
        public String appsecret;
        public UrlBean url;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getAppsecret() {
            return appsecret;
        }

        public void setAppsecret(String appsecret) {
            this.appsecret = appsecret;
        }

        public UrlBean getUrl() {
            return url;
        }

        public void setUrl(UrlBean url) {
            this.url = url;
        }

        /**
         * The only value nested under url is haotu_url; any other key inside that object is not
         * kept.
         */
        public static class UrlBean implements Serializable {

            public String haotu_url;

            public String getHaotu_url() {
                return haotu_url;
            }

            public void setHaotu_url(String haotu_url) {
                this.haotu_url = haotu_url;
            }
        }
    }

    /**
     * Only jump_url is taken from new_people_popup. This is a different type from the NewPeople
     * bean, which also has icon, size and text fields.
     */
    public static class NewPeoplePopupBean implements Serializable {

        public String jump_url;

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }
    }

    /**
     * Holds the single dian_wo_zhuan value as a string, null when the key is absent.
     */
    public static class NeedSignBean implements Serializable {

        public String dian_wo_zhuan;

        public String getDian_wo_zhuan() {
            return dian_wo_zhuan;
        }

        public void setDian_wo_zhuan(String dian_wo_zhuan) {
            this.dian_wo_zhuan = dian_wo_zhuan;
        }
    }

    /**
     * The switch values are strings, not booleans, so callers decide which text means on. A
     * missing key leaves null, which matches no string value a caller compares against.
     */
    public static class AdSwitchBean implements Serializable {

        public String min_game_switch;
        public String news_switch;

        public String getMin_game_switch() {
            return min_game_switch;
        }

        public void setMin_game_switch(String min_game_switch) {
            this.min_game_switch = min_game_switch;
        }

        public String getNews_switch() {
            return news_switch;
        }

        public void setNews_switch(String news_switch) {
            this.news_switch = news_switch;
        }
    }

    /**
     * Six ad codes, one per format, each null when its key is missing.
     */
    public static class ChannelAdCodeBean implements Serializable {


        public String incentive_video_code;
        public String start_video_code;
        public String screen_video_code;
        public String info_flow_code;
        public String banner_code;
        public String full_video_code;

        public String getIncentive_video_code() {
            return incentive_video_code;
        }

        public void setIncentive_video_code(String incentive_video_code) {
            this.incentive_video_code = incentive_video_code;
        }

        public String getStart_video_code() {
            return start_video_code;
        }

        public void setStart_video_code(String start_video_code) {
            this.start_video_code = start_video_code;
        }

        public String getScreen_video_code() {
            return screen_video_code;
        }

        public void setScreen_video_code(String screen_video_code) {
            this.screen_video_code = screen_video_code;
        }

        public String getInfo_flow_code() {
            return info_flow_code;
        }

        public void setInfo_flow_code(String info_flow_code) {
            this.info_flow_code = info_flow_code;
        }

        public String getBanner_code() {
            return banner_code;
        }

        public void setBanner_code(String banner_code) {
            this.banner_code = banner_code;
        }

        public String getFull_video_code() {
            return full_video_code;
        }

        public void setFull_video_code(String full_video_code) {
            this.full_video_code = full_video_code;
        }

        @Override
        public String toString() {
            return "ChannelAdCodeBean{" +
                    "incentive_video_code='" + incentive_video_code + '\'' +
                    ", start_video_code='" + start_video_code + '\'' +
                    ", screen_video_code='" + screen_video_code + '\'' +
                    ", info_flow_code='" + info_flow_code + '\'' +
                    ", banner_code='" + banner_code + '\'' +
                    ", full_video_code='" + full_video_code + '\'' +
                    '}';
        }
    }

    public InsterGlobalBean inster_global;

    public InsterGlobalBean getInster_global() {
        return inster_global;
    }

    public void setInster_global(InsterGlobalBean inster_global) {
        this.inster_global = inster_global;
    }

    /**
     * Combines ad_id, resolution, delayed_eject_second and display_type with six InsterSwitchBean
     * entries, guagua_card through walk. Each entry is null when absent, so read walk.switchX only
     * after checking walk itself.
     */
    public static class InsterGlobalBean implements Serializable {

        public String ad_id;
        public String resolution;
        /**
         * A string, not a number; callers must parse it and handle null or non-numeric text before
         * using it as a delay.
         */
        public String delayed_eject_second;
        public String display_type;
        public InsterSwitchBean guagua_card;
        public InsterSwitchBean user_center;
        public InsterSwitchBean min_game;
        public InsterSwitchBean guabao_news;
        public InsterSwitchBean guagua_card_award;
        public InsterSwitchBean walk;

        public InsterSwitchBean getUser_center() {
            return user_center;
        }

        public void setUser_center(InsterSwitchBean user_center) {
            this.user_center = user_center;
        }

        public InsterSwitchBean getWalk() {
            return walk;
        }

        public void setWalk(InsterSwitchBean walk) {
            this.walk = walk;
        }

        public InsterSwitchBean getGuagua_card_award() {
            return guagua_card_award;
        }

        public void setGuagua_card_award(InsterSwitchBean guagua_card_award) {
            this.guagua_card_award = guagua_card_award;
        }

        public InsterSwitchBean getGuabao_news() {
            return guabao_news;
        }

        public void setGuabao_news(InsterSwitchBean guabao_news) {
            this.guabao_news = guabao_news;
        }

        public String getAd_id() {
            return ad_id;
        }

        public String getResolution() {
            return resolution;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        public String getDelayed_eject_second() {
            return delayed_eject_second;
        }

        public void setDelayed_eject_second(String delayed_eject_second) {
            this.delayed_eject_second = delayed_eject_second;
        }

        public String getDisplay_type() {
            return display_type;
        }

        public void setDisplay_type(String display_type) {
            this.display_type = display_type;
        }

        public void setAd_id(String ad_id) {
            this.ad_id = ad_id;
        }

        public InsterSwitchBean getGuagua_card() {
            return guagua_card;
        }

        public void setGuagua_card(InsterSwitchBean guagua_card) {
            this.guagua_card = guagua_card;
        }

        public InsterSwitchBean getMin_game() {
            return min_game;
        }

        public void setMin_game(InsterSwitchBean min_game) {
            this.min_game = min_game;
        }


        @Override
        public String toString() {
            // The six switch entries print as class name plus hash code, because InsterSwitchBean
            // defines no toString of its own.
            return "InsterGlobalBean{" +
                    "ad_id='" + ad_id + '\'' +
                    ", resolution='" + resolution + '\'' +
                    ", delayed_eject_second='" + delayed_eject_second + '\'' +
                    ", display_type='" + display_type + '\'' +
                    ", guagua_card=" + guagua_card +
                    ", user_center=" + user_center +
                    ", min_game=" + min_game +
                    ", guabao_news=" + guabao_news +
                    ", guagua_card_award=" + guagua_card_award +
                    ", walk=" + walk +
                    '}';
        }

        public static class InsterSwitchBean implements Serializable {
            // "switch" is a Java keyword, so the JSON key is mapped onto switchX
            @SerializedName(value = "switch")
            public String switchX;

            public String getSwitchX() {
                return switchX;
            }

            public void setSwitchX(String switchX) {
                this.switchX = switchX;
            }
        }
    }

    /**
     * Two protocol strings plus privacy_switch, which is text like the other switches, with its
     * meaning left to the callers.
     */
    public static class ProtocolConfigBean implements Serializable {

        public String service_protocol;
        public String privacy_switch;
        public String privacy_protocol;

        public String getService_protocol() {
            return service_protocol;
        }

        public void setService_protocol(String service_protocol) {
            this.service_protocol = service_protocol;
        }

        public String getPrivacy_switch() {
            return privacy_switch;
        }

        public void setPrivacy_switch(String privacy_switch) {
            this.privacy_switch = privacy_switch;
        }

        public String getPrivacy_protocol() {
            return privacy_protocol;
        }

        public void setPrivacy_protocol(String privacy_protocol) {
            this.privacy_protocol = privacy_protocol;
        }
    }

    /**
     * num is kept as a string and must be parsed before any numeric use; it is null when the key
     * is absent.
     */
    public static class PositionStatisticsConfigBean implements Serializable {

        public String num;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
