package lib.shared.core.message.presenter;

import com.eltavex.duoduo.message.bean.MessageInvite;

import java.util.Observable;
import java.util.Observer;

import app.kit.core.config.DownloadConfig;
import app.kit.core.data.invite.InviteMessageStore;
import lib.shared.core.message.contract.MessageView;
import lib.shared.core.message.manager.UnreadCountManager;

/**
 * Feeds a MessageView: from construction it hears every change of the unread count; after start() it
 * gets the stored invite messages and each new one the push receiver posts, until stop().
 */
public class InviteMessagePresenter implements Observer, UnreadCountManager.OnUnreadCountChangeListener {

    public MessageView view;

    public InviteMessagePresenter(MessageView view) {
        this.view = view;
        UnreadCountManager.getInstance().addListener(this);
    }

    public void start() {
        DownloadConfig.getInstance().register(this);
        if (view != null) {
            view.showConversations(InviteMessageStore.getInstance().getAll());
        }
    }

    public void stop() {
        DownloadConfig.getInstance().unregister(this);
        UnreadCountManager.getInstance().removeListener(this);
        view = null;
    }

    /**
     * Clears the unread count; the list is shown whole, so one message (or null) marks them all read.
     */
    public void markAsRead(MessageInvite message) {
        UnreadCountManager.getInstance().setUnreadCount(0);
    }

    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof MessageInvite && view != null) {
            view.newMessage((MessageInvite) data);
        }
    }

    @Override
    public void onUnreadCountChange(int count) {
        if (view != null) {
            view.updateUnreadMessageCount(count);
        }
    }
}
