package download.apk;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.kit.main.download.manager.DownloadCache;
import download.listener.DownloadErrorListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Finds the APK behind a landing or tracking download link: requests it, following redirects, and
 * hands the final address to the listener (onTaskStart) on the main thread, or onError when it
 * fails or still doesn't lead to an APK. Resolved links are kept in DownloadCache.
 */
public class DownloadUrlRedirector {
    public static volatile DownloadUrlRedirector instance;
    public final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .followRedirects(true)
            .followSslRedirects(true)
            .build();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Call call;

    public static DownloadUrlRedirector getInstance() {
        if (instance == null) {
            synchronized (DownloadUrlRedirector.class) {
                if (instance == null) {
                    instance = new DownloadUrlRedirector();
                }
            }
        }
        return instance;
    }

    public void resolve(final String url, final DownloadErrorListener listener) {
        String cached = DownloadCache.getInstance().get(url);
        if (cached != null) {
            listener.onTaskStart(cached);
            return;
        }
        release();
        Request request;
        try {
            request = new Request.Builder().url(url).head().build();
        } catch (IllegalArgumentException e) {
            listener.onError("下载地址错误");
            return;
        }
        call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    postIfCurrent(call, listener, null, "下载地址无法访问");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                String finalUrl = response.request().url().toString();
                response.close();
                if (ApkInstallChecker.getInstance().isValidDownloadUrl(finalUrl)) {
                    DownloadCache.getInstance().put(url, finalUrl);
                    postIfCurrent(call, listener, finalUrl, null);
                } else {
                    postIfCurrent(call, listener, null, "未找到安装包");
                }
            }
        });
    }

    public void post(final DownloadErrorListener listener, final String url, final String error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (url != null) {
                    listener.onTaskStart(url);
                } else {
                    listener.onError(error);
                }
            }
        });
    }

    private void postIfCurrent(final Call source, final DownloadErrorListener listener, final String url, final String error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (call != source || source.isCanceled()) {
                    return;
                }
                if (url != null) {
                    listener.onTaskStart(url);
                } else {
                    listener.onError(error);
                }
            }
        });
    }

    /**
     * Drops the lookup in progress; its listener is not called.
     */
    public void release() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }
}
