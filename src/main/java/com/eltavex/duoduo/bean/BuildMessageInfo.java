/*
 * Groups five values: an int code, a cmd string, total and downloaded sizes as ints, and a msg
 * text. Each field is public and paired with a getter and setter that pass the value through
 * without checks or range limits.
 */
package com.eltavex.duoduo.bean;

public class BuildMessageInfo {

    public int code;
    public String cmd;
    public int totalSize;
    public int downloadSize;
    public String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public int getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(int downloadSize) {
        this.downloadSize = downloadSize;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
