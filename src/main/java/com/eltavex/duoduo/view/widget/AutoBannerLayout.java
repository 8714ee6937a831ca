package com.eltavex.duoduo.view.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.eltavex.duoduo.model.BannerViewInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: shows the images through the given loader, turns the page every few seconds
 * while auto play is on, and reports taps with the image's position.
 */
public class AutoBannerLayout extends FrameLayout {

    public interface OnBannerClickListener {
        void onBannerClick(View view, int position);
    }

    private static final long PLAY_DELAY = 3000;

    private final ViewPager viewPager;
    private final List<Object> images = new ArrayList<>();
    private BannerViewInterface imageLoader;
    private OnBannerClickListener clickListener;
    private boolean autoPlay;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size(), true);
                postDelayed(this, PLAY_DELAY);
            }
        }
    };

    public AutoBannerLayout(Context context) {
        this(context, null);
    }

    public AutoBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public AutoBannerLayout setImageLoader(BannerViewInterface loader) {
        this.imageLoader = loader;
        return this;
    }

    public AutoBannerLayout setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public AutoBannerLayout setOnBannerClickListener(OnBannerClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public void setBannerSize(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        setLayoutParams(params);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** Shows these images (URLs or items the loader understands) from the first one. */
    public void setImages(List<?> list) {
        removeCallbacks(playTask);
        images.clear();
        if (list != null) {
            images.addAll(list);
        }
        viewPager.setAdapter(new BannerPagerAdapter());
        if (autoPlay && images.size() > 1) {
            postDelayed(playTask, PLAY_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(playTask);
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view;
            if (imageLoader != null) {
                view = imageLoader.createImageView(getContext());
                imageLoader.displayView(getContext(), images.get(position), view);
            } else {
                view = new ImageView(getContext());
            }
            if (view instanceof ImageView) {
                ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onBannerClick(v, position);
                    }
                }
            });
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
