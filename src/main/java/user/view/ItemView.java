/*
 * Parameterized view type that only inherits PresenterLifecycle, declaring no methods of its own.
 */
package user.view;

import app.mvp.PresenterLifecycle;

public interface ItemView<T> extends PresenterLifecycle<T> {
}
