package app.kit.main.cpa.permission.callback;

/**
 * The answer of a permission check: granted or not.
 */
public interface PermissionCallback {
    void onResult(boolean granted);
}
