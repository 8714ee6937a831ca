/*
 * Lazily created singleton that maps a page-type string to the ConfigSource that supplies its ad
 * configs. Only one page type is registered, and it is backed by DefaultConfigSource.
 */
package ad.config;

import com.cmcm.cmgame.adnew.data.AdConfig;

import sdk.game.core.util.Singleton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdConfigCenter {

    private static final Singleton<AdConfigCenter> holder = new Singleton<AdConfigCenter>() {
        @Override
        public AdConfigCenter createInstance() {
            return new AdConfigCenter();
        }
    };

    public static AdConfigCenter getInstance() {
        return holder.get();
    }

    private Map<String, ConfigSource> configsByPage = new HashMap<>();

    private AdConfigCenter() {
        configsByPage.put("游戏加载模板插屏", new DefaultConfigSource());
    }

    public List<AdConfig> getAdConfigs(String pageType) {
        ConfigSource source = configsByPage.get(pageType);
        if (source == null) {
            // Unknown page types yield null rather than an empty list; AdChain.buildChain treats
            // both the same way.
            return null;
        }
        return source.getAdConfigs();
    }

}
