package lib.app.core.helper.runtime.callback;

public interface RuntimePermissionCallback {
    /** Whether the phone-state permission is granted after the settings page. */
    void onResult(boolean result);
}
