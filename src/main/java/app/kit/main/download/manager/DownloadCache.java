package app.kit.main.download.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * Download links already resolved to their APK address (see DownloadUrlRedirector), kept while a
 * task page is open.
 */
public class DownloadCache {
    public static volatile DownloadCache instance;
    public final Map<String, String> resolved = new HashMap<>();

    public static DownloadCache getInstance() {
        if (instance == null) {
            synchronized (DownloadCache.class) {
                if (instance == null) {
                    instance = new DownloadCache();
                }
            }
        }
        return instance;
    }

    public synchronized String get(String url) {
        return resolved.get(url);
    }

    public synchronized void put(String url, String apkUrl) {
        resolved.put(url, apkUrl);
    }

    public synchronized void clear() {
        resolved.clear();
    }
}
