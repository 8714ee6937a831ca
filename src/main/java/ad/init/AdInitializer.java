/*
 * Abstract setup step for ads, given a context and the SDK config.
 */
package ad.init;

import android.content.Context;

import app.game.sdk.config.GameSdkConfig;

/**
 * 广告的初始化
 */
public abstract class AdInitializer {
    public abstract void initialize(Context context, GameSdkConfig config);
}
