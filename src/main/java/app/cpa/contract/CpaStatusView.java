/*
 * Declares nothing itself and only inherits the presenter lifecycle for type T.
 */
package app.cpa.contract;

import app.mvp.PresenterLifecycle;

public interface CpaStatusView<T> extends PresenterLifecycle<T> {

}
