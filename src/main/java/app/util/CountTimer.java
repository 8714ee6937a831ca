package app.util;

import android.os.CountDownTimer;

import java.util.Locale;

/**
 * A countdown on the main thread that posts to its TimerListener, every interval, the minutes and
 * seconds left (status 0), then status 1 when it runs out, or status -1 when cancelled.
 */
public class CountTimer {

    private final TimerListener listener;
    private final CountDownTimer timer;

    public CountTimer(TimerListener listener, long millisInFuture, long interval) {
        this.listener = listener;
        this.timer = new CountDownTimer(millisInFuture, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                post(0, millisUntilFinished);
            }

            @Override
            public void onFinish() {
                post(1, 0);
            }
        };
    }

    private void post(int status, long millisLeft) {
        if (listener != null) {
            listener.post(new TickEvent(status, millisLeft));
        }
    }

    public void startTimer() {
        timer.start();
    }

    public void startTiming() {
        timer.start();
    }

    public void cancel() {
        timer.cancel();
        post(-1, 0);
    }

    /** One tick: status 0 running, 1 finished, -1 cancelled; minutes and seconds left as two digits. */
    public static class TimerEvent {
        public final int status;
        public final long millisLeft;
        public final String minutes;
        public final String seconds;

        public TimerEvent(int status, long millisLeft) {
            long totalSeconds = (millisLeft + 999) / 1000;
            this.status = status;
            this.millisLeft = millisLeft;
            this.minutes = String.format(Locale.US, "%02d", totalSeconds / 60);
            this.seconds = String.format(Locale.US, "%02d", totalSeconds % 60);
        }
    }

    /** The same tick, with its status also named state. */
    public static class TickEvent extends TimerEvent {
        public final int state;

        public TickEvent(int status, long millisLeft) {
            super(status, millisLeft);
            this.state = status;
        }
    }
}
