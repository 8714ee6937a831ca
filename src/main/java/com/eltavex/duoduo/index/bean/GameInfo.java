/*
 * Carries one game or task entry as public fields: mostly strings, plus an image bean, a string
 * list, a TaskInfo list and a GameTake pair. As a Parcelable it can be passed between Android
 * components. writeToParcel writes the fields in a fixed sequence, and the Parcel constructor
 * reads them back in that same sequence. CREATOR hands that constructor to the framework. Getters
 * and setters only read and assign fields, with no checks. Nine string fields have defaults, which
 * the no-argument constructor keeps and the Parcel constructor replaces with whatever was written.
 */
package com.eltavex.duoduo.index.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Every value, even ones that look numeric or like flags such as money or is_active, is kept as a
 * String, so nothing here checks or converts it.
 */
public class GameInfo implements Parcelable {

    public String adid;
    public String adname;
    public String intro;
    public String first_des;
    public String appsize;
    public String imgurl;
    public String showmoney;
    public String stoptime;
    public String ustatus;
    public String unit;
    public String adlink;
    /**
     * is_composite and is_active start as "0" rather than null, so a new object holds "0" until a
     * setter or the parcel replaces it.
     */
    public String is_composite = "0";
    public String is_active = "0";
    public String stop_day;
    public String complete_money;
    public String user_money;
    public String last_money;
    public String task_state;
    public String ad_link;
    public String dlevel;
    public String event;
    public String img_url;
    public String money;
    /**
     * ad_type starts as "2", not "0" like the flag-style defaults. An unparceled copy holds
     * whatever the sender had, including null.
     */
    public String ad_type = "2";
    public String jump_url;
    public String surplus_txt;
    public String label_txt;
    public String label_color;
    /**
     * receive_state starts as "0" and review_status as "2". These are string defaults from the
     * initializers, not values from any source.
     */
    public String receive_state = "0";
    public String review_status = "2";
    public String msg_txt;
    public String amount;
    public String total_money;
    public String show_total_money;
    public String tips_txt;
    public String cpa_id;
    public String cpa_type;
    public String down_path;
    public String external_url;
    public String group_id;
    public String h5_url;
    public String icon;
    public String sub_title;
    public String task_id;
    public String title;
    public String type;
    /**
     * step starts as "0" and total_step as "1", both strings, so a new object reads as step "0" of
     * "1" until set.
     */
    public String step = "0";
    public String total_step = "1";
    public String profit;
    public String surplus_day;
    public String package_name;
    public String end_time;
    /**
     * is_card and card_money both start as "0".
     */
    public String is_card = "0";
    public String card_money = "0";
    public String card_money_txt;
    public String class_type;
    /**
     * This nested bean is parceled through its own writeToParcel and CREATOR, so it survives the
     * round trip, unlike task_list.
     */
    public AdditionalBean additional;
    public String image;
    public String image_width;
    public String image_height;
    public String trialinfo;
    public String avgMoney;
    public String btn_txt;
    /**
     * This list is parceled as a string list. A null list is written as a -1 length and read back
     * as null, so null survives the round trip.
     */
    public List<String> title_type;
    /**
     * Written as a typed list and rebuilt through TaskInfo.CREATOR, so TaskInfo has to stay
     * Parcelable for this class to parcel.
     */
    public List<TaskInfo> task;
    /**
     * GameTake does not implement Parcelable and writeToParcel skips this field, so an object
     * rebuilt from a parcel always has task_list null.
     */
    public GameTake task_list;

    /**
     * Leaves every field at its initializer value: the nine string defaults are set and all other
     * fields are null.
     */
    public GameInfo() {
    }

    /**
     * Accessors from here on return the field as is, with no null handling and no fallback between
     * similarly named fields.
     */
    public String getAd_link() {
        return ad_link;
    }

    public String getAd_type() {
        return ad_type;
    }

    public AdditionalBean getAdditional() {
        return additional;
    }

    public String getAdid() {
        return adid;
    }

    /**
     * adlink and ad_link are two distinct fields, so reading one never returns a value stored only
     * in the other.
     */
    public String getAdlink() {
        return adlink;
    }

    public String getAdname() {
        return adname;
    }

    public String getAmount() {
        return amount;
    }

    public String getAppsize() {
        return appsize;
    }

    public String getAvgMoney() {
        return avgMoney;
    }

    public String getBtn_txt() {
        return btn_txt;
    }

    public String getCard_money() {
        return card_money;
    }

    public String getCard_money_txt() {
        return card_money_txt;
    }

    public String getClass_type() {
        return class_type;
    }

    public String getComplete_money() {
        return complete_money;
    }

    public String getCpa_id() {
        return cpa_id;
    }

    public String getCpa_type() {
        return cpa_type;
    }

    public String getDlevel() {
        return dlevel;
    }

    public String getDown_path() {
        return down_path;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getEvent() {
        return event;
    }

    public String getExternal_url() {
        return external_url;
    }

    public String getFirst_des() {
        return first_des;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getH5_url() {
        return h5_url;
    }

    public String getIcon() {
        return icon;
    }

    public String getImage() {
        return image;
    }

    public String getImage_height() {
        return image_height;
    }

    public String getImage_width() {
        return image_width;
    }

    /**
     * img_url, imgurl and image are three separate fields, and additional holds a fourth image
     * string. None falls back to another.
     */
    public String getImg_url() {
        return img_url;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getIntro() {
        return intro;
    }

    public String getIs_active() {
        return is_active;
    }

    public String getIs_card() {
        return is_card;
    }

    public String getIs_composite() {
        return is_composite;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getLabel_color() {
        return label_color;
    }

    public String getLabel_txt() {
        return label_txt;
    }

    public String getLast_money() {
        return last_money;
    }

    public String getMoney() {
        return money;
    }

    public String getMsg_txt() {
        return msg_txt;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getProfit() {
        return profit;
    }

    public String getReceive_state() {
        return receive_state;
    }

    public String getReview_status() {
        return review_status;
    }

    public String getShow_total_money() {
        return show_total_money;
    }

    public String getShowmoney() {
        return showmoney;
    }

    public String getStep() {
        return step;
    }

    public String getStop_day() {
        return stop_day;
    }

    public String getStoptime() {
        return stoptime;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getSurplus_day() {
        return surplus_day;
    }

    public String getSurplus_txt() {
        return surplus_txt;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes to it show up in this
     * object and in the next parcel written.
     */
    public List<TaskInfo> getTask() {
        return task;
    }

    public String getTask_id() {
        return task_id;
    }

    /**
     * Null after unparceling, because task_list is never written to the parcel.
     */
    public GameTake getTask_list() {
        return task_list;
    }

    public String getTask_state() {
        return task_state;
    }

    public String getTips_txt() {
        return tips_txt;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getTitle_type() {
        return title_type;
    }

    public String getTotal_money() {
        return total_money;
    }

    public String getTotal_step() {
        return total_step;
    }

    public String getTrialinfo() {
        return trialinfo;
    }

    public String getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    public String getUser_money() {
        return user_money;
    }

    public String getUstatus() {
        return ustatus;
    }

    /**
     * Setters store the reference as given. Passing null clears a field, including one that had a
     * default, and a later writeToParcel writes that null.
     */
    public void setAd_link(String ad_link) {
        this.ad_link = ad_link;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public void setAdditional(AdditionalBean additional) {
        this.additional = additional;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public void setAdlink(String adlink) {
        this.adlink = adlink;
    }

    public void setAdname(String adname) {
        this.adname = adname;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAppsize(String appsize) {
        this.appsize = appsize;
    }

    public void setAvgMoney(String avgMoney) {
        this.avgMoney = avgMoney;
    }

    public void setBtn_txt(String btn_txt) {
        this.btn_txt = btn_txt;
    }

    public void setCard_money(String card_money) {
        this.card_money = card_money;
    }

    public void setCard_money_txt(String card_money_txt) {
        this.card_money_txt = card_money_txt;
    }

    public void setClass_type(String class_type) {
        this.class_type = class_type;
    }

    public void setComplete_money(String complete_money) {
        this.complete_money = complete_money;
    }

    public void setCpa_id(String cpa_id) {
        this.cpa_id = cpa_id;
    }

    public void setCpa_type(String cpa_type) {
        this.cpa_type = cpa_type;
    }

    public void setDlevel(String dlevel) {
        this.dlevel = dlevel;
    }

    public void setDown_path(String down_path) {
        this.down_path = down_path;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setExternal_url(String external_url) {
        this.external_url = external_url;
    }

    public void setFirst_des(String first_des) {
        this.first_des = first_des;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImage_height(String image_height) {
        this.image_height = image_height;
    }

    public void setImage_width(String image_width) {
        this.image_width = image_width;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIs_active(String is_active) {
        this.is_active = is_active;
    }

    public void setIs_card(String is_card) {
        this.is_card = is_card;
    }

    public void setIs_composite(String is_composite) {
        this.is_composite = is_composite;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setLabel_color(String label_color) {
        this.label_color = label_color;
    }

    public void setLabel_txt(String label_txt) {
        this.label_txt = label_txt;
    }

    public void setLast_money(String last_money) {
        this.last_money = last_money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setMsg_txt(String msg_txt) {
        this.msg_txt = msg_txt;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public void setReceive_state(String receive_state) {
        this.receive_state = receive_state;
    }

    public void setReview_status(String review_status) {
        this.review_status = review_status;
    }

    public void setShow_total_money(String show_total_money) {
        this.show_total_money = show_total_money;
    }

    public void setShowmoney(String showmoney) {
        this.showmoney = showmoney;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public void setStop_day(String stop_day) {
        this.stop_day = stop_day;
    }

    public void setStoptime(String stoptime) {
        this.stoptime = stoptime;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public void setSurplus_day(String surplus_day) {
        this.surplus_day = surplus_day;
    }

    public void setSurplus_txt(String surplus_txt) {
        this.surplus_txt = surplus_txt;
    }

    /**
     * Keeps the caller's list itself, so later changes to it are seen here.
     */
    public void setTask(List<TaskInfo> task) {
        this.task = task;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public void setTask_list(GameTake task_list) {
        this.task_list = task_list;
    }

    public void setTask_state(String task_state) {
        this.task_state = task_state;
    }

    public void setTips_txt(String tips_txt) {
        this.tips_txt = tips_txt;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_type(List<String> title_type) {
        this.title_type = title_type;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public void setTotal_step(String total_step) {
        this.total_step = total_step;
    }

    public void setTrialinfo(String trialinfo) {
        this.trialinfo = trialinfo;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    public void setUstatus(String ustatus) {
        this.ustatus = ustatus;
    }

    /**
     * Returns 0 because no field holds a file descriptor. The nested bean and the TaskInfo items
     * are written inline as plain data.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 65 of the 66 fields in a fixed sequence that the Parcel constructor must read in
     * exactly the same sequence. A Parcel carries no field names, so adding, removing or
     * reordering a line on only one side shifts every later read onto the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.adid);
        dest.writeString(this.adname);
        dest.writeString(this.intro);
        dest.writeString(this.first_des);
        dest.writeString(this.appsize);
        dest.writeString(this.imgurl);
        dest.writeString(this.showmoney);
        dest.writeString(this.stoptime);
        dest.writeString(this.ustatus);
        dest.writeString(this.unit);
        dest.writeString(this.adlink);
        dest.writeString(this.is_composite);
        dest.writeString(this.is_active);
        dest.writeString(this.stop_day);
        dest.writeString(this.complete_money);
        dest.writeString(this.user_money);
        dest.writeString(this.last_money);
        dest.writeString(this.task_state);
        dest.writeString(this.ad_link);
        dest.writeString(this.dlevel);
        dest.writeString(this.event);
        dest.writeString(this.img_url);
        dest.writeString(this.money);
        dest.writeString(this.ad_type);
        dest.writeString(this.jump_url);
        dest.writeString(this.surplus_txt);
        dest.writeString(this.label_txt);
        dest.writeString(this.label_color);
        dest.writeString(this.receive_state);
        dest.writeString(this.msg_txt);
        dest.writeString(this.amount);
        dest.writeString(this.total_money);
        dest.writeString(this.show_total_money);
        dest.writeString(this.tips_txt);
        dest.writeString(this.cpa_id);
        dest.writeString(this.cpa_type);
        dest.writeString(this.down_path);
        dest.writeString(this.external_url);
        dest.writeString(this.group_id);
        dest.writeString(this.h5_url);
        dest.writeString(this.icon);
        // review_status is written here, after icon, rather than at its declared position. The
        // constructor reads it at the same point, which keeps both sides aligned.
        dest.writeString(this.review_status);
        dest.writeString(this.sub_title);
        dest.writeString(this.task_id);
        dest.writeString(this.title);
        dest.writeString(this.type);
        dest.writeString(this.step);
        dest.writeString(this.total_step);
        dest.writeString(this.profit);
        dest.writeString(this.surplus_day);
        dest.writeString(this.package_name);
        dest.writeString(this.end_time);
        dest.writeString(this.is_card);
        dest.writeString(this.card_money);
        dest.writeString(this.card_money_txt);
        // writeStringList writes the size, or -1 for null, and then each string.
        // createStringArrayList in the constructor undoes exactly this.
        dest.writeStringList(this.title_type);
        dest.writeString(this.class_type);
        // Writes AdditionalBean's class name and then its own writeToParcel output. A null bean is
        // written as a null name and read back as null.
        dest.writeParcelable(this.additional, flags);
        dest.writeString(this.image);
        dest.writeString(this.image_width);
        dest.writeString(this.image_height);
        dest.writeString(this.trialinfo);
        dest.writeString(this.avgMoney);
        dest.writeString(this.btn_txt);
        // writeTypedList writes the size, or -1 for null, and then each element behind a presence
        // flag, so null items and a null list both come back as null.
        dest.writeTypedList(this.task);
    }

    /**
     * Rebuilds an object by reading values in writeToParcel's order. Field initializers run first,
     * so every default is replaced by the parceled value, even a null one. Feeding it a Parcel not
     * written by this class misaligns every field.
     */
    public GameInfo(Parcel in) {
        this.adid = in.readString();
        this.adname = in.readString();
        this.intro = in.readString();
        this.first_des = in.readString();
        this.appsize = in.readString();
        this.imgurl = in.readString();
        this.showmoney = in.readString();
        this.stoptime = in.readString();
        this.ustatus = in.readString();
        this.unit = in.readString();
        this.adlink = in.readString();
        this.is_composite = in.readString();
        this.is_active = in.readString();
        this.stop_day = in.readString();
        this.complete_money = in.readString();
        this.user_money = in.readString();
        this.last_money = in.readString();
        this.task_state = in.readString();
        this.ad_link = in.readString();
        this.dlevel = in.readString();
        this.event = in.readString();
        this.img_url = in.readString();
        this.money = in.readString();
        this.ad_type = in.readString();
        this.jump_url = in.readString();
        this.surplus_txt = in.readString();
        this.label_txt = in.readString();
        this.label_color = in.readString();
        this.receive_state = in.readString();
        this.msg_txt = in.readString();
        this.amount = in.readString();
        this.total_money = in.readString();
        this.show_total_money = in.readString();
        this.tips_txt = in.readString();
        this.cpa_id = in.readString();
        this.cpa_type = in.readString();
        this.down_path = in.readString();
        this.external_url = in.readString();
        this.group_id = in.readString();
        this.h5_url = in.readString();
        this.icon = in.readString();
        this.review_status = in.readString();
        this.sub_title = in.readString();
        this.task_id = in.readString();
        this.title = in.readString();
        this.type = in.readString();
        this.step = in.readString();
        this.total_step = in.readString();
        this.profit = in.readString();
        this.surplus_day = in.readString();
        this.package_name = in.readString();
        this.end_time = in.readString();
        this.is_card = in.readString();
        this.card_money = in.readString();
        this.card_money_txt = in.readString();
        this.title_type = in.createStringArrayList();
        this.class_type = in.readString();
        // Passing AdditionalBean's own class loader lets readParcelable resolve the class name
        // written by writeParcelable. The framework's default loader may not know app classes.
        this.additional = in.readParcelable(AdditionalBean.class.getClassLoader());
        this.image = in.readString();
        this.image_width = in.readString();
        this.image_height = in.readString();
        this.trialinfo = in.readString();
        this.avgMoney = in.readString();
        this.btn_txt = in.readString();
        // Rebuilds each item through TaskInfo.CREATOR. This is the last read, and task_list is not
        // read at all, so it stays null.
        this.task = in.createTypedArrayList(TaskInfo.CREATOR);
    }

    /**
     * Android unparcels this class through this public static field named CREATOR, for example in
     * createTypedArrayList(GameInfo.CREATOR). Renaming or removing it breaks unparceling.
     */
    public static final Creator<GameInfo> CREATOR = new Creator<GameInfo>() {
        @Override
        public GameInfo createFromParcel(Parcel source) {
            return new GameInfo(source);
        }

        @Override
        public GameInfo[] newArray(int size) {
            return new GameInfo[size];
        }
    };

    /**
     * Holds an image string with its width and height as strings, parceled in the order image,
     * width, height. Its only constructor reads from a Parcel.
     */
    public static class AdditionalBean implements Parcelable{

        public String image;
        public String width;
        public String height;

        public String getHeight() {
            return height;
        }

        public String getImage() {
            return image;
        }

        public String getWidth() {
            return width;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        /**
         * Quotes every value, so a null image prints as image='null' and an empty one as image=''.
         */
        @Override
        public String toString() {
            return "AdditionalBean{" +
                    "image='" + image + '\'' +
                    ", width='" + width + '\'' +
                    ", height='" + height + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This order must match the Parcel constructor below. GameInfo.writeToParcel reaches this
         * method through writeParcelable, after the class name.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.image);
            dest.writeString(this.width);
            dest.writeString(this.height);
        }

        /**
         * Reads image, width and height in the order writeToParcel wrote them. A changed order
         * swaps the values silently.
         */
        public AdditionalBean(Parcel in) {
            this.image = in.readString();
            this.width = in.readString();
            this.height = in.readString();
        }

        /**
         * GameInfo's readParcelable looks up this field on the class resolved with
         * AdditionalBean's class loader, so it must stay public, static and named CREATOR.
         */
        public static final Creator<AdditionalBean> CREATOR = new Creator<AdditionalBean>() {
            @Override
            public AdditionalBean createFromParcel(Parcel source) {
                return new AdditionalBean(source);
            }

            @Override
            public AdditionalBean[] newArray(int size) {
                return new AdditionalBean[size];
            }
        };
    }
}
