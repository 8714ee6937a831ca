package app.core.base.start.splash;

import user.session.UserSession;
import user.view.ResultCallback;

/**
 * Checks the saved session at start: a stored login is refreshed with the server (navToHome when
 * the server accepts it, navToLogin when it refuses); without one the view goes to login.
 */
public class SplashPresenter {

    private SplashView view;

    public void attachView(SplashView view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public void start() {
        UserSession session = UserSession.getInstance();
        if (!session.isLoggedIn()) {
            if (view != null) {
                view.navToLogin();
            }
            return;
        }
        session.refreshUserInfo(session.getUserId(), new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if (view != null) {
                    view.navToHome();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.navToLogin();
                }
            }
        });
    }
}
