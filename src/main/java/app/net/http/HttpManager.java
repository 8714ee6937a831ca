/*
 * Runs asynchronous GET requests through one OkHttp client and delivers the outcome on the Android
 * main thread. A caller subclasses TypedCallback with a concrete type argument, and its field
 * initializer captures that type by reflection. execute enqueues the call, and the OkHttp worker
 * thread reads the body. The body is passed through raw when the captured type is String, and is
 * parsed with Gson otherwise. Success and failure are both posted through a main-looper Handler,
 * so onSuccess and onFailure run on the UI thread rather than on the network thread.
 */
package app.net.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpManager {

    public Handler handler;
    public Gson gson;
    public OkHttpClient client;
    public static HttpManager instance;

    public HttpManager() {
        // Connect and write time out after 10 seconds, and reads after 30, so a slow download
        // fails through onFailure rather than hanging.
        this.client = (new OkHttpClient.Builder()).connectTimeout(10L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).build();
        this.gson = new Gson();
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Creates the instance lazily on first use; synchronized so two threads racing on the first
     * call don't each build a client.
     */
    public static synchronized HttpManager getInstance() {
        if(instance == null) {
            instance = new HttpManager();
        }

        return instance;
    }

    public static void get(String url, HttpManager.TypedCallback callback) {
        getInstance().fetch(url, callback);
    }

    public final void fetch(String url, HttpManager.TypedCallback callback) {
        Request request = (new Request.Builder()).url(url).build();
        this.execute(callback, request);
    }

    public final void execute(final HttpManager.TypedCallback callback, Request request) {
        this.client.newCall(request).enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                HttpManager.this.postError(callback, e);
            }

            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // HTTP status is not examined, so an error response body is handled like a
                    // success body. Any exception here, including a Gson parse failure, is
                    // reported through postError instead of escaping on the OkHttp thread.
                    String body = response.body().string();
                    // String callbacks receive the unparsed body, since Gson would expect the text
                    // to be a JSON string literal.
                    if(callback.type == String.class) {
                        HttpManager.this.postResult(callback, body);
                    } else {
                        Object result = HttpManager.this.gson.fromJson(body, callback.type);
                        HttpManager.this.postResult(callback, result);
                    }
                } catch (Exception e) {
                    HttpManager.this.postError(callback, e);
                }

            }
        });
    }

    public final void postError(final HttpManager.TypedCallback callback, final Exception e) {
        this.handler.post(new Runnable() {
            public void run() {
                // The null check runs on the main thread just before delivery, so a null callback
                // is ignored rather than throwing inside the Handler.
                if(callback != null) {
                    callback.onFailure(e);
                }

            }
        });
    }

    public final void postResult(final HttpManager.TypedCallback callback, final Object result) {
        this.handler.post(new Runnable() {
            public void run() {
                if(callback != null) {
                    callback.onSuccess(result);
                }

            }
        });
    }

    /**
     * Must be subclassed with an explicit type argument, e.g. new TypedCallback<User>() {...}. The
     * field initializer then resolves type to User at construction.
     */
    public abstract static class TypedCallback<T> {
        public Type type = resolveType(this.getClass());

        public abstract void onFailure(Exception e);

        public abstract void onSuccess(T result);

        // Reads the generic type argument declared by the concrete subclass, used to parse the response.
        public static Type resolveType(Class<?> subclass) {
            // A raw subclass has a plain Class as its generic superclass and carries no type
            // information, so construction fails immediately.
            Type superclass = subclass.getGenericSuperclass();
            if(superclass instanceof Class) {
                throw new RuntimeException("Missing type parameter.");
            } else {
                ParameterizedType parameterized = (ParameterizedType)superclass;
                // For new TypedCallback<List<Item>>(){} this takes List<Item> and canonicalizes it
                // into Gson's own Type implementation before use with fromJson.
                return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
            }
        }

        public TypedCallback() {
        }
    }
}
