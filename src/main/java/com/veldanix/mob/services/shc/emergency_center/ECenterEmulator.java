/*
 * Simulates an emergency center as a small state machine whose call state, availability and timer
 * callbacks are all guarded by eCenterLock. A delayed call enters DELAYED and runs a RejectTimer:
 * its ticks report the remaining seconds with status 180, and its timeout starts the call unless
 * availability has dropped meanwhile. An immediate call skips the countdown. initiateCall then
 * drives INITIATED, TRYING, ESTABLISHED and back to CLOSED on a two-second timer, reporting each
 * step to the registered listener. Any availability other than RUNNING makes new requests fail
 * with 503, so a listener must be registered before calls are made.
 */
package com.veldanix.mob.services.shc.emergency_center;

import com.veldanix.mob.services.shc.emergency_center.exceptions.ECenterException;

import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;

/**
 * Emergency Center emulator - acts like the an instance of Emergency Center.
 */
public class ECenterEmulator implements ECenter {

    /**
     * CLOSED is the idle state and the only one a delayed call may start from; TIMED_OUT is held
     * only briefly between the countdown ending and initiateCall replacing it with INITIATED.
     */
    private enum ECallState {DELAYED, TIMED_OUT, INITIATED, TRYING, ESTABLISHED, CLOSED}

    /**
     * Countdown of the current delayed call; replaced on every accepted delayed call and cancelled
     * by cancelDelayedEmergencyCall.
     */
    private RejectTimer rejectTimer;

    private ECallState eCallState = ECallState.CLOSED;

    private ECenterListener eCenterListener = null;

    /**
     * Single monitor for state, availability and timer callbacks; timer threads also take it, so
     * their transitions never interleave with API calls.
     */
    private final Object eCenterLock = new Object();

    private ECenterAvailability eCenterAvailability = ECenterAvailability.RUNNING;

    /**
     * Both callers already hold eCenterLock, and Java monitors are reentrant, so the nested
     * synchronized here does not block.
     */
    private void initiateCall() {
        synchronized (eCenterLock) {
            // an emergency call has been 'issued'

            eCallState = ECallState.INITIATED;
            Timer timer = new Timer();
            // Delay 0 and period 2000 ms: 183 is sent at once, 200 after 2 s, and the call closes
            // after 4 s; each call creates its own Timer thread.
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    synchronized (eCenterLock) {
                        switch (eCallState) {
                            case INITIATED:
                                if (eCenterListener != null) {
                                    eCenterListener.onEmergencyCenterResponse(new EmergencyResponse(183, "Trying to call emergency center"));
                                }
                                eCallState = ECallState.TRYING;
                                break;
                            case TRYING:
                                if (eCenterListener != null) {
                                    eCenterListener.onEmergencyCenterResponse(new EmergencyResponse(200, "Emergency Call established"));
                                }
                                eCallState = ECallState.ESTABLISHED;
                                break;
                            case ESTABLISHED:
                                // State is set to CLOSED before the listener is told, so a
                                // listener that starts a new call from onEmergencyCallTerminated
                                // already sees the center idle.
                                eCallState = ECallState.CLOSED;
                                if (eCenterListener != null) {
                                    eCenterListener.onEmergencyCallTerminated();
                                }
                                // Cancelling from inside the task stops further runs and ends this
                                // Timer's thread.
                                timer.cancel();
                                break;
                        }
                    }
                }
            }, 0, 2000);
        }
    }

    /**
     * cancel a delayed emergency call
     *
     * @throws ECenterException with status code '404' when no call is scheduled
     */
    @Override
    public void cancelDelayedEmergencyCall() throws ECenterException {

        synchronized (eCenterLock) {

            // Availability is checked first, so a center that is not running answers 503 even when
            // no call is pending.
            if (!eCenterAvailability.equals(ECenterAvailability.RUNNING)) {
                throw new ECenterException(503, "Emergency Center not running");
            }

            if (!eCallState.equals(ECallState.DELAYED)) {
                throw new ECenterException(404, "Call to cancel does not exist");
            }

            // Returning to CLOSED lets a new delayed or immediate call be accepted at once.
            eCallState = ECallState.CLOSED;

            rejectTimer.cancel();

        }

    }

    /**
     * deregister a previously registered HelpCenter listener.
     */
    @Override
    public void deRegisterHelpCenterListener() {
        // Clears the reference under eCenterLock.
        synchronized (eCenterLock) {
            eCenterListener = null;
        }
    }

    /**
     * establishes a delayed emergency call that can be rejected during a timeout.
     *
     * @param rejectTimeout timeout in seconds during which the emergency call is cancelable.
     */
    @Override
    public void establishDelayedEmergencyCall(int rejectTimeout) {

        synchronized (eCenterLock) {

            if (!eCenterAvailability.equals(ECenterAvailability.RUNNING)){
                // Unlike establishEmergencyCall, failures here are reported through the listener
                // instead of thrown.
                eCenterListener.onEmergencyCenterResponse(new EmergencyResponse(503,"Emergency Center not running"));
               return;
            }

            // DELAYED, TIMED_OUT and every active call state all lead to 486.
            if (!eCallState.equals(ECallState.CLOSED)) {
                // there is an emergency call in progress
                eCenterListener.onEmergencyCenterResponse(new EmergencyResponse(486, "Busy here"));
                return;
            }
            eCallState = ECallState.DELAYED;

            // The timeout is in seconds; timedOut re-checks availability under the lock because
            // setAvailability may have changed it during the countdown.
            rejectTimer = new RejectTimer(rejectTimeout, new RejectTimer.RejectionListener() {
                @Override
                public void tick(final int remainingSeconds) {
                    // send while in priority 'delayed emergency'
                    ECenterListener listener = eCenterListener;
                    if (listener != null) {
                        listener.onEmergencyCenterResponse(new EmergencyResponse(180, "CountDownUpdate", remainingSeconds));
                    }
                }

                @Override
                public void timedOut() {
                    // initiate the call only if the Emergency Center is still running,
                    // otherwise close the call and report the unavailability
                    synchronized (eCenterLock) {
                        if (!eCallState.equals(ECallState.DELAYED)) {
                            return;
                        }
                        if (!eCenterAvailability.equals(ECenterAvailability.RUNNING)){
                            eCallState = ECallState.CLOSED;
                            if (eCenterListener != null) {
                                eCenterListener.onEmergencyCenterResponse(new EmergencyResponse(503, "Emergency Center not running"));
                            }
                            return;
                        }
                        eCallState = ECallState.TIMED_OUT;
                        initiateCall();
                    }
                }
            });

            // Started only after the state is DELAYED and while the lock is held, so a cancel
            // cannot slip in between.
            rejectTimer.start();
        }
    }

    /**
     * establishes an emergency call (immediate, non-rejectable)
     *
     * @throws ECenterException when there is already and emergency call in progress
     */
    @Override
    public void establishEmergencyCall() throws ECenterException {
        synchronized (eCenterLock) {

            if (!eCenterAvailability.equals(ECenterAvailability.RUNNING)){
                throw new ECenterException(503, "Emergency Center not running");
            }

            // TIMED_OUT is accepted alongside CLOSED, but a pending DELAYED countdown blocks an
            // immediate call.
            if (!eCallState.equals(ECallState.CLOSED) && !eCallState.equals(ECallState.TIMED_OUT)) {
                throw new ECenterException(486, "Busy here");
            }
            initiateCall();
        }
    }

    /**
     * Inquiry for the permanent availability of the Emergency Center. The response is sent to {@link ECenterListener#onEmergencyCenterAvailability}
     *
     * @param eCenterListener listener object that responses are sent to.
     */
    @Override
    public void registerHelpCenterListener(@NotNull ECenterListener eCenterListener) {
        // Reports the current availability at once, so a new listener learns the initial state
        // without waiting for a change.
        this.eCenterListener = eCenterListener;

        eCenterListener.onEmergencyCenterAvailability(eCenterAvailability);
    }

    /**
     * Interface to simulate the availability of Emergency Center in this emulation
     *
     * @param availability simulated availability of ICallController
     */
    @Override
    public void setAvailability(@NotNull ECenterAvailability availability) {

        synchronized (eCenterLock) {

            // An unchanged value returns early, so the listener never gets duplicate availability
            // notices.
            if (eCenterAvailability.equals(availability)) {
                return;
            }

            eCenterAvailability = availability;

            if (eCenterListener != null) {
                eCenterListener.onEmergencyCenterAvailability(availability);
            }

            // Wakes any thread waiting on eCenterLock after the availability has changed.
            eCenterLock.notifyAll();
        }
    }
}
