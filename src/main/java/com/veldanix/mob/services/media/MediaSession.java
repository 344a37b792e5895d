/*
 * Holds the negotiated parameters shared by a server or client media session, together with its
 * streaming connection and session ID. Its default connection callbacks only write log lines to
 * the owning endpoint. referenceTime is fixed at construction and serves as the zero point for the
 * timestamps that subclasses compute. A positive testDelay creates a timer that lets
 * runDelayedIfTest postpone one action. With a zero or negative delay, the action runs at once on
 * the caller's thread.
 */
package com.veldanix.mob.services.media;

import com.veldanix.kmrc.io.connection.ClientConnectionListener;
import com.veldanix.kmrc.io.connection.Connection;
import com.veldanix.kmrc.io.connection.ServerConnectionListener;
import com.veldanix.kmrc.io.connection.UdpConnectionListener;
import com.veldanix.kmrc.io.ksocket.KTransportProtocol;
import com.veldanix.mob.codec.KCodecFactory;
import com.veldanix.mob.codec.KCodecType;

import java.net.InetAddress;
import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This class is used to store client as well as server specific details for different
 * Media Sessions.
 * It also provides basic functions which can be used for both server and client.
 *
 * @see MediaServerSession
 */
public class MediaSession implements ClientConnectionListener, ServerConnectionListener, UdpConnectionListener {
  protected final MediaEndpoint mediaEndpoint;
  protected final ContentID contentID;
  protected final KCodecType codecType;
  protected final KCodecFactory kCodecFactory;
  /**
   * May be null, as getColorDepth's annotation states.
   */
  protected final Integer colorDepth;
  protected final int framesPerSecond;
  protected final int width;
  protected final int height;
  protected final KTransportProtocol transportProtocol;
  protected final InetAddress localIpAddress;
  protected final int testDelay;
  /**
   * Wall-clock milliseconds at construction; frame timestamps are measured from here.
   */
  protected final long referenceTime;

  /**
   * Not final, because the ID is assigned after construction by setSessionID or by a subclass.
   */
  protected int sessionID;

  protected Connection streamingChannel;
  /**
   * Non-null only when testDelay is positive.
   */
  protected Timer testDelayTimer;

  MediaSession(MediaEndpoint mediaEndpoint, ContentID contentID, KCodecType codecType, KCodecFactory kCodecFactory, Integer colorDepth, int framesPerSecond, int width, int height, KTransportProtocol transportProtocol, InetAddress localIpAddress, int testDelay) {
    this.mediaEndpoint = mediaEndpoint;
    this.contentID = contentID;
    this.codecType = codecType;
    this.kCodecFactory = kCodecFactory;
    this.colorDepth = colorDepth;
    this.framesPerSecond = framesPerSecond;
    this.width = width;
    this.height = height;
    this.transportProtocol = transportProtocol;
    this.localIpAddress = localIpAddress;
    this.testDelay = testDelay;
    this.referenceTime = System.currentTimeMillis();

    if (testDelay > 0) {
      testDelayTimer = new Timer();
    }
  }

  protected void cancelTestTask() {
    // Uses the same condition as the constructor, so a timer that was never created is not
    // touched.
    if (testDelay > 0) {
      testDelayTimer.cancel();
    }
  }

  void close() {
    closeStreamingChannel();
  }

  /**
   * Any exception from closing is swallowed, so this can run on a channel that already failed or
   * closed.
   */
  protected void closeStreamingChannel() {
    if (streamingChannel != null) {
      try {
        streamingChannel.close();
      } catch (Exception ignore) {
      }
    }
  }

  public KCodecType getCodecType() {
    return codecType;
  }

  @Nullable
  public Integer getColorDepth() {
    return colorDepth;
  }

  public ContentID getContentID() {
    return contentID;
  }

  public int getFramesPerSecond() {
    return framesPerSecond;
  }

  public int getHeight() {
    return height;
  }

  public KCodecFactory getKCodecFactory() {
    return kCodecFactory;
  }

  public KTransportProtocol getTransportProtocol() {
    return transportProtocol;
  }

  public int getWidth() {
    return width;
  }

  /**
   * Gives, for example, "[SESSION] [123456789] ".
   */
  protected String logPrefix() {
    return "[SESSION] [" + sessionID + "] ";
  }

  @Override
  public void onConnectFailed(@NotNull Connection connection, String message) {
    mediaEndpoint.onSessionLogMsg(this, logPrefix() + connection + ": " + message);
  }

  @Override
  public void onDisconnectedByPeer(@NotNull Connection connection) {
    mediaEndpoint.onSessionLogMsg(this, logPrefix() + "Disconnected by Peer");
  }

  @Override
  public void onEstablished(@NotNull Connection connection) {
    mediaEndpoint.onSessionLogMsg(this, logPrefix() + connection);
  }

  @Override
  public void onInvalidClientConnected(@NotNull Connection connection) {
    mediaEndpoint.onSessionLogMsg(this, logPrefix() + "invalid client connected");
  }

  @Override
  public void onListenFailed(@NotNull Connection connection, String cause) {
    mediaEndpoint.onSessionLogMsg(this, logPrefix() + "listen failed: " + cause);
  }

  @Override
  public void onListenTimedOut(@NotNull Connection connection) {
    mediaEndpoint.onSessionLogMsg(this, logPrefix() + "listen timed out: " + connection);
  }

  @Override
  public void onPacketLoss(@NotNull Connection connection) {
    mediaEndpoint.onSessionLogMsg(this, logPrefix() + "Packet loss");
  }

  /**
   * Incoming payloads are ignored at this level.
   */
  @Override
  public void onPayloadReceived(@NotNull Connection connection, byte[] payload) {
  }

  @Override
  public void onTransportError(@NotNull Connection connection, @NotNull String message) {
    mediaEndpoint.onSessionLogMsg(this, logPrefix() + "transport error: " + message);
  }

  protected void runDelayedIfTest(@NotNull Runnable runner) {
    if (testDelay <= 0) {
      runner.run();
    } else {
      MyTimerTask task = new MyTimerTask(runner);
      // Scheduled at a fixed rate, but the task cancels itself on its first run, so the runner
      // executes once after testDelay ms; 500 gives one run at 500 ms.
      testDelayTimer.scheduleAtFixedRate(task, testDelay, testDelay);
    }
  }

  public int sessionID() {
    return sessionID;
  }

  /**
   * Package-private, so SessionIdHandler can assign a generated ID.
   */
  void setSessionID(int sessionID) {
    this.sessionID = sessionID;
  }

  @Override
  public String toString() {
    return sessionID + " (" + contentID + ", " + codecType + ", " + colorDepth + ", " + framesPerSecond + ", " + width + ", " + height + ", " + transportProtocol + ")";
  }

  private static class MyTimerTask extends TimerTask {
    private final Runnable runnable;

    public MyTimerTask(Runnable runnable) {
      this.runnable = runnable;
    }

    @Override
    public void run() {
      // Cancelled before running, so there is no repeat even if the runnable throws.
      cancel();
      runnable.run();
    }
  }
}
