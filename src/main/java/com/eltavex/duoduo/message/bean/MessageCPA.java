/*
 * Holds the unread CPA message count carried in a push payload, kept as a string that defaults to
 * "0" until Gson fills it.
 */
package com.eltavex.duoduo.message.bean;

/**
 * CPA消息
 */
public class MessageCPA {

    public String cpa_msg_count = "0";//cpa未读消息数量

    public String getCpa_msg_count() {
        return cpa_msg_count;
    }

    public void setCpa_msg_count(String cpa_msg_count) {
        this.cpa_msg_count = cpa_msg_count;
    }

    @Override
    public String toString() {
        return "MessageCPA{" +
                "cpa_msg_count='" + cpa_msg_count + '\'' +
                '}';
    }
}
