/*
 * Shows a swipeable, pinch-zoomable gallery of image URLs passed in the launching Intent, with a
 * one-based "n/total" counter. start() encodes the list as JSON and the position as a string.
 * loadIntent, run from onCreate and onNewIntent, decodes both into the shared imageList and moves
 * the pager. ImagePagerAdapter sizes itself from imageList and creates empty pages. It loads a
 * page's bitmap with Glide only once that page becomes the primary item, then gives its image view
 * to the pager for gestures. onDestroy drops the list and the pager's children.
 */
package com.eltavex.duoduo.cpa.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eltavex.duoduo.base.BaseActivity;
import com.eltavex.duoduo.cpa.view.ImagePreviewPager;
import com.eltavex.duoduo.cpa.view.PinchImageViewPager;
import com.eltavex.duoduo.util.ScreenUtils;

import cpa.util.CpaUtils;
import app.util.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览Activity,支持缩放拖动
 */
public class CpaImagePreviewActivity extends BaseActivity {

    public TextView indexTextView;
    public PinchImageViewPager viewPager;

    public List<String> imageList;

    public ImagePagerAdapter adapter;
    public int position;

    /**
     * Both extras go out as strings, the list as a JSON array and the position through CpaUtils,
     * to match the Gson parse and CpaUtils.parseInt in loadIntent; FLAG_ACTIVITY_NEW_TASK lets a
     * non-activity Context launch it.
     */
    public static void start(Context context, ArrayList<String> images, int position) {
        Intent intent = new Intent(context, CpaImagePreviewActivity.class);
        intent.putExtra("images", new Gson().toJson(images));
        intent.putExtra("position", CpaUtils.getInstance().intToString(position));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View view = findViewById(R.id.activity_view_status);
        // Sizes the spacer view to the status bar height so the header and pager sit below the
        // status bar.
        view.getLayoutParams().height = ScreenUtils.getStatusBarHeight(getContext());
        indexTextView = (TextView) findViewById(R.id.tv_index_num);
        viewPager = (PinchImageViewPager) findViewById(R.id.view_pager);
        adapter = new ImagePagerAdapter();
        // Keeps at most one page alive on each side of the current one; pages further away pass
        // through destroyItem and get released.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new PinchImageViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (null != indexTextView) {
                    // The counter is one-based: selecting index 2 of 5 images shows "3/5".
                    indexTextView.setText((position + 1) + "/" + imageList.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_image);
        loadIntent(getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once imageList is null, getCount returns 0, so the final notifyDataSetChanged leaves the
        // adapter reporting no pages.
        if (null != imageList) {
            imageList.clear();
            imageList = null;
        }
        if (null != viewPager) {
            viewPager.removeAllViews();
        }
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadIntent(intent);
    }

    /**
     * Apart from the null-intent check, this does nothing until initViews has created the adapter.
     * A non-empty "image" extra takes priority and gives a one-element list; otherwise "images" is
     * parsed as a JSON string array.
     */
    public final void loadIntent(Intent intent) {
        if (null == intent) {
            ToastUtil.showToast("\u53c2\u6570\u9519\u8bef");
            finish();
            return;
        }
        if (null != adapter) {
            if (null != imageList) {
                // Clearing and notifying before the list is replaced makes the pager see an empty
                // adapter and drop the old pages first.
                imageList.clear();
            }
            adapter.notifyDataSetChanged();
            if (!TextUtils.isEmpty(intent.getStringExtra("image"))) {//单张图片
                imageList = new ArrayList<>();
                imageList.add(intent.getStringExtra("image"));
            } else {//多张图片
                String imageText = intent.getStringExtra("images");
                try {
                    imageList = new Gson().fromJson(imageText, new TypeToken<List<String>>() {
                    }.getType());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    // A malformed JSON list shows an error toast and closes the screen rather than
                    // showing a partial gallery.
                    ToastUtil.showToast("\u591a\u5f20\u56fe\u7247\u8def\u5f84\u683c\u5f0f\u4e0d\u5408\u6cd5");
                    finish();
                    return;
                }
            }
            position = CpaUtils.getInstance().parseInt(intent.getStringExtra("position"));
            // Notifies after the new list is assigned so getCount reports the new size before
            // setCurrentItem runs.
            adapter.notifyDataSetChanged();
            // Out-of-range positions fall back to the first image: with 3 images, a position of 3
            // or -1 becomes 0.
            if (position < 0 || position > imageList.size() - 1) {
                position = 0;
            }
            // Passing false jumps straight to the page without a scroll animation.
            viewPager.setCurrentItem(position, false);
            indexTextView.setText((position + 1) + "/" + imageList.size());
        }
    }

    /**
     * Pages are ImagePreviewPager views added directly to the container, so each page's object is
     * its own view, as isViewFromObject checks.
     */
    public class ImagePagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Releases the page before its view is detached from the container.
            if (object instanceof ImagePreviewPager) {
                ((ImagePreviewPager) object).release();
            }
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return null == imageList ? 0 : imageList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages start empty; the image is loaded only in setPrimaryItem, so off-screen
            // neighbours stay unloaded until they are shown.
            ImagePreviewPager previewPager = new ImagePreviewPager(CpaImagePreviewActivity.this);
            container.addView(previewPager);
            return previewPager;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void setPrimaryItem(final ViewGroup container, int position, Object object) {
            if (object instanceof ImagePreviewPager) {
                final ImagePreviewPager pager = (ImagePreviewPager) object;
                pager.onLoadStart();
                String mUrl = imageList.get(position);
                RequestBuilder<Bitmap> requestBuilder = Glide.with(container.getContext()).asBitmap();
                requestBuilder.load(mUrl);
                // Shows the default cover until the bitmap arrives, skips the fade-in, and caches
                // on disk under DiskCacheStrategy.ALL.
                requestBuilder.placeholder(R.drawable.ic_default_item_cover).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new BitmapImageViewTarget(pager.getImageView()) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                super.setResource(resource);
                                // onLoadComplete runs only when a bitmap is actually set, so a
                                // failed load leaves the page in its loading state.
                                pager.onLoadComplete();
                            }
                        });
                // Points the pinch-aware pager at the current page's image view so zoom and drag
                // gestures go to it.
                viewPager.setMainPinchImageView(pager.getImageView());
            }
        }
    }

}
