// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// GdtAdManager, written from the app's calls to it (see README, stand-ins).
package sdk.game.shortcut.api;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * the shortcut to pin (id, labels, icon, the intent it starts), made by its Builder.
 */
public class GdtAdManager {
    public final Context context;
    public final String id;
    public Drawable icon;
    public Intent intent;
    public boolean longLived;
    public String shortLabel;
    public String label;

    private GdtAdManager(Context context, String id) {
        this.context = context;
        this.id = id;
    }

    public static class Builder {
        private final GdtAdManager info;

        public Builder(Context context, String id) {
            info = new GdtAdManager(context, id);
        }

        public Builder setIcon(Drawable icon) {
            info.icon = icon;
            return this;
        }

        public Builder setIntent(Intent intent) {
            info.intent = intent;
            return this;
        }

        public Builder setLongLived(boolean longLived) {
            info.longLived = longLived;
            return this;
        }

        public Builder setShortLabel(String shortLabel) {
            info.shortLabel = shortLabel;
            return this;
        }

        public Builder setLabel(String label) {
            info.label = label;
            return this;
        }

        public GdtAdManager build() {
            return info;
        }
    }
}
