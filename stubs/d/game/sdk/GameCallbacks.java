// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// GameCallbacks, written from the app's calls to it (see README, stand-ins).
package d.game.sdk;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * callbacks of the SDK's dialogs; an app may set the quit dialog's dismiss action.
 */
public final class GameCallbacks {
    private GameCallbacks() {
    }

    public static final class QuitCallback {
        private static final QuitCallback instance = new QuitCallback();
        private Runnable onDismiss;

        public static QuitCallback getInstance() {
            return instance;
        }

        public void setOnDismiss(Runnable onDismiss) {
            this.onDismiss = onDismiss;
        }

        public void onDialogDismiss() {
            if (onDismiss != null) {
                onDismiss.run();
            }
        }
    }
}
