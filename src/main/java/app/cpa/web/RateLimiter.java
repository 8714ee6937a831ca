/*
 * Fixed-window limiter: tryAcquire allows up to maxCount calls per windowMillis, and a window
 * opens at the first call after configure or after the last window expired. With maxCount 3, the
 * fourth call in a window fails, and 0 blocks every call.
 */
package app.cpa.web;

public class RateLimiter {
    public int maxCount = 0;
    public int windowMillis = 0;
    public int count = 0;
    public long windowStart = 0L;

    public void configure(int maxCount, int windowMillis) {
        this.maxCount = maxCount;
        this.windowMillis = windowMillis;
        this.count = 0;
        this.windowStart = 0L;
    }

    public boolean tryAcquire() {
        long now = System.currentTimeMillis();
        if (windowStart == 0L || (now - windowStart) > windowMillis) {
            windowStart = now;
            count = 0;
        }
        if (count >= maxCount) {
            return false;
        }
        count++;
        return true;
    }
}
