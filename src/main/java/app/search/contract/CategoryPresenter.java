/*
 * Empty presenter contract that only inherits the PresenterLifecycle methods.
 */
package app.search.contract;

import app.mvp.PresenterLifecycle;

public interface CategoryPresenter<T> extends PresenterLifecycle<T> {
}
