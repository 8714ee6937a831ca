/*
 * Marker presenter contract for CPL task screens, adding nothing to PresenterLifecycle beyond
 * fixing its view type.
 */
package app.cpl.contract;

import app.mvp.PresenterLifecycle;

public interface CplPresenter<T> extends PresenterLifecycle<T> {
}
