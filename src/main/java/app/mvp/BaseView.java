/*
 * Callbacks a view must provide to NetworkPresenter: completion and error display.
 */
package app.mvp;

public interface BaseView {
    void complete();

    void showErrorView();
}
