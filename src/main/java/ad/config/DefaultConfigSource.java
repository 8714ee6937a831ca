/*
 * Builds a new two-entry list on every call, one template-interstitial config each for the 优量汇 and
 * 穿山甲 sources, with ad ids and priorities read from AdServiceHolder. It then sorts the list, and
 * that order decides which handler AdChain tries first.
 */
package ad.config;

import com.cmcm.cmgame.adnew.data.AdConfig;

import com.game.sdk.config.AdServiceHolder;
import com.game.sdk.util.RandomUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 默认配置
 */

class DefaultConfigSource implements ConfigSource {

    @Override
    public List<AdConfig> getAdConfigs() {
        List<AdConfig> configs = new ArrayList<>();
        int priority = AdServiceHolder.getGdtPriority();//优量汇广告源的优先级
        // The 穿山甲 priority is random, drawn with a bound of its configured range plus the 优量汇
        // priority, so the order of the two sources can differ between calls.
        int csjPriority = RandomUtil.nextInt(AdServiceHolder.getCsjPriorityRange() + priority);
        //gdt
        String loadingGdtId = AdServiceHolder.getGdtLoadingAdId();
        // An empty loading ad id is allowed here; BaseAdHandler.requestAd then skips straight to
        // the next handler.
        AdConfig gdtConfig = new AdConfig()
                .setAdSource("优量汇")
                .setAdType("模板插屏")
                .setAdId(loadingGdtId)
                .setPageType("游戏加载模板插屏")
                .setExposedActon(11)
                .setPriority(priority);
        //csj
        AdConfig csjConfig = new AdConfig()
                .setAdSource("穿山甲")
                .setAdType("模板插屏")
                .setAdId(AdServiceHolder.getCsjLoadingAdId())
                .setExposedActon(11)
                .setPageType("游戏加载模板插屏")
                .setPriority(csjPriority);

        configs.add(gdtConfig);
        configs.add(csjConfig);
        // Sorting relies on AdConfig's own compareTo, so the resulting list order becomes the
        // handler order in AdChain.
        Collections.sort(configs);
        return configs;
    }
}
