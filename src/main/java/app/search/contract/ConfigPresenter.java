/*
 * Empty presenter contract that adds nothing to PresenterLifecycle for its view.
 */
package app.search.contract;

import app.mvp.PresenterLifecycle;

public interface ConfigPresenter<T> extends PresenterLifecycle<T> {
}
