/*
 * Declares a single refresh() callback for objects that can be reloaded.
 */
package user.session;

public interface Refreshable {

    void refresh();
}
