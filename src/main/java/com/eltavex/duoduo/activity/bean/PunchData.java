/*
 * Holds the data for one check-in page as a plain mutable bean: top-level text and flag strings,
 * an UpDataBean with its own ValueBean and user list, lists of additional tasks and ad entries,
 * and a PunchResult popup. Every field is public and also has a getter and setter that read or
 * write that same field, so both access styles see one shared state and no call order is required.
 * No value is checked or converted. All scalar values, counts and amounts included, stay strings.
 * The nested types are static, so they can be built without a PunchData instance.
 */
package com.eltavex.duoduo.activity.bean;

import java.util.List;

/**
 * 打卡
 *
 */
public class PunchData {

    /**
     * page_status, activity_rule, but_txt and the two describe fields get no default, so they
     * start as null and readers must handle null until a setter or a direct assignment fills them.
     */
    public String page_status;
    public String activity_rule;
    public String but_txt;
    public String describe_default;
    public String describe_switch;
    /**
     * These three fields start as the string "0" rather than null, so equals checks on a fresh
     * instance never meet null; assigning null through the setter or the field removes that
     * guarantee.
     */
    public String show_describe_time = "0";
    public String show_image = "0";
    public String sign_time = "0";

    /**
     * up_data and all_userinfo are held by reference, and getUp_data and getAll_userinfo return
     * those same objects, so changes made through a returned list are seen by this bean.
     */
    public UpDataBean up_data;
    public List<PunchTopUser> all_userinfo;

    /**
     * total_user and total_money are kept as text; any arithmetic on them needs the caller to
     * parse them first, and an empty or non-numeric value would fail there, not here.
     */
    public List<AdditionalTaskBean> additional_task;
    public String total_user;
    public String total_money;
    public String additional_code;

    public List<PunchAdsBean> punch_ads;

    /**
     * popup reuses the standalone PunchResult type, so its toString output appears nested inside
     * this class's output.
     */
    public PunchResult popup;

    public String getPage_status() {
        return page_status;
    }

    public void setPage_status(String page_status) {
        this.page_status = page_status;
    }

    public String getActivity_rule() {
        return activity_rule;
    }

    public void setActivity_rule(String activity_rule) {
        this.activity_rule = activity_rule;
    }

    public String getBut_txt() {
        return but_txt;
    }

    public void setBut_txt(String but_txt) {
        this.but_txt = but_txt;
    }


    public String getDescribe_default() {
        return describe_default;
    }

    public void setDescribe_default(String describe_default) {
        this.describe_default = describe_default;
    }

    public String getDescribe_switch() {
        return describe_switch;
    }

    public void setDescribe_switch(String describe_switch) {
        this.describe_switch = describe_switch;
    }


    public String getShow_describe_time() {
        return show_describe_time;
    }

    public void setShow_describe_time(String show_describe_time) {
        this.show_describe_time = show_describe_time;
    }

    public String getShow_image() {
        return show_image;
    }

    public void setShow_image(String show_image) {
        this.show_image = show_image;
    }

    public String getSign_time() {
        return sign_time;
    }

    public void setSign_time(String sign_time) {
        this.sign_time = sign_time;
    }

    public UpDataBean getUp_data() {
        return up_data;
    }

    public void setUp_data(UpDataBean up_data) {
        this.up_data = up_data;
    }

    public List<PunchTopUser> getAll_userinfo() {
        return all_userinfo;
    }

    public void setAll_userinfo(List<PunchTopUser> all_userinfo) {
        this.all_userinfo = all_userinfo;
    }

    public List<AdditionalTaskBean> getAdditional_task() {
        return additional_task;
    }

    public void setAdditional_task(List<AdditionalTaskBean> additional_task) {
        this.additional_task = additional_task;
    }

    public String getTotal_user() {
        return total_user;
    }

    public void setTotal_user(String total_user) {
        this.total_user = total_user;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public String getAdditional_code() {
        return additional_code;
    }

    public void setAdditional_code(String additional_code) {
        this.additional_code = additional_code;
    }


    public List<PunchAdsBean> getPunch_ads() {
        return punch_ads;
    }

    public void setPunch_ads(List<PunchAdsBean> punch_ads) {
        this.punch_ads = punch_ads;
    }



    public PunchResult getPopup() {
        return popup;
    }

    public void setPopup(PunchResult popup) {
        this.popup = popup;
    }

    /**
     * Builds a one-line dump of the page fields, up_data, all_userinfo and popup; additional_task,
     * additional_code and punch_ads are not included, so they never show in this output. A null
     * string field prints as the word null inside the quotes, for example page_status='null'.
     */
    @Override
    public String toString() {
        return "PunchData{" +
                "page_status='" + page_status + '\'' +
                ", activity_rule='" + activity_rule + '\'' +
                ", but_txt='" + but_txt + '\'' +
                ", describe_default='" + describe_default + '\'' +
                ", describe_switch='" + describe_switch + '\'' +
                ", show_describe_time='" + show_describe_time + '\'' +
                ", show_image='" + show_image + '\'' +
                ", sign_time='" + sign_time + '\'' +
                ", total_money='" + total_money + '\'' +
                ", total_user='" + total_user + '\'' +
                ", up_data=" + up_data +
                ", all_userinfo=" + all_userinfo +
                ", popup=" + popup +
                '}';
    }

    /**
     * Groups a ValueBean with a list of PunchTopUser entries; both are plain references with no
     * copying, and its toString nests the ValueBean output.
     */
    public static class UpDataBean {

        public ValueBean value;
        public List<PunchTopUser> user_top;

        public ValueBean getValue() {
            return value;
        }

        public void setValue(ValueBean value) {
            this.value = value;
        }

        public List<PunchTopUser> getUser_top() {
            return user_top;
        }

        public void setUser_top(List<PunchTopUser> user_top) {
            this.user_top = user_top;
        }

        @Override
        public String toString() {
            return "UpDataBean{" +
                    "value=" + value +
                    ", user_top=" + user_top +
                    '}';
        }

        /**
         * Carries the two strings fail and success; neither has a default, so either may be null.
         */
        public static class ValueBean {
            public String fail;
            public String success;

            public String getFail() {
                return fail;
            }

            public void setFail(String fail) {
                this.fail = fail;
            }

            public String getSuccess() {
                return success;
            }

            public void setSuccess(String success) {
                this.success = success;
            }

            @Override
            public String toString() {
                return "ValueBean{" +
                        "fail='" + fail + '\'' +
                        ", success='" + success + '\'' +
                        '}';
            }
        }


    }

    /**
     * Describes one entry of additional_task with twelve string fields and matching accessors. It
     * has no toString override, so printing it gives the default Object form of class name and
     * hash code.
     */
    public static class AdditionalTaskBean {
        public String ad_type;
        public String num;
        public String type;
        public String index;
        public String image;
        public String title;
        public String title_1;
        public String ad_video_download_button;
        public String desc;
        public String url;
        /**
         * complete_num and complete_state are stored exactly as given; nothing here relates them
         * to num or to each other.
         */
        public String complete_num;
        public String complete_state;

        public String getAd_type() {
            return ad_type;
        }

        public void setAd_type(String ad_type) {
            this.ad_type = ad_type;
        }



        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle_1() {
            return title_1;
        }

        public void setTitle_1(String title_1) {
            this.title_1 = title_1;
        }

        public String getAd_video_download_button() {
            return ad_video_download_button;
        }

        public void setAd_video_download_button(String ad_video_download_button) {
            this.ad_video_download_button = ad_video_download_button;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getComplete_num() {
            return complete_num;
        }

        public void setComplete_num(String complete_num) {
            this.complete_num = complete_num;
        }

        public String getComplete_state() {
            return complete_state;
        }

        public void setComplete_state(String complete_state) {
            this.complete_state = complete_state;
        }
    }

    /**
     * Holds one ad entry. ads_id and ads_title have no getter or setter and are reached only as
     * public fields, while width, height, img_url and jump_url have both. Width and height are
     * strings, so sizing code must parse them before use.
     */
    public static class PunchAdsBean {
        public String ads_id;
        public String width;
        public String height;
        public String img_url;
        public String jump_url;
        public String ads_title;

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

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }
    }
}
