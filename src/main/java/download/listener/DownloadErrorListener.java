package download.listener;

public interface DownloadErrorListener {
    void onTaskStart(String path);

    void onError(String path);
}
