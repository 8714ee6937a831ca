/*
 * On API 25 only, show() swaps the callback of the Handler inside the toast's internal TN object
 * for a SafeCallback, which runs that Handler's own message handling inside a try block and prints
 * any Throwable. The static helpers read and write fields by name through reflection, searching
 * the runtime class and then its superclasses.
 */
package ui.toast;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Android 7.1（API 25）上Toast显示时可能抛出BadTokenException导致程序崩溃，
 * 这里通过反射替换Toast内部TN的Handler回调来捕获异常。
 */
public class CompatToast extends Toast {

    public CompatToast(Context context) {
        super(context);
    }

    public boolean isNougatMr1() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1;
    }

    /**
     * Reads mTN, then its mHandler; a null at either step skips the hook, and any Throwable is
     * printed so show() still goes ahead unhooked.
     */
    public final void hookTmHandler() {
        try {
            Object tn = getFieldValue(this, "mTN");
            if (tn != null) {
                Object handler = getFieldValue(tn, "mHandler");
                if (handler != null) {
                    setFieldValue(handler, "mCallback",
                            new SafeCallback((Handler) handler));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        if (isNougatMr1()) {
            hookTmHandler();
        }
        super.show();
    }


    public static void setFieldValue(Object target, String fieldName,
                                     Object newVal) throws Exception {
        Field field = findDeclaredField(target, fieldName);
        // Clears the FINAL bit through the member named "accessFlags" on Field before writing; a
        // name that findDeclaredField can't find leaves field null and makes this method throw,
        // which hookTmHandler catches.
        Field modifiers = Field.class.getDeclaredField("accessFlags");
        modifiers.setAccessible(true);
        modifiers.setInt(field, field.getModifiers() & ~Modifier.FINAL);
        if (!field.isAccessible()) {
            field.setAccessible(true);
        }
        field.set(target, newVal);
    }

    public static Object getFieldValue(Object target, String fieldName)
            throws Exception {
        Field field = findDeclaredField(target, fieldName);
        if (field != null) {
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            return field.get(target);
        }
        return null;
    }


    public static Field findDeclaredField(Object target, String fieldName) {
        Class cls = target.getClass();
        // Stops before Object, so fields declared on Object are never searched; the first class in
        // the chain that declares the name wins, and null means no match.
        while (cls != Object.class) {
            try {
                return cls.getDeclaredField(fieldName);
            } catch (NoSuchFieldException e) {
                cls = cls.getSuperclass();
            }
        }
        return null;
    }

    public class SafeCallback implements Handler.Callback {
        public final Handler wrappedHandler;

        public SafeCallback(Handler handler) {
            wrappedHandler = handler;
        }

        @Override
        public boolean handleMessage(Message msg) {
            try {
                wrappedHandler.handleMessage(msg);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Returning true tells Handler.dispatchMessage the message is handled, so the Handler
            // does not call handleMessage a second time after this wrapper already did.
            return true;
        }
    }

}
