// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// GameTimeStore, written from the app's calls to it (see README, stand-ins).
package sdk.game.core.stat;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * when the last game was started from the list and whether its first packet was used; the game
 * page reads the start time for its load timing.
 */
public final class GameTimeStore {
    private static final GameTimeStore instance = new GameTimeStore();
    private long startTime;
    private boolean useFirstPacket;

    public static GameTimeStore getInstance() {
        return instance;
    }

    public synchronized void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public synchronized long getStartTime() {
        return startTime;
    }

    public synchronized void setUseFirstPacket(boolean useFirstPacket) {
        this.useFirstPacket = useFirstPacket;
    }

    public synchronized boolean isUseFirstPacket() {
        return useFirstPacket;
    }
}
