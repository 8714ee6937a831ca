/*
 * Empty contract that only inherits the generic presenter lifecycle, typed by T.
 */
package app.cpa.contract;

import app.mvp.PresenterLifecycle;

public interface CpaFlowView<T> extends PresenterLifecycle<T> {

}
