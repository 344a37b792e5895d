/*
 * The (legacy) turn-by-turn receiver over KMRC: a server for the navigation app's
 * TbtSenderKmrcImpl. Each message is one JSON guidance state; it is handed to the TbtReceiverEvent.
 * A message that is not a JSON object is reported as a service message and dropped.
 */
package com.veldanix.mob.services.tbt.impl.kmrc;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.veldanix.kmrc.io.ConnectiveEndpoint;
import com.veldanix.kmrc.io.Server;
import com.veldanix.kmrc.io.ServerListener;
import com.veldanix.mob.services.tbt.TbtReceiver;
import com.veldanix.mob.services.tbt.TbtReceiverEvent;

import java.nio.charset.StandardCharsets;

public class TbtReceiverKmrcImpl extends Server implements TbtReceiver {

    /** Hands the server's events to the receiver, which does not exist yet when Server is built. */
    private static final class Forwarder implements ServerListener {
        /**
         * This is set once by the private constructor right after super(forwarder) returns; every
         * callback reaches the event through it.
         */
        private TbtReceiverKmrcImpl receiver;

        @Override
        public void onAccepting(ConnectiveEndpoint endpoint, String msg) {
            receiver.event.onServiceMsg(receiver, "accepting " + msg);
        }

        @Override
        public void onAccepted(ConnectiveEndpoint endpoint, String msg) {
            receiver.event.onServiceMsg(receiver, "accepted " + msg);
            // The service message goes out first, then the online report.
            receiver.event.onServiceOnline(receiver);
        }

        @Override
        public void onConnectionClosed(ConnectiveEndpoint endpoint, String msg) {
            receiver.event.onServiceMsg(receiver, "connection closed locally");
            // Both ways of ending the connection report offline; only the text shows whether this
            // side or the peer ended it.
            receiver.event.onServiceOffline(receiver);
        }

        @Override
        public void onConnectionDisconnected(ConnectiveEndpoint endpoint, String msg) {
            receiver.event.onServiceMsg(receiver, "disconnected by peer");
            receiver.event.onServiceOffline(receiver);
        }

        @Override
        public void onError(ConnectiveEndpoint endpoint, String msg, Error t) {
            // "" + msg turns a null msg into "null"; the error's message is appended only when t
            // is not null.
            receiver.event.onServiceMsg(receiver, "" + msg + ((t != null) ? " " + t.getMessage() : ""));
            // Every error is also reported as offline.
            receiver.event.onServiceOffline(receiver);
        }

        @Override
        public void onMessageReceived(ConnectiveEndpoint endpoint, byte[] bytes) {
            String json = new String(bytes, StandardCharsets.UTF_8);
            JsonElement state;
            try {
                // Malformed JSON throws JsonParseException, which is reported and dropped rather
                // than passed on.
                state = JsonParser.parseString(json);
            } catch (JsonParseException e) {
                receiver.event.onServiceMsg(receiver, "not a guidance state: " + json);
                return;
            }
            // Valid JSON that is not an object, e.g. the array "[1,2]" or the number "42", is
            // dropped the same way.
            if (!state.isJsonObject()) {
                receiver.event.onServiceMsg(receiver, "not a guidance state: " + json);
                return;
            }
            // Only a JSON object reaches onGuidanceState; it is not checked for UiContext or
            // UpdateUI here.
            receiver.event.onGuidanceState(receiver, state.getAsJsonObject());
        }

        @Override
        public void onLog(ConnectiveEndpoint endpoint, String msg) {
            // Log text from the transport is passed on unchanged.
            receiver.event.onServiceMsg(receiver, msg);
        }
    }

    private final TbtReceiverEvent event;

    public TbtReceiverKmrcImpl(TbtReceiverEvent tbtReceiverEvent) {
        // The forwarder is created before the private constructor runs, because it must be handed
        // to super before this can be referenced.
        this(tbtReceiverEvent, new Forwarder());
    }

    private TbtReceiverKmrcImpl(TbtReceiverEvent tbtReceiverEvent, Forwarder forwarder) {
        super(forwarder);
        // This links the forwarder back so that its callbacks reach this receiver's event.
        forwarder.receiver = this;
        this.event = tbtReceiverEvent;
    }
}
