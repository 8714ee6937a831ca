// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// GameRepository, written from the app's calls to it (see README, stand-ins).
package sdk.game.core.gamelist;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import sdk.game.core.util.AppContext;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had).
 * The SDK's game server is not rebuilt: the game list, the page's cards, the cloud config and the
 * quit-dialog recommendations come from a data file. The run names it with the system property
 * "cmgame.data" (a file path); without it the default shipped in assets/cmgame_sdk_games.json is
 * read. The file is read once, on first use; reload() reads it again.
 */
public final class GameRepository {
    public static final String DATA_PROPERTY = "cmgame.data";
    public static final String DEFAULT_ASSET = "cmgame_sdk_games.json";

    private static Data data;

    /** The data file's shape. */
    public static class Data {
        @SerializedName("games")
        public List<GameInfo> games = new ArrayList<>();
        @SerializedName("cubes")
        public List<CubeLayoutInfo> cubes = new ArrayList<>();
        @SerializedName("cloud_config")
        public JsonObject cloudConfig = new JsonObject();
        @SerializedName("quit_recommend")
        public List<String> quitRecommend = new ArrayList<>();
        @SerializedName("quit_tip")
        public String quitTip = "";
    }

    private GameRepository() {
    }

    public static synchronized Data getData() {
        if (data == null) {
            data = read();
        }
        return data;
    }

    public static synchronized void reload() {
        data = null;
    }

    private static Data read() {
        InputStream in = null;
        try {
            String path = System.getProperty(DATA_PROPERTY);
            if (!TextUtils.isEmpty(path)) {
                in = new FileInputStream(path);
            } else {
                Context context = AppContext.getContext();
                in = context.getAssets().open(DEFAULT_ASSET);
            }
            Data result = new Gson().fromJson(new InputStreamReader(in, "UTF-8"), Data.class);
            if (result != null) {
                return result;
            }
        } catch (Exception e) {
            Log.e("gamesdk_data", "game data not readable", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        return new Data();
    }

    public static List<GameInfo> getGames() {
        return getData().games;
    }

    public static List<CubeLayoutInfo> getCubes() {
        return getData().cubes;
    }

    /** null for an unknown id. */
    public static GameInfo getGameInfo(String gameId) {
        if (TextUtils.isEmpty(gameId)) {
            return null;
        }
        for (GameInfo info : getGames()) {
            if (gameId.equals(info.getGameId())) {
                return info;
            }
        }
        return null;
    }

    /** The known games among ids, in the order given. */
    public static List<GameInfo> getGameInfos(List<String> ids) {
        List<GameInfo> result = new ArrayList<>();
        if (ids == null) {
            return result;
        }
        for (String id : ids) {
            GameInfo info = getGameInfo(id);
            if (info != null) {
                result.add(info);
            }
        }
        return result;
    }

    /** Games whose name, slogan or a type tag contains the keyword, ignoring case. */
    public static List<GameInfo> search(String keyword) {
        List<GameInfo> result = new ArrayList<>();
        if (TextUtils.isEmpty(keyword)) {
            return result;
        }
        String key = keyword.toLowerCase();
        for (GameInfo info : getGames()) {
            boolean match = contains(info.getName(), key) || contains(info.getSlogan(), key);
            for (String tag : info.getTypeTagList()) {
                match |= contains(tag, key);
            }
            if (match) {
                result.add(info);
            }
        }
        return result;
    }

    private static boolean contains(String text, String key) {
        return text != null && text.toLowerCase().contains(key);
    }
}
