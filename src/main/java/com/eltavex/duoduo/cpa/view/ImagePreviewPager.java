package com.eltavex.duoduo.cpa.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * One page of the image preview: the image, fitted to the page, with a spinner while it loads.
 */
public class ImagePreviewPager extends FrameLayout {
    public ImageView imageView;
    public ProgressBar progressBar;

    public ImagePreviewPager(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void onLoadStart() {
        if (progressBar != null) {
            progressBar.setVisibility(VISIBLE);
        }
    }

    public void onLoadComplete() {
        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }
    }

    public boolean isLoading() {
        return progressBar != null && progressBar.getVisibility() == VISIBLE;
    }

    public void release() {
        if (imageView != null) {
            imageView.setImageDrawable(null);
        }
        removeAllViews();
        imageView = null;
        progressBar = null;
    }
}
