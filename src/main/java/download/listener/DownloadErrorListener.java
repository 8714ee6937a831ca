/*
 * Callbacks for a download's start by URL and its error message.
 */
package download.listener;

public interface DownloadErrorListener {
    void onTaskStart(String url);

    void onError(String message);
}
