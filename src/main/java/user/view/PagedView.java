/*
 * View type adding no methods beyond PresenterLifecycle for type T.
 */
package user.view;

import app.mvp.PresenterLifecycle;

public interface PagedView<T> extends PresenterLifecycle<T> {
}
