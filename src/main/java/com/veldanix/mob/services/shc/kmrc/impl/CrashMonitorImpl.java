/*
 * Runs a crash monitor as a state machine on top of a Server connection to a call manager.
 * turnIgnitionOn (or open) must come first: it moves from IGNITION_OFF to LISTEN, and an accepted
 * connection then moves on to ESTABLISHED. From there, IMU crash values and test requests send
 * JSON emergency messages through CrashMonitorMessage. Replies are parsed by
 * ThisConnectionListener and routed to the private handlers, which advance crashMonitorState and
 * notify the optional listeners. Both paths share crashMonitorState, callManagerState and
 * crashValue, which the synchronized methods guard with the instance monitor.
 */
package com.veldanix.mob.services.shc.kmrc.impl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.veldanix.kmrc.TransportMap;
import com.veldanix.kmrc.io.ConnectiveEndpoint;
import com.veldanix.kmrc.io.Server;
import com.veldanix.kmrc.io.ServerListener;
import com.veldanix.kmrc.io.ksocket.KTransportProtocol;
import com.veldanix.mob.can.controller.ccu.ShcIndicatorSymbol;
import com.veldanix.mob.services.etbt.msg.EmptyProperty;
import com.veldanix.mob.services.shc.emergency_center.EmergencyResponse;
import com.veldanix.mob.services.shc.kmrc.CallManagerState;
import com.veldanix.mob.services.shc.kmrc.CrashMonitor;
import com.veldanix.mob.services.shc.kmrc.CrashMonitorActivationListener;
import com.veldanix.mob.services.shc.kmrc.CrashMonitorEmergencyListener;
import com.veldanix.mob.services.shc.kmrc.CrashMonitorEmergencyProgressListener;
import com.veldanix.mob.services.shc.kmrc.CrashMonitorMsgListener;
import com.veldanix.mob.services.shc.kmrc.CrashMonitorShcIndicatorListener;
import com.veldanix.mob.services.shc.kmrc.CrashValue;
import com.veldanix.mob.services.shc.kmrc.ShcActivation;
import com.veldanix.mob.services.shc.kmrc.ShcFeatureAbility;
import com.veldanix.mob.services.shc.kmrc.messages.CallManagerMessage;
import com.veldanix.mob.services.shc.kmrc.messages.CrashMonitorMessage;
import com.veldanix.mob.services.shc.kmrc.messages.EmergencyRequestMessage;
import com.veldanix.mob.services.shc.kmrc.messages.ShcResponse;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Extends Server so that this instance is itself the ConnectiveEndpoint passed to
 * ThisConnectionListener callbacks. Those callbacks cast it back to reach the private handlers.
 */
public class CrashMonitorImpl extends Server implements CrashMonitor {
    /**
     * Taken only by sendShcActivationState and separate from the instance monitor. Calls from
     * synchronized methods therefore hold both locks.
     */
    private final Object myLock = new Object();
    /**
     * Starts at IGNITION_OFF, so turnIgnitionOn is the only entry that changes state first; the
     * other public entries throw or do nothing until then.
     */
    private CrashMonitorState crashMonitorState = CrashMonitorState.IGNITION_OFF;
    /**
     * Reset to UNKNOWN on ignition off and when the peer disconnects; it is stored only once the
     * state is past LISTEN.
     */
    private CallManagerState callManagerState = CallManagerState.UNKNOWN;
    /**
     * Last value given to processImuSensorCrashValue, stored before any state check, even when
     * that call then throws. After a rejection it decides between ESTABLISHED and
     * WAIT_FOR_SENSOR_RESET.
     */
    private CrashValue crashValue = CrashValue.NONE;
    private final ShcFeatureAbility shcFeatureAbility;
    /**
     * Read on nearly every decision; only toggleShcActivation writes it.
     */
    protected final ShcActivationPersistence shcActivationPersistence;

    /**
     * All listeners are optional; every call site checks for null before use.
     */
    protected CrashMonitorActivationListener activationListener;
    protected CrashMonitorEmergencyListener emergencyListener;
    protected CrashMonitorEmergencyProgressListener emergencyProgressListener;
    protected CrashMonitorMsgListener msgListener;
    protected CrashMonitorShcIndicatorListener shcIndicatorListener;

    @Override
    public void open(@NotNull KTransportProtocol protocol,
                     @NotNull TransportMap transportMap,
                     @NotNull String callManagerIpAddress) throws IOException, RuntimeException {
        // Delegates to turnIgnitionOn, so opening twice without turnIgnitionOff in between throws.
        turnIgnitionOn(protocol, transportMap, callManagerIpAddress);
    }

    @Override
    public void open() throws IOException, RuntimeException {
        open(KTransportProtocol.TCP, TransportMap.SMART_HELP_CALL, "0.0.0.0");
    }

    /**
     * The listener is built before the fields are set because the super call must come first; it
     * holds no reference and reaches this instance through the endpoint argument.
     */
    public CrashMonitorImpl(ShcFeatureAbility shcFeatureAbility) {
        super(new ThisConnectionListener());
        this.shcFeatureAbility = shcFeatureAbility;

        // Reconnection is enabled with a 1000 ms timer.
        setShallReconnect(true);
        setReconnectTimer(1000L);

        this.shcActivationPersistence = new ShcActivationPersistence();
    }

    /**
     * A state equal to the stored one is ignored. In IGNITION_OFF, DISABLED and LISTEN nothing is
     * stored, so the same state reported again after ESTABLISHED is still processed. Example:
     * ESTABLISHED, feature enabled, activated, AVAILABLE arrives, so the indicator turns GREEN and
     * AVAILABLE is stored; a second AVAILABLE then returns early.
     */
    private synchronized void onCallManagerStateReceived(@NotNull CallManagerState state) {
        if (state == callManagerState)
            return;

        switch (crashMonitorState) {
            case IGNITION_OFF:
            case DISABLED:
            case LISTEN:
                break;

            default:
                // The indicator changes only when the feature is enabled and activated, but the
                // new state is stored in either case.
                if (shcFeatureAbility.equals(ShcFeatureAbility.ENABLED)) {
                    if (shcActivationPersistence.getShcActivationState().equals(ShcActivation.ACTIVATED)) {
                        if (state.equals(CallManagerState.AVAILABLE)) {
                            if (shcIndicatorListener != null)
                                shcIndicatorListener.setShcIndicator(ShcIndicatorSymbol.GREEN);
                        } else {
                            if (shcIndicatorListener != null)
                                shcIndicatorListener.setShcIndicator(ShcIndicatorSymbol.GREY);
                        }
                    }
                }

                callManagerState = state;
        }
    }

    /**
     * Reacts to the peer closing the connection.
     */
    private synchronized void onConnectionClosedByPeer() {
        switch (crashMonitorState) {
            case IGNITION_OFF:
            case DISABLED:
            case LISTEN:
                break;

            // A closed connection mid-accident is reported as a setup error and ends in ERROR.
            case SEVERE_ACCIDENT_DETECTED:
            case SLIGHT_ACCIDENT_DETECTED:
                callManagerState = CallManagerState.UNKNOWN;
                if (shcIndicatorListener != null)
                    shcIndicatorListener.setShcIndicator(ShcIndicatorSymbol.GREY);

                crashMonitorState = CrashMonitorState.ERROR;
                disconnect();
                if (emergencyProgressListener != null)
                    emergencyProgressListener.onEmergencyCallSetupError();
                break;

            // Any other connected state, including ERROR and DISPATCHED, falls back to LISTEN to
            // wait for the next accept.
            default:
                callManagerState = CallManagerState.UNKNOWN;
                if (shcIndicatorListener != null)
                    shcIndicatorListener.setShcIndicator(ShcIndicatorSymbol.GREY);

                crashMonitorState = CrashMonitorState.LISTEN;
        }
    }

    /**
     * Only greys the indicator; crashMonitorState is left unchanged, so ERROR or DISPATCHED
     * persists after the disconnect() calls that precede it.
     */
    private synchronized void onConnectionClosedLocally() {
        if (shcFeatureAbility.equals(ShcFeatureAbility.ENABLED))
            if (shcIndicatorListener != null)
                shcIndicatorListener.setShcIndicator(ShcIndicatorSymbol.GREY);
    }

    /**
     * Applies a call manager reply according to the current state; states without a case ignore
     * it.
     */
    private synchronized void onEmergencyResponseReceived(@NotNull EmergencyResponse response) {
        switch (crashMonitorState) {
            case SEVERE_ACCIDENT_DETECTED:
                // 183 only reports progress and keeps the state. A success ends in DISPATCHED and
                // an error ends in ERROR; both disconnect.
                if (response.getStatusCode() == 183) {
                    if (emergencyProgressListener != null)
                        emergencyProgressListener.onEmergencyCallProcessing();
                }
                else if (response.isSuccess()) {
                    crashMonitorState = CrashMonitorState.DISPATCHED;
                    disconnect();
                    if (emergencyProgressListener != null)
                        emergencyProgressListener.onEmergencyCallInitiated();
                }
                else if (response.isError()) {
                    crashMonitorState = CrashMonitorState.ERROR;
                    disconnect();
                    if (emergencyProgressListener != null)
                        emergencyProgressListener.onEmergencyCallSetupError();
                }
                break;

            // 180 forwards the reject timeout to the listener. 487 means rejected. 183 escalates
            // to SEVERE_ACCIDENT_DETECTED, so a later success is handled by the severe branch. Any
            // other non-error code is ignored.
            case SLIGHT_ACCIDENT_DETECTED:
                if (response.getStatusCode() == 180) {
                    if (emergencyProgressListener != null)
                        emergencyProgressListener.onEmergencyCallSuppressing(response.getRejectTimeout());
                } else if (response.getStatusCode() == 487) {
                    // Example: the sensor still reports SLIGHT when 487 arrives, so the state
                    // becomes WAIT_FOR_SENSOR_RESET until processImuSensorCrashValue(NONE) returns
                    // it to ESTABLISHED; had the sensor already sent NONE, it goes straight to
                    // ESTABLISHED.
                    crashMonitorState = crashValue.equals(CrashValue.NONE) ? CrashMonitorState.ESTABLISHED : CrashMonitorState.WAIT_FOR_SENSOR_RESET;
                    if (emergencyProgressListener != null)
                        emergencyProgressListener.onEmergencyCallRejected();
                } else if (response.getStatusCode() == 183) {
                    crashMonitorState = CrashMonitorState.SEVERE_ACCIDENT_DETECTED;
                    if (emergencyProgressListener != null)
                        emergencyProgressListener.onEmergencyCallProcessing();
                } else if (response.isError()) {
                    crashMonitorState = CrashMonitorState.ERROR;
                    disconnect();
                    if (emergencyProgressListener != null)
                        emergencyProgressListener.onEmergencyCallSetupError();
                }
                break;

            // Same as the slight case, but 180 is not acted on once a rejection has been sent.
            case REJECTION_SENT:
                if (response.getStatusCode() == 487) {
                    crashMonitorState = crashValue.equals(CrashValue.NONE) ? CrashMonitorState.ESTABLISHED : CrashMonitorState.WAIT_FOR_SENSOR_RESET;
                    if (emergencyProgressListener != null)
                        emergencyProgressListener.onEmergencyCallRejected();
                }
                else if (response.getStatusCode() == 183) {
                    crashMonitorState = CrashMonitorState.SEVERE_ACCIDENT_DETECTED;
                    if (emergencyProgressListener != null)
                        emergencyProgressListener.onEmergencyCallProcessing();
                }
                else if (response.isError()) {
                    crashMonitorState = CrashMonitorState.ERROR;
                    disconnect();
                    if (emergencyProgressListener != null)
                        emergencyProgressListener.onEmergencyCallSetupError();
                }
                break;

            // Once the rejection is accepted, only 487 is acted on; 183 and errors are ignored
            // here.
            case REJECTION_ACCEPTED:
                if (response.getStatusCode() == 487) {
                    crashMonitorState = crashValue.equals(CrashValue.NONE) ? CrashMonitorState.ESTABLISHED : CrashMonitorState.WAIT_FOR_SENSOR_RESET;
                    if (emergencyProgressListener != null)
                        emergencyProgressListener.onEmergencyCallRejected();
                }
                break;
        }
    }

    /**
     * Without a connection the request is ignored. Any state past ESTABLISHED answers 486.
     */
    private synchronized void onEmergencyTestRequestReceived() {
        switch (crashMonitorState) {
            case IGNITION_OFF:
            case DISABLED:
            case LISTEN:
                break;

            case ESTABLISHED:
                if (shcActivationPersistence.getShcActivationState().equals(ShcActivation.DEACTIVATED))
                    sendEmergencyTestResponse(503, "Unavailable");
                else
                    try {
                        // A test always uses SLIGHT, so it enters SLIGHT_ACCIDENT_DETECTED and can
                        // be rejected or escalated like a real slight accident.
                        CrashValue testCrashValue = CrashValue.SLIGHT;
                        // The request is sent before the 200 reply. If it throws, the state is
                        // unchanged and a 503 reply carries the error text.
                        sendEmergencyRequest(testCrashValue, true);
                        sendEmergencyTestResponse(200, "OK");
                        if (emergencyListener != null)
                            emergencyListener.onEmergency(testCrashValue);
                    } catch (IOException e) {
                        sendEmergencyTestResponse(503, "Internal error: " + e.getMessage());
                    }
                break;

            default:
                sendEmergencyTestResponse(486, "Busy Here");
        }
    }

    /**
     * Only a success received while in REJECTION_SENT moves the state on; a failure leaves
     * REJECTION_SENT in place.
     */
    private synchronized void onRejectEmergencyResponseReceived(@NotNull ShcResponse response) {
        if (crashMonitorState == CrashMonitorState.REJECTION_SENT)
            if (response.isSuccess())
                crashMonitorState = CrashMonitorState.REJECTION_ACCEPTED;
    }

    /**
     * Not synchronized itself; every caller holds the instance monitor. Callers never pass NONE,
     * which would map to SEVERE.
     */
    private void sendEmergencyRequest(@NotNull CrashValue crashValue, boolean isTest) throws IOException {
        CrashMonitorMessage message = new CrashMonitorMessage();
        message.emergencyRequestMessage = new EmergencyRequestMessage(crashValue.equals(CrashValue.SLIGHT), isTest);
        String result = message.send(this);

        // Set only after send returns, so an IOException leaves the state untouched for the caller
        // to handle.
        crashMonitorState = crashValue.equals(CrashValue.SLIGHT)
                ? CrashMonitorState.SLIGHT_ACCIDENT_DETECTED
                : CrashMonitorState.SEVERE_ACCIDENT_DETECTED;

        // A null result from send is not logged.
        if (result != null)
            if (msgListener != null)
                msgListener.onMsg("Sent: " + result);
    }

    /**
     * Never throws: send failures are reported to msgListener and then dropped.
     */
    private void sendEmergencyTestResponse(int status, @NotNull String reason) {
        CrashMonitorMessage message = new CrashMonitorMessage();
        message.emergencyTestResponse = new ShcResponse(status, reason);
        try {
            String result = message.send(this);

            if (result != null)
                if (msgListener != null)
                    msgListener.onMsg("Sent: " + result);

        } catch (IOException e) {
            if (msgListener != null)
                msgListener.onMsg("error sending emergency test response: " + e.getMessage());
        }
    }

    @Override
    public void close() {
        // Leaves crashMonitorState as it is; only turnIgnitionOff resets it.
        disconnect();
    }

    /**
     * Called from onAccepted. Only LISTEN moves to ESTABLISHED, and the stored activation is
     * pushed to the peer at once.
     */
    protected synchronized void onConnectionRequestAccepted() {
        if (crashMonitorState == CrashMonitorState.LISTEN) {
            crashMonitorState = CrashMonitorState.ESTABLISHED;
            sendShcActivationState(shcActivationPersistence.getShcActivationState());
        }
    }

    /**
     * Stores the value first, then accepts or rejects it by state, throwing where no emergency can
     * be raised.
     */
    @Override
    public synchronized void processImuSensorCrashValue(@NotNull CrashValue crashValue) {
        this.crashValue = crashValue;
        switch (crashMonitorState) {
            case IGNITION_OFF:
                throw new RuntimeException("ignition turned off");

            case DISABLED:
                throw new RuntimeException("SHC is disabled");

            // NONE is accepted while waiting for a connection; a crash value throws.
            case LISTEN:
                if (crashValue.equals(CrashValue.NONE))
                    break;
                else
                    throw new RuntimeException("can not trigger emergency, SHC not connected to call manager");

            // In ESTABLISHED, NONE does nothing. A crash while activated sends the request and
            // then notifies emergencyListener; an IOException is rethrown as a RuntimeException.
            case ESTABLISHED:
                if (crashValue.equals(CrashValue.NONE))
                    break;
                if (shcActivationPersistence.getShcActivationState().equals(ShcActivation.ACTIVATED))
                    try {
                        sendEmergencyRequest(crashValue, false);
                        if (emergencyListener != null)
                            emergencyListener.onEmergency(crashValue);
                        break;
                    } catch (IOException e) {
                        throw new RuntimeException("can not process accident, error: " + e.getMessage());
                    }
                else
                    throw new RuntimeException("SHC is deactivated, emergency case will not be processed");

            // Only NONE clears the wait and returns to ESTABLISHED; a crash value throws.
            case WAIT_FOR_SENSOR_RESET:
                if (crashValue.equals(CrashValue.NONE))
                    crashMonitorState = CrashMonitorState.ESTABLISHED;
                else
                    throw new IllegalArgumentException("can not raise accident, IMU crash sensor not yet resetted");
                break;

            // During an accident, ERROR or DISPATCHED, NONE is ignored and any crash value throws.
            default:
                if (crashValue.equals(CrashValue.NONE))
                    return;
                else
                    throw new IllegalArgumentException("emergency alarm was already triggered");
        }
    }

    /**
     * Calls the new listener at once with the stored activation.
     */
    @Override
    public synchronized void registerActivationListener(@Nullable CrashMonitorActivationListener listener) {
        activationListener = listener;
        if (listener != null)
            listener.onActivation(shcActivationPersistence.getShcActivationState());
    }

    @Override
    public synchronized void registerEmergencyListener(@Nullable CrashMonitorEmergencyListener listener) {
        emergencyListener = listener;
    }

    @Override
    public synchronized void registerEmergencyProgressListener(@Nullable CrashMonitorEmergencyProgressListener listener) {
        emergencyProgressListener = listener;
    }

    @Override
    public synchronized void registerMsgListener(@Nullable CrashMonitorMsgListener listener) {
        msgListener = listener;
    }

    /**
     * Sets the new listener's indicator at once: GREEN only when ACTIVATED and AVAILABLE,
     * otherwise GREY. Unlike toggleShcActivation, it does not check shcFeatureAbility.
     */
    @Override
    public synchronized void registerShcIndicatorListener(@Nullable CrashMonitorShcIndicatorListener listener) {
        shcIndicatorListener = listener;
        if (listener != null)
            if (shcActivationPersistence.getShcActivationState().equals(ShcActivation.ACTIVATED) &&
                    callManagerState.equals(CallManagerState.AVAILABLE))
                shcIndicatorListener.setShcIndicator(ShcIndicatorSymbol.GREEN);
            else
                shcIndicatorListener.setShcIndicator(ShcIndicatorSymbol.GREY);
    }

    /**
     * The state moves to REJECTION_SENT only after send returns. On IOException the state stays
     * SLIGHT_ACCIDENT_DETECTED, so a later call can try again.
     */
    @Override
    public synchronized void rejectSlightEmergency() {
        if (crashMonitorState != CrashMonitorState.SLIGHT_ACCIDENT_DETECTED)
            throw new IllegalStateException("no slight accident available to reject");

        CrashMonitorMessage message = new CrashMonitorMessage();
        message.rejectEmergencyRequest = new EmptyProperty();
        try {
            String result = message.send(this);
            crashMonitorState = CrashMonitorState.REJECTION_SENT;
            if (result != null)
                if (msgListener != null)
                    msgListener.onMsg("Sent: " + result);

        } catch (IOException e) {
            if (msgListener != null)
                msgListener.onMsg("error sending emergency test response: " + e.getMessage());
        }
    }

    /**
     * Never throws: send failures are only reported to msgListener.
     */
    protected void sendShcActivationState(ShcActivation activation) {
        synchronized (myLock) {
            CrashMonitorMessage message = new CrashMonitorMessage();
            message.shcActivation = activation;
            try {
                String result = message.send(this);
                if (result != null)
                    if (msgListener != null)
                        msgListener.onMsg("Sent: " + result);

            } catch (IOException e) {
                if (msgListener != null)
                    msgListener.onMsg("error sending activation state: " + e.getMessage());
            }
        }
    }

    @Override
    public String toString() {
        return "State: " + crashMonitorState + ", SHC Activation: " + shcActivationPersistence.getShcActivationState() +
                ", Call Manager state: " + callManagerState;
    }

    @Override
    public synchronized void toggleShcActivation() {
        // Computes the opposite of the stored activation.
        ShcActivation activation = shcActivationPersistence.getShcActivationState().equals(ShcActivation.ACTIVATED)
                ? ShcActivation.DEACTIVATED
                : ShcActivation.ACTIVATED;


        // IGNITION_OFF and DISABLED throw before anything is saved. In LISTEN the value is only
        // saved, and the peer receives it on the next accept through onConnectionRequestAccepted.
        switch (crashMonitorState) {
            case IGNITION_OFF:
                throw new RuntimeException("can not set SHC activation, ignition turned off");

            case DISABLED:
                throw new RuntimeException("can not set SHC activation, feature SHC is disabled");

            case LISTEN:
                break;

            default:
                sendShcActivationState(activation);
        }

        if (activationListener != null)
            activationListener.onActivation(activation);

        // The indicator updates only when the feature is enabled.
        if (shcFeatureAbility.equals(ShcFeatureAbility.ENABLED)) {
            if (activation.equals(ShcActivation.ACTIVATED) && callManagerState.equals(CallManagerState.AVAILABLE)) {
                if (shcIndicatorListener != null)
                    shcIndicatorListener.setShcIndicator(ShcIndicatorSymbol.GREEN);
            } else {
                if (shcIndicatorListener != null)
                    shcIndicatorListener.setShcIndicator(ShcIndicatorSymbol.GREY);
            }
        }

        // Saved last, so the throws above leave the stored value unchanged. A failed send does not
        // stop the save, because sendShcActivationState swallows IOException.
        shcActivationPersistence.saveShcActivationState(activation);
    }

    @Override
    public synchronized void turnIgnitionOff() {
        switch (crashMonitorState) {
            case IGNITION_OFF:
                throw new RuntimeException("can not process ignition off, ignition already cycled to off before");

            case DISABLED:
                break;

            default:
                try {
                    disconnect();
                } catch (RuntimeException ignored) {
                }
        }

        crashMonitorState = CrashMonitorState.IGNITION_OFF;
        callManagerState = CallManagerState.UNKNOWN;
        crashValue = CrashValue.NONE;
    }

    @Override
    public synchronized void turnIgnitionOn(@NotNull KTransportProtocol protocol,
                                            @NotNull TransportMap transportMap,
                                            @NotNull String callManagerIpAddress) throws IOException {
        if (crashMonitorState == CrashMonitorState.IGNITION_OFF) {
            if (shcFeatureAbility.equals(ShcFeatureAbility.ENABLED)) {
                // The state is set to LISTEN before establish(), so onConnectionRequestAccepted
                // finds LISTEN whenever it runs. If establish throws IOException, the state
                // remains LISTEN.
                crashMonitorState = CrashMonitorState.LISTEN;
                if (shcIndicatorListener != null)
                    shcIndicatorListener.setShcIndicator(ShcIndicatorSymbol.GREY);

                establish(protocol, transportMap, callManagerIpAddress);
            } else {
                // With the feature off, no connection is made and the indicator is hidden.
                crashMonitorState = CrashMonitorState.DISABLED;
                if (shcIndicatorListener != null)
                    shcIndicatorListener.setShcIndicator(ShcIndicatorSymbol.NOT_VISIBLE);
            }
        } else
            throw new RuntimeException("can not process ignition on, ignition already cycled to on before");
    }

    /**
     * ERROR and DISPATCHED are left only through a peer disconnect, which leads to LISTEN, or
     * turnIgnitionOff.
     */
    private enum CrashMonitorState {
        IGNITION_OFF,
        DISABLED,
        LISTEN,
        ESTABLISHED,
        SEVERE_ACCIDENT_DETECTED,
        SLIGHT_ACCIDENT_DETECTED,
        ERROR,
        DISPATCHED,
        WAIT_FOR_SENSOR_RESET,
        REJECTION_SENT,
        REJECTION_ACCEPTED
    }

    /**
     * Stateless; every callback treats the endpoint as the CrashMonitorImpl whose constructor
     * created this listener.
     */
    private static class ThisConnectionListener implements ServerListener {
        @Override
        public void onAccepted(@NotNull ConnectiveEndpoint connectiveEndpoint, @NotNull String debugMsg) {
            // Logs the accept, then lets onConnectionRequestAccepted move LISTEN to ESTABLISHED.
            onLog(connectiveEndpoint, "accepting connection " + debugMsg);
            ((CrashMonitorImpl)connectiveEndpoint).onConnectionRequestAccepted();
        }

        @Override
        public void onAccepting(@NotNull ConnectiveEndpoint connectiveEndpoint, @NotNull String debugMsg) {
            onLog(connectiveEndpoint, "accepting connection " + debugMsg);
        }

        @Override
        public void onConnectionClosed(@NotNull ConnectiveEndpoint connectiveEndpoint, @NotNull String msg) {
            // A local close only greys the indicator.
            onLog(connectiveEndpoint, "connection closed locally");
            ((CrashMonitorImpl)connectiveEndpoint).onConnectionClosedLocally();
        }

        @Override
        public void onConnectionDisconnected(@NotNull ConnectiveEndpoint connectiveEndpoint, @NotNull String debugMsg) {
            // A peer close drives onConnectionClosedByPeer.
            onLog(connectiveEndpoint, "disconnected by peer");
            ((CrashMonitorImpl)connectiveEndpoint).onConnectionClosedByPeer();
        }

        @Override
        public void onError(@NotNull ConnectiveEndpoint connectiveEndpoint, @NotNull String debugMsg, @Nullable Error error) {
            // Errors are only logged and never change state.
            onLog(connectiveEndpoint, debugMsg + (error != null ? " " + error.getMessage() : ""));
        }

        @Override
        public void onLog(@NotNull ConnectiveEndpoint connectiveEndpoint, @NotNull String debugMsg) {
            // Reads the field directly, without the instance monitor.
            CrashMonitorMsgListener msgListener = ((CrashMonitorImpl)connectiveEndpoint).msgListener;
            if (msgListener != null)
                msgListener.onMsg(debugMsg);
        }

        @Override
        public void onMessageReceived(@NotNull ConnectiveEndpoint connectiveEndpoint, @NotNull byte[] message) {
            CrashMonitorImpl crashMonitor = ((CrashMonitorImpl)connectiveEndpoint);
            String result = new String(message, StandardCharsets.UTF_8);
            onLog(connectiveEndpoint, "received " + result);
            // A new Gson converter is built for every message.
            GsonBuilder builder = new GsonBuilder();
            CallManagerMessage callManagerMessage;
            try {
                Gson converter = builder.create();
                callManagerMessage = converter.fromJson(result, CallManagerMessage.class);
                if (callManagerMessage == null)
                    return;
            } catch (Exception e) {
                onLog(connectiveEndpoint, "Error parsing Json message, " + e.getMessage());
                return;
            }

            // Each handler takes the monitor separately, so other synchronized calls may run
            // between parts of one message.
            if (callManagerMessage.callManagerState != null)
                crashMonitor.onCallManagerStateReceived(callManagerMessage.callManagerState);

            if (callManagerMessage.emergencyResponse != null)
                crashMonitor.onEmergencyResponseReceived(callManagerMessage.emergencyResponse);

            if (callManagerMessage.rejectEmergencyResponse != null)
                crashMonitor.onRejectEmergencyResponseReceived(callManagerMessage.rejectEmergencyResponse);

            if (callManagerMessage.testAlarmRequest != null)
                crashMonitor.onEmergencyTestRequestReceived();
        }
    }
}
