package com.eltavex.duoduo.model;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

/**
 * 描述        Banner的接口 用于展示不同的布局
 */

public interface BannerViewInterface<T extends View> extends Serializable {
    /**
     * Shared by all implementers; being Serializable, implementations should hold only
     * serializable fields.
     */
    String TAG = "BannerViewInterface";

    /**
     * 创建ImageView
     *
     * @param context 上下文
     * @return 返回一个新的ImageView
     */
    T createImageView(Context context);

    //显示图片
    void displayView(Context context, Object path, T imageView);

}
