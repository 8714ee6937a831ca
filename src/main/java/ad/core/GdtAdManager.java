/*
 * Process-wide registry from ad-source name to its AdInitializer, filled once in the constructor.
 * Two sources are registered unconditionally; 优量汇 is added only when its app id is set and its
 * class loads and initializes by reflection. AdChain queries it to decide which configs get
 * handlers.
 */
package ad.core;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.game.sdk.GameSdk;
import com.game.sdk.config.AdServiceHolder;
import sdk.game.core.util.AppContext;
import ad.init.AdInitializer;
import ad.init.EmptyAdInitializer;
import ad.init.StubAdInitializer;

import java.util.HashMap;
import java.util.Map;

public class GdtAdManager {

    private static volatile GdtAdManager instance;

    /**
     * Double-checked locking; the volatile field stops other threads from seeing a partly
     * constructed instance.
     */
    public static GdtAdManager getInstance() {
        if (instance == null) {
            synchronized (GdtAdManager.class) {
                if (instance == null) {
                    instance = new GdtAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Written only during construction, so later getSource calls only read it.
     */
    private Map<String, AdInitializer> sources = new HashMap<>();

    private GdtAdManager() {
            registerSources();
    }

    /**
     * 反射加载 GdtSource 类，不直接引用且加载失败不会影响基础广告联盟的使用
     */
    private void loadGdtSource()  {
        if(TextUtils.isEmpty(AdServiceHolder.getGdtAppId())){
            return ;
        }

        try {
            AdInitializer gdtSource = (AdInitializer)Class.forName("com.cmgame.gdtfit.source.GdtSource").newInstance();
            gdtSource.initialize(AppContext.getContext(), GameSdk.getInitConfig());
            // Registered only after initialize returns; any exception before this leaves 优量汇 out
            // of the map.
            sources.put("优量汇", gdtSource);
        }catch (Exception e) {

        }
    }

    private void registerSources() {
        sources.put("穿山甲", new EmptyAdInitializer());
        sources.put("empty", new StubAdInitializer());
        loadGdtSource();
    }

    @Nullable
    public AdInitializer getSource(String adSource) {
        return sources.get(adSource);
    }

}
