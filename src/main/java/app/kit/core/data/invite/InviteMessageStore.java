package app.kit.core.data.invite;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltavex.duoduo.message.bean.MessageInvite;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;

/**
 * Keeps the invite messages pushed to this device, oldest first, as JSON in preferences.
 */
public class InviteMessageStore {

    private static final InviteMessageStore INSTANCE = new InviteMessageStore();

    private final Gson gson = new Gson();

    public static InviteMessageStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppConfig.getApplication().getSharedPreferences("invite_message", Context.MODE_PRIVATE);
    }

    public synchronized List<MessageInvite> getAll() {
        List<MessageInvite> messages = gson.fromJson(prefs().getString("messages", "[]"),
                new TypeToken<List<MessageInvite>>() {
                }.getType());
        return messages != null ? messages : new ArrayList<MessageInvite>();
    }

    public synchronized void save(MessageInvite message) {
        List<MessageInvite> messages = getAll();
        messages.add(message);
        prefs().edit().putString("messages", gson.toJson(messages)).apply();
    }
}
