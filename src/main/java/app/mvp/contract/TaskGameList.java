/*
 * Declares nothing itself; it only names PresenterLifecycle over T.
 */
package app.mvp.contract;

import app.mvp.PresenterLifecycle;

public interface TaskGameList<T> extends PresenterLifecycle<T> {

}
