// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// DataManager, written from the app's calls to it (see README, stand-ins).
package app.game.sdk.common.data;

import android.text.TextUtils;

import com.cmcm.cmgame.gamedata.bean.BaseCardDescInfo;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import app.cube.videocard.BannerCardData;
import sdk.game.core.gamelist.GameRepository;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * the card data of a page's cards, parsed from each cube's "data" in the game data file and kept
 * per page and card id. Only "card_half" cards carry data (BannerCardData).
 */
public class DataManager {
    private static final DataManager instance = new DataManager();
    private final Map<String, BaseCardDescInfo> cache = new HashMap<>();

    public static DataManager getInstance() {
        return instance;
    }

    /** null when the card has no data. */
    public synchronized BaseCardDescInfo getCardData(String pageId, String cardId) {
        String key = pageId + "/" + cardId;
        if (cache.containsKey(key)) {
            return cache.get(key);
        }
        BaseCardDescInfo info = null;
        for (CubeLayoutInfo cube : GameRepository.getCubes()) {
            if (TextUtils.equals(cardId, cube.getId()) && cube.getData() != null
                    && "card_half".equals(cube.getView())) {
                info = new Gson().fromJson(cube.getData(), BannerCardData.class);
                break;
            }
        }
        cache.put(key, info);
        return info;
    }
}
