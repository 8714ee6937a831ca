package app.core.base.start.report;

import user.session.UserSession;

/**
 * Records on the server that the user granted the phone-state permission (a sensitive permission
 * the privacy rules ask the app to log).
 */
public class PrivacyReporter {

    public static void report() {
        UserSession.getInstance().getUserApi().reportSetting("read_phone_state", "permission_granted", null);
    }
}
