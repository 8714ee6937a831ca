/*
 * Shows a configured video-ad tip as a toast and repeats it on the main thread. showPopup shows
 * the text and posts popupRunnable, which calls showPopup again, so the tip keeps repeating while
 * the config's switch is "1"; once the switch is anything else, nothing is shown or reposted.
 * cancelPopup removes the pending post to stop the loop.
 */
package app.ad.manager;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.config.AppConfig;

import com.eltavex.duoduo.start.model.bean.AppConfigBean;

import cpa.util.CpaUtils;

import app.config.manager.ConfigManager;
import app.util.CheckHelper;

import ui.toast.ToastManager;

public class PopupToastManager {

    public Handler handler;
    public static volatile PopupToastManager instance;

    public static PopupToastManager getInstance() {
        synchronized (PopupToastManager.class) {
            if (instance == null) {
                instance = new PopupToastManager();
            }
            return instance;
        }
    }

    public void cancelPopup() {
        if (handler != null && popupRunnable != null) {
            handler.removeCallbacks(popupRunnable);
        }
    }

    public PopupToastManager() {
        // The handler is bound to the main looper, so each repeated popup runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    public Runnable popupRunnable = new Runnable() {
        @Override
        public void run() {
            showPopup();
        }
    };

    /**
     * 显示视频广告提示，并按配置的间隔重复显示
     */
    public void showPopup() {
        AppConfigBean appConfigBean = ConfigManager.getInstance().getAppConfigBean();
        if (appConfigBean != null && appConfigBean.getVideo_ad_popup() != null && "1".equals(appConfigBean.getVideo_ad_popup().getOffon())) {
            showToastText(appConfigBean.getVideo_ad_popup().getTxt());
            if (handler != null && popupRunnable != null) {
                // The delay is the configured seconds plus three, in milliseconds: a show_second
                // of "5" gives 8000 ms.
                handler.postDelayed(popupRunnable, (CpaUtils.getInstance().parseInt(appConfigBean.getVideo_ad_popup().getShow_second())+3) * 1000 );
            }
        }
    }

    public final void showToastText(String text) {
        // From API 26 the system toast is always used; below that, a custom centered toast lasting
        // 2000 ms replaces it when CheckHelper asks for one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            makeToast(AppConfig.getApplication().getApplicationContext(), text);
        } else if (CheckHelper.needsCustomToast()) {
            ToastManager.getInstance().showAtCenter(text, 2000);
        } else {
            makeToast(AppConfig.getApplication().getApplicationContext(), text);
        }
    }

    public final void makeToast(Context context, String text) {
        Toast toast = Toast.makeText(context, null, Toast.LENGTH_LONG);
        toast.setText(text);
        toast.show();
    }


}
