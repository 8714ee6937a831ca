// Stand-in for the CSJ/Pangle SDK's adnet network response (the SDK's obfuscated build names it
// d.d.e.b.d.l): status code, body and headers as read from the wire.
package d.d.e.b.d;

import java.util.Map;

public class l {

    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headers;

    public l(int statusCode, byte[] data, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
    }
}
