package com.eltavex.duoduo.webview.manager;

import android.webkit.JavascriptInterface;

/**
 * The object task web pages talk to the app through ("injectedObject"): each call names an event
 * and its data, which go to the page's callback (e.g. "copy", "closeWebview", "submit_success").
 */
public class CLJavascriptInterface {
    public JsCallback callback;

    public interface JsCallback {
        void setJsContent(String event, String data);
    }

    public void setCallback(JsCallback callback) {
        this.callback = callback;
    }

    @JavascriptInterface
    public void setJsContent(String event, String data) {
        if (callback != null && event != null) {
            callback.setJsContent(event, data);
        }
    }
}
