// Stand-in for the CSJ/Pangle SDK's adnet default HTTP stack (obfuscated d.d.e.b.d.j): a small
// working replacement that performs the request with HttpURLConnection (GET/POST/... by the
// request's method number, the extra headers, the retry policy's timeout).
package d.d.e.b.d;

import com.bytedance.sdk.adnet.core.Request;
import com.bytedance.sdk.adnet.err.VAdError;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class j implements d.d.e.b.f.a_2 {

    private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE", "PATCH"};

    @Override
    public b_2 a(Request request, Map<String, String> additionalHeaders) throws IOException, VAdError {
        int method = request.getMethod();
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        connection.setRequestMethod(method >= 0 && method < METHODS.length ? METHODS[method] : "GET");
        int timeout = request.getRetryPolicy().getTimeoutMs();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        if (additionalHeaders != null) {
            for (Map.Entry<String, String> header : additionalHeaders.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        int code = connection.getResponseCode();
        if (code == -1) {
            throw new VAdError("no valid response code from " + request.getUrl());
        }
        List<a_2> headers = new ArrayList<>();
        for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
            if (field.getKey() != null) {
                for (String value : field.getValue()) {
                    headers.add(new a_2(field.getKey(), value));
                }
            }
        }
        InputStream body = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
        return new b_2(code, headers, body);
    }
}
