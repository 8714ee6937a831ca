/*
 * Holds share settings as five strings: button text, a download link, a title, a body text and
 * wx_appid. Besides public fields and accessors, it implements Parcelable and is nested inside
 * UserInfo that way. writeToParcel writes the five strings in a fixed order, the Parcel
 * constructor reads them back in that same order, and CREATOR calls that constructor.
 */
package com.eltavex.duoduo.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareInfo implements Parcelable {

    public String btn_text;
    public String share_down_url;
    public String share_title;
    public String share_txt;
    public String wx_appid;

    @Override
    public String toString() {
        return "ShareInfo{" +
                "btn_text='" + btn_text + '\'' +
                ", share_down_url='" + share_down_url + '\'' +
                ", share_title='" + share_title + '\'' +
                ", share_txt='" + share_txt + '\'' +
                ", wx_appid='" + wx_appid + '\'' +
                '}';
    }

    /**
     * Reading order must match writeToParcel exactly, because Parcel strings carry no names.
     * Swapping two reads would silently put, say, share_title into share_down_url.
     */
    public ShareInfo(Parcel in) {
        btn_text = in.readString();
        share_down_url = in.readString();
        share_title = in.readString();
        share_txt = in.readString();
        wx_appid = in.readString();
    }

    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel in) {
            return new ShareInfo(in);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };

    public String getBtn_text() {
        return btn_text;
    }

    public String getShare_down_url() {
        return share_down_url;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_txt() {
        return share_txt;
    }

    public String getWx_appid() {
        return wx_appid;
    }

    public void setBtn_text(String btn_text) {
        this.btn_text = btn_text;
    }

    public void setShare_down_url(String share_down_url) {
        this.share_down_url = share_down_url;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShare_txt(String share_txt) {
        this.share_txt = share_txt;
    }

    public void setWx_appid(String wx_appid) {
        this.wx_appid = wx_appid;
    }

    /**
     * The empty constructor leaves every field null, for creating an instance whose fields are
     * then set directly or through the setters.
     */
    public ShareInfo() {
    }


    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(btn_text);
        parcel.writeString(share_down_url);
        parcel.writeString(share_title);
        parcel.writeString(share_txt);
        parcel.writeString(wx_appid);
    }
}
