/*
 * Ties the discover presenter to the shared presenter lifecycle, adding no methods of its own.
 */
package app.discover.contract;

import app.mvp.PresenterLifecycle;

public interface DiscoverPresenter<T> extends PresenterLifecycle<T> {
}
