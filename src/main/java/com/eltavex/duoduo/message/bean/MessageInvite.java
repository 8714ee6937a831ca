/*
 * Describes one invitation message shown as a list item, with sender details, the invite text, its
 * creation time and the local time it was received. Its item type is derived from
 * conversation_type each time it is asked for, so a text conversation maps to MSG_TEXT and
 * anything else maps to 0.
 */
package com.eltavex.duoduo.message.bean;

import com.app.core.base.adapter.entity.MultiItem;

/**
 * 邀请消息
 */
public class MessageInvite implements MultiItem {

    public static final int MSG_TEXT = 1;
    public String conversation_type = "Text";//消息类型
    public String time = "0";//邀请生成时间
    public String content;//邀请内容
    public String sendHead;//邀请人头像
    public String identity;//邀请人ID
    public String sendNickname;//邀请人昵称
    /**
     * Set to the current time in milliseconds when the push receiver stores the invite, and stays
     * "0" otherwise.
     */
    public String receive_time = "0";//收到邀请时的时间
    /**
     * Works only as a cache, because getItemType rewrites it on every call, so a value passed to
     * setItemType is lost at the next read.
     */
    public int itemType;//消息类型（1文字）

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSendHead() {
        return sendHead;
    }

    public void setSendHead(String sendHead) {
        this.sendHead = sendHead;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getSendNickname() {
        return sendNickname;
    }

    public void setSendNickname(String sendNickname) {
        this.sendNickname = sendNickname;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getConversation_type() {
        return conversation_type;
    }

    public void setConversation_type(String conversation_type) {
        this.conversation_type = conversation_type;
    }

    public String getReceive_time() {
        return receive_time;
    }

    public void setReceive_time(String receive_time) {
        this.receive_time = receive_time;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * With conversation_type "Text" the result is 1; with null, "text" or any other value it is 0,
     * because the comparison is exact and case-sensitive.
     */
    @Override
    public int getItemType() {
        if ("Text".equals(conversation_type)) {
            itemType = MSG_TEXT;
        } else {
            itemType = 0;
        }
        return itemType;
    }

    @Override
    public String toString() {
        return "InviteChat{" +
                "conversation_type=" + conversation_type +
                "time=" + time +
                ", content='" + content + '\'' +
                ", sendHead='" + sendHead + '\'' +
                ", identity='" + identity + '\'' +
                ", sendNickname='" + sendNickname + '\'' +
                ", receive_time='" + receive_time + '\'' +
                '}';
    }
}
