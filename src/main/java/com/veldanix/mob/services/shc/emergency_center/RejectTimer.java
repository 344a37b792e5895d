/*
 * The countdown of a delayed emergency call: ticks once a second with the seconds left, then
 * times out, unless cancelled first.
 */
package com.veldanix.mob.services.shc.emergency_center;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The listener is called on the timer's own thread, not on the caller's thread.
 */
public class RejectTimer {
    public interface RejectionListener {
        void tick(int remainingSeconds);

        void timedOut();
    }

    private final int rejectTimeout;
    private final RejectionListener listener;
    /**
     * This is a daemon thread, so a running countdown does not keep the JVM alive.
     */
    private final Timer timer = new Timer("RejectTimer", true);

    public RejectTimer(int rejectTimeout, RejectionListener listener) {
        this.rejectTimeout = rejectTimeout;
        this.listener = listener;
    }

    public void start() {
        // The first run happens at once and then once a second. With a timeout of 3, it calls
        // tick(3), tick(2) and tick(1), and timedOut follows after 3 seconds. A timeout of 0 or
        // less calls timedOut immediately.
        timer.scheduleAtFixedRate(new TimerTask() {
            private int remaining = rejectTimeout;

            @Override
            public void run() {
                if (remaining > 0) {
                    listener.tick(remaining--);
                } else {
                    // The timer is cancelled before timedOut is called, so no further run follows
                    // it.
                    timer.cancel();
                    listener.timedOut();
                }
            }
        }, 0, 1000);
    }

    /**
     * This stops any further ticks and the timeout. A tick that is already running still
     * completes.
     */
    public void cancel() {
        timer.cancel();
    }
}
