package app.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.eltavex.duoduo.permissions.CLPermissionActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * Asks for runtime permissions and reports one result per request: 1 when all are granted,
 * 2 when one was denied, 3 when one was denied for good (the system will not ask again, so only
 * the settings page can grant it). Permissions not yet granted are asked for through
 * CLPermissionActivity, which hands the answer back to handleResult.
 */
public class PermissionChecker {

    public static final int GRANTED = 1;
    public static final int DENIED = 2;
    public static final int DENIED_FOREVER = 3;

    private static volatile PermissionChecker instance;

    private Context context;
    private final List<PublishSubject<Integer>> pending = new ArrayList<>();

    public static PermissionChecker getInstance(Context context) {
        if (instance == null) {
            synchronized (PermissionChecker.class) {
                if (instance == null) {
                    instance = new PermissionChecker();
                }
            }
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public static PermissionChecker with(Context context) {
        return getInstance(context);
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Request request(String[] permissions) {
        return new Request(permissions);
    }

    public Request requestPermissions(String[] permissions) {
        return request(permissions);
    }

    public Request permissions(String[] permissions) {
        return request(permissions);
    }

    /** How the permission screen shows: over a full-screen page or not. */
    public Config build() {
        return new Config();
    }

    public Config getRationale() {
        return new Config();
    }

    public Config defaultConfig() {
        return new Config();
    }

    /** Delivers the result on the main thread. */
    public Observable.Transformer<Integer, Integer> transformer() {
        return new Observable.Transformer<Integer, Integer>() {
            @Override
            public Observable<Integer> call(Observable<Integer> source) {
                return source.observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /** The answer from CLPermissionActivity; rationales[i] is false for a permission denied for good. */
    public void handleResult(int requestCode, String[] permissions, int[] grantResults, boolean[] rationales) {
        int result = grantResults.length == 0 ? DENIED : GRANTED;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (!rationales[i]) {
                    result = DENIED_FOREVER;
                    break;
                }
                result = DENIED;
            }
        }
        PublishSubject<Integer> subject;
        synchronized (pending) {
            if (pending.isEmpty()) {
                return;
            }
            subject = pending.remove(0);
        }
        subject.onNext(result);
        subject.onCompleted();
    }

    private Observable<Integer> ask(String[] permissions, Config config) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return Observable.just(GRANTED);
        }
        PublishSubject<Integer> subject = PublishSubject.create();
        synchronized (pending) {
            pending.add(subject);
        }
        Intent intent = new Intent(context, CLPermissionActivity.class);
        intent.putExtra("permissions", missing.toArray(new String[0]));
        intent.putExtra("isFullScreen", config != null && config.fullScreen);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return subject;
    }

    public static class Config {
        public boolean fullScreen;
    }

    /** One request for a set of permissions. */
    public class Request {
        private final String[] permissions;
        private Config config;

        Request(String[] permissions) {
            this.permissions = permissions;
        }

        public Request config(Config config) {
            this.config = config;
            return this;
        }

        public Observable<Integer> check(Config config) {
            this.config = config;
            return ask(permissions, config);
        }

        public Observable<Integer> rationale(Config config) {
            return check(config);
        }

        public Observable<Integer> compose(Observable.Transformer<Integer, Integer> transformer) {
            return ask(permissions, config).compose(transformer);
        }

        public Subscription request(Action1<Integer> action) {
            return ask(permissions, config).subscribe(action);
        }
    }
}
