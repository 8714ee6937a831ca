/*
 * Empty marker interface that bounds the view type of BasePresenter.
 */
package app.mvp;

public interface ViewContract {
}
