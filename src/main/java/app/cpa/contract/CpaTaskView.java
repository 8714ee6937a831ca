/*
 * Empty view contract; all its members come from the presenter lifecycle it extends.
 */
package app.cpa.contract;

import app.mvp.PresenterLifecycle;

public interface CpaTaskView<T> extends PresenterLifecycle<T> {

}
