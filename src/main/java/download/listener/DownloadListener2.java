/*
 * Per-URL download callbacks: queued connection, pending start and progress with byte counts,
 * error with task id, finished file, and pause.
 */
package download.listener;

import java.io.File;

public interface DownloadListener2 {
    void onConnection(String url);

    void onProgress(int progress, String url, int sofarbytes, int totalbytes);

    void onStart(int progress, String url, int sofarbytes, int totalbytes);

    void onError(int taskid, String message, String url);

    void onSuccess(File result, String url);

    void onPause(String url);
}
