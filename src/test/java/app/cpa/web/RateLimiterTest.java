package app.cpa.web;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RateLimiterTest {

    @Test
    public void refusesPastTheCountWithinOneWindow() {
        RateLimiter limiter = new RateLimiter();
        limiter.configure(2, 60_000);
        assertTrue(limiter.tryAcquire());
        assertTrue(limiter.tryAcquire());
        assertFalse(limiter.tryAcquire());
    }
}
