package app.main.core.report.cache;

import java.util.HashSet;
import java.util.Set;

/**
 * The report keys already sent in this run of the main page, so a show is counted once; cleared
 * when the main page goes.
 */
public class ReportCacheManager {

    private static volatile ReportCacheManager instance;

    private final Set<String> reported = new HashSet<>();

    public static ReportCacheManager getInstance() {
        if (instance == null) {
            synchronized (ReportCacheManager.class) {
                if (instance == null) {
                    instance = new ReportCacheManager();
                }
            }
        }
        return instance;
    }

    public synchronized void clear() {
        reported.clear();
    }
}
