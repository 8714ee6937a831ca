package app.core.base.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.config.AppConfig;

/**
 * The agent (channel) site id of this build: the manifest meta-data "AGENT_SITE_ID", "0" when
 * the build names none.
 */
public class AgentManager {

    private static volatile AgentManager instance;

    private String siteId;

    public static AgentManager getInstance() {
        if (instance == null) {
            synchronized (AgentManager.class) {
                if (instance == null) {
                    instance = new AgentManager();
                }
            }
        }
        return instance;
    }

    public synchronized String getSiteId() {
        if (siteId == null) {
            siteId = "0";
            Context context = AppConfig.getApplication();
            if (context != null) {
                try {
                    ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    if (info.metaData != null && info.metaData.get("AGENT_SITE_ID") != null) {
                        siteId = String.valueOf(info.metaData.get("AGENT_SITE_ID"));
                    }
                } catch (PackageManager.NameNotFoundException ignored) {
                }
            }
        }
        return siteId;
    }
}
