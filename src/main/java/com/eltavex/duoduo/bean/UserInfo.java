/*
 * Models a user profile made of identity and contact strings, amount fields such as money and coin
 * kept as text, and four nested objects: share, bind_wx, give_config and popup_window. The nested
 * ImageBean, GiveConfigBean and BindWxBean classes implement Parcelable in the same pattern as
 * ShareInfo, so a whole UserInfo can be flattened into one Parcel. writeToParcel writes the 17
 * strings and then the four nested objects, and the Parcel constructor, reached through CREATOR,
 * reads them back in that exact order. The @SerializedName on GiveConfigBean ties its money JSON
 * key to moneyX for Gson.
 */
package com.eltavex.duoduo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserInfo implements Parcelable {

    public String userid;
    public String nickname;
    public String avatar;
    public String usertoken;
    public String phone;
    public String bind_alipay;
    public String is_done_checkin;
    public String email;
    public String day;
    /**
     * money, coin and the other amount fields up to today_coin are kept as the raw text they
     * arrive with; nothing in this class parses, rounds or validates them as numbers.
     */
    public String money;
    public String coin;
    public String coin_money;
    public String total_money;
    public String today_money;
    public String today_coin;
    /**
     * is_register, like is_done_checkin and bind_alipay, is a string rather than a boolean, and
     * this class gives none of them a fixed meaning.
     */
    public String is_register;
    /**
     * share is declared here but parceled after mentor_expert, among the nested objects;
     * declaration order has no effect on the Parcel layout.
     */
    public ShareInfo share;
    public String mentor_expert;
    public BindWxBean bind_wx;
    public GiveConfigBean give_config;
    public UserPopupWindow popup_window;

    /**
     * Reads the 17 strings first and then the four nested objects, mirroring writeToParcel line
     * for line. Parcel values carry no names, so a read out of step would shift every later string
     * into the wrong field; e.g. dropping the phone read would put bind_alipay's value into phone.
     */
    public UserInfo(Parcel in) {
        userid = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        usertoken = in.readString();
        phone = in.readString();
        bind_alipay = in.readString();
        is_done_checkin = in.readString();
        email = in.readString();
        day = in.readString();
        money = in.readString();
        coin = in.readString();
        coin_money = in.readString();
        total_money = in.readString();
        today_money = in.readString();
        today_coin = in.readString();
        is_register = in.readString();
        mentor_expert = in.readString();
        // Each nested read passes that type's class loader so Parcel can locate its CREATOR. A
        // null written by writeParcelable comes back as null here, so any of the four nested
        // fields may be null after unparceling.
        share = in.readParcelable(ShareInfo.class.getClassLoader());
        bind_wx = in.readParcelable(BindWxBean.class.getClassLoader());
        give_config = in.readParcelable(GiveConfigBean.class.getClassLoader());
        popup_window = in.readParcelable(UserPopupWindow.class.getClassLoader());
    }

    /**
     * CREATOR is the static entry Parcel uses to rebuild a UserInfo; newArray only allocates a
     * typed array of the given size filled with nulls.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    public String getAvatar() {
        return avatar;
    }

    public String getBind_alipay() {
        return bind_alipay;
    }

    public BindWxBean getBind_wx() {
        return bind_wx;
    }

    public String getCoin() {
        return coin;
    }

    public String getCoin_money() {
        return coin_money;
    }

    public String getDay() {
        return day;
    }

    public String getEmail() {
        return email;
    }

    public GiveConfigBean getGive_config() {
        return give_config;
    }

    public String getIs_done_checkin() {
        return is_done_checkin;
    }

    public String getIs_register() {
        return is_register;
    }

    public String getMentor_expert() {
        return mentor_expert;
    }

    public String getMoney() {
        return money;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public UserPopupWindow getPopup_window() {
        return popup_window;
    }

    public ShareInfo getShare() {
        return share;
    }

    public String getToday_coin() {
        return today_coin;
    }

    public String getToday_money() {
        return today_money;
    }

    public String getTotal_money() {
        return total_money;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsertoken() {
        return usertoken;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBind_alipay(String bind_alipay) {
        this.bind_alipay = bind_alipay;
    }

    public void setBind_wx(BindWxBean bind_wx) {
        this.bind_wx = bind_wx;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setCoin_money(String coin_money) {
        this.coin_money = coin_money;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGive_config(GiveConfigBean give_config) {
        this.give_config = give_config;
    }

    public void setIs_done_checkin(String is_done_checkin) {
        this.is_done_checkin = is_done_checkin;
    }

    public void setIs_register(String is_register) {
        this.is_register = is_register;
    }

    public void setMentor_expert(String mentor_expert) {
        this.mentor_expert = mentor_expert;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPopup_window(UserPopupWindow popup_window) {
        this.popup_window = popup_window;
    }

    public void setShare(ShareInfo share) {
        this.share = share;
    }

    public void setToday_coin(String today_coin) {
        this.today_coin = today_coin;
    }

    public void setToday_money(String today_money) {
        this.today_money = today_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsertoken(String usertoken) {
        this.usertoken = usertoken;
    }

    /**
     * The empty constructor leaves every field null, for creating an instance whose fields are
     * then set directly or through the setters.
     */
    public UserInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(userid);
        parcel.writeString(nickname);
        parcel.writeString(avatar);
        parcel.writeString(usertoken);
        parcel.writeString(phone);
        parcel.writeString(bind_alipay);
        parcel.writeString(is_done_checkin);
        parcel.writeString(email);
        parcel.writeString(day);
        parcel.writeString(money);
        parcel.writeString(coin);
        parcel.writeString(coin_money);
        parcel.writeString(total_money);
        parcel.writeString(today_money);
        parcel.writeString(today_coin);
        parcel.writeString(is_register);
        parcel.writeString(mentor_expert);
        parcel.writeParcelable(share, i);
        parcel.writeParcelable(bind_wx, i);
        parcel.writeParcelable(give_config, i);
        parcel.writeParcelable(popup_window, i);
    }


    /**
     * ImageBean holds an image path and its width and height, all as strings. It is parceled as
     * img_path, width, height and read back in that same order.
     */
    public static class ImageBean implements Parcelable {

        public String img_path;
        public String width;
        public String height;

        public ImageBean(Parcel in) {
            img_path = in.readString();
            width = in.readString();
            height = in.readString();
        }

        public String getHeight() {
            return height;
        }

        public String getImg_path() {
            return img_path;
        }

        public String getWidth() {
            return width;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setImg_path(String img_path) {
            this.img_path = img_path;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
            @Override
            public ImageBean createFromParcel(Parcel in) {
                return new ImageBean(in);
            }

            @Override
            public ImageBean[] newArray(int size) {
                return new ImageBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(img_path);
            parcel.writeString(width);
            parcel.writeString(height);
        }
    }

    /**
     * GiveConfigBean groups coin, money, a text and an ImageBean, and it reaches the Parcel as one
     * nested object of UserInfo. Its own layout is three strings followed by image.
     */
    public static class GiveConfigBean implements Parcelable {

        public String coin;
        public ImageBean image;
        // 邀请送金币接受微信说明
        public String receive_wx_txt;
        /**
         * Gson reads and writes this field under the JSON key money, so the Java name moneyX never
         * appears in JSON. Renaming the Java field leaves the JSON key unchanged, while changing
         * the annotation value changes it.
         */
        @SerializedName("money")
        public String moneyX;

        /**
         * moneyX is read first even though it is declared last, because writeToParcel writes it
         * first; the two methods must change together.
         */
        public GiveConfigBean(Parcel in) {
            moneyX = in.readString();
            coin = in.readString();
            receive_wx_txt = in.readString();
            // image is read last and comes back null if it was written as null.
            image = in.readParcelable(ImageBean.class.getClassLoader());
        }

        public String getCoin() {
            return coin;
        }

        public ImageBean getImage() {
            return image;
        }

        public String getMoneyX() {
            return moneyX;
        }

        public String getReceive_wx_txt() {
            return receive_wx_txt;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public void setImage(ImageBean image) {
            this.image = image;
        }

        public void setMoneyX(String moneyX) {
            this.moneyX = moneyX;
        }

        public void setReceive_wx_txt(String receive_wx_txt) {
            this.receive_wx_txt = receive_wx_txt;
        }

        public static final Creator<GiveConfigBean> CREATOR = new Creator<GiveConfigBean>() {
            @Override
            public GiveConfigBean createFromParcel(Parcel in) {
                return new GiveConfigBean(in);
            }

            @Override
            public GiveConfigBean[] newArray(int size) {
                return new GiveConfigBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(moneyX);
            parcel.writeString(coin);
            parcel.writeString(receive_wx_txt);
            parcel.writeParcelable(image, i);
        }
    }

    /**
     * BindWxBean holds wx_bind, appid and appsecret as strings, parceled and read back in that
     * order, with no nested objects.
     */
    public static class BindWxBean implements Parcelable {

        public String wx_bind;
        public String appid;
        public String appsecret;

        public BindWxBean(Parcel in) {
            wx_bind = in.readString();
            appid = in.readString();
            appsecret = in.readString();
        }

        public String getAppid() {
            return appid;
        }

        public String getAppsecret() {
            return appsecret;
        }

        public String getWx_bind() {
            return wx_bind;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setAppsecret(String appsecret) {
            this.appsecret = appsecret;
        }

        public void setWx_bind(String wx_bind) {
            this.wx_bind = wx_bind;
        }

        public static final Creator<BindWxBean> CREATOR = new Creator<BindWxBean>() {
            @Override
            public BindWxBean createFromParcel(Parcel in) {
                return new BindWxBean(in);
            }

            @Override
            public BindWxBean[] newArray(int size) {
                return new BindWxBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // This order is the contract with the BindWxBean(Parcel) constructor. Adding a field
            // means adding its write and its read at the same position in both.
            parcel.writeString(wx_bind);
            parcel.writeString(appid);
            parcel.writeString(appsecret);
        }
    }
}
