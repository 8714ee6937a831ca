/*
 * A tab button that inflates its title, icon, message count, flag and red dot views, then shows
 * icons and badges by selection state and target id. bindTab stores the icon URLs and target id
 * that setTabSelected later reads, so it should run before selection changes. Each view observes
 * DownloadConfig from creation until detach, and update refreshes the red dot on a withdrawal-tips
 * event. A persisted mine_red_clicked flag is set by setTabSelected and read by bindTab.
 */
package com.eltavex.duoduo.index.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.start.model.bean.UserConfigBean;
import com.eltavex.duoduo.util.ScreenUtils;

import app.kit.core.config.DownloadConfig;
import app.config.manager.ConfigManager;
import user.session.UserSession;
import app.util.ImageLoader;
import app.util.SettingsStore;

import java.util.Observable;
import java.util.Observer;

public class MainTabView extends FrameLayout implements Observer {
    public TextView titleView;
    public ImageView iconView;
    public String iconUrl;
    public String checkedIconUrl;
    public String targetId;
    public ImageView redFlagView;
    public TextView msgCountView;
    public View redDot;

    public MainTabView(Context context) {
        this(context, null);
    }

    public final void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_main_tab_layout, this);
        // Paired with unregister in onDetachedFromWindow.
        DownloadConfig.getInstance().register(this);
        titleView = (TextView) findViewById(R.id.view_btn_text);
        iconView = (ImageView) findViewById(R.id.view_btn_icon);
        msgCountView = (TextView) findViewById(R.id.view_tab_msg_count);
        redFlagView = (ImageView) findViewById(R.id.view_tab_redFlag);
        redDot = findViewById(R.id.view_tab_reddot);

        if (null != attrs) {
            // Styled attributes are read by position: 3 is the title, 2 the text size in sp
            // (default 10), 1 the initial selection and 0 the icon drawable.
            TypedArray ta = context.obtainStyledAttributes(attrs, com.zallatro.zhuanduoduo.R.styleable.MainTabView);
            String readTitle = ta.getString(3);
            int textSize = ta.getInt(2, 10);
            boolean isSelected = ta.getBoolean(1, false);
            // set the title
            titleView.setText(readTitle);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            // set the icon
            Drawable drawable = ta.getDrawable(0);
            iconView.setImageDrawable(drawable);
            setTabSelected(isSelected);
            ta.recycle();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DownloadConfig.getInstance().unregister(this);
    }

    public void setTabRedDot(int visibility) {
        if (redDot != null) {
            redDot.setVisibility(visibility);
        }
    }

    /**
     * The stored server message count is added first. Example: 95 plus 10 stored gives 105, which
     * is over 99, so the time_more text shows instead of a number. A sum of zero or less hides the
     * badge with INVISIBLE, keeping its space.
     */
    public void setTabRedPoint(int count) {
        count += SettingsStore.getInstance().getInt("ket_server_msg_count", 0);
        if (count > 0) {
            msgCountView.setVisibility(VISIBLE);
            if (count > 99) {
                msgCountView.setText(getContext().getResources().getString(R.string.time_more));
            } else {
                msgCountView.setText(String.valueOf(count));
            }
        } else {
            msgCountView.setVisibility(INVISIBLE);
        }
    }

    public MainTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * 单独设置图标的大小，并留出底部间距
     * @param width 控件宽度
     * @param height 控件高度
     */
    public void setIconSize(int width, int height){
        if (iconView != null) {
            // The cast requires the icon's parent in the inflated layout to be a RelativeLayout;
            // the 5 dp bottom margin leaves room below the icon.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, ScreenUtils.dpToPx(5));
            layoutParams.width = width;
            layoutParams.height = height;
            iconView.setLayoutParams(layoutParams);
        }
    }

    public void setTabSelected(boolean isSelected) {
        if (getContext() == null) {
            return;
        }
        if (titleView != null) {
            titleView.setSelected(isSelected);
        }
        if (iconView != null) {
            // The checked icon is used only when selected and its URL is non-empty; otherwise the
            // plain URL loads if present, and with neither the icon is left as is.
            if (isSelected && !TextUtils.isEmpty(checkedIconUrl)) {
                ImageLoader.getInstance().showImage(iconView, checkedIconUrl);
            } else {
                if (!TextUtils.isEmpty(iconUrl))
                    ImageLoader.getInstance().showImage(iconView, iconUrl);
            }
        }

        if (redDot != null) {
            // For target "3", the dot follows selection while the check-in flag is "1": shown when
            // not selected, gone when selected.
            boolean isMyTab = "3".equals(targetId);

            if (isMyTab && "1".equals(UserSession.getInstance().getIsDoneCheckin())) {
                redDot.setVisibility(!isSelected ? VISIBLE : GONE);
            } else if ("4".equals(targetId) && redDot.getVisibility() == VISIBLE) {
                redDot.setVisibility(GONE);
                SettingsStore.getInstance().putBoolean("mine_red_clicked", true);
            }
        }
    }

    /**
     * 由于有些tab选项的icon需要动态绑定，比如选中状态和未选中状态等，通过这个函数可以实现动态的绑定
     */
    public void bindTab(String title, String iconUrl, String checkedIconUrl, String targetId) {
        titleView.setText(title);
        this.iconUrl = iconUrl;
        this.checkedIconUrl = checkedIconUrl;
        this.targetId = targetId;
        ImageLoader.getInstance().showImage(iconView, this.iconUrl);
        // Badges are set only when the red dot view exists; target "17" shows the separate flag
        // view instead of the dot.
        if (redDot != null) {
            if ("3".equals(targetId) && "1".equals(UserSession.getInstance().getIsDoneCheckin())) {
                redDot.setVisibility(VISIBLE);
            } else if ("4".equals(targetId)) {
                // Target "4" shows the dot only while the config's new_withdraw is "1" and no
                // earlier selection has hidden it.
                UserConfigBean userConfigBean = ConfigManager.getInstance().getUserConfig();
                if (userConfigBean != null && "1".equals(userConfigBean.getNew_withdraw()) && !SettingsStore.getInstance().getBoolean("mine_red_clicked", false)) {
                    redDot.setVisibility(VISIBLE);
                } else {
                    redDot.setVisibility(GONE);
                }
            } else if ("17".equals(targetId)) {
                redFlagView.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void update(Observable observable, Object object) {
        if (observable instanceof DownloadConfig) {
            if (null != object && object instanceof String) {
                String event = (String) object;
                // Unlike bindTab, this re-check ignores the mine_red_clicked flag.
                if ("4".equals(targetId) && "cmd_withdrawal_tips".equals(event)) {
                    UserConfigBean userConfigBean = ConfigManager.getInstance().getUserConfig();
                    if (userConfigBean != null && "1".equals(userConfigBean.getNew_withdraw())) {
                        redDot.setVisibility(VISIBLE);
                    } else {
                        redDot.setVisibility(GONE);
                    }
                }
            }
        }
    }
}
