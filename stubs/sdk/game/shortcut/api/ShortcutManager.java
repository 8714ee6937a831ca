// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// ShortcutManager, written from the app's calls to it (see README, stand-ins).
package sdk.game.shortcut.api;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * pins shortcuts through the support library's ShortcutManagerCompat and tells the registered
 * callbacks whether the launcher took the request; openSetting opens the app's system settings
 * (where the shortcut permission is granted).
 */
public final class ShortcutManager {
    private static final ShortcutManager instance = new ShortcutManager();
    private final CopyOnWriteArrayList<ShortcutCallback> callbacks = new CopyOnWriteArrayList<>();

    public static ShortcutManager getInstance() {
        return instance;
    }

    public void register(ShortcutCallback callback) {
        callbacks.addIfAbsent(callback);
    }

    public void unregister(ShortcutCallback callback) {
        callbacks.remove(callback);
    }

    public void createShortcut(Context context, GdtAdManager info) {
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, info.id)
                .setIcon(IconCompat.createWithBitmap(toBitmap(info.icon)))
                .setIntent(info.intent)
                .setShortLabel(info.shortLabel)
                .setLongLabel(info.label)
                .build();
        boolean requested = ShortcutManagerCompat.requestPinShortcut(context, shortcut, null);
        for (ShortcutCallback callback : callbacks) {
            if (requested) {
                callback.onShortcutCreated(info.id, info.label, "requested");
            } else {
                callback.onShortcutFailed(info.id, info.label, "not supported");
            }
        }
    }

    public void openSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
