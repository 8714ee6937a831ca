package app.cpa.upload.listener;

import com.eltavex.duoduo.cpa.upload.bean.UploadObjectInfo;

/**
 * Hears one upload (UploadManager), on the main thread: started, progress in percent with the
 * total and sent bytes, done with the uploaded file's network url, or failed with a code and text.
 */
public interface UploadListener {
    void onStart();

    void onProgress(int progress, long totalSize, long currentSize);

    void onSuccess(UploadObjectInfo uploadObjectInfo);

    void onFail(int code, String msg);
}
