/*
 * Holds one view reference that setView attaches and detachView clears to null.
 */
package app.mvp;

public class BasePresenter<V extends ViewContract> implements PresenterContract<V> {
    public V view;


    public void setView(V view) {
        this.view = view;
    }


    public void detachView() {
        this.view = null;
    }
}
