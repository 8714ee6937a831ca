package app.cpa.upload.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.eltavex.duoduo.cpa.upload.bean.UploadAuthenticationInfo;
import com.eltavex.duoduo.cpa.upload.bean.UploadObjectInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.cpa.upload.listener.UploadListener;
import app.net.ApiHosts;
import download.apk.ApkInstallChecker;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;
import user.session.UserSession;
import user.view.ResultCallback;

/**
 * Uploads a task screenshot the way the backend's object storage takes it: first the upload
 * credentials (UserSession.fetchUploadAuthentication, the server's getosstoken), then a multipart
 * POST of the file to their host, under the key dir + a name made from the file's MD5. A relative
 * host is taken on the backend's task host. The uploaded file's url is host/key. The listeners
 * added before upload() hear that upload.
 */
public class UploadManager {
    public static volatile UploadManager instance;
    public final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<UploadListener> listeners = new ArrayList<>();

    public static UploadManager getInstance(Activity activity) {
        if (instance == null) {
            synchronized (UploadManager.class) {
                if (instance == null) {
                    instance = new UploadManager();
                }
            }
        }
        return instance;
    }

    public UploadManager addListener(UploadListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
        return this;
    }

    public void upload(String filePath) {
        final List<UploadListener> jobListeners;
        synchronized (listeners) {
            jobListeners = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (UploadListener listener : jobListeners) {
            listener.onStart();
        }
        final File file = new File(filePath);
        if (!file.isFile()) {
            fail(jobListeners, -1, "图片不存在，请重新选择");
            return;
        }
        final UploadObjectInfo objectInfo = new UploadObjectInfo();
        objectInfo.setFilePath(filePath);
        UserSession.getInstance().fetchUploadAuthentication(objectInfo, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                if (!(data instanceof UploadAuthenticationInfo)) {
                    fail(jobListeners, -1, "获取上传凭证失败");
                    return;
                }
                final UploadAuthenticationInfo auth = (UploadAuthenticationInfo) data;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        post(auth, objectInfo, file, jobListeners);
                    }
                }, "cpa-upload").start();
            }

            @Override
            public void onError(int code, String msg) {
                fail(jobListeners, code, msg);
            }
        });
    }

    public final void post(UploadAuthenticationInfo auth, final UploadObjectInfo objectInfo, final File file,
                           final List<UploadListener> jobListeners) {
        String host = auth.getHost();
        if (TextUtils.isEmpty(host)) {
            fail(jobListeners, -1, "上传地址为空");
            return;
        }
        if (!host.startsWith("http")) {
            host = ApiHosts.getInstance().getTaskHost() + host;
        }
        while (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        String name = file.getName();
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
        String dir = auth.getDir() == null ? "" : auth.getDir();
        String key = dir + ApkInstallChecker.md5(file.getAbsolutePath() + file.length() + file.lastModified()) + extension;
        objectInfo.setObjectKey(key);

        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("key", key)
                .addFormDataPart("success_action_status", "200");
        if (auth.getAccessid() != null) {
            body.addFormDataPart("OSSAccessKeyId", auth.getAccessid());
        }
        if (auth.getPolicy() != null) {
            body.addFormDataPart("policy", auth.getPolicy());
        }
        if (auth.getSignature() != null) {
            body.addFormDataPart("signature", auth.getSignature());
        }
        body.addFormDataPart("file", name, new ProgressBody(file, jobListeners));
        Request request = new Request.Builder().url(host).post(body.build()).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                fail(jobListeners, response.code(), "图片上传失败(" + response.code() + ")");
                return;
            }
        } catch (IOException e) {
            fail(jobListeners, -2, "图片上传失败，请检查网络连接状态");
            return;
        }
        objectInfo.setFileNetPath(host + "/" + key);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (UploadListener listener : jobListeners) {
                    listener.onSuccess(objectInfo);
                }
            }
        });
    }

    public final void fail(final List<UploadListener> jobListeners, final int code, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (UploadListener listener : jobListeners) {
                    listener.onFail(code, msg);
                }
            }
        });
    }

    /**
     * The file as a request body that reports how much of it has been sent.
     */
    public class ProgressBody extends RequestBody {
        public final File file;
        public final List<UploadListener> jobListeners;

        public ProgressBody(File file, List<UploadListener> jobListeners) {
            this.file = file;
            this.jobListeners = jobListeners;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("image/*");
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = file.length();
            long sent = 0;
            try (Source source = Okio.source(file)) {
                long read;
                while ((read = source.read(sink.buffer(), 8192)) != -1) {
                    sink.flush();
                    sent += read;
                    final long current = sent;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (UploadListener listener : jobListeners) {
                                listener.onProgress((int) (current * 100 / Math.max(1, total)), total, current);
                            }
                        }
                    });
                }
            }
        }
    }
}
