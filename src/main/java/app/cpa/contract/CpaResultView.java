/*
 * Marker interface: everything comes from the generic presenter lifecycle it extends.
 */
package app.cpa.contract;

import app.mvp.PresenterLifecycle;

public interface CpaResultView<T> extends PresenterLifecycle<T> {

}
