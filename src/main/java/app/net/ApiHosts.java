package app.net;

import android.app.Application;
import android.text.TextUtils;

import com.Wisganish.hualala.R;

import app.config.AppConfig;

/**
 * The hosts the API paths are joined to. The address comes from a setting, never from code: the
 * Java system property "api.host" (runs and tests point it at the local backend), else the string
 * resource api_host, else http://localhost:8080.
 */
public class ApiHosts {
    public static final String HOST_PROPERTY = "api.host";
    public static final String DEFAULT_HOST = "http://localhost:8080";

    private static ApiHosts instance;

    // Without a trailing slash.
    private String host;

    public static synchronized ApiHosts getInstance() {
        if (instance == null) {
            instance = new ApiHosts();
        }
        return instance;
    }

    /**
     * Reads the host setting (again): call it after changing the property.
     */
    public void init() {
        String value = System.getProperty(HOST_PROPERTY);
        Application app = AppConfig.getApplication();
        if (TextUtils.isEmpty(value) && app != null) {
            value = app.getString(R.string.api_host);
        }
        if (TextUtils.isEmpty(value)) {
            value = DEFAULT_HOST;
        }
        while (value.endsWith("/")) {
            value = value.substring(0, value.length() - 1);
        }
        host = value;
    }

    private String host() {
        if (host == null) {
            init();
        }
        return host;
    }

    /** Host of the main API, ending in "/" (paths like "user/login" follow). */
    public String getBaseHost() {
        return host() + "/";
    }

    /** Host of the task (CPA/CPL) API, ending in "/". */
    public String getTaskHost() {
        return host() + "/";
    }

    /** Host of the log uploads, without a trailing slash (its paths start with "/"). */
    public String getLogHost() {
        return host();
    }
}
