package lib.shared.core.message.contract;

import com.eltavex.duoduo.message.bean.MessageInvite;

import java.util.List;

/**
 * A view of the invite messages: the stored list, one new arrival, and the unread count.
 */
public interface MessageView {

    void newMessage(MessageInvite message);

    void showConversations(List<MessageInvite> messages);

    void updateUnreadMessageCount(int unreadMessageCount);
}
