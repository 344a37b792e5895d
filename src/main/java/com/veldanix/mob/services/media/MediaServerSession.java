/*
 * Runs the server side of one media streaming session. It validates an open-session request, opens
 * a TCP or UDP streaming channel on a system-chosen local port, and waits for the expected client
 * to connect. While playing, it streams encoded images to that client. Signalling replies go out
 * through the owning MediaServer, and connection events arrive through the listener callbacks,
 * which move the session through State. Every read or write of the state goes through stateLock.
 * close() is the common exit: it unregisters the session, stops the frame timer and notifies the
 * listener once. Callers construct the session and then call acceptSession or denySession. Play
 * and pause requests take effect only after the client connection is established.
 */
package com.veldanix.mob.services.media;

import com.veldanix.kmrc.exceptions.KException;
import com.veldanix.kmrc.exceptions.KIllegalArgument;
import com.veldanix.kmrc.exceptions.KIllegalStateException;
import com.veldanix.kmrc.exceptions.KTransportException;
import com.veldanix.kmrc.io.connection.Connection;
import com.veldanix.kmrc.io.connection.ServerConnectionListener;
import com.veldanix.kmrc.io.connection.TcpServerConnection;
import com.veldanix.kmrc.io.connection.UdpConnection;
import com.veldanix.kmrc.io.connection.UdpConnectionListener;
import com.veldanix.mob.codec.KCodec;
import com.veldanix.mob.codec.KCodecFactory;
import com.veldanix.mob.codec.KImage;
import com.veldanix.mob.services.media.exceptions.EmptyIDExceptionKmrc;
import com.veldanix.mob.services.media.exceptions.KmrcIOException;
import com.veldanix.mob.services.media.exceptions.KmrcMediaException;
import com.veldanix.mob.services.media.messages.MediaServerMessage;
import com.veldanix.mob.services.media.messages.OpenSessionRequest;
import com.veldanix.mob.services.media.messages.OpenSessionResponse;
import com.veldanix.mob.services.media.messages.StatusResponse;
import com.veldanix.mob.services.media.messages.SubscribeRemoteControlsMessage;
import com.veldanix.mob.services.media.messages.TimeMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This class is used to handle media streaming to a client.
 */

public class MediaServerSession extends MediaSession implements ServerConnectionListener, UdpConnectionListener {
  /**
   * Lifecycle: INITIALIZED after construction, WAIT_FOR_CONNECTION once accepted, PAUSED when the
   * client connects, PLAYING between a play request and a pause request, and CLOSED as the
   * terminal state that makes further close() calls do nothing.
   */
  public enum State {
    INITIALIZED,
    WAIT_FOR_CONNECTION,
    PAUSED,
    PLAYING,
    CLOSED
  }

  /**
   * Guards state, and is also held while the play and pause handlers call the listener and start
   * or cancel the frame timer.
   */
  protected final Object stateLock = new Object();

  private State state;
  private MediaServerSessionListener mediaServerSessionListener;
  /**
   * Created anew on each successful play request, because a cancelled Timer cannot be rescheduled;
   * it is cancelled on pause, on close while playing, and on peer disconnect.
   */
  private Timer streamImageTimer;
  private final MediaServer mediaServer;
  /**
   * -1 means no key press has been reported since the latest play request; each streamed frame
   * carries this value.
   */
  private long lastKeyPressedTime = -1;

  /**
   * The only peer port and address passed to listen, so any other client is rejected through
   * onInvalidClientConnected.
   */
  private final int validStreamingPort;
  private final InetAddress validStreamingClient;
  private final int connectedTimeout;

  /**
   * Checks run in order: codec support, port range, client address, then channel creation. Request
   * errors map to 462, an unknown transport to 461, and a channel failure to 500.
   */
  MediaServerSession(@NotNull MediaServer mediaServer, @NotNull OpenSessionRequest openSessionRequest, @NotNull KCodecFactory kCodecFactory, InetAddress localIpAddress, int connectedTimeout, int testDelay) throws KmrcMediaException {
    super(mediaServer, openSessionRequest.getContentID(), openSessionRequest.getCodecType(), kCodecFactory, openSessionRequest.getColorDepth(), openSessionRequest.getFramesPerSeconds(), openSessionRequest.getWidth(), openSessionRequest.getHeight(), openSessionRequest.getTransportProtocol(), localIpAddress, testDelay);

    this.connectedTimeout = connectedTimeout;

    if (openSessionRequest.getSessionID() == null) {
      throw new EmptyIDExceptionKmrc();
    }

    try {
      // The created codec is discarded; the call only proves that the factory supports the
      // requested type.
      kCodecFactory.create(codecType);
    } catch (Exception e) {
      throw new KmrcMediaException(462, "Unsupported codec type: " + e.getMessage());
    }

    sessionID = openSessionRequest.getSessionID();

    this.mediaServer = mediaServer;
    validStreamingPort = openSessionRequest.getPort();

    // Port 0 passes this check; only values outside 0..65535 are rejected.
    if (validStreamingPort < 0 || validStreamingPort > 65535) {
      throw new KmrcMediaException(462, "Port invalid");
    }

    try {
      validStreamingClient = InetAddress.getByName(openSessionRequest.getIpAddress());
    } catch (UnknownHostException e) {
      throw new KmrcMediaException(462, "IP Address invalid");
    }

    try {
      switch (transportProtocol) {
        case TCP: {
          // Port 0 lets the system pick a free port, which acceptSession then reports to the
          // client.
          streamingChannel = new TcpServerConnection(localIpAddress, 0, this);
          break;
        }
        case UDP: {
          streamingChannel = new UdpConnection(localIpAddress, 0, this);
          break;
        }
        default: {
          throw new KmrcMediaException(461, "Unsupported Transport Type");
        }
      }
    } catch (KTransportException e) {
      throw new KmrcMediaException(500, "Internal Error: " + e.getMessage());
    }

    setState(State.INITIALIZED);
  }

  /**
   * Delegates with a testDelay of 0, so no test timer is created.
   */
  MediaServerSession(@NotNull MediaServer mediaServer, @NotNull OpenSessionRequest openSessionRequest, @NotNull KCodecFactory kCodecFactory, InetAddress localIpAddress, int connectedTimeout) throws KmrcMediaException {
    this(mediaServer, openSessionRequest, kCodecFactory, localIpAddress, connectedTimeout, 0);
  }

  private void setState(State state) {
    synchronized (stateLock) {
      this.state = state;
    }
  }

  public void acceptSession(MediaServerSessionListener listener) throws IOException, KIllegalStateException, KTransportException, KIllegalArgument {
    try {
      // Set before listen so that the listen-failure and timeout callbacks see WAIT_FOR_CONNECTION
      // and actually answer the client.
      setState(State.WAIT_FOR_CONNECTION);

      mediaServerSessionListener = listener;

      // Registered before the response goes out, so follow-up requests carrying this session ID
      // can be resolved.
      mediaServer.addSession(this);

      // The 180 reply is provisional and tells the client where to connect; the final 200 is sent
      // from onEstablished.
      OpenSessionResponse response = new OpenSessionResponse(sessionID, 180, "Connect Me", streamingChannel.getLocalAddress().getHostAddress(), streamingChannel.getLocalPort());

      streamingChannel.listen(validStreamingClient, validStreamingPort, connectedTimeout);

      mediaServer.onSessionLogMsg(this, logPrefix() + streamingChannel);

      mediaServer.sendSignallingMessage(new MediaServerMessage(response));

    } catch (KException e) {
      // Since the state is already WAIT_FOR_CONNECTION, close() unregisters the session and closes
      // the channel before the error is rethrown.
      close();
      throw e;
    }
  }

  @Override
  void close() {
    // Becomes false only when the session is already CLOSED, which turns repeated calls into
    // no-ops. INITIALIZED matches no case, so such a session is marked CLOSED and its channel
    // closed without being unregistered.
    boolean closed = true;
    synchronized (stateLock) {
      switch (state) {
        case WAIT_FOR_CONNECTION: {
          mediaServer.removeSession(this);
          break;
        }
        // No break here: execution falls into PAUSED, so a playing session stops its timer and is
        // also unregistered.
        case PLAYING: {
          if (streamImageTimer != null) {
            streamImageTimer.cancel();
          }
        }
        case PAUSED: {
          mediaServer.removeSession(this);
          break;
        }
        case CLOSED: {
          closed = false;
          break;
        }
      }
      if (closed) {
        setState(State.CLOSED);
        closeStreamingChannel();
      }
    }
    // no listener exists yet if the session was never accepted
    if (closed && mediaServerSessionListener != null) {
      // Called after stateLock is released.
      mediaServerSessionListener.onSessionClosed(this);
    }
  }

  public void denySession(int code, String reason) {
    // close() unregisters only from WAIT_FOR_CONNECTION, PAUSED or PLAYING, so this explicit
    // removal also covers a session denied before acceptSession.
    mediaServer.removeSession(this);

    OpenSessionResponse response = new OpenSessionResponse(sessionID, code, reason);

    mediaServer.sendSignallingMessage(new MediaServerMessage(response));
    close();
  }

  State getState() {
    synchronized (stateLock) {
      return state;
    }
  }

  /**
   * Ignored once the session is closed. Otherwise the session is closed and the request is
   * answered with 200.
   */
  void onCloseSessionRequest() throws IOException {
    Runnable runnable = null;
    synchronized (stateLock) {
      if (state.equals(State.CLOSED)) {
        return;
      }

      // A still-pending open is first answered with 487, so the client gets a final reply to its
      // open request before the close response.
      if (state.equals(State.WAIT_FOR_CONNECTION)) {
        // The send is wrapped in a runnable so that it happens after stateLock is released.
        runnable = () -> mediaServer.sendSignallingMessage(new MediaServerMessage(new OpenSessionResponse(sessionID, 487, "Open Session canceled")));
      }
    }

    if (runnable != null) {
      runnable.run();
    }

    close();

    MediaServerMessage mediaServerMessage = new MediaServerMessage();
    mediaServerMessage.closeSessionResponse = new StatusResponse(sessionID, 200, "OK");

    mediaServer.sendSignallingMessage(mediaServerMessage);
  }

  @Override
  public void onConnectFailed(@NotNull Connection connection, String reason) {
    //TODO behandeln
  }

  @Override
  public void onDisconnectedByPeer(@NotNull Connection connection) {
    // Cancelling here and again in close() is harmless; close() then unregisters the session and
    // notifies the listener.
    if (streamImageTimer != null) {
      streamImageTimer.cancel();
    }
    close();
  }

  @Override
  public void onEstablished(@NotNull Connection connection) {
    super.onEstablished(connection);

    // The client is connected, but no frames flow until a play request arrives.
    setState(State.PAUSED);

    mediaServer.sendSignallingMessage(new MediaServerMessage(new OpenSessionResponse(sessionID, 200, "OK")));

    // acceptSession stores the listener before calling listen, so it is set by the time this
    // callback runs.
    mediaServerSessionListener.onSessionOpened(this);
  }

  void onEventNotification(@NotNull RemoteControlEvent type, @Nullable Long keyPressTimestamp) {
    if (keyPressTimestamp != null) {
      // A null timestamp leaves the previously recorded key press unchanged.
      lastKeyPressedTime = keyPressTimestamp;
    }
    mediaServerSessionListener.onEventNotification(this, type, keyPressTimestamp);
  }

  void onFrameSentTime(@NotNull TimeMessage frameLatencyMessage) {
    // The message carries a time relative to referenceTime. For example, if it carries 4000 and
    // the clock now reads referenceTime + 4150, then 150 ms is written back.
    long transTime = System.currentTimeMillis() - referenceTime - frameLatencyMessage.getMilliSeconds();
    frameLatencyMessage.setMilliSeconds(transTime);

    MediaServerMessage mediaServerMessage = new MediaServerMessage();
    mediaServerMessage.frameLatencyMessage = frameLatencyMessage;
    mediaServer.sendSignallingChannelMessageNoLog(mediaServerMessage);
  }

  @Override
  public void onInvalidClientConnected(@NotNull Connection connection) {
    synchronized (stateLock) {
      // The open request is answered only while it is still pending; after connection or close,
      // this event is ignored.
      if (!state.equals(State.WAIT_FOR_CONNECTION)) {
        return;
      }
    }

    OpenSessionResponse response = new OpenSessionResponse(sessionID, 401, "Unexpected Transport Address");
    mediaServer.sendSignallingMessage(new MediaServerMessage(response));
    close();
  }

  @Override
  public void onListenFailed(@NotNull Connection connection, String reason) {
    synchronized (stateLock) {
      if (!state.equals(State.WAIT_FOR_CONNECTION)) {
        return;
      }
    }

    OpenSessionResponse response = new OpenSessionResponse(sessionID, 500, "UTransport error: " + reason);
    mediaServer.sendSignallingMessage(new MediaServerMessage(response));
    close();
  }

  @Override
  public void onListenTimedOut(@NotNull Connection connection) {
    synchronized (stateLock) {
      if (!state.equals(State.WAIT_FOR_CONNECTION)) {
        return;
      }
    }

    OpenSessionResponse response = new OpenSessionResponse(sessionID, 408, "Timed Out");
    mediaServer.sendSignallingMessage(new MediaServerMessage(response));
    close();
  }

  /**
   * Answers 200 when it actually pauses, 202 when already paused, and 503 in any other state.
   */
  void onPauseStreamRequest() throws IOException {
    MediaServerMessage mediaServerMessage = new MediaServerMessage();
    synchronized (stateLock) {
      if (state.equals(State.PLAYING)) {
        state = State.PAUSED;
        mediaServerSessionListener.onPauseStream(this);
        // Cancelling stops future frames; the next play request creates a fresh timer and task.
        streamImageTimer.cancel();
        mediaServerMessage.pauseStreamResponse = new StatusResponse(sessionID, 200, "OK");
      } else if (state.equals(State.PAUSED)) {
        mediaServerMessage.pauseStreamResponse = new StatusResponse(sessionID, 202, "Already Paused");
      } else {
        mediaServerMessage.pauseStreamResponse = new StatusResponse(sessionID, 503, "Pause request can not be served");
      }
    }

    mediaServer.sendSignallingMessage(mediaServerMessage);
  }

  void onPlayStreamRequest(@NotNull StreamContext streamContext) throws IOException {
    MediaServerMessage mediaServerMessage = new MediaServerMessage();
    synchronized (stateLock) {
      if (state.equals(State.PAUSED)) {
        // Reset so that frames of the new play period do not report a key press from before it.
        lastKeyPressedTime = -1;
        state = State.PLAYING;

        mediaServerSessionListener.onPlayStream(this, streamContext);

        streamImageTimer = new Timer();

        // A new task per play request restarts the sequence numbering at 1 and creates a new codec
        // instance.
        StreamImageTask imageTask = new StreamImageTask(this, mediaServer.getEncodingColorPalette());

        // The period is 1000 / fps in integer milliseconds, so 30 fps gives 33 ms; fps must be
        // positive. A delay of 0 sends the first frame immediately.
        streamImageTimer.scheduleAtFixedRate(imageTask, 0, 1000 / getFramesPerSecond());

        mediaServerMessage.playStreamResponse = new StatusResponse(sessionID, 200, "OK");
      } else if (state.equals(State.PLAYING)) {
        mediaServerMessage.playStreamResponse = new StatusResponse(sessionID, 202, "Already Playing");
      } else {
        mediaServerMessage.playStreamResponse = new StatusResponse(sessionID, 503, "Play request can not be served");
      }
    }

    mediaServer.sendSignallingMessage(mediaServerMessage);
  }

  /**
   * Asks the client to report the listed remote-control events; the reports come back through
   * onEventNotification.
   */
  public void subscribeRemoteControls(List<RemoteControlEvent> eventList) {
    MediaServerMessage mediaServerMessage = new MediaServerMessage();
    mediaServerMessage.subscribeRemoteControlsRequest = new SubscribeRemoteControlsMessage(sessionID, eventList);
    mediaServer.sendSignallingMessage(mediaServerMessage);
  }

  /**
   * Timer task that produces one frame per tick: it fetches an image from the listener, encodes it
   * with its own codec and sends it on the streaming channel.
   */
  private static class StreamImageTask extends TimerTask {
    private int seqNr = 0;
    private final ByteArrayOutputStream serializeBuffer = new ByteArrayOutputStream();
    private final MediaServerSession mediaServerSession;
    private final KCodec kCodec;

    private StreamImageTask(MediaServerSession mediaServerSession, long[] encodingColorPalette) throws IOException {
      this.mediaServerSession = mediaServerSession;

      kCodec = this.mediaServerSession.kCodecFactory.create(mediaServerSession.codecType);
      // The palette is applied only when the server supplies one; otherwise the codec keeps its
      // own setting.
      if (encodingColorPalette != null) {
        kCodec.setEncodingColorPalette(encodingColorPalette);
      }
    }

    @Override
    public void run() {
      try {
        KImage image = mediaServerSession.mediaServerSessionListener.provideStreamingImage(mediaServerSession);
        // Milliseconds since the session's referenceTime, the same base that onFrameSentTime uses.
        long timestamp = System.currentTimeMillis() - mediaServerSession.referenceTime;

        // Pre-increment, so the first frame carries sequence number 1.
        KMediaPayload mediaPayload = new KMediaPayload(mediaServerSession.sessionID, ++seqNr, timestamp, kCodec, image, mediaServerSession.lastKeyPressedTime);
        mediaPayload.serialize(serializeBuffer);
        mediaServerSession.streamingChannel.send(serializeBuffer.toByteArray());
      } catch (IOException | KTransportException | KmrcIOException e) {
        // Errors that occur after the session has closed, such as a send on a just-closed channel,
        // are dropped; others go to the service listener.
        if (!mediaServerSession.getState().equals(State.CLOSED)) {
          mediaServerSession.mediaServer.mediaServerListener.onServiceErrorMsg(mediaServerSession.mediaServer, e.getMessage());
        }
      }
    }
  }
}
