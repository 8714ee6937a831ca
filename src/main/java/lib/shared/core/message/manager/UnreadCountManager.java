package lib.shared.core.message.manager;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.config.AppConfig;

/**
 * The unread invite-message count behind the red badge. It is kept in preferences so the badge survives a
 * restart, and every listener hears each change.
 */
public class UnreadCountManager {

    public interface OnUnreadCountChangeListener {
        void onUnreadCountChange(int count);
    }

    private static final UnreadCountManager INSTANCE = new UnreadCountManager();

    private final List<OnUnreadCountChangeListener> listeners = new CopyOnWriteArrayList<>();

    public static UnreadCountManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppConfig.getApplication().getSharedPreferences("invite_message", Context.MODE_PRIVATE);
    }

    public int getUnreadCount() {
        return prefs().getInt("unread_count", 0);
    }

    public void setUnreadCount(int count) {
        prefs().edit().putInt("unread_count", count).apply();
        for (OnUnreadCountChangeListener listener : listeners) {
            listener.onUnreadCountChange(count);
        }
    }

    public void addListener(OnUnreadCountChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnUnreadCountChangeListener listener) {
        listeners.remove(listener);
    }
}
