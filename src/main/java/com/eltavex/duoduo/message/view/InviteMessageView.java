/*
 * A RelativeLayout that inflates an invite-message entry with a start button and a new-message
 * dot, and acts as the MessageView for an InviteMessagePresenter it creates itself. The dot's
 * visibility is set first from UnreadCountManager's count. After that, the presenter updates it
 * through updateUnreadMessageCount. A tap on the start button goes to a listener set with
 * setMessageClickListener; if none is set, UrlRouter launches InviteChatActivity.
 */
package com.eltavex.duoduo.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.invite.ui.InviteChatActivity;
import com.eltavex.duoduo.message.bean.MessageInvite;
import com.eltavex.duoduo.view.widget.ShapeTextView;

import lib.shared.core.message.contract.MessageView;
import lib.shared.core.message.manager.UnreadCountManager;
import lib.shared.core.message.presenter.InviteMessagePresenter;
import app.router.UrlRouter;
import app.util.Logger;

import java.util.List;

public class InviteMessageView extends RelativeLayout implements MessageView {
    
    public View newMessageView;
    public OnMessageClickListener messageClickListener;
    
    public InviteMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public InviteMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_invite_message_layout, this);
        newMessageView = findViewById(R.id.view_message_new);
        int count = UnreadCountManager.getInstance().getUnreadCount();
        // Any positive count shows the dot. Zero or a negative count hides it with INVISIBLE, so
        // the dot keeps its layout space.
        newMessageView.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.btn_start).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after construction still takes
                // effect.
                if (messageClickListener != null) {
                    messageClickListener.onClick(v);
                } else {
                    UrlRouter.launchClass(InviteChatActivity.class.getCanonicalName());
                }
            }
        });
        // Created after newMessageView is looked up, so an unread-count callback from the
        // presenter finds the dot already set. The presenter object is not stored in this class.
        new InviteMessagePresenter(this);
    }
    
    public void setBtnText(String btnText) {
        // Casts btn_start to ShapeTextView, so the layout must declare that id with that type.
        ShapeTextView btnView = findViewById(R.id.btn_start);
        btnView.setText(btnText);
    }
    
    public void setMessageClickListener(OnMessageClickListener messageClickListener) {
        this.messageClickListener = messageClickListener;
    }
    
    @Override
    public void newMessage(MessageInvite msg) {
    
    }
    
    @Override
    public void showConversations(List<MessageInvite> msgs) {
    
    }
    
    @Override
    public void updateUnreadMessageCount(final int count) {
        Logger.d("InviteMessageView", "updateUnreadMessageCount:" + count);
        if (newMessageView != null) {
            // View.post runs the visibility change on the thread that owns the view, so counts may
            // be reported from other threads.
            newMessageView.post(new Runnable() {
                @Override
                public void run() {
                    newMessageView.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
                }
            });
        }
    }
    
    public interface OnMessageClickListener {
        void onClick(View view);
    }
}
