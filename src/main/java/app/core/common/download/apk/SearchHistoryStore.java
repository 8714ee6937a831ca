package app.core.common.download.apk;

import android.text.TextUtils;

import com.eltavex.duoduo.index.bean.SearchHistroy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.util.SettingsStore;

/**
 * The game search history, newest first, at most MAX_SIZE words, kept in the settings.
 */
public class SearchHistoryStore {

    private static final String KEY = "search_history";
    private static final int MAX_SIZE = 10;
    private static volatile SearchHistoryStore instance;

    public static SearchHistoryStore getInstance() {
        if (instance == null) {
            synchronized (SearchHistoryStore.class) {
                if (instance == null) {
                    instance = new SearchHistoryStore();
                }
            }
        }
        return instance;
    }

    public synchronized List<SearchHistroy> getHistory() {
        String json = SettingsStore.getInstance().getString(KEY, "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<SearchHistroy> list = new Gson().fromJson(json, new TypeToken<List<SearchHistroy>>() {}.getType());
        return list == null ? new ArrayList<SearchHistroy>() : list;
    }

    /** Puts key first; false when it already was the newest entry (nothing changed). */
    public synchronized boolean addHistory(String key) {
        List<SearchHistroy> list = getHistory();
        if (!list.isEmpty() && key.equals(list.get(0).getKey())) {
            return false;
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            if (key.equals(list.get(i).getKey())) {
                list.remove(i);
            }
        }
        list.add(0, new SearchHistroy(key));
        while (list.size() > MAX_SIZE) {
            list.remove(list.size() - 1);
        }
        SettingsStore.getInstance().put(KEY, new Gson().toJson(list));
        return true;
    }

    public synchronized void clear() {
        SettingsStore.getInstance().put(KEY, "");
    }
}
