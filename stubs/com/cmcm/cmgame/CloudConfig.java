// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// CloudConfig, written from the app's calls to it (see README, stand-ins).
package com.cmcm.cmgame;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import sdk.game.core.gamelist.GameRepository;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had).
 * The SDK's cloud config, read from the "cloud_config" object of the game data file
 * (section -> key -> value). The first argument (the config source) is kept for the callers; all
 * sources read the same file.
 */
public final class CloudConfig {
    private CloudConfig() {
    }

    private static JsonElement find(String section, String key) {
        JsonObject root = GameRepository.getData().cloudConfig;
        if (root == null || !root.has(section) || !root.get(section).isJsonObject()) {
            return null;
        }
        JsonObject sec = root.getAsJsonObject(section);
        JsonElement value = sec.get(key);
        return value == null || value.isJsonNull() ? null : value;
    }

    public static String getString(int source, String section, String key, String def) {
        JsonElement value = find(section, key);
        return value == null ? def : value.getAsString();
    }

    public static long getLong(int source, String section, String key, long def) {
        JsonElement value = find(section, key);
        if (value == null) {
            return def;
        }
        try {
            return value.getAsLong();
        } catch (RuntimeException e) {
            return def;
        }
    }
}
