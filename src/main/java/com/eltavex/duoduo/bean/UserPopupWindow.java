package com.eltavex.duoduo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A popup the server sends with the user: its id, title, image and the page it opens.
 */
public class UserPopupWindow implements Parcelable {
    public String id;
    public String title;
    public String image_min;
    public String jump_url;

    public UserPopupWindow() {
    }

    protected UserPopupWindow(Parcel in) {
        id = in.readString();
        title = in.readString();
        image_min = in.readString();
        jump_url = in.readString();
    }

    public static final Creator<UserPopupWindow> CREATOR = new Creator<UserPopupWindow>() {
        @Override
        public UserPopupWindow createFromParcel(Parcel in) {
            return new UserPopupWindow(in);
        }

        @Override
        public UserPopupWindow[] newArray(int size) {
            return new UserPopupWindow[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(image_min);
        dest.writeString(jump_url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage_min() {
        return image_min;
    }

    public String getJump_url() {
        return jump_url;
    }
}
