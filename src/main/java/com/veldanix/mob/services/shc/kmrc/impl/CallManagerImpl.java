/*
 * Bridges a crash monitor, reached through a KMRC Client, with an ECenter. Received bytes are
 * decoded as UTF-8 JSON into a CrashMonitorMessage, whose fields trigger an activation notice, a
 * delayed or immediate emergency call, a cancellation, or a test response. ECenter results come
 * back through the ECenterListener callbacks and go both to the CallManagerListener and, as JSON
 * CallManagerMessages, to the crash monitor. The CallManagerState mirrors the ECenter availability
 * and is re-sent on every connect. Sends made while disconnected are dropped and only logged.
 */
package com.veldanix.mob.services.shc.kmrc.impl;

import com.google.gson.GsonBuilder;
import com.veldanix.kmrc.io.Client;
import com.veldanix.kmrc.io.ClientListener;
import com.veldanix.kmrc.io.ConnectionState;
import com.veldanix.kmrc.io.ConnectiveEndpoint;
import com.veldanix.mob.services.etbt.msg.EmptyProperty;
import com.veldanix.mob.services.shc.emergency_center.ECenter;
import com.veldanix.mob.services.shc.emergency_center.ECenterAvailability;
import com.veldanix.mob.services.shc.emergency_center.ECenterListener;
import com.veldanix.mob.services.shc.emergency_center.EmergencyResponse;
import com.veldanix.mob.services.shc.emergency_center.exceptions.ECenterException;
import com.veldanix.mob.services.shc.kmrc.CallManager;
import com.veldanix.mob.services.shc.kmrc.CallManagerListener;
import com.veldanix.mob.services.shc.kmrc.CallManagerState;
import com.veldanix.mob.services.shc.kmrc.ShcActivation;
import com.veldanix.mob.services.shc.kmrc.messages.CallManagerMessage;
import com.veldanix.mob.services.shc.kmrc.messages.CrashMonitorMessage;
import com.veldanix.mob.services.shc.kmrc.messages.EmergencyRequestMessage;
import com.veldanix.mob.services.shc.kmrc.messages.ShcResponse;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.jetbrains.annotations.NotNull;

/**
 * Implementation of CallManager that communicates with services on the mobile and the SHC as
 * KMRC client.
 */
public class CallManagerImpl implements CallManager, ClientListener, ECenterListener {

    /**
     * Receives every event; onServiceMsg also serves as the log sink for connection and send
     * activity.
     */
    private final CallManagerListener callManagerListener;

    /**
     * Guards callManagerState; its notifyAll wakes any thread waiting for a state change.
     */
    private final Object alarmStateLock = new Object();

    private final Client client;

    private final ECenter eCenter;

    /**
     * Stays UNAVAILABLE until the ECenter reports RUNNING.
     */
    private CallManagerState callManagerState = CallManagerState.UNAVAILABLE;

    /**
     * Seconds passed to establishDelayedEmergencyCall for rejectable requests; the setter keeps it
     * at 1 or more.
     */
    private int rejectableTimeout = 30;

    /**
     * The listener is always told; toward the crash monitor only countdown ticks are logged
     * sparsely. For example, status 180 with 27 s remaining is sent unlogged, while 30, 20 and 10
     * are logged, and every other status is always logged. The null check must come before the
     * modulo, or unboxing a null timeout would throw.
     */
    private void sendEmergencyResponse(@NotNull EmergencyResponse emergencyResponse) {
        CallManagerMessage callManagerMessage = new CallManagerMessage();
        callManagerMessage.emergencyResponse = emergencyResponse;

        callManagerListener.onEmergencyEventState(this, emergencyResponse);

        try {
            send2CrashMonitor(callManagerMessage,
                    (emergencyResponse.getStatusCode() != 180) ||
                            (emergencyResponse.getRejectTimeout() == null) ||
                            (emergencyResponse.getRejectTimeout() % 10 == 0));
        } catch (IOException ioException) {
            callManagerListener.onServiceMsg(this, "Could not send response: " + ioException.getMessage());
        }

    }

    private void sendEmergencyCenterState() throws IOException {

        // Reads and sends the state under the lock, so the value sent is the one current at that
        // moment.
        synchronized (alarmStateLock) {

            CallManagerMessage callManagerMessage = new CallManagerMessage();
            callManagerMessage.callManagerState = callManagerState;

            send2CrashMonitor(callManagerMessage);

        }
    }

    private void updateEmergencyCenterState(@NotNull CallManagerState callManagerState)
            throws IOException {

        synchronized (alarmStateLock) {

            // An unchanged state sends nothing and wakes no one.
            if (!callManagerState.equals(this.callManagerState)) {
                this.callManagerState = callManagerState;

                // Runs while the lock is held; sendEmergencyCenterState re-enters the same
                // monitor.
                sendEmergencyCenterState();

                alarmStateLock.notifyAll();
            }
        }
    }

    public CallManagerImpl(@NotNull CallManagerListener callManagerListener,
                           @NotNull ECenter eCenter) {
        this.callManagerListener = callManagerListener;
        // The Client must exist before registering with eCenter, because the emulator reports
        // availability during registration, and that update sends through the client.
        client = new Client(this);

        this.eCenter = eCenter;

        eCenter.registerHelpCenterListener(this);

        // Reconnects both after a close and after an error, with a retry timer value of 1000.
        client.setShallReconnect(true);
        client.setShallReconnectOnError(true);
        client.setReconnectTimer(1000L);

    }

    /**
     * @return the Client used by the CallManager
     */
    @Override
    public Client client() {
        return client;
    }

    /**
     * requests a test alarm from the crash monitor.
     * Response will arrive at the CallManagerListener, or an exception is thrown, if not possible
     *
     * @throws IOException      on sending the request
     * @throws ECenterException if the crash monitor is not connected
     */
    @Override
    public void emergencyTestRequest() throws IOException, ECenterException {

        // Refuses with 480 when disconnected, whereas send2CrashMonitor would only log and drop
        // the message.
        if (!client.state().equals(ConnectionState.CONNECTED)) {
            throw new ECenterException(480, "Crash monitor not connected");
        }

        CallManagerMessage callManagerMessage = new CallManagerMessage();
        callManagerMessage.testAlarmRequest = new EmptyProperty();

        send2CrashMonitor(callManagerMessage);

    }

    /**
     * @return the RejectableTimeoutProperty used when requesting an emergency call service.
     * Measured in seconds.
     */
    @Override
    public int getRejectableTimeout() {
        return rejectableTimeout;
    }

    @Override
    public void onConnected(ConnectiveEndpoint connectiveEndpoint, String description) {
        callManagerListener.onServiceMsg(this, "connected " + description);

        try {
            // Every new connection first gets the current state, so the crash monitor learns
            // availability after a reconnect; a failure is logged and the service is still
            // reported online.
            sendEmergencyCenterState();
        } catch (IOException e) {
            callManagerListener.onServiceMsg(
                    this, "Error sending initial states: " + e.getMessage());
        }

        callManagerListener.onServiceOnline(this);
    }

    @Override
    public void onConnecting(ConnectiveEndpoint connectiveEndpoint, String description) {
        callManagerListener.onServiceMsg(this, "connecting " + description);
    }

    @Override
    public void onConnectionClosed(ConnectiveEndpoint connectiveEndpoint, String description) {
        callManagerListener.onServiceMsg(this, "connection closed locally");
        callManagerListener.onServiceOffline(this);
    }

    @Override
    public void onConnectionDisconnected(ConnectiveEndpoint connectiveEndpoint, String description) {
        callManagerListener.onServiceMsg(this, "disconnected by peer ");
        callManagerListener.onServiceOffline(this);
    }

    @Override
    public void onEmergencyCallTerminated() {
        // not used in this context
    }

    @Override
    public void onEmergencyCenterAvailability(@NotNull ECenterAvailability eCenterAvailability) {

        try {
            // RUNNING maps to AVAILABLE, and UNAUTHORIZED and DOWN map to UNAVAILABLE; any other
            // value leaves the state unchanged but is still forwarded below.
            switch (eCenterAvailability) {
                case RUNNING:
                    updateEmergencyCenterState(CallManagerState.AVAILABLE);
                    break;
                case UNAUTHORIZED:
                case DOWN:
                    updateEmergencyCenterState(CallManagerState.UNAVAILABLE);
                    break;
            }

            callManagerListener.onEmergencyCenterState(this, eCenterAvailability);
        } catch (IOException ex) {
            // After a send failure, the onEmergencyCenterState call above is skipped and only this
            // message is emitted.
            callManagerListener.onServiceMsg(this, "Error parsing Json message, " + ex.getMessage());
        }

    }

    @Override
    public void onEmergencyCenterResponse(@NotNull EmergencyResponse emergencyResponse) {
        sendEmergencyResponse(emergencyResponse);
    }

    @Override
    public void onError(ConnectiveEndpoint connectiveEndpoint, String description, Error e) {
        // The error may be null, in which case only the description is shown.
        callManagerListener.onServiceMsg(this, description +
                ((e != null) ? " " + e.getMessage() : ""));
        callManagerListener.onServiceOffline(this);
    }

    @Override
    public void onLog(ConnectiveEndpoint connectiveEndpoint, String logLine) {
        callManagerListener.onServiceMsg(this, logLine);
    }

    @Override
    public void onMessageReceived(ConnectiveEndpoint connectiveEndpoint, byte[] data) {
        // Bytes are decoded as UTF-8 before JSON parsing.
        String receivedMessage = new String(data, StandardCharsets.UTF_8);
        handleReceivedMessage(receivedMessage);
    }

    /**
     * rejects a pending ongoing emergency call during the RejectTimer period
     *
     * @throws IOException      on sending the emergency response
     * @throws ECenterException if there is no delayed emergency call.
     */
    @Override
    public void rejectEmergencyProcessing() throws IOException, ECenterException {
        // Throws 404 when no delayed call exists, or 503 when the center is not running, so 487 is
        // only reported after a successful cancel.
        eCenter.cancelDelayedEmergencyCall();

        // The listener and the crash monitor get different reason texts; this path bypasses
        // sendEmergencyResponse, so send errors propagate to the caller as IOException.
        callManagerListener.onEmergencyEventState(this,new EmergencyResponse(487,"Emergency Request rejected"));

        CallManagerMessage callManagerMessage = new CallManagerMessage();
        callManagerMessage.emergencyResponse = new EmergencyResponse(487,"Emergency rejected", null);
        send2CrashMonitor(callManagerMessage);
    }

    /**
     * @param rejectableTimeout the time span in seconds that shall be used for the rejectable
     *                          timeout between an emergency request notification and its delegation to the call processor
     */
    @Override
    public void setRejectableTimeout(int rejectableTimeout) {
        // Zero and negative values are rejected.
        if (rejectableTimeout < 1) {
            throw new IllegalArgumentException("Rejectable timout must not be less than 1");
        }

        this.rejectableTimeout = rejectableTimeout;
    }

    public void send2CrashMonitor(@NotNull CallManagerMessage callManagerMessage)
            throws IOException {
        send2CrashMonitor(callManagerMessage, true);
    }

    /**
     * Serializes with Gson and sends the UTF-8 encoded bytes; when disconnected, no exception is
     * thrown and the message is lost.
     */
    public void send2CrashMonitor(@NotNull CallManagerMessage callManagerMessage, boolean logging)
            throws IOException {

        if (client.state().equals(ConnectionState.CONNECTED)) {
            String jsonString = new GsonBuilder().create().toJson(callManagerMessage);
            client.sendMsg(jsonString.getBytes(StandardCharsets.UTF_8));

            if (logging) {
                callManagerListener.onServiceMsg(this, "Sent: " + jsonString);
            }

        } else {
            callManagerListener.onServiceMsg(this, "message not sent, not connected to crash monitor");
        }
    }

    /**
     * Reports the outcome of the crash monitor's own reject request in the rejectEmergencyResponse
     * field, separately from emergency responses.
     */
    private void sendCancelEmergencyResponse(final int statusCode, @NotNull String reason) {
        CallManagerMessage responseMessage = new CallManagerMessage();
        responseMessage.rejectEmergencyResponse = new ShcResponse(statusCode, reason);

        try {
            send2CrashMonitor(responseMessage);
        } catch (IOException ioException) {
            callManagerListener.onServiceMsg(this, "Could not send response: " + ioException.getMessage());
            ioException.printStackTrace();
        }
    }

    /**
     * A rejectable request uses the current rejectableTimeout. onEmergencyEvent also fires when a
     * delayed call is refused, since those refusals arrive through the listener; only a thrown
     * immediate-call failure skips it and is sent as an emergency response.
     */
    private void processEmergencyRequest(boolean rejectable, final boolean isTestAlarm) {

        try {

            if (rejectable) {
                eCenter.establishDelayedEmergencyCall(rejectableTimeout);
            } else {
                eCenter.establishEmergencyCall();
            }

            callManagerListener.onEmergencyEvent(this, isTestAlarm);

        } catch (ECenterException ex) {
            sendEmergencyResponse(new EmergencyResponse(ex.getStatusCode(),ex.getReason()));
        }
    }

    /**
     * Fields are handled independently in a fixed order (activation, request, reject, test
     * response), so one message can carry several; a parse failure is logged and the whole message
     * dropped.
     */
    private void handleReceivedMessage(@NotNull final String tcpMessage) {
        callManagerListener.onServiceMsg(this, "received: " + tcpMessage);

        GsonBuilder gsonBuilder = new GsonBuilder();

        CrashMonitorMessage crashMonitorMessage;
        try {
            crashMonitorMessage = gsonBuilder.create().fromJson(tcpMessage, CrashMonitorMessage.class);
        } catch (Exception ex) {
            callManagerListener.onServiceMsg(this, "Error parsing received Json message, " + ex.getMessage());
            return;
        }

        ShcActivation shcActivation = crashMonitorMessage.shcActivation;
        if (shcActivation != null) {
            callManagerListener.onCrashMonitoringActivation(this, shcActivation);
        }

        EmergencyRequestMessage emergencyRequestMessage = crashMonitorMessage.emergencyRequestMessage;
        if (emergencyRequestMessage != null) {
            processEmergencyRequest(emergencyRequestMessage.isRejectable(),
                    crashMonitorMessage.emergencyRequestMessage.isTestAlarm());
        }

        // handle the case if we shall cancel a pending emergency call:
        if (crashMonitorMessage.rejectEmergencyRequest != null) {

            try {
                // On success, 200 OK answers the reject request and 487 follows as the emergency
                // response; any ECenterException, including 503, is answered with 404.
                eCenter.cancelDelayedEmergencyCall();
                sendCancelEmergencyResponse(200, "OK");
                sendEmergencyResponse(new EmergencyResponse(487,"Emergency rejected"));

            } catch (ECenterException ex) {
                sendCancelEmergencyResponse(404, "No emergency Request to reject available");
            }
        }

        ShcResponse emergencyTestResponse = crashMonitorMessage.emergencyTestResponse;
        if (emergencyTestResponse != null) {
            callManagerListener.onEmergencyTestResponse(this, emergencyTestResponse);
        }

    }

}
