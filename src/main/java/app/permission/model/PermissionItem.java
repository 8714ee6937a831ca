package app.permission.model;

/**
 * A runtime permission to check or ask for: its manifest name, a text naming it to the user and
 * the request code to ask with.
 */
public class PermissionItem {
    public String permission;
    public String name;
    public int requestCode;

    public PermissionItem(String permission, String name, int requestCode) {
        this.permission = permission;
        this.name = name;
        this.requestCode = requestCode;
    }
}
