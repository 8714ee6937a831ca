package download.apk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.util.ToastUtil;
import cpa.util.CpaUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Saves an image from the web (a task's QR code or example) into a folder and tells the media
 * scanner, so it shows in the gallery: with(activity).into(folder).save(url).
 */
public class DownloadManager {
    public static volatile DownloadManager instance;
    public final OkHttpClient client = new OkHttpClient();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Activity activity;
    public String saveDir;

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    public DownloadManager with(Activity activity) {
        this.activity = activity;
        return this;
    }

    public DownloadManager into(String saveDir) {
        this.saveDir = saveDir;
        return this;
    }

    public void save(String url) {
        final File dir = new File(saveDir);
        final File target = new File(dir, CpaUtils.getInstance().getPngFileName(url));
        final Activity context = activity;
        activity = null;
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            ToastUtil.show("图片地址错误！");
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                done(false, null, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = false;
                try {
                    if (response.isSuccessful() && (dir.isDirectory() || dir.mkdirs())) {
                        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) > 0) {
                                out.write(buffer, 0, n);
                            }
                        }
                        ok = true;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    response.close();
                }
                done(ok, context, target);
            }
        });
    }

    public void done(final boolean ok, final Activity context, final File file) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    if (context != null) {
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    }
                    ToastUtil.show("图片已保存到相册");
                } else {
                    ToastUtil.show("图片保存失败");
                }
            }
        });
    }
}
