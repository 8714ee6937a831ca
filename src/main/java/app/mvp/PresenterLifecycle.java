/*
 * Empty marker interface, generic over the view, implemented by NetworkPresenter.
 */
package app.mvp;

public interface PresenterLifecycle<V> {
}
