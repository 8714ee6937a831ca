/*
 * Marker view contract that adds nothing beyond the generic presenter lifecycle it extends.
 */
package app.cpa.contract;

import app.mvp.PresenterLifecycle;

public interface CpaAuxView<T> extends PresenterLifecycle<T> {

}
