/*
 * A task-list row that shows a MineViewListData, kept as the view tag, with a title, description,
 * reward, icon, and a description panel that a tap on the row opens or closes. Rows whose
 * is_countdown is "1" are rewarded-video tasks. Their button is enabled only while
 * VideoTimerManager's done count is above zero. Tapping the button launches a reward video when
 * the timer is idle, and startCountdown writes timer ticks onto the button. Such rows observe
 * DownloadConfig and refresh on the video-config command. Detaching drops the observer and the
 * timer subscription. Attaching re-registers the observer only for countdown rows.
 */
package com.eltavex.duoduo.mine.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.ad.bean.AdConfig;
import com.eltavex.duoduo.mine.bean.MineViewListData;
import com.eltavex.duoduo.start.model.bean.VideoConfigBean;
import com.nineoldandroids.view.ViewHelper;

import app.ad.manager.RewardVideoManager;
import app.config.manager.ConfigManager;
import app.kit.core.config.DownloadConfig;
import app.router.UrlRouter;
import app.index.manager.VideoTimerManager;
import app.util.CountTimer;
import app.util.ImageLoader;

import java.util.Observable;
import java.util.Observer;

import org.simple.eventbus.EventBus;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 任务item
 */
public class DailyTaskItemLayout extends RelativeLayout implements Observer {
    
    /**
     * Becomes true on the first running tick (status 0). It is cleared by finish or error events
     * and on detach. Clicks, visibility changes and config refreshes check it so they do not start
     * a countdown that is already showing.
     */
    public boolean countdownActive = false;
    /**
     * The button of a countdown row, and null for other rows. onAttachedToWindow, update and
     * updateCountdownView use it to tell the row kinds apart.
     */
    public TextView countdownButton;
    /**
     * The current timer subscription. startCountdown and onDetachedFromWindow unsubscribe it.
     */
    public Subscription countdownSubscription;
    
    public DailyTaskItemLayout(Context context) {
        this(context, null);
    }
    
    public DailyTaskItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public DailyTaskItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The inflated layout must contain every id that setItemData and updateCountdownView look
        // up.
        View.inflate(context, R.layout.layout_mine_task_item, this);
    }
    
    /**
     * Observers of the singletons are released with the window; attaching again (which also
     * calls onVisibilityChanged) takes them up again.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only countdown rows re-register. For other rows countdownButton is null.
        if (countdownButton != null) {
            DownloadConfig.getInstance().addObserver(this);
        }
    }
    
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // java.util.Observable ignores removal of an observer that was never added, so every row
        // can call this.
        DownloadConfig.getInstance().deleteObserver(this);
        // Stops timer ticks from reaching a row that is no longer in a window.
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }
        countdownActive = false;
    }
    
    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // All five conditions must hold: a tag is set, the row became visible, it is a countdown
        // task, the timer is running, and no countdown is showing yet. The cast assumes the tag is
        // the MineViewListData that setItemData sets.
        if (getTag() != null
                && visibility == View.VISIBLE
                && "1".equals(((MineViewListData) getTag()).getIs_countdown())
                && VideoTimerManager.getInstance().isRunning()
                && !countdownActive) {
            startCountdown();
        }
    }
    
    /**
     * 设置item数据
     * @param item 数据
     */
    public void setItemData(final MineViewListData item) {
        // The tag carries the item to onVisibilityChanged, update and updateCountdownView, which
        // read it back with a cast.
        setTag(item);
        ((TextView) findViewById(R.id.mine_task_item_label)).setText(item.getTitle());
        ((TextView) findViewById(R.id.mine_task_item_desc)).setText(item.getSub_title());
        ((TextView) findViewById(R.id.mine_task_item_reward)).setText(item.getMoney());
        ImageView itemIcon = findViewById(R.id.mine_task_item_icon);
        // Loads the item's image into the icon view through the shared ImageLoader.
        ImageLoader.getInstance().display(itemIcon, item.getImage());
        
        final ImageView arrowView = findViewById(R.id.mine_task_item_arrow);
        final LinearLayout descLayout = findViewById(R.id.mine_task_item_descLy);
        // Replaces any earlier row listener, so a reused view reacts only for the latest item.
        // Collapsing sets the arrow to 0°. Expanding turns it to 180° and, for countdown rows,
        // starts the countdown if none is active.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (descLayout.isShown()) {
                    ViewHelper.setRotation(arrowView, 0f);
                    descLayout.setVisibility(GONE);
                } else {
                    ViewHelper.setRotation(arrowView, 180f);
                    descLayout.setVisibility(VISIBLE);
                    if ("1".equals(item.getIs_countdown())) {
                        if (!countdownActive) {
                            startCountdown();
                        }
                    }
                }
            }
        });
        // 设置激励视频任务 倒计时监听
        final TextView btnText = findViewById(R.id.mine_task_item_btn);
        
        // java.util.Observable.addObserver skips an observer that is already registered, so
        // binding the same row to countdown items again does not double its updates.
        if ("1".equals(item.getIs_countdown())) {
            // 激励视频,需要监听倒计时
            countdownButton = btnText;
            // 监听激励视频次数变化
            DownloadConfig.getInstance().addObserver(this);
            // 获取视频观看次数,仅用于判断可点次数
            if (VideoTimerManager.getInstance().getDoneCount() > 0) {
                ((TextView) findViewById(R.id.mine_task_item_subTitle)).setText(String.format("", VideoTimerManager.getInstance().getDoneCount()));
                // With a done count of at least one, the button shows btn_msg, is enabled and the
                // countdown starts. With zero, the button is blanked and disabled.
                btnText.setText(item.getBtn_msg());
                btnText.setEnabled(true);
                // 视频倒计时
                startCountdown();
            } else {
                ((TextView) findViewById(R.id.mine_task_item_subTitle)).setText("");
                btnText.setText("");
                btnText.setEnabled(false);
            }
        } else {
            // Clearing the button stops update from refreshing a reused row. The observer itself
            // stays registered until the row detaches.
            countdownButton = null;
            ((TextView) findViewById(R.id.mine_task_item_subTitle)).setText("");
            btnText.setText(item.getBtn_msg());
            // TextUtils.isEmpty treats null as empty, so a null link also disables the button.
            btnText.setEnabled(!TextUtils.isEmpty(item.getLink()));
        }
        
        btnText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(item.getIs_countdown())) {
                    // 激励视频(特殊点击事件处理)
                    if (!VideoTimerManager.getInstance().isRunning()) {
                        // 如果没运行，需要检查广告配置启动广告
                        checkVideoAd();
                    } else if (countdownActive) {
                        // 如果已经配置,且广告正在播放,不需要重复处理

                    } else {
                        // 如果已经配置,但是计时显示未开启,需要加入
                        startCountdown();
                    }
                } else {
                    //跳转链接时，需要判断未登录的情况
                    if (!TextUtils.isEmpty(item.getLink())) {
                        // The second argument is true only when need_sign is exactly the empty
                        // string. A null need_sign gives false.
                        UrlRouter.openChecked(item.getLink(), "".equals(item.getNeed_sign()), btnText.getContext());
                    }
                }
            }
        });
    }
    
    @Override
    public void update(Observable o, Object arg) {
        // Acts only on String arguments from DownloadConfig while a tag is set. The instanceof
        // test already excludes null.
        if (o instanceof DownloadConfig && arg != null && arg instanceof String && getTag() != null) {
            String cmd = (String) arg;
            if ("cmd_index_video_config".equals(cmd) && countdownButton != null) {
                updateCountdownView();
            }
        }
    }
    
    /**
     * 更新各种ui显示，大部分都是在获取了新的视频配置后需要更新的东西
     */
    public final void updateCountdownView() {
        // For countdown rows this returns early after setting the subtitle, the button text and
        // the enabled state. Otherwise it falls through and only blanks the subtitle.
        if (countdownButton != null) {
            MineViewListData data = (MineViewListData) getTag();
            if (data != null && "1".equals(data.getIs_countdown())) {
                if (VideoTimerManager.getInstance().getDoneCount() > 0) {
                    ((TextView) findViewById(R.id.mine_task_item_subTitle)).setText(String.format("", VideoTimerManager.getInstance().getDoneCount()));
                    countdownButton.setText(getTag() == null ? "" : ((MineViewListData) getTag()).getBtn_msg());
                    countdownButton.setEnabled(true);
                    // Restarts the countdown after a config refresh only when the timer runs and
                    // none is showing, for example after a detach cleared countdownActive.
                    if (VideoTimerManager.getInstance().isRunning() && !countdownActive) {
                        startCountdown();
                    }
                } else {
                    ((TextView) findViewById(R.id.mine_task_item_subTitle)).setText("");
                    countdownButton.setText("");
                    countdownButton.setEnabled(false);
                }
                return;
            }
        }
        
        ((TextView) findViewById(R.id.mine_task_item_subTitle)).setText("");
    }
    
    /**
     * 检查广告配置然后启动视频播放
     */
    public final void checkVideoAd() {
        // Without a video config, config goes as null and isServe stays "1". With a config,
        // isServe takes ad_video_download_button, which may itself be null.
        VideoConfigBean configBean = ConfigManager.getInstance().getVideoConfig();
        AdConfig config = null;
        String isServe = "1";
        if (configBean != null) {
            config = configBean.getAd_type_config();
            isServe = configBean.getAd_video_download_button();
        }
        
        // Any non-empty event posts an EventBus event tagged HOME_VIDEO_AD_CLOSE. Empty or null
        // events are ignored. The subscription is not stored, so detaching does not cancel it.
        RewardVideoManager.getInstance().showRewardVideo(config, "", isServe, "2").subscribe(new Action1<String>() {
            @Override
            public void call(String event) {
                if (!TextUtils.isEmpty(event)) {
                    EventBus.getDefault().post("", "HOME_VIDEO_AD_CLOSE");
                }
            }
        });
    }
    
    /**
     * 开始倒计时
     */
    public final void startCountdown() {
        // One subscription at a time: the one before is dropped.
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }
        // Listens for CountTimer.TimerEvent from VideoTimerManager's shared listener.
        // countdownActive turns true only on the first status-0 tick, not when the subscription
        // starts.
        countdownSubscription = VideoTimerManager.getInstance()
                .getListener()
                .observe(CountTimer.TimerEvent.class)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Action1<CountTimer.TimerEvent>() {
                    @Override
                    public void call(CountTimer.TimerEvent timerEvent) {
                        // Status 0 is a running tick. Without a break, -1 continues into case 1,
                        // so both clear countdownActive and refresh through updateCountdownView,
                        // which may start a new countdown if the timer still runs. Any other
                        // status is ignored.
                        switch (timerEvent.status) {
                            case 0:
                                if (countdownButton != null) {
                                    countdownButton.setText(String.format("", timerEvent.minutes, timerEvent.seconds));
                                    // A tick that arrives while countdownButton is null leaves
                                    // countdownActive unchanged.
                                    if (!countdownActive) {
                                        countdownActive = true;
                                    }
                                }
                                break;
                            
                            case -1:
                                countdownActive = false;
                            case 1:
                                countdownActive = false;
                                updateCountdownView();
                                break;
                        }
                    }
                });
    }
}
