/*
 * Shows a prompt offering to add a home-screen shortcut for a game. showWithInfo stores the game
 * data before showing, and bindViews loads its icon into two image views and sets the title.
 * onStart reports that the prompt was seen and registers a callback that toasts and reports once a
 * shortcut is created; onStop unregisters it. The create button checks device support and that the
 * large icon has loaded before building the shortcut request, and the settings button opens the
 * shortcut permission page.
 */
package com.cmcm.cmgame.gameshortcut.dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cmcm.cmgame.common.dialog.BaseDialog2;
import com.cmcm.cmgame.gameshortcut.activity.GameShortcutDelegateActivity;

import sdk.game.core.IdRes2;
import sdk.game.core.LayoutRes2;
import sdk.game.core.StringRes;
import sdk.game.core.base.image.ImageLoader;
import app.game.sdk.base.log.DebugLogger;
import sdk.game.core.report.ReportEvent;
import sdk.game.core.shortcut.bean.ShortcutInfo;
import sdk.game.shortcut.api.GdtAdManager;
import sdk.game.shortcut.api.ShortcutCallback;
import sdk.game.shortcut.api.ShortcutManager;
import sdk.game.shortcut.api.SimpleShortcutCallback;
import sdk.game.shortcut.compat.ShortcutSupport;

/**
 * 创建快捷方式提示的对话框
 */
public class CreateShortcutDialog extends BaseDialog2 implements View.OnClickListener {
    /**
     * Null until showWithInfo. While it is null, createShortcut does nothing, logAction reports
     * nothing and bindViews leaves the views empty.
     */
    public ShortcutInfo shortcutInfo;
    public ImageView iconView;
    /**
     * Registered only between onStart and onStop, so a creation finishing after the dialog stops
     * shows no toast and reports no action 26.
     */
    public ShortcutCallback shortcutCallback = new SimpleShortcutCallback() {
        @Override
        public void onShortcutCreated(String id, String label, String msg) {
            Toast.makeText(CreateShortcutDialog.this.getContext(), StringRes.cmgame_sdk_create_game_shortcut_create_success_tips, Toast.LENGTH_SHORT)
                    .show();
            logAction(26);
        }
    };

    public CreateShortcutDialog(Activity activity) {
        super(activity);
        // The back key and outside taps do not close the prompt; within this class only the close
        // button dismisses it.
        setCancelable(false);
    }

    public static void reportAction(CreateShortcutDialog dialog, int action) {
        dialog.logAction(action);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes2.cmgame_sdk_create_game_shortcut_dialog;
    }

    /**
     * 设备是否支持快捷方式
     *
     * @return 如果不支持返回 {@code false}, 如果支持返回 {@code true}
     */
    public final boolean isShortcutSupported() {
        // A check result of -1 means unsupported; any other value counts as supported.
        return -1 != ShortcutSupport.check(getContext());
    }

    /**
     * 上报快捷方式提示对话框已被用户看见
     */
    public final void reportShown() {
        logAction(22);
    }

    /**
     * 创建快捷方式
     */
    public final void createShortcut() {
        if (shortcutInfo == null) {
            return;
        }

        // The click is reported before the checks, so it is counted even when creation goes no
        // further.
        reportCreateClick();

        if (!isShortcutSupported()) {
            openShortcutSetting();
            Toast.makeText(getContext(), StringRes.cmgame_sdk_create_game_shortcut_open_setting_tips, Toast.LENGTH_LONG)
                    .show();
            return;
        }

        // The large icon view is the icon source. If its image has not loaded there is no
        // drawable, and creation stops with a network-failure toast.
        Drawable iconDrawable = iconView.getDrawable();
        if (iconDrawable == null) {
            // 图标没有下载成功
            Toast.makeText(getContext(), StringRes.cmgame_sdk_fail_no_network, Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        GdtAdManager.Builder buider = new GdtAdManager.Builder(getContext(), shortcutInfo.getId());
        buider.setIcon(iconDrawable);
        buider.setIntent(GameShortcutDelegateActivity.createIntent(getContext(), shortcutInfo));
        buider.setLongLived(true);
        buider.setShortLabel(shortcutInfo.getName());
        buider.setLabel(shortcutInfo.getName());
        // From here on the local name shadows the field and refers to the built request.
        GdtAdManager shortcutInfo = buider.build();
        // Failures are only logged and the user sees no toast; the success toast comes only from
        // shortcutCallback.
        try {
            ShortcutManager.getInstance().createShortcut(getContext(), shortcutInfo);
        } catch (Exception ex) {
            DebugLogger.error("CreateGameShortcutDialog", "创建快捷方式异常", ex);
        }
    }

    /**
     * 上报快捷方式提示对话框的创建按钮被点击
     */
    public final void reportCreateClick() {
        logAction(23);
    }

    /**
     * 打开快捷方式权限管理页
     */
    public final void openShortcutSetting() {
        ShortcutManager.getInstance().openSetting(getContext());
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == IdRes2.close_btn) {
            dismiss();

        } else if (viewId == IdRes2.create_shortcut_btn) {
            createShortcut();

        } else if (viewId == IdRes2.open_setting_btn) {
            openShortcutSetting();
            // The settings button reports action 24 after opening the page, while the fallback in
            // createShortcut opens it without this report.
            logAction(24);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        reportShown();
        ShortcutManager.getInstance().register(shortcutCallback);
    }

    @Override
    public void onStop() {
        super.onStop();
        ShortcutManager.getInstance().unregister(shortcutCallback);
    }

    @Override
    public void bindViews() {
        // Reads shortcutInfo, so icons and title appear only if it was set before the views are
        // bound.
        findViewById(IdRes2.close_btn).setOnClickListener(this);

        ImageView littleImageView = findViewById(IdRes2.little_img);
        iconView = (ImageView) findViewById(IdRes2.big_img);
        findViewById(IdRes2.create_shortcut_btn).setOnClickListener(this);
        findViewById(IdRes2.open_setting_btn).setOnClickListener(this);
        TextView titleTextView = findViewById(IdRes2.game_title);

        String detailmsg = getContext().getString(StringRes.cmgame_sdk_create_game_shortcut_open_setting_detail);
        TextView tipsTextView = findViewById(IdRes2.open_setting_detail);
        tipsTextView.setText(Html.fromHtml(detailmsg));

        // 显示游戏数据
        if (shortcutInfo != null) {
            ImageLoader.load(getContext(), shortcutInfo.getIconUrl(), littleImageView);
            ImageLoader.load(getContext(), shortcutInfo.getIconUrl(), iconView);
            titleTextView.setText(shortcutInfo.getName());
        }
    }

    /**
     * 显示对话框，并留传入游戏数据来显示
     * @param shortcutInfo 快捷方式对应的游戏数据
     */
    public void showWithInfo(ShortcutInfo shortcutInfo) {
        // The info is set before super.show() so that onStart's shown report has a game name to
        // send.
        this.shortcutInfo = shortcutInfo;
        super.show();
    }

    /**
     *
     * @param action 上报的动作编号
     */
    public final void logAction(int action) {
        // Each action number is sent with the game name; without game data nothing is reported.
        if (shortcutInfo == null) {
            return;
        }

        ReportEvent reportEvent = new ReportEvent();
        reportEvent.setGameName(shortcutInfo.getName());
        reportEvent.setAction(action);
        reportEvent.report();
    }
}
