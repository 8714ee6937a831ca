package com.eltavex.duoduo.start.update;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import lib.common.core.update.listener.CpaImageView;
import lib.common.core.update.manager.UpdateManager;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the new version's installer in the background (it keeps running when the update page
 * is left), reporting progress to the page's listener on the main thread.
 */
public class DownloadService extends Service {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final DownloadBinder binder = new DownloadBinder();
    private CpaImageView listener;
    private volatile Thread worker;
    private volatile boolean cancelled;

    public class DownloadBinder extends Binder {

        public DownloadService getService() {
            return DownloadService.this;
        }

        public void startDownload(String url) {
            DownloadService.this.startDownload(url);
        }

        public void cancelDownload() {
            cancelled = true;
            if (worker != null) {
                worker.interrupt();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setDownloadListener(CpaImageView listener) {
        this.listener = listener;
    }

    private void startDownload(final String url) {
        if (worker != null && worker.isAlive()) {
            return;
        }
        cancelled = false;
        final File target = UpdateManager.getInstance().getApkFile(this);
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                download(url, target);
            }
        }, "update-download");
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart();
                }
            }
        });
        worker.start();
    }

    private void download(String url, File target) {
        File part = new File(target.getPath() + ".part");
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            final long total = response.body().contentLength();
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (cancelled) {
                        throw new IOException("cancelled");
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onProgress(percent, total);
                                }
                            }
                        });
                    }
                }
            }
            if (!part.renameTo(target)) {
                throw new IOException("cannot keep " + target);
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }
            });
        } catch (IOException | RuntimeException e) {
            part.delete();
            final boolean wasCancelled = cancelled;
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        if (wasCancelled) {
                            listener.onPause();
                        } else {
                            listener.onFailed();
                        }
                    }
                }
            });
        }
    }

    private void post(Runnable runnable) {
        main.post(runnable);
    }
}
