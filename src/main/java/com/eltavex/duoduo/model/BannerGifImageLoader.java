/*
 * Banner view factory that creates GifImageView items and fills each one with the image named by
 * the item's getImage_min value. displayView casts the path object to IndexBannerItem, so any
 * other type passed in fails with a ClassCastException.
 */
package com.eltavex.duoduo.model;

import android.content.Context;

import com.eltavex.duoduo.index.bean.IndexBannerItem;

import app.util.ImageLoader;

import pl.droidsonroids.gif.GifImageView;

public class BannerGifImageLoader implements BannerViewInterface<GifImageView> {

    @Override
    public GifImageView createImageView(Context context) {
        return new GifImageView(context);
    }

    @Override
    public void displayView(Context context, Object path, GifImageView imageView) {
        IndexBannerItem item = (IndexBannerItem) path;
        ImageLoader.getInstance().display(imageView, item.getImage_min());
    }
}
