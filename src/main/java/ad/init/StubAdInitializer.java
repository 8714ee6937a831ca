/*
 * A no-op initializer with an explicit empty constructor and an empty initialize.
 */
package ad.init;

import android.content.Context;

import app.game.sdk.config.GameSdkConfig;

public class StubAdInitializer extends AdInitializer {

    public StubAdInitializer() {}

    @Override
    public void initialize(Context context, GameSdkConfig config) {}
}
