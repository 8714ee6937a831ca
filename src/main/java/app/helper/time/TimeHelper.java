package app.helper.time;

import android.text.TextUtils;

/**
 * Time values of pushed messages: they come as strings, in seconds (server) or milliseconds (device).
 */
public class TimeHelper {

    private static final TimeHelper INSTANCE = new TimeHelper();

    public static TimeHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The message's own time when it has one (not "0"), else the time it was received; both in
     * milliseconds. For example ("1700000000", "0") gives 1700000000000.
     */
    public long resolveTime(String time, String receiveTime) {
        long millis = toMillis(time);
        return millis > 0 ? millis : toMillis(receiveTime);
    }

    private long toMillis(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            long t = Long.parseLong(value.trim());
            // Ten digits or fewer is a time in seconds.
            return t < 100000000000L ? t * 1000 : t;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
