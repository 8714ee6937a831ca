// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// AccountManager, written from the app's calls to it (see README, stand-ins).
package d.game.sdk.account;

import android.text.TextUtils;

import java.util.UUID;

import d.game.sdk.util.PrefsUtils;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * the SDK's user account. No account server here: the uid is made on first use and kept.
 */
public final class AccountManager {
    private static final AccountManager instance = new AccountManager();

    public static AccountManager getInstance() {
        return instance;
    }

    public synchronized String getUid() {
        String uid = PrefsUtils.getString("key_uid", "");
        if (TextUtils.isEmpty(uid)) {
            uid = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits() % 1000000000L));
            PrefsUtils.putString("key_uid", uid);
        }
        return uid;
    }
}
