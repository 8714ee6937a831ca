/*
 * Shows invite messages in a vertical list, fed by a presenter that calls back through the
 * MessageView methods. The presenter is created and started in initData and stopped in onDestroy.
 * While it runs, it pushes a whole list through showConversations and single messages through
 * newMessage. Both paths scroll to the last item and ask the presenter to mark messages as read.
 */
package com.eltavex.duoduo.invite.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.Wisganish.hualala.R;
import com.eltavex.duoduo.base.BaseActivity;
import com.eltavex.duoduo.message.bean.MessageInvite;
import com.eltavex.duoduo.view.widget.CommentTitleView;
import com.eltavex.duoduo.view.widget.IndexLinLayoutManager;

import lib.shared.core.message.contract.MessageView;
import lib.shared.core.message.presenter.InviteMessagePresenter;
import app.invite.adapter.InviteMessageAdapter;
import app.util.Logger;

import java.util.List;

public class InviteChatActivity extends BaseActivity implements MessageView{


public InviteMessagePresenter presenter;
    public InviteMessageAdapter adapter;
    public IndexLinLayoutManager layoutManager;


    @Override
    public void initData() {
        // The presenter gets this activity as its view, so its results come back through
        // showConversations, newMessage and updateUnreadMessageCount.
        presenter=new InviteMessagePresenter(this);
        presenter.start();
    }
    @Override
    public void initViews() {
        CommentTitleView titleView = findViewById(R.id.title_view);
        titleView.setTitle("师徒消息");
        titleView.setOnTitleClickListener(new CommentTitleView.OnTitleClickListener() {
            @Override
            public void onBackClick(View v) {
               finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        layoutManager = new IndexLinLayoutManager(InviteChatActivity.this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        View emptyView = View.inflate(InviteChatActivity.this, R.layout.view_msg_empty, null);
        emptyView.findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

        // The adapter starts with no data, so the empty view is in place until a list arrives; its
        // button only closes the screen.
        adapter = new InviteMessageAdapter(null);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_chat);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null if initData never ran, so stop is only called on one that was
        // created.
        if(null!=presenter){
            presenter.stop();
        }
    }

    @Override
    public void showConversations(List<MessageInvite> msg) {
        Logger.d("InviteChatActivity", "showConversations-->");
        // A late callback is dropped if the views were never built or the activity is closing.
        if (null == adapter || isFinishing()) return;
        adapter.setNewData(msg);
        // Offset 0 puts the last item at the top edge, e.g. 5 messages scroll to position 4. The
        // size check keeps the position from becoming -1 on an empty list.
        if (null != layoutManager&&adapter.getData().size()>0) {
            layoutManager.scrollToPositionWithOffset(adapter.getData().size()-1 , 0);
        }
        if (null != presenter) {
            // Every time a full list is shown, the presenter is asked to mark messages read.
            presenter.markAsRead(null);
        }
    }

    @Override
    public void newMessage(final MessageInvite message) {
        Logger.d("InviteChatActivity", "newMessage-->");
        if (adapter != null && !isFinishing()) {

            // The guard runs on the calling thread, but the adapter change, the scroll and the
            // read mark are posted to the UI thread, where views may be touched.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.addData(message);
                    if (null != layoutManager&&adapter.getData().size()>0) {
                        layoutManager.scrollToPositionWithOffset(adapter.getData().size()-1 , 0);
                    }
                    if (null != presenter) {
                        presenter.markAsRead(null);
                    }

                }
            });
        }
    }

    @Override
    public void updateUnreadMessageCount(int unreadMessageCount) {
        // The count is only logged and shown nowhere.
        Logger.d("InviteChatActivity", "updateUnreadMessageCount-->unreadMessageCount:" + unreadMessageCount);
    }
}
