package app.net;

import java.util.HashMap;
import java.util.Map;

/**
 * Request options of the statistics reports: no extra headers, and the parameters and the answer
 * travel as plain (not RSA-encrypted, not zipped) form data and JSON.
 */
public class RequestConfig {

    public static boolean rsa = false;
    public static boolean zip = false;
    public static boolean encryptResponse = false;

    public static Map<String, String> headers() {
        return new HashMap<>();
    }
}
