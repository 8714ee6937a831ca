// Stand-in for the CSJ/Pangle SDK's adnet raw HTTP response (obfuscated d.d.e.b.d.b): a() is the
// body stream, c() the header list, d() the status code.
package d.d.e.b.d;

import java.io.InputStream;
import java.util.List;

public class b_2 {

    private final int statusCode;
    private final List<a_2> headers;
    private final InputStream content;

    public b_2(int statusCode, List<a_2> headers, InputStream content) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.content = content;
    }

    public InputStream a() {
        return content;
    }

    public List<a_2> c() {
        return headers;
    }

    public int d() {
        return statusCode;
    }
}
