package app.core.base.device;

import user.session.UserSession;

/**
 * The device id the app reports: IMEI where readable, else the OAID, else the install's uid.
 */
public class DeviceIdProvider {

    public static String getDeviceId() {
        return UserSession.getInstance().getDeviceId();
    }

    public static String getId() {
        return getDeviceId();
    }
}
