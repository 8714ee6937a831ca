package app.common.data.codec.encode;

import android.util.Base64;

/**
 * Encodes log bytes for the upload protocol as Base64 text (no line breaks).
 */
public class ByteEncoder {

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
