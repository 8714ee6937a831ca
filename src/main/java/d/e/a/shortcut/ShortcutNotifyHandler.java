/*
 * Decides, per Activity and scene key, whether to prompt for a shortcut, and shows the prompt
 * dialog. checkAsync must run first: it stamps the check time and, on a worker thread, suppresses
 * the prompt when a saved record exists for the scene. shouldNotify then applies the interval and
 * looks up the shortcut. markShown shows the shortcut that shouldNotify stored and saves a record.
 */
package d.e.a.shortcut;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import com.cmcm.cmgame.gameshortcut.dialog.CreateShortcutDialog;

import sdk.game.core.shortcut.bean.ShortcutInfo;
import sdk.game.core.shortcut.bean.ShortcutRecord;
import sdk.game.core.util.ThreadUtils;

public class ShortcutNotifyHandler {
    public ShortcutInfo pendingShortcut;
    public Activity activity;
    public CreateShortcutDialog dialog;
    /**
     * 防止同一个流程中两次提醒
     */
    public volatile boolean notified;
    public long lastTime;
    public String sceneKey;

    public ShortcutNotifyHandler(@NonNull Activity activity, @NonNull String sceneKey) {
        this.activity = activity;
        this.sceneKey = sceneKey;
    }

    public void checkAsync() {
        lastTime = System.currentTimeMillis();
        ThreadUtils.execute(
                new ThreadUtils.NamedTask("GameShortcutNotifyHandler") {
                    @Override
                    public void run() {
                        // Any saved record for the scene suppresses the prompt; reportAsync writes
                        // one after each display.
                        if (queryShortcut() != null) {
                            notified = true;
                        }
                    }
                }
        );

    }

    public void markShown() {
        // Does nothing unless an earlier shouldNotify call has stored a pending shortcut.
        ShortcutInfo pending = pendingShortcut;
        if (pending == null) {
            return;
        }
        showDialog(pending);
        notified = true;
        reportAsync();
    }

    /**
     * 是否需要提醒
     * 条件：时间间隔大于指定值，当前没有快捷方式
     */
    public boolean shouldNotify() {
        // 未查询过
        if (lastTime <= 0) {
            return false;
        }
        // 已弹窗提醒
        if (notified) {
            return false;
        }
        // 间隔时间太短
        long intervalMillis = getIntervalMillis();
        // Only a strictly longer gap passes: with an interval of 60000 ms, a call exactly 60000 ms
        // after checkAsync returns false.
        if (System.currentTimeMillis() - lastTime <= intervalMillis) {
            return false;
        }
        // 查找是否有对应游戏配置
        pendingShortcut = findPending();
        if (!isValid(pendingShortcut)) {
            return false;
        }
        return true;
    }

    public void dismissDialog() {
        if (dialog != null &&
                dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public final void reportAsync() {
        ThreadUtils.execute(new ThreadUtils.NamedTask("GameShortcutNotifyHandler") {
            @Override
            public void run() {
                ShortcutRepository.getInstance().saveRecord(sceneKey);
            }
        });
    }

    @WorkerThread
    public final ShortcutRecord queryShortcut() {
        return ShortcutRepository.getInstance().queryRecord(sceneKey);
    }

    public final long getIntervalMillis() {
        return ShortcutConfigManager.getInstance().getNotifyInterval();
    }

    public final void showDialog(ShortcutInfo info) {
        if (dialog == null) {
            // Created once and reused for later prompts from this handler.
            dialog = new CreateShortcutDialog(activity);
        }
        dialog.showWithInfo(info);
    }

    public final boolean isValid(ShortcutInfo info) {
        return info != null && info.isComplete();
    }

    public final ShortcutInfo findPending() {
        return ShortcutConfigManager.getInstance().getShortcut(sceneKey);
    }

}
