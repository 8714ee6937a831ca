/*
 * Generic push payload: cmd selects how the receiver handles the message, title, content and
 * jump_url drive the notification, and data holds a command-specific body whose type is fixed by
 * the TypeToken used when the JSON is parsed.
 */
package com.eltavex.duoduo.message.bean;

/**
 * 推送消息
 */
public class MessageData <T> {

    public String cmd = "";//消息类型
    public String title;//消息标题
    public String content;//消息描述
    public String jump_url;//跳转页面
    /**
     * The receiver first parses this as Object, then parses the same JSON again as MessageCPA or
     * MessageInvite once cmd is known.
     */
    public T data;//数据
    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MessageData{" +
                "cmd='" + cmd + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", jump_url='" + jump_url + '\'' +
                ", data=" + data +
                '}';
    }
}
