package lib.common.core.update.listener;

/**
 * Progress of the new version's download, reported by the download service on the main thread.
 */
public interface CpaImageView {
    void onStart();

    /** progress in percent; size the total bytes. */
    void onProgress(int progress, long size);

    void onPause();

    void onSuccess();

    void onFailed();
}
