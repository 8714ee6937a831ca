/*
 * Small working replacement for AndroidEventBus's EventBus (not served here). register() collects the
 * object's @Subscriber methods (one parameter); post(event, tag) calls each method whose tag matches and whose
 * parameter type accepts the event, on the thread its ThreadMode names (MAIN: the main looper).
 */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventBus {
    public static final String DEFAULT_TAG = "default_tag";

    private static final EventBus DEFAULT = new EventBus();

    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();
    private final ExecutorService async = Executors.newCachedThreadPool();
    private Handler mainHandler;

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        unregister(subscriber);
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("android.") || name.startsWith("java.")) {
                break;
            }
            for (Method m : c.getDeclaredMethods()) {
                Subscriber s = m.getAnnotation(Subscriber.class);
                if (s != null && m.getParameterTypes().length == 1) {
                    m.setAccessible(true);
                    subscriptions.add(new Subscription(subscriber, m, s.tag(), s.mode()));
                }
            }
        }
    }

    public void unregister(Object subscriber) {
        List<Subscription> gone = new ArrayList<>();
        for (Subscription s : subscriptions) {
            if (s.target == subscriber) {
                gone.add(s);
            }
        }
        subscriptions.removeAll(gone);
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(final Object event, String tag) {
        if (event == null) {
            return;
        }
        for (final Subscription s : subscriptions) {
            if (!s.tag.equals(tag) || !wrap(s.method.getParameterTypes()[0]).isInstance(event)) {
                continue;
            }
            Runnable call = new Runnable() {
                @Override
                public void run() {
                    if (subscriptions.contains(s)) {
                        s.invoke(event);
                    }
                }
            };
            if (s.mode == ThreadMode.ASYNC) {
                async.execute(call);
            } else if (s.mode == ThreadMode.POST || Looper.myLooper() == Looper.getMainLooper()) {
                call.run();
            } else {
                mainHandler().post(call);
            }
        }
    }

    private synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == boolean.class) return Boolean.class;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }

    private static final class Subscription {
        final Object target;
        final Method method;
        final String tag;
        final ThreadMode mode;

        Subscription(Object target, Method method, String tag, ThreadMode mode) {
            this.target = target;
            this.method = method;
            this.tag = tag;
            this.mode = mode;
        }

        void invoke(Object event) {
            try {
                method.invoke(target, event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
