package lib.common.core.update.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * The downloaded installer of the new version: where it is kept, whether it is the version
 * offered, and handing it to the system installer. Also whether the update page is open.
 */
public class UpdateManager {

    private static volatile UpdateManager instance;

    private boolean dialogShowing;

    public static UpdateManager getInstance() {
        if (instance == null) {
            synchronized (UpdateManager.class) {
                if (instance == null) {
                    instance = new UpdateManager();
                }
            }
        }
        return instance;
    }

    /** The file the download service writes the installer to. */
    public File getApkFile(Context context) {
        File dir = context.getExternalFilesDir("update");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "update");
        }
        dir.mkdirs();
        return new File(dir, "update.apk");
    }

    /** Whether the downloaded installer is there and is of the given version name. */
    public boolean isDownloaded(String version) {
        Context context = app.config.AppConfig.getApplication();
        File apk = getApkFile(context);
        if (!apk.exists() || version == null) {
            return false;
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0);
        return info != null && version.equals(info.versionName);
    }

    /** Opens the system installer on the downloaded file (if there is one). */
    public void installApk(Context context) {
        File apk = getApkFile(context);
        if (!apk.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Installs the downloaded file; false when there is none yet. */
    public boolean installDownloadedApk(Activity activity) {
        if (!getApkFile(activity).exists()) {
            return false;
        }
        installApk(activity);
        return true;
    }

    public void setDialogShowing(boolean showing) {
        dialogShowing = showing;
    }
}
