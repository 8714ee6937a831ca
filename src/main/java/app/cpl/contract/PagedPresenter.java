/*
 * Marker presenter contract for paged list screens, adding nothing beyond PresenterLifecycle.
 */
package app.cpl.contract;

import app.mvp.PresenterLifecycle;

public interface PagedPresenter<T> extends PresenterLifecycle<T> {
}
