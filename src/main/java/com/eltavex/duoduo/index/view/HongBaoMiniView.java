package com.eltavex.duoduo.index.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.eltavex.duoduo.start.model.bean.UserConfigBean;

import app.config.manager.ConfigManager;
import app.router.UrlRouter;
import app.util.ImageLoader;

/**
 * The small red envelope floating over the main page: it shows the home popup's small picture
 * (from the user config) and opens the popup's address when tapped.
 */
public class HongBaoMiniView extends FrameLayout {

    private final ImageView imageView;
    private boolean enable;
    private UserConfigBean.PopupWindowBean popup;

    public HongBaoMiniView(Context context) {
        this(context, null);
    }

    public HongBaoMiniView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popup != null && !TextUtils.isEmpty(popup.getJump_url())) {
                    UrlRouter.open(popup.getJump_url());
                }
            }
        });
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        refresh();
    }

    /** Shown while enabled and the user config has a home popup with a small picture. */
    public void refresh() {
        UserConfigBean userConfig = ConfigManager.getInstance().getUserConfig();
        popup = userConfig == null ? null : userConfig.getPopup_window();
        if (enable && popup != null && !TextUtils.isEmpty(popup.getImage_min())) {
            ImageLoader.getInstance().display(imageView, popup.getImage_min());
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void release() {
        enable = false;
        popup = null;
        setVisibility(GONE);
    }
}
