/*
 * Banner view factory that gives either a plain ImageView or a rounded one, depending on a corner
 * radius fixed at construction. The path object is handed unchanged to the shared ImageLoader for
 * display.
 */
package com.eltavex.duoduo.model;

import android.content.Context;
import android.widget.ImageView;

import com.eltavex.duoduo.util.ScreenUtils;
import com.eltavex.duoduo.view.widget.RoundImageView;

import app.util.ImageLoader;

/**
 * 描述        Banner加载图片工具
 */

public class BannerImageLoader implements BannerViewInterface<ImageView> {

    /**
     * Corner radius in dp. 0 selects a plain ImageView and any other value selects a
     * RoundImageView.
     */
    public int radius = 0;

    public BannerImageLoader() {
        //如果为0，则说明是普通的ImageView
    }

    //如果设置了radius，则说明要生成一个圆角的
    public BannerImageLoader(int radius) {
        this.radius = radius;
    }

    @Override
    public ImageView createImageView(Context context) {

        if (0 == radius) {
            return new ImageView(context);
        } else {
            RoundImageView imageView = new RoundImageView(context);
            // The stored value goes through ScreenUtils.dp2px before it is set, so callers pass dp
            // rather than pixels.
            imageView.setRoundRadius(ScreenUtils.dp2px(radius));
            return imageView;
        }
    }

    @Override
    public void displayView(Context context, Object path, ImageView imageView) {
        ImageLoader.getInstance().display(imageView, path);
    }
}
