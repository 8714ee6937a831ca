/*
 * Adds no methods; it exists to carry the inherited presenter lifecycle under its own type.
 */
package app.cpa.contract;

import app.mvp.PresenterLifecycle;

public interface CpaLoadView<T> extends PresenterLifecycle<T> {

}
