package com.eltavex.duoduo.cpl.bean;

import java.util.List;

/**
 * The reply to a claimed CPL reward: the money it paid (in fen) and the game's next tasks.
 */
public class CplReceiveInfo {
    public String money;
    public List<NextBean> next;

    public String getMoney() {
        return money;
    }

    public List<NextBean> getNext() {
        return next;
    }

    /** A next task: type "recharge" is a recharge reward, else a task reward; money in fen. */
    public static class NextBean {
        public String type;
        public String name;
        public String money;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }
    }
}
