/*
 * Client endpoint that reports connection lifecycle and raw traffic to a ScaClientEvent and turns
 * handlebar key characteristics into key-press callbacks. The nested listener is handed to the
 * Client superclass in the constructor. For each message, the listener first reports the raw text,
 * then casts the endpoint back to this class and calls handleScaPayload. handleScaPayload parses
 * the JSON twice, first as a generic Characteristic to read its uuid and then as the matching
 * concrete payload. Connect, error, close and disconnect callbacks map to online and offline
 * notifications.
 */
package com.veldanix.mob.services.sca.impl.kmrc;

import com.google.gson.Gson;
import com.veldanix.kmrc.io.Client;
import com.veldanix.kmrc.io.ClientListener;
import com.veldanix.kmrc.io.ConnectiveEndpoint;
import com.veldanix.mob.services.sca.KeyEvent;
import com.veldanix.mob.services.sca.ScaClient;
import com.veldanix.mob.services.sca.ScaClientEvent;
import com.veldanix.mob.services.sca.payload.Characteristic;
import com.veldanix.mob.services.sca.payload.HandlebarPressed;

import java.nio.charset.StandardCharsets;

public class ScaClientKmrcImpl extends Client implements ScaClient {

  /**
   * Same event sink the listener holds; handleScaPayload uses it to deliver key presses and error
   * text.
   */
  private final ScaClientEvent scaClientEvent;

  public ScaClientKmrcImpl(ScaClientEvent scaClientEvent) {
    // The listener rejects a null event sink with IllegalArgumentException, so a null argument
    // fails here before the field is assigned.
    super(new MyClientListenerImpl(scaClientEvent));
    this.scaClientEvent = scaClientEvent;
  }

  /**
   * Any Exception from parsing, from KeyEvent.fromByte or from the event callbacks is caught and
   * reported as a service message, so it does not propagate back into the listener's receive path.
   */
  protected void handleScaPayload(String message) {
    try {
      // This first parse is only used to read uuid; the matching payload class is parsed from the
      // same text afterwards.
      final Characteristic characteristic = new Gson().fromJson(message, Characteristic.class);
      // A message without a uuid leaves it null, and switching on a null String throws
      // NullPointerException; a JSON null message makes fromJson return null. Both cases end in
      // the catch below as an error message.
      switch (characteristic.uuid) {
        case "2626f08a9-5202-4fbd-b41e-cc7b3e6cb25e":
          final HandlebarPressed keyHandlePressed = new Gson().fromJson(message, HandlebarPressed.class);
          scaClientEvent.onHandlebarKeyPressed(this, KeyEvent.fromByte(keyHandlePressed.keyPressedEvent));
          break;
        default:
          scaClientEvent.onServiceMsg(this, "Unknown characteristic received");
          break;
      }
    } catch (Exception e) {
      //Characteristic could not be parsed or handled..
      scaClientEvent.onServiceMsg(this, "Error occured: " + e.getMessage());
    }
  }

  private static class MyClientListenerImpl implements ClientListener {
    private final ScaClientEvent scaClientEvent;

    MyClientListenerImpl(final ScaClientEvent scaClientEvent) {
      if (scaClientEvent == null)
        throw new IllegalArgumentException();
      this.scaClientEvent = scaClientEvent;
    }

    @Override
    public void onMessageReceived(final ConnectiveEndpoint connectiveEndpoint,
                                  final byte[] msg) {
      // The logged copy is decoded with the platform default charset, while the payload passed on
      // is decoded as UTF-8. The cast to ScaClientKmrcImpl relies on the endpoint being the client
      // this listener was created for, which happens only in that class's constructor.
      scaClientEvent.onServiceMsg((ScaClient) connectiveEndpoint, "received: " + new String(msg));
      ((ScaClientKmrcImpl) connectiveEndpoint).handleScaPayload(new String(msg, StandardCharsets.UTF_8));
    }

    @Override
    public void onConnecting(final ConnectiveEndpoint connectiveEndpoint,
                             final String msg) {
      // onConnecting only checks for the ScaClient interface, while onConnected checks for the
      // concrete class.
      if (!(connectiveEndpoint instanceof ScaClient))
        throw new IllegalArgumentException("Connection not of type ScaReceiver()");
      scaClientEvent.onServiceMsg((ScaClient) connectiveEndpoint, "connecting " + msg);
    }

    @Override
    public void onError(final ConnectiveEndpoint connectiveEndpoint,
                        final String msg,
                        final Error e) {
      // Every error is reported with its text, plus the Error's message when one is given, and
      // then treated as the service going offline.
      scaClientEvent.onServiceMsg((ScaClient) connectiveEndpoint, msg + ((e != null) ? " " + e.getMessage() : ""));
      scaClientEvent.onServiceOffline((ScaClient) connectiveEndpoint);
    }

    @Override
    public void onConnected(final ConnectiveEndpoint connectiveEndpoint,
                            final String msg) {
      if (!(connectiveEndpoint instanceof ScaClientKmrcImpl))
        throw new IllegalArgumentException("Connection not of type ScaReceiver()");
      scaClientEvent.onServiceMsg((ScaClient) connectiveEndpoint, "connected " + msg);
      scaClientEvent.onServiceOnline((ScaClient) connectiveEndpoint);
    }

    @Override
    public void onConnectionClosed(final ConnectiveEndpoint connectiveEndpoint,
                                   final String msg) {
      scaClientEvent.onServiceMsg((ScaClient) connectiveEndpoint, "connection closed locally");
      scaClientEvent.onServiceOffline((ScaClient) connectiveEndpoint);
    }

    @Override
    public void onConnectionDisconnected(final ConnectiveEndpoint connectiveEndpoint,
                                         final String msg) {
      scaClientEvent.onServiceMsg((ScaClient) connectiveEndpoint, "disconnected by peer ");
      scaClientEvent.onServiceOffline((ScaClient) connectiveEndpoint);
    }

    @Override
    public void onLog(final ConnectiveEndpoint connectiveEndpoint,
                      final String msg) {
      // Concatenating with an empty string turns a null msg into the text "null" rather than
      // passing null on.
      scaClientEvent.onServiceMsg((ScaClient) connectiveEndpoint, msg + "");
    }
  }
}
