/*
 * Callback pair for list items. One reports an action code with its URL, and the other reports the
 * selected item's data.
 */
package app.listener;

public interface ItemActionListener {
    void onAction(int actionCode, String actionUrl);
    void onItemSelected(Object itemData);
}
