/*
 * Tracks the waiting period between video views and runs a countdown for it. loadConfig reads the
 * cloud config into one of two modes: mode "1" keeps a total count, a remaining count, a per-view
 * delay list and the last watch time, and any other mode keeps one fixed delay. startNextTimer
 * then uses that state either to start a CountTimer, which ticks every 100 ms into the shared
 * TimerListener, or to cancel and broadcast a reset command. Call loadConfig before startNextTimer
 * so that mode and the delays are set. All state lives in public fields on one lazily created
 * shared instance.
 */
package app.index.manager;

import android.text.TextUtils;

import app.config.manager.ConfigManager;
import app.kit.core.config.DownloadConfig;
import app.util.CountTimer;
import app.util.Logger;
import app.util.TimerListener;

import com.eltavex.duoduo.start.model.bean.VideoConfigBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频计时管理器
 */

public class VideoTimerManager {
    /**
     * 云控配置
     */
    public int totalCount = 1, doneCount;
    /**
     * Delays in seconds, looked up by how many views are already done; entries that fail to parse
     * are dropped, which shifts the later entries down one index.
     */
    public List<Long> videoDelays = new ArrayList<Long>();
    /**
     * "1" selects the dynamic config and any other value selects the fixed one; loadConfig turns
     * an empty mode into "2".
     */
    public String mode = "1";

    public CountTimer countDownTimer;
    /**
     * Epoch milliseconds, since startNextTimer subtracts it from System.currentTimeMillis(); 0
     * turns off the dynamic countdown.
     */
    public long preTime; // 上次观看时间
    /**
     * Set true by startTimer; cleared by cancelTimer only when a timer exists, or through
     * setRunning.
     */
    public boolean running = false;
    public TimerListener listener = new TimerListener();
    public static VideoTimerManager instance;

    /**
     * Lazy creation is not synchronized, so the first call should come from a single thread.
     */
    public static VideoTimerManager getInstance() {
        if (instance == null)
            instance = new VideoTimerManager();
        return instance;
    }

    /**
     * 加载云控配置
     */
    public void loadConfig(String mode) {
        VideoConfigBean bean = ConfigManager.getInstance().getVideoConfig();
        if (TextUtils.isEmpty(mode))
            mode = "2";
        this.mode = mode;
        if ("1".equals(mode)) { // 动态配置
            int lastCount = 0;
            if (bean != null) {
                try {
                    // If this fails to parse, totalCount keeps its previous value, which starts at
                    // 1.
                    totalCount = Integer.parseInt(bean.getTotal());
                } catch (NumberFormatException e) {
                }

                // A null list counts as empty, so earlier delays are still cleared.
                List<String> delays = bean.getVideo_delay() != null ? bean.getVideo_delay() : new ArrayList<String>();
                videoDelays.clear();
                for (String delay : delays) {
                    try {
                        videoDelays.add(Long.parseLong(delay));
                    } catch (NumberFormatException e) {
                    }
                }
                try {
                    // lastCount stays 0 when the bean is null or the value fails to parse.
                    lastCount = Integer.parseInt(bean.getDone_count());
                } catch (NumberFormatException e) {
                }
                String pre_time = bean.getPre_time();
                if (!TextUtils.isEmpty(pre_time)) {
                    try {
                        // An empty pre_time leaves the previous preTime in place.
                        preTime = Long.parseLong(pre_time);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            // doneCount ends up as total minus the server's done count, e.g. total 5 and done 2
            // give 3; with no bean it equals totalCount.
            doneCount = totalCount - lastCount;
        } else { // 固定配置
            // Fixed mode reads only the first delay entry, in seconds; on a parse failure
            // fixedDelay keeps its old value.
            if (bean != null && bean.getVideo_delay() != null) {
                List<String> delays = bean.getVideo_delay();
                if (delays.size() > 0) {
                    try {
                        fixedDelay = Integer.parseInt(delays.get(0));
                    } catch (NumberFormatException e) {
                    }
                }
            }
        }
    }

    /**
     * 开始计时
     */
    public void startTimer(long millisInFuture) {
        // The old timer is cancelled first, so only one countdown drives the shared listener.
        cancelTimer();
        countDownTimer = new CountTimer(listener, millisInFuture, 100L);
        countDownTimer.startTiming();
        running = true;
    }

    public TimerListener getListener() {
        return listener;
    }

    public boolean isRunning() {
        return running;
    }

    public void stop() {
        cancelTimer();
    }

    /**
     * Fixed delay in seconds; 0 or below means no countdown in fixed mode.
     */
    public int fixedDelay;

    public void startNextTimer() {
        if ("1".equals(mode)) {
            Logger.debug("mumu", "preTime = " + preTime + " lastCount = " + doneCount + " totalcount = " + totalCount);
            // With no last watch time, or doneCount at 0 or below, the method skips straight to
            // the reset.
            if (preTime > 0 && doneCount > 0) {
                long delay = 180L;
                // For example, total 5 and doneCount 3 give index 1; a doneCount above total would
                // go negative, so it is clamped to 0.
                int index = totalCount - doneCount - 1;
                if (index < 0)
                    index = 0;
                // A missing or zero entry falls back to the 180-second default.
                long tmpDelay = index < videoDelays.size() ? videoDelays.get(index) : 0;
                if (tmpDelay != 0)
                    delay = tmpDelay;

                long currentTime = System.currentTimeMillis();
                long distanceTime = currentTime - preTime;
                long delayTime = delay * 1000;
                // For example, a 180 s delay with the last view 60 s ago gives 60000 ms elapsed
                // and 120000 ms remaining.
                long remainTime = delayTime - distanceTime;
                // Elapsed time of 0 or less, or a delay that has already passed, falls through to
                // the reset.
                if (distanceTime > 0 && remainTime > 0) {
                    // 启动倒计时
                    startTimer(remainTime);
                    return;
                }
            }
        } else {
            if (fixedDelay > 0) {
                startTimer(fixedDelay * 1000);
                return;
            }
        }
        // 无需倒计时，通知重置首页卡片计时
        cancelTimer();
        // Reached whenever no countdown is started in either mode.
        DownloadConfig.getInstance().sendCommand("cmd_index_card_timer_reset");
    }

    public int getDoneCount() {
        // Fixed mode always reports 2, whatever doneCount holds.
        if ("1".equals(mode))
            return doneCount;
        else
            return 2;
    }

    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            running = false;
        }
    }

    public void setDoneCount(int doneCount) {
        this.doneCount = doneCount;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void setPreTime(long preTime) {
        this.preTime = preTime;
    }

}
