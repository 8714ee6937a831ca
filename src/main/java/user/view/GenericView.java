/*
 * Generic view type that adds nothing beyond PresenterLifecycle for its type.
 */
package user.view;

import app.mvp.PresenterLifecycle;

public interface GenericView<T> extends PresenterLifecycle<T> {
}
