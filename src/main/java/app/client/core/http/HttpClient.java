package app.client.core.http;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * The presenters' HTTP client: posts the params as a form to the url over OkHttp and emits the
 * reply parsed with Gson into the given type (usually ResultInfo&lt;X&gt;), once, then completes.
 * The headers map (the session info) goes out as HTTP headers. The rsa/zip/encrypt flags are
 * accepted for the callers' signature; the backend here speaks plain form posts and JSON, so
 * nothing is encrypted or zipped. A failed call or an unreadable reply ends in onError. The
 * request runs on the io scheduler.
 */
public class HttpClient {
    private static HttpClient instance;

    private final OkHttpClient client;
    private final Gson gson = new Gson();

    private HttpClient() {
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized HttpClient getInstance(Context context) {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public static HttpClient create(Context context) {
        return getInstance(context);
    }

    public static HttpClient with(Context context) {
        return getInstance(context);
    }

    public Observable request(String url, Type type, Map<String, String> params, boolean rsa) {
        return request(url, type, params, null, rsa, false, false);
    }

    public Observable request(String url, Type type, Map<String, String> params, boolean rsa,
                              boolean zip, boolean encryptResponse) {
        return request(url, type, params, null, rsa, zip, encryptResponse);
    }

    public Observable request(final String url, final Type type, final Map<String, String> params,
                              final Map<String, String> headers, boolean rsa, boolean zip,
                              boolean encryptResponse) {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                return execute(url, type, params, headers);
            }
        }).subscribeOn(Schedulers.io());
    }

    public Observable post(String url, Type type, Map<String, String> params, Map<String, String> headers,
                           boolean rsa, boolean zip, boolean encryptResponse) {
        return request(url, type, params, headers, rsa, zip, encryptResponse);
    }

    private Object execute(String url, Type type, Map<String, String> params, Map<String, String> headers)
            throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
        }
        Request.Builder builder = new Request.Builder().url(url).post(form.build());
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        try (Response response = client.newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            String body = response.body().string();
            Object result = gson.fromJson(body, type);
            if (result == null) {
                throw new IOException("empty reply from " + url);
            }
            return result;
        }
    }
}
