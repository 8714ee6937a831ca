/*
 * Adds no members; it only names PresenterLifecycle over type T.
 */
package app.mvp.contract;

import app.mvp.PresenterLifecycle;

public interface PunchList<T>  extends PresenterLifecycle<T> {
}
