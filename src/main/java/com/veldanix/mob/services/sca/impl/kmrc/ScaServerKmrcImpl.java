/*
 * Server endpoint that pushes handlebar key presses to its connected peer as JSON characteristics
 * and reports its lifecycle to a ScaServerEvent. onKeyPressed wraps the key value in a
 * HandlebarPressed, reports the JSON, and sends it as bytes through the Server superclass. The
 * nested listener, handed to the superclass in the constructor, maps accept, error, close and
 * disconnect callbacks to online and offline notifications. It discards anything the peer sends.
 */
package com.veldanix.mob.services.sca.impl.kmrc;

import com.veldanix.kmrc.io.ConnectiveEndpoint;
import com.veldanix.kmrc.io.Server;
import com.veldanix.kmrc.io.ServerListener;
import com.veldanix.mob.services.sca.KeyEvent;
import com.veldanix.mob.services.sca.ScaServer;
import com.veldanix.mob.services.sca.ScaServerEvent;
import com.veldanix.mob.services.sca.payload.Characteristic;
import com.veldanix.mob.services.sca.payload.HandlebarPressed;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class ScaServerKmrcImpl extends Server implements ScaServer {
  /**
   * Used to notify the app about service events
   */
  final ScaServerEvent scaServerEvent;

  public ScaServerKmrcImpl(ScaServerEvent scaServerEvent) {
    // The listener throws IllegalArgumentException for a null event sink, so construction fails
    // before the field is assigned.
    super(new MyServerListenerImpl(scaServerEvent));
    this.scaServerEvent = scaServerEvent;
  }

  @Override
  public void onKeyPressed(@NotNull KeyEvent keyEvent) throws IOException {
    // The JSON is built twice, once for the service message and once for sending. getBytes()
    // encodes it with the platform default charset.
    Characteristic characteristicDto = new HandlebarPressed(keyEvent.getValue());
    scaServerEvent.onServiceMsg(this, "sending " + characteristicDto.toJson());
    // An IOException from sendMsg propagates to the caller; the "sending" message has already been
    // reported by then.
    this.sendMsg(characteristicDto.toJson().getBytes());
  }

  private static class MyServerListenerImpl implements ServerListener {
    /**
     * Used to notify the app about service events
     */
    private final ScaServerEvent scaServerEvent;

    MyServerListenerImpl(final ScaServerEvent scaServerEvent) {
      if (scaServerEvent == null)
        throw new IllegalArgumentException();
      this.scaServerEvent = scaServerEvent;
    }

    @Override
    public void onMessageReceived(final ConnectiveEndpoint connectiveEndpoint,
                                  final byte[] msg) {
      // Incoming messages are ignored.
    }

    @Override
    public void onAccepting(final ConnectiveEndpoint connectiveEndpoint,
                            final String msg) {
      // The casts to ScaServer assume the Server superclass passes this endpoint itself to its
      // listener.
      scaServerEvent.onServiceMsg((ScaServer) connectiveEndpoint, "accepting connection " + msg);
    }

    @Override
    public void onAccepted(final ConnectiveEndpoint connectiveEndpoint,
                           final String msg) {
      scaServerEvent.onServiceMsg((ScaServer) connectiveEndpoint, "accepted connection " + msg);
      // Only a completed accept reports the service online; onAccepting just logs.
      scaServerEvent.onServiceOnline((ScaServer) connectiveEndpoint);
    }

    @Override
    public void onError(final ConnectiveEndpoint connectiveEndpoint,
                        final String msg,
                        final Error e) {
      scaServerEvent.onServiceMsg((ScaServer) connectiveEndpoint, msg + ((e != null) ? " " + e.getMessage() : ""));
      // Any error is reported with its text and optional Error message, and the service is then
      // treated as offline.
      scaServerEvent.onServiceOffline((ScaServer) connectiveEndpoint);
    }

    @Override
    public void onConnectionClosed(final ConnectiveEndpoint connectiveEndpoint,
                                   final String msg) {
      scaServerEvent.onServiceMsg((ScaServer) connectiveEndpoint, "connection closed locally");
      scaServerEvent.onServiceOffline((ScaServer) connectiveEndpoint);
    }

    @Override
    public void onConnectionDisconnected(final ConnectiveEndpoint connectiveEndpoint,
                                         final String msg) {
      scaServerEvent.onServiceMsg((ScaServer) connectiveEndpoint, "disconnected by peer ");
      scaServerEvent.onServiceOffline((ScaServer) connectiveEndpoint);
    }

    @Override
    public void onLog(final ConnectiveEndpoint connectiveEndpoint,
                      final String msg) {
      // Concatenating with an empty string turns a null msg into the text "null".
      scaServerEvent.onServiceMsg((ScaServer) connectiveEndpoint, msg + "");
    }


  }
}
