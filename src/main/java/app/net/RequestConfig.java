package app.net;

import java.util.Map;

import app.mvp.NetworkPresenter;

/**
 * Request options of the calls made outside presenters: the session headers and the rsa, zip and
 * encrypt-response flags HttpClient takes, off as NetworkPresenter's are by default.
 */
public class RequestConfig {
    public static boolean rsa = false;
    public static boolean zip = false;
    public static boolean encryptResponse = false;

    public static Map<String, String> headers() {
        return NetworkPresenter.getSessionInfo();
    }
}
