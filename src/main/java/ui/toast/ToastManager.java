/*
 * Shows short text messages as a styled TextView, either added straight to the WindowManager as an
 * overlay window and removed after a delay, or, when overlay drawing isn't allowed, wrapped in a
 * CompatToast. The constructor reads appContext, which getInstance sets, so creation has to go
 * through getInstance. Each show call hides the current view, builds a new TextView, sets the y
 * offset in the shared layoutParams and hands off to displayView. hideTask, posted on the
 * main-looper handler, later removes the overlay.
 */
package ui.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.Wisganish.hualala.R;

import app.config.AppConfig;
import app.util.CheckHelper;
import app.util.DensityUtils;

/**
 * 自定义 Toast：可用悬浮窗时通过 WindowManager 显示，否则退回系统 Toast
 */
public class ToastManager {
    public static ToastManager instance;
    public static Context appContext;
    /**
     * Set on every getInstance call; picks between the overlay path and the system toast path in
     * displayView, and gates removal in hide.
     */
    public static boolean overlayMode;

    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;

    public Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public View toastView;

    /**
     * Refreshes appContext and overlayMode on every call, so a change in overlay permission applies
     * to the next toast. The instance itself is built only once.
     */
    public static ToastManager getInstance() {
        appContext = AppConfig.getApplication();
        overlayMode = CheckHelper.canDrawOverlay();
        if (instance == null) {
            synchronized (ToastManager.class) {
                if (instance == null) {
                    instance = new ToastManager();
                }
            }
        }
        return instance;
    }

    public ToastManager() {
        if (windowManager == null) {
            windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        }
        if (layoutParams == null) {
            initLayoutParams();
        }
    }

    /**
     * 初始化setLayoutParams
     */
    public final void initLayoutParams() {
        layoutParams = new WindowManager.LayoutParams();
        // The overlay takes no focus and no touches, so input passes to the windows below it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // Window type follows the API level: 26 and up gets TYPE_APPLICATION_OVERLAY, 23 to 25
        // TYPE_SYSTEM_ERROR, 19 to 22 TYPE_SYSTEM_ALERT, and older levels TYPE_TOAST.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        layoutParams.packageName = appContext.getPackageName();
        layoutParams.windowAnimations = android.R.style.Animation_Toast;
        // With center gravity the y offset moves the window down from the middle; on a 1920 px
        // tall display this is 1920 / 5 = 384 px.
        layoutParams.y = appContext.getResources().getDisplayMetrics().heightPixels / 5;
    }

    /**
     * 显示 Toast
     */
    public void showResource(int text, int duration) {
        // text is a string resource id, resolved with the application context.
        showCompat(appContext.getString(text), duration);
    }

    public void showCompat(String text, int duration) {
        hide();
        toastView = createTextView();
        if (toastView instanceof TextView) {
            ((TextView) toastView).setText(text);
        }
        layoutParams.y = appContext.getResources().getDisplayMetrics().heightPixels / 5;
        displayView(duration, 0);
    }

    /**
     * 显示居中文字提示
     */
    public void showAtCenter(String text, int duration) {
        hide();
        toastView = createTextView();
        if (toastView instanceof TextView) {
            ((TextView) toastView).setText(text);
        }
        // layoutParams is shared; showCompat sets its own offset again before it shows.
        layoutParams.y = 0;
        displayView(duration, Gravity.CENTER);
    }

    /**
     * 显示系统的自定义Toast
     *
     * @param duration Toast显示的时长
     * @param gravity  Toast的位置，为0时不设置
     */
    public final void showSystemToast(int duration, int gravity) {
        try {
            CompatToast toast = new CompatToast(appContext);
            toast.setView(toastView);
            toast.setDuration(duration);
            // A gravity of 0, as showCompat passes, keeps the toast's default placement;
            // layoutParams.y plays no part on this path.
            if (gravity != 0) {
                toast.setGravity(gravity, 0, 0);
            }
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示自定义的Toast视图
     *
     * @param duration Toast显示的时长
     */
    public final void displayView(int duration, int gravity) {
        if (overlayMode) {
            hide();
            // If addView throws, the exception is printed and no hideTask is posted.
            try {
                windowManager.addView(toastView, layoutParams);
                // duration is used here as a delay in milliseconds, while showSystemToast hands
                // the same value to Toast.setDuration; hideTask runs on the main looper and calls
                // hide.
                handler.postDelayed(hideTask, duration);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showSystemToast(duration, gravity);
        }
    }

    /**
     * @return 自定义的TextView
     */
    public final View createTextView() {
        TextView textView = new TextView(appContext);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
        textView.setTextColor(Color.WHITE);
        textView.setFocusable(false);
        textView.setClickable(false);
        textView.setFocusableInTouchMode(false);
        textView.setBackgroundResource(R.drawable.tv_bg_toast_center_shape);
        textView.setLineSpacing(DensityUtils.dp2px(2.0F), 1.0f);
        textView.setPadding(DensityUtils.dp2px(20.0F), DensityUtils.dp2px(10.0F), DensityUtils.dp2px(20.0F),
                DensityUtils.dp2px(10.0F));
        // Lines wrap at 80% of screen width, e.g. a 1080 px wide screen gives an 864 px limit.
        textView.setMaxWidth((int) (DensityUtils.getScreenWidth() * 0.8));
        return textView;
    }

    public final void hide() {
        // Checking the parent avoids calling removeView on a detached view, which throws. Nothing
        // is removed when overlayMode is false.
        if (toastView != null && toastView.getParent() != null && overlayMode) {
            windowManager.removeView(toastView);
            // Cancels a pending hideTask so a timer from an earlier toast does not hide the next
            // one early.
            handler.removeCallbacks(hideTask);
        }
    }

}
