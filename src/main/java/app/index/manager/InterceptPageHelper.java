/*
 * Shows the configured intercept page as a HongBaoDialog when the user config carries one with a
 * large image. tryShowInterceptPage validates the activity and the config, then hands off to
 * showHongBaoDialog. Confirming dismisses the dialog, records an analytics event and opens the
 * jump URL. Closing only dismisses.
 */
package app.index.manager;

import android.app.Activity;
import android.text.TextUtils;

import app.config.AppConfig;
import app.config.manager.ConfigManager;
import app.router.UrlRouter;
import com.eltavex.duoduo.start.model.bean.UserConfigBean;
import com.eltavex.duoduo.ui.dialog.HongBaoDialog;
import com.umeng.analytics.MobclickAgent;

public class InterceptPageHelper {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static InterceptPageHelper instance;

    public static InterceptPageHelper getInstance() {
        if (instance == null) {
            instance = new InterceptPageHelper();
        }
        return instance;
    }

    public boolean tryShowInterceptPage(Activity activity) {
        UserConfigBean userInfo = ConfigManager.getInstance().getUserConfig();
        // Returns false and shows nothing if any of these is true: the activity is null or
        // finishing, there is no user config, the config has no intercept page, or the page's
        // image_max is empty.
        if (activity == null || activity.isFinishing() || userInfo == null || userInfo.getIntercept_page() == null || TextUtils.isEmpty(userInfo.getIntercept_page().getImage_max())) {
            return false;
        }
        showHongBaoDialog(userInfo.getIntercept_page(), activity);
        return true;
    }

    public final void showHongBaoDialog(final UserConfigBean.InterceptPageBean interceptPageBean, Activity activity) {
        final HongBaoDialog dialog = HongBaoDialog.create(activity);
        dialog.setData(interceptPageBean);
        dialog.setOnDialogClickListener(new HongBaoDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                // The dialog is dismissed before the click is logged and routed. Routing happens
                // only when jump_url is non-empty.
                dialog.dismiss();
                MobclickAgent.onEvent(AppConfig.getApplication().getApplicationContext(), "click_index_hongbao_qd");
                if (!TextUtils.isEmpty(interceptPageBean.getJump_url())) {
                    UrlRouter.open(interceptPageBean.getJump_url());
                }
            }

            @Override
            public void onClose() {
                dialog.dismiss();
            }
        });
        if (activity != null) {
            dialog.show();
        }
    }

}
