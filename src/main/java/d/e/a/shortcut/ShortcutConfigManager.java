/*
 * Holds shortcut settings read from the cloud config section "section_sdk_shortcut" in a map keyed
 * by config id, plus a notify interval. A change listener only marks the data dirty.
 * getNotifyInterval and getShortcut reload lazily when dirty and read under lock. getShortcut maps
 * a game id to its config, falling back to "default", and buildShortcut turns that config into a
 * ShortcutInfo.
 */
package d.e.a.shortcut;

import android.text.TextUtils;

import com.cmcm.cmgame.CloudConfig;
import com.cmcm.cmgame.CloudConfigEvents;
import com.cmcm.cmgame.ConfigChangeListener;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import sdk.game.core.gamelist.GameRepository;
import sdk.game.core.shortcut.bean.ShortcutInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShortcutConfigManager {
    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the fully built
     * instance visible to other threads.
     */
    public volatile static ShortcutConfigManager instance;
    public Map<String, ShortcutConfig> configs;
    public long refreshIntervalMs;
    /**
     * Empty array used only as the monitor guarding configs and refreshIntervalMs.
     */
    public final Byte lock[];
    public boolean dirty;
    public ConfigChangeListener listener = new ConfigChangeListener() {
        @Override
        public boolean onConfigChanged(int i, boolean b) {
            dirty = true;
            return false;
        }
    };

    public static final class ShortcutConfig {
        public String type;
        public String iconUrl;
        public String title;
        public List<String> gameIds;
    }

    public ShortcutConfigManager() {
        configs = new HashMap<>();
        refreshIntervalMs = 0;
        lock = new Byte[0];
        dirty = false;
        CloudConfigEvents.Dispatcher.getInstance().addListener(listener);
        reload();
    }

    public static ShortcutConfigManager getInstance() {
        if (instance == null) {
            synchronized (ShortcutConfigManager.class) {
                if (instance == null) {
                    instance = new ShortcutConfigManager();
                }
            }
        }
        return instance;
    }

    public long getNotifyInterval() {
        reloadIfDirty();
        synchronized (lock) {
            return refreshIntervalMs;
        }
    }

    public final void loadConfigTime() {
        // The stored value is multiplied by 1000 in long arithmetic. Example: 86400 gives
        // 86,400,000 ms, and a missing value gives 0.
        refreshIntervalMs = 1000 * CloudConfig.getLong(
                3,
                "section_sdk_shortcut",
                "config_time",
                0L);
    }

    public final void clearConfigs() {
        configs.clear();
    }

    public final void reloadIfDirty() {
        if (dirty) {
            reload();
        }
    }

    public final void reload() {
        synchronized (lock) {
            clearConfigs();
            loadConfigTime();
            // "configs" lists ids separated by commas. For each id, the key id gives its type,
            // id_games the comma-separated game ids, and id_icon and id_title the other fields.
            // Empty ids and ids without a type are skipped.
            String[] ids = CloudConfig.getString(
                    3,
                    "section_sdk_shortcut",
                    "configs",
                    "").split(",");
            for (String id : ids) {
                if (TextUtils.isEmpty(id)) {
                    continue;
                }
                String idType = CloudConfig.getString(
                        3,
                        "section_sdk_shortcut",
                        id, "");
                if (TextUtils.isEmpty(idType)) {
                    continue;
                }
                String idGames = CloudConfig.getString(
                        3,
                        "section_sdk_shortcut",
                        id + "_games",
                        "");
                String iconUrl = CloudConfig.getString(
                        3,
                        "section_sdk_shortcut",
                        id + "_icon",
                        "");
                String title = CloudConfig.getString(
                        3,
                        "section_sdk_shortcut",
                        id + "_title",
                        "");
                ShortcutConfig config = new ShortcutConfig();
                config.type = idType;
                config.iconUrl = iconUrl;
                config.title = title;
                // An empty id_games string yields a list holding one empty string; copying into an
                // ArrayList makes the list resizable.
                config.gameIds = new ArrayList<>(Arrays.asList(idGames.split(",")));
                configs.put(id, config);
            }
            // Cleared only after a full rebuild, still inside the lock.
            dirty = false;
        }
    }

    // 寻找对应的game
    public final String findConfigKey(String gameId) {
        // Every entry is scanned and the last match wins, so a game listed under several ids gets
        // whichever one the HashMap visits last. Callers must hold lock.
        String key = null;
        for (Map.Entry<String, ShortcutConfig> entry : configs.entrySet()) {
            List<String> ids = entry.getValue().gameIds;
            if (ids != null && ids.contains(gameId)) {
                key = entry.getKey();
            }
        }
        if (TextUtils.isEmpty(key)) {
            if (configs.containsKey("default")) {
                key = "default";
            }
        }
        return key;
    }

    public ShortcutInfo getShortcut(String gameId) {
        if (TextUtils.isEmpty(gameId)) {
            return null;
        }
        reloadIfDirty();
        synchronized (lock) {
            String key = findConfigKey(gameId);
            if (TextUtils.isEmpty(key)) {
                return null;
            }
            ShortcutConfig config = configs.get(key);
            if (config == null) {
                return null;
            }
            return buildShortcut(gameId, config);
        }
    }

    public final ShortcutInfo buildShortcut(String gameId, ShortcutConfig config) {
        String type = config.type;
        String url = null, name = null, iconUrl = null;
        if (TextUtils.equals(type, "game")) {
            url = String.format("cfgame://game?game_id=%s", gameId);
            GameInfo info = GameRepository.getGameInfo(gameId);
            if (info != null) {
                name = info.getName();
                iconUrl = info.getIconUrlSquare();
            }
        } else {
            name = config.title;
            url = type;
            iconUrl = config.iconUrl;
        }
        // The shortcut id is the link's hashCode as a string, so equal links share an id.
        return new ShortcutInfo(iconUrl, name, url, String.valueOf(url.hashCode()));
    }
}
