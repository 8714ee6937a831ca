/*
 * An initializer whose initialize call does nothing with the context or config.
 */
package ad.init;

import android.content.Context;

import app.game.sdk.config.GameSdkConfig;

/**
 * 空的广告初始化
 *
 */
public class EmptyAdInitializer extends AdInitializer {
    @Override
    public void initialize(Context context, GameSdkConfig config) {
        // 目前是空的
    }
}
