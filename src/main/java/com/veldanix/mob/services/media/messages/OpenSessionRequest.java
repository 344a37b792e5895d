/*
 * A player's request to open a media session: what to stream, how to encode it, the frame size
 * and rate, the transport, and the address and port of the player's streaming channel.
 */
package com.veldanix.mob.services.media.messages;

import com.google.gson.annotations.Expose;
import com.veldanix.kmrc.io.ksocket.KTransportProtocol;
import com.veldanix.mob.codec.KCodecType;
import com.veldanix.mob.services.media.ContentID;

public class OpenSessionRequest extends SessionIdMessage {
    @Expose
    private final ContentID contentID;
    @Expose
    private final KCodecType codecType;
    /**
     * colorDepth is the only boxed numeric field, so it can be null. framesPerSeconds, width,
     * height and port are primitives and cannot hold null.
     */
    @Expose
    private final Integer colorDepth;
    @Expose
    private final int framesPerSeconds;
    @Expose
    private final int width;
    @Expose
    private final int height;
    /**
     * The transport protocol, ipAddress and port together describe the player's streaming channel.
     */
    @Expose
    private final KTransportProtocol transportProtocol;
    @Expose
    private final String ipAddress;
    @Expose
    private final int port;

    /**
     * The sessionID is passed to SessionIdMessage, which accepts null. The other values are stored
     * as given, with no checks.
     */
    public OpenSessionRequest(Integer sessionID, ContentID contentID, KCodecType codecType, Integer colorDepth, int framesPerSeconds, int width, int height, KTransportProtocol transportProtocol, String ipAddress, int port) {
        super(sessionID);
        this.contentID = contentID;
        this.codecType = codecType;
        this.colorDepth = colorDepth;
        this.framesPerSeconds = framesPerSeconds;
        this.width = width;
        this.height = height;
        this.transportProtocol = transportProtocol;
        this.ipAddress = ipAddress;
        this.port = port;
    }

    public ContentID getContentID() {
        return contentID;
    }

    public KCodecType getCodecType() {
        return codecType;
    }

    /**
     * May return null, unlike the primitive getters.
     */
    public Integer getColorDepth() {
        return colorDepth;
    }

    public int getFramesPerSeconds() {
        return framesPerSeconds;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public KTransportProtocol getTransportProtocol() {
        return transportProtocol;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public int getPort() {
        return port;
    }
}
