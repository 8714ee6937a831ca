/*
 * Empty marker interface, generic over the view, implemented by BasePresenter.
 */
package app.mvp;

public interface PresenterContract<V> {
}
