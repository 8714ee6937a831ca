package core.kit.app.start.manager;

import android.content.Intent;

import com.eltavex.duoduo.start.model.bean.UpdataApkInfo;

import app.config.AppConfig;

/**
 * The newer version the server reported (if any) and the update page that offers it.
 */
public class VersionUpdater {

    private static volatile VersionUpdater instance;

    private UpdataApkInfo latest;

    public static VersionUpdater getInstance() {
        if (instance == null) {
            synchronized (VersionUpdater.class) {
                if (instance == null) {
                    instance = new VersionUpdater();
                }
            }
        }
        return instance;
    }

    public boolean hasNewVersion() {
        return latest != null;
    }

    /** Opens the update page for info (the info itself says whether the update is compulsory). */
    public void showUpdate(UpdataApkInfo info, boolean compel) {
        latest = info;
        Intent intent = new Intent();
        intent.setClassName(AppConfig.getApplication(), "com.eltavex.duoduo.start.ui.VersionUpdateActivity");
        intent.putExtra("updata_info", info);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppConfig.getApplication().startActivity(intent);
    }
}
