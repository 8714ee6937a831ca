// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// CmShareBean, written from the app's calls to it (see README, stand-ins).
package com.cmcm.cmgame.sharelib;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * what a share report is about.
 */
public class CmShareBean {
    private String gameId;
    private int action;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
