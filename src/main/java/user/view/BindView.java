/*
 * Callbacks for a binding screen: auth failure, auth success with token, and binding in progress.
 */
package user.view;

import app.mvp.BaseView;

public interface BindView extends BaseView {

    void authFailed(int i, String msg);

    void authSucess(String token);

    void showBinding();
}
