/*
 * Wraps the FileDownloader library to fetch APK files into one directory and report each stage to
 * registered listeners. The single shared instance is built lazily by getInstance. init must run
 * before any download so the library's connection settings are committed. startDownload creates a
 * DownloadStarter, which builds a task, maps its URL to the library task id in taskIds, and routes
 * library callbacks to every listener, optionally saving progress through DownloadDbHelper. Pause,
 * completion and non-timeout errors drop the URL from taskIds, which isDownloading and pauseTask
 * read; resetDownloadModel pauses everything and deletes downloaded and cached files.
 */
package download.apk;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.eltavex.duoduo.VideoApplication;

import app.ad.manager.GdtAdManager;

import app.config.manager.AppInitializer;
import app.kit.core.config.DownloadConfig;
import app.permission.model.PermissionItem;
import app.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import download.listener.DownloadListener2;

/**
 * apk下载管理
 */
public class ApkDownloadManager {
    /**
     * Volatile so that the double-checked test in getInstance sees a fully constructed instance.
     */
    public static volatile ApkDownloadManager instance;
    /**
     * Read from DownloadConfig once when the class loads. startDownload reloads it before each
     * download, and setDownloadDir overwrites it for every caller because it is static.
     */
    public static String downloadDir = DownloadConfig.getInstance().getDownloadPath();//保存文件路径
    /**
     * Each listener here gets every callback of every task. When the list is empty, a finished
     * download is installed directly instead.
     */
    public List<DownloadListener2> listeners = new ArrayList<>();//下载监听
    /**
     * Maps a download URL to the id returned by the library's task start. An id of 0 is treated as
     * not queued by isDownloading and pauseTask. Entries are removed on pause, completion,
     * non-timeout error and reset.
     */
    public HashMap<String, Integer> taskIds = new HashMap<>();

    public static String getDownloadDir() {
        return downloadDir;
    }

    public static ApkDownloadManager getInstance() {
        if (instance == null) {
            synchronized (ApkDownloadManager.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from creating two instances.
                if (instance == null) {
                    instance = new ApkDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     */
    public ApkDownloadManager init(Application application) {
        // Sets up the app config and the ad SDK first, then builds FileDownloader's settings; none
        // of them apply to downloads until commit runs.
        AppInitializer.getInstance().init(application);
        GdtAdManager.getInstance().init(application.getApplicationContext());

        DownloadMgrInitialParams.InitCustomMaker builder = FileDownloader.setupOnApplicationOnCreate(application);
        // 设置网络请求的连接超时时间和读取超时时间
        FileDownloadUrlConnection.Configuration httpConfigBuilder = new FileDownloadUrlConnection.Configuration();
        // Both timeouts are in milliseconds, so 15000 means 15 seconds to open the connection and
        // 15 seconds for each read.
        httpConfigBuilder.connectTimeout(15000);
        httpConfigBuilder.readTimeout(15000);
        builder.connectionCreator(new FileDownloadUrlConnection.Creator(httpConfigBuilder));

        // 每个下载任务使用3个连接
        builder.connectionCountAdapter(new FileDownloadHelper.ConnectionCountAdapter() {
            @Override
            public int determineConnectionCount(int code, String srcUrl, String tempFilePath, long offset) {
                // Returns 3 whatever the response code, URL, temp path or resume offset, so every
                // task is fetched over three connections.
                return 3;
            }
        });

        builder.commit();
        // Returns the static singleton field, so chaining only works when that field already holds
        // an instance.
        return instance;
    }


    /**
     * 删除所有下载内容，包含apk文件及缓存文件
     */
    public void resetDownloadModel() {
        // Tasks are paused first so that no running download keeps writing into the folders about
        // to be deleted.
        stopAllTasks();
        try {
            // This is the internal app storage folder, <filesDir>/Download/, and it is cleared
            // before the external cache.
            String folder = VideoApplication.getInstance().getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + "Download" + File.separator;
            File saveFile = new File(folder);
            if (saveFile.exists()) {
                deleteRecursively(saveFile);
                //删除临时文件
                String fileTemp = FileDownloadUtils.getTempPath(saveFile.getAbsolutePath());
                new File(fileTemp).delete();
                Logger.d("ApkDownloadManager", "resetDownloadModel-->内部存储:");
            }
            PermissionItem[] permissionItems = new PermissionItem[]{
                    new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "", 100),
                    new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, "", 102)
            };
            Context context = VideoApplication.getInstance().getApplicationContext();
            // The external cache is touched only when both storage permissions are held and
            // storage is mounted. Otherwise this step is skipped without error.
            if (ApkInstallChecker.getInstance().hasPermissions(context, permissionItems) && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String apkCacheFile = Environment.getExternalStorageDirectory().getAbsoluteFile() + File.separator + context.getPackageName() + File.separator + "Cache" + File.separator + "Download" + File.separator;

                File apkCacheFiles = new File(apkCacheFile);
                if (apkCacheFiles.exists()) {
                    //删除临时文件
                    String fileTemp = FileDownloadUtils.getTempPath(apkCacheFiles.getAbsolutePath());
                    new File(fileTemp).delete();
                    deleteRecursively(apkCacheFiles);
                    Logger.d("ApkDownloadManager", "resetDownloadModel-->外部存储:");
                }

            }
        } catch (Throwable tr) {
            // A failure in the internal or external step is only printed, so the configured
            // download directory below is still cleared.
            tr.printStackTrace();
        } finally {
            try {
                //删除临时文件
                String fileTemp = FileDownloadUtils.getTempPath(ApkDownloadManager.getDownloadDir());
                new File(fileTemp).delete();
                // Runs even after a failure above, removing the directory that tasks write into.
                deleteRecursively(new File(ApkDownloadManager.getDownloadDir()));//删除目录
            } catch (Throwable th) {
                th.printStackTrace();
            } finally {
                // The URL map and the library's stored task data are cleared last, so no task
                // entry still points at the deleted files.
                if (taskIds != null) {
                    taskIds.clear();
                }
                FileDownloader.getImpl().clearAllTaskData();
            }
        }
    }

    /**
     * Deletes children depth-first so each directory is already empty when its own delete runs.
     * listFiles returns null for a plain file, which ends the recursion. Failed deletes are
     * ignored.
     */
    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /**
     * 设置下载路经
     */
    public ApkDownloadManager setDownloadDir(String path) {
        // Assigns the static field, so the new path applies to every caller until the next
        // startDownload reloads it from DownloadConfig.
        this.downloadDir = path;
        return instance;
    }

    /**
     * 获取下载文件路经
     */
    public final File getDownloadFile(String url) {
        // The name comes from ApkInstallChecker's mapping of the URL and is joined to the current
        // downloadDir.
        String path = ApkInstallChecker.getInstance().getFileName(url);
        return new File(downloadDir, path);
    }

    /**
     * 是否有缓存文件
     */
    public boolean hasTempFile(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String path = ApkInstallChecker.getInstance().getFileName(url);
        StringBuffer stringBuffer = new StringBuffer(path);
        // A partial download is looked up as the mapped name plus .temp; for example, app.apk
        // becomes app.apk.temp.
        stringBuffer.append(".temp");//临时文件
        File file = new File(downloadDir, stringBuffer.toString());
        Logger.d("ApkDownloadManager", "file:" + file.getAbsolutePath());
        // A directory with that name does not count as a temp file.
        return file.exists() && file.isFile();
    }

    /**
     * 删除已下载文件
     */
    public void deleteDownloadFile(String url) {
        try {
            String path = ApkInstallChecker.getInstance().getFileName(url);
            File file = new File(downloadDir, path);
            // Only the finished file is removed; any .temp partial file next to it stays.
            if (file.exists()) {
                file.delete();
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }


    /**
     * 判断url是否正在下载
     */
    public boolean isDownloading(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (taskIds != null && taskIds.size() > 0) {
            Integer integer = taskIds.get(url);
            Logger.d("ApkDownloadManager", "isDownload-->integer:" + integer);
            // A stored id of 0 counts as not queued. Any other id means the library accepted the
            // task.
            if (integer != null && integer != 0) {//该下载已经在队列中
                return true;
            }
        }
        return false;
    }

    /**
     * 判断url是否已下载
     */
    public boolean isApkReady(String url) {
        File file = getDownloadFile(url);
        boolean isReady = false;
        // Existence alone is not enough. The file must also parse as an APK with a version code
        // above 0, so an unreadable file reports false.
        if (file.isFile() && file.exists()) {
            isReady = getApkVersionCode(VideoApplication.getInstance().getApplicationContext(), file.getAbsoluteFile()) > 0;
        }
        return isReady;
    }

    public int getApkVersionCode(Context context, File file) {
        // Stays 0 when the file is missing, fails ApkInstallChecker's check, or cannot be read by
        // the package manager, and isApkReady treats 0 as not ready.
        int versionCode = 0;
        if (file.exists() && ApkInstallChecker.getInstance().isValidApk(file)) {
            PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                versionCode = packageInfo.versionCode;
            }
        }
        return versionCode;
    }

    /**
     * 添加下载监听
     */
    public void addListener(DownloadListener2 listener) {
        if (listeners == null) {
            // The list is recreated if it was set to null. Adding the same listener twice makes it
            // receive each callback twice.
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    /**
     * 移除监听
     */
    public void removeListener(DownloadListener2 listener) {
        if (listeners != null && listeners.size() > 0) {
            // ArrayList.remove drops only the first matching entry.
            listeners.remove(listener);
        }
    }


    /**
     * 开始下载
     */
    public void startDownload(final String url, final String checkSum, final String packageName, final boolean isChunkDownload) {
        // An empty URL is reported to every listener as an error with task id 0, and no task is
        // created.
        if (TextUtils.isEmpty(url)) {
            if (listeners != null) {
                for (DownloadListener2 listener : listeners) {
                    listener.onError(0, "请检查下载地址", "'");
                }
            }
            return;
        }
        // Reloads the directory from DownloadConfig so that a changed setting applies to this
        // download.
        setDownloadDir(DownloadConfig.getInstance().getDownloadPath());
        // A new starter for each call keeps the checksum, package name and chunk flag tied to that
        // one task's callbacks.
        new DownloadStarter(checkSum, packageName).startTask(url, isChunkDownload);
    }

    /**
     * Holds the per-download values that the library listener reads when saving progress and
     * completion through DownloadDbHelper.
     */
    public class DownloadStarter {
        public boolean isChunkDownload;
        public String checkSum;
        public String packageName;

        public DownloadStarter(String checkSum, String packageName) {
            this.checkSum = checkSum;
            this.packageName = packageName;
        }

        public void setChunkDownload(boolean isChunkDownload) {
            this.isChunkDownload = isChunkDownload;
        }

        public void startTask(final String url, boolean isChunkDownload) {
            setChunkDownload(isChunkDownload);
            final BaseDownloadTask task = FileDownloader.getImpl().create(url);
            // True marks the path as a directory, so the library chooses the file name inside
            // downloadDir.
            task.setPath(downloadDir, true);
            // Caps progress callbacks at 300 over the whole download; the next line recalculates
            // speed at most every 400 ms.
            task.setCallbackProgressTimes(300);
            task.setMinIntervalUpdateSpeed(400);
            task.setListener(new FileDownloadListener() {
                @Override
                protected void warn(BaseDownloadTask baseDownloadTask) {
                    Logger.d("ApkDownloadManager", "startDownload-->warn taskId:" + baseDownloadTask.getId());
                }

                @Override
                protected void blockComplete(BaseDownloadTask baseDownloadTask) {
                    Logger.d("ApkDownloadManager", "startDownload-->blockComplete taskId:" + baseDownloadTask.getId()
                            + ",filePath:" + baseDownloadTask.getPath() + ",fileName:" + baseDownloadTask.getFilename() + ",speed:" + baseDownloadTask.getSpeed() + ",isReuse:" + baseDownloadTask.isReusedOldFile());
                }

                @Override
                protected void paused(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
                    // Logs the percent as a fraction; for example, 512 of 2048 bytes gives 0.25.
                    Logger.d("ApkDownloadManager", "startDownload-->paused taskId:" + baseDownloadTask.getId() + ",soFarBytes:" + soFarBytes
                            + ",totalBytes:" + totalBytes + ",percent:" + (double) soFarBytes * 1. / (double) totalBytes);
                    // A paused task leaves taskIds and loses its saved database record, so
                    // isDownloading reports false afterward.
                    removeTask(ApkDownloadManager.this, baseDownloadTask.getUrl());
                    DownloadDbHelper.getInstance().deleteRecord(baseDownloadTask.getId());

                    if (listeners != null) {
                        for (DownloadListener2 listener : listeners) {
                            listener.onPause(baseDownloadTask.getUrl());
                        }
                    }
                }

                @Override
                protected void completed(BaseDownloadTask baseDownloadTask) {
                    Logger.d("ApkDownloadManager", "startDownload-->completed taskId:" + baseDownloadTask.getId()
                            + ",filePath:" + baseDownloadTask.getPath() + ",fileName:" + baseDownloadTask.getFilename() + ",speed:" + baseDownloadTask.getSpeed() + ",isReuse:" + baseDownloadTask.isReusedOldFile());
                    removeTask(ApkDownloadManager.this, baseDownloadTask.getUrl());
                    // Builds the full path of the finished file from the task's directory and the
                    // name the library chose.
                    String fileLocalPath = baseDownloadTask.getPath() + File.separator + baseDownloadTask.getFilename();
                    // With a checksum and chunk mode, the result is saved as complete at 100. With
                    // no checksum, the record is deleted. With a checksum but no chunk mode,
                    // nothing is written.
                    if (!TextUtils.isEmpty(checkSum)) {
                        if (isChunkDownload) {//保存下载成功内容
                            DownloadDbHelper.getInstance().saveCompleted(baseDownloadTask.getId(), 100, checkSum, packageName, fileLocalPath);
                        }
                    } else {
                        DownloadDbHelper.getInstance().deleteRecord(baseDownloadTask.getId());
                    }

                    // Listeners receive the finished file. When none are registered, the APK goes
                    // straight to the installer.
                    if (listeners != null && listeners.size() > 0) {
                        for (DownloadListener2 listener : listeners) {
                            listener.onSuccess(new File(fileLocalPath), baseDownloadTask.getUrl());
                        }
                    } else {
                        ApkInstallChecker.getInstance().installApk(VideoApplication.getInstance().getApplicationContext(), new File(fileLocalPath));
                    }
                }

                @Override
                protected void pending(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
                    // Integer percent: for example, 512 of 2048 bytes gives 0.25 * 100 = 25. A
                    // negative result is raised to 0 before it is reported.
                    int progress = (int) ((float) soFarBytes / totalBytes * 100);
                    try {
                        Logger.d("ApkDownloadManager", "startDownload-->pending taskId:" + baseDownloadTask.getId()
                                + ",soFarBytes:" + soFarBytes + ",totalBytes:" + totalBytes + ",progress:" + progress);
                        if (progress < 0) {
                            progress = 0;
                        }
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    } finally {
                        // Kept in finally so that progress saving and the onStart callbacks still
                        // run if logging throws.
                        if (isChunkDownload) {//保存下载进度
                            DownloadDbHelper.getInstance().saveProgress(baseDownloadTask.getId(), progress, checkSum, packageName, soFarBytes, totalBytes);
                        }
                        if (listeners != null) {
                            for (DownloadListener2 listener : listeners) {
                                listener.onStart(progress, baseDownloadTask.getUrl(), soFarBytes, totalBytes);
                            }
                        }
                    }
                }

                @Override
                protected void progress(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
                    int progress = (int) ((float) soFarBytes / totalBytes * 100);
                    Logger.d("ApkDownloadManager", "startDownload-->progress taskId:" + baseDownloadTask.getId()
                            + ",soFarBytes:" + soFarBytes + ",totalBytes:" + totalBytes + ",progress:" + progress + ",speed:" + baseDownloadTask.getSpeed());
                    if (isChunkDownload) {//保存下载进度
                        DownloadDbHelper.getInstance().saveProgress(baseDownloadTask.getId(), progress, checkSum, packageName, soFarBytes, totalBytes);
                    }
                    if (listeners != null) {
                        for (DownloadListener2 listener : listeners) {
                            listener.onProgress(progress, baseDownloadTask.getUrl(), soFarBytes, totalBytes);
                        }
                    }
                }

                @Override
                protected void error(BaseDownloadTask baseDownloadTask, Throwable e) {
                    Logger.d("ApkDownloadManager", "startDownload-->error taskId:" + baseDownloadTask.getId() + ",e:" + e.getLocalizedMessage());
                    // A timeout message restarts the whole download through startDownload with the
                    // same checksum, package and chunk flag, and the URL stays in taskIds. Any
                    // other error ends the task and clears its record.
                    if ("timeout".equals(e.getLocalizedMessage())) {
                        startDownload(baseDownloadTask.getUrl(), checkSum, packageName, isChunkDownload);
                    } else {
                        removeTask(ApkDownloadManager.this, baseDownloadTask.getUrl());
                        DownloadDbHelper.getInstance().deleteRecord(baseDownloadTask.getId());

                        if (listeners != null) {
                            for (DownloadListener2 listener : listeners) {
                                listener.onError(baseDownloadTask.getId(), e.getLocalizedMessage(), baseDownloadTask.getUrl());
                            }
                        }
                    }
                }
            });
            // The library retries a failing task up to 5 times before it reports an error.
            task.setAutoRetryTimes(5);
            // start returns the library's task id, which is stored even when it is 0.
            int taskId = task.start();
            if (taskIds == null) {
                taskIds = new HashMap<>();
            }
            taskIds.put(url, taskId);

            Logger.d("ApkDownloadManager", "startDownload-->TASK:" + taskId + ",URL:" + url);
            // onConnection fires only for a nonzero id.
            if (taskId != 0) {//该下载已经在队列中，直接回调给前端
                if (listeners != null) {
                    for (DownloadListener2 listener : listeners) {
                        listener.onConnection(url);
                    }
                }
            }
        }
    }

    public static void removeTask(ApkDownloadManager apkDownloadManager, String url) {
        // Lets the listener callbacks remove a URL through an explicit reference to the manager.
        apkDownloadManager.removeTaskId(url);
    }

    public void download(final String url) {
        // Uses no checksum and no chunk mode, so no progress is saved and completion deletes any
        // database record for the task.
        startDownload(url, null, null, false);
    }

    /**
     * 暂停当前下载任务
     */
    public void pauseTask(String url) {
        try {
            if (!TextUtils.isEmpty(url) && taskIds != null && taskIds.size() > 0) {
                Integer integer = taskIds.get(url);
                // Ids of 0 and unknown URLs are ignored. Otherwise the task is paused and its URL
                // dropped immediately, and the paused callback removes it again.
                if (integer != null && integer != 0) {
                    int taskId = integer;//该下载已经在队列中
                    Logger.d("ApkDownloadManager", "pause-->url:" + url + ",task_id:" + taskId);
                    FileDownloader.getImpl().pause(taskId);
                    taskIds.remove(url);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * 暂停全部下载任务，不清除本地缓存文件
     */
    public void stopAllTasks() {
        // Delegates to clearTasks; files on disk are kept.
        clearTasks();
    }

    /**
     * 暂停所有任务并清除任务记录
     */
    public void clearTasks() {
        FileDownloader.getImpl().pauseAll();//暂停所有任务
        if (taskIds != null) {
            // After this, isDownloading returns false for every URL.
            taskIds.clear();//清除所有任务
        }
    }

    /**
     * 暂停全部下载任务
     */
    public void shutdown() {
        // Pauses all tasks and clears the URL map through stopAllTasks, then asks the library to
        // pause all tasks again.
        stopAllTasks();
        FileDownloader.getImpl().pauseAll();
    }

    public String getDownloadPath(String url) {
        File file = getDownloadFile(url);
        // Absolute path of the file that getDownloadFile resolves for the URL under the current
        // downloadDir.
        return file.getAbsolutePath();
    }

    public final void removeTaskId(String url) {
        // Unknown URLs are ignored.
        if (taskIds != null && taskIds.size() > 0) {
            taskIds.remove(url);
        }
    }

}
