/*
 * Bridges a WebView's chrome events to a CpaWebView listener and to an Activity that picks images.
 * Progress and title updates are forwarded to the listener, while a page's file-input request
 * stores the WebView's callback and starts a system chooser limited to images. The hosting
 * Activity has to pass its onActivityResult on to this class, which then answers the stored
 * callback with the chosen URI or an empty array. An Activity is only known when the listener
 * itself is one.
 */
package app.cpa.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.util.Logger;
import app.util.ToastUtil;

public class CpaWebChromeClient extends WebChromeClient {
    public CpaWebView     listener;
    public ValueCallback<Uri[]> fileCallback;
    public ValueCallback<Uri> singleFileCallback;
    public Activity activity;
    /**
     * Request code used to match the chooser's result in onActivityResult; it is static, so every
     * instance shares the same value.
     */
    public static int FILE_CHOOSER_REQUEST_CODE = 1001;

    public CpaWebChromeClient(CpaWebView  listener) {
        this.listener = listener;
        // Only an Activity listener can launch the chooser; otherwise activity stays null and
        // openFileChooser just stores the callback.
        if(listener instanceof Activity){
            this.activity = (Activity) listener;
        }
    }

    public final void openFileChooser(ValueCallback<Uri[]> callback) {
        //上传文件
        Logger.d("CpaWebChromeClient", "openFileChooser-->");
        // Stored before the launch so the later onActivityResult call can answer the WebView with
        // the picked file.
        this.fileCallback = callback;
        if (activity != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                Intent intentCho = new Intent(Intent.ACTION_CHOOSER);
                intentCho.putExtra(Intent.EXTRA_INTENT, intent);
                intentCho.putExtra(Intent.EXTRA_TITLE, "选择图片");
                activity.startActivityForResult(intentCho, FILE_CHOOSER_REQUEST_CODE);
            } catch (RuntimeException e) {
                e.printStackTrace();
                ToastUtil.show("在您的设备上找不到相册应用！");
            }
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if(listener != null) {
            // 100 means the page is fully loaded, so the listener's indicator stops; any lower
            // value, for example 40, calls startLoading again.
            if (newProgress == 100) {
                listener.stopLoading();
            } else {
                listener.startLoading();
            }
        }

        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if(listener != null) {
            listener.setTitle(title);
        }

        super.onReceivedTitle(view, title);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        Logger.d("CpaWebChromeClient", "openFileChooser-->22" + Build.VERSION.SDK_INT);
        openFileChooser(filePathCallback);
        // Returning true tells the WebView that this client will deliver the result through
        // filePathCallback.
        return true;
    }

    /**
     * Called from the host Activity's onActivityResult. fileCallback is checked first, so when
     * both callbacks are set only the array one is answered.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Logger.d("CpaWebChromeClient", "onActivityResult-->requestCode:" + requestCode + ",resultCode:" + resultCode);
        if (intent != null) {
            Logger.d("CpaWebChromeClient", "onActivityResult-->data:" + intent.toString());
        }
        Uri uri = null;

        if (fileCallback != null && requestCode == FILE_CHOOSER_REQUEST_CODE) {
            if (intent != null && resultCode == Activity.RESULT_OK) {
                uri = intent.getData();
            }

            if (uri != null) {
                fileCallback.onReceiveValue(new Uri[]{uri});
            } else {
                // A cancelled or empty pick still answers with an empty array so the pending
                // WebView request completes; RESULT_CANCELED, for example, gives new Uri[]{}.
                fileCallback.onReceiveValue(new Uri[]{});
            }
        } else if (singleFileCallback != null && requestCode == FILE_CHOOSER_REQUEST_CODE) {
            if (intent != null && resultCode == Activity.RESULT_OK) {
                uri = intent.getData();
            }

            if (uri != null) {
                singleFileCallback.onReceiveValue(uri);
            } else {
                singleFileCallback.onReceiveValue(null);
            }
        }
    }

}
