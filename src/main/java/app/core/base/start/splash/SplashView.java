package app.core.base.start.splash;

/**
 * The splash screen, told where the start goes once the saved session has been checked.
 */
public interface SplashView {
    /** The saved session is valid and refreshed. */
    void navToHome();

    /** No usable session: the user must log in again. */
    void navToLogin();
}
