package app.kit.core.config;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

import app.config.AppConfig;

/**
 * The app-wide observable the screens register with: a command string or a message object sent
 * through sendCommand/notifyCommand/post reaches every registered observer's update. It also
 * names the folders downloads go to (apks) and saved images go to.
 */
public class DownloadConfig extends Observable {

    private static volatile DownloadConfig instance;

    public static DownloadConfig getInstance() {
        if (instance == null) {
            synchronized (DownloadConfig.class) {
                if (instance == null) {
                    instance = new DownloadConfig();
                }
            }
        }
        return instance;
    }

    public void register(Observer observer) {
        addObserver(observer);
    }

    public void unregister(Observer observer) {
        deleteObserver(observer);
    }

    public void removeObserver(Observer observer) {
        deleteObserver(observer);
    }

    public void sendCommand(Object arg) {
        setChanged();
        notifyObservers(arg);
    }

    public void notifyCommand(Object arg) {
        sendCommand(arg);
    }

    public void post(Object arg) {
        sendCommand(arg);
    }

    /** The configuration handed to a download: this one, with its folders. */
    public DownloadConfig build() {
        return this;
    }

    /** Folder of downloaded apks, made if missing. */
    public String getDownloadPath() {
        return folder(Environment.DIRECTORY_DOWNLOADS);
    }

    /** Folder of saved images, made if missing. */
    public String getSavePath() {
        return folder(Environment.DIRECTORY_PICTURES);
    }

    private String folder(String type) {
        Context context = AppConfig.getApplication();
        File dir = context.getExternalFilesDir(type);
        if (dir == null) {
            dir = new File(context.getFilesDir(), type);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
