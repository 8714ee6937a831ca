package download.apk;

import android.content.Context;

import com.liulishuo.filedownloader.FileDownloader;

/**
 * Connects the app to the file downloader's download service ahead of the first download, so
 * that downloads of an earlier run can be resumed.
 */
public class DownloadServiceHelper {
    public static volatile DownloadServiceHelper instance;

    public static DownloadServiceHelper getInstance() {
        if (instance == null) {
            synchronized (DownloadServiceHelper.class) {
                if (instance == null) {
                    instance = new DownloadServiceHelper();
                }
            }
        }
        return instance;
    }

    public void bindService(Context context) {
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().bindService();
        }
    }

    public void unbindService() {
        FileDownloader.getImpl().unBindService();
    }
}
