/*
 * Collects the settings for one media player session, starting from fixed defaults: map-navigation
 * content, the CYPRESS_TRAVEO_RLE_CODEC codec type, colour depth 8, 10 frames per second, 800x480
 * and UDP. Chained setters override these defaults in any order before build. build passes every
 * value to a new MediaPlayerSession and registers that session with the player's sessionIdHandler.
 */
package com.veldanix.mob.services.media;

import com.veldanix.kmrc.io.ksocket.KTransportProtocol;
import com.veldanix.mob.codec.KCodecFactory;
import com.veldanix.mob.codec.KCodecType;
import com.veldanix.mob.services.media.exceptions.KmrcMediaException;

import java.net.InetAddress;

import org.jetbrains.annotations.NotNull;

public class MediaPlayerSessionBuilder {
    private final MediaPlayerSessionListener mediaPlayerSessionListener;
    private final MediaPlayer mediaPlayer;
    private final InetAddress localIpAddress;
    private ContentID contentID = ContentID.MAP_NAVIGATION;
    private KCodecType codecType = KCodecType.CYPRESS_TRAVEO_RLE_CODEC;
    private KCodecFactory kCodecFactory = new KCodecFactory();
    /**
     * Boxed, so setColorDepth can store null; no setter here checks its value.
     */
    private Integer colorDepth = 8;
    private int framesPerSecond = 10;
    private int width = 800;
    private int height =  480;
    private KTransportProtocol transportProtocol = KTransportProtocol.UDP;
    /**
     * Fixed at construction and never changed by a setter; the three-argument constructor passes
     * 0.
     */
    private final int testDelay;

    /**
     * Package-private, so only code in this package can create builders.
     */
    MediaPlayerSessionBuilder(@NotNull MediaPlayerSessionListener mediaPlayerSessionListener, @NotNull MediaPlayer mediaPlayer, @NotNull InetAddress localIpAddress, int testDelay){
        this.mediaPlayerSessionListener = mediaPlayerSessionListener;
        this.mediaPlayer = mediaPlayer;
        this.localIpAddress = localIpAddress;
        this.testDelay = testDelay;
    }

    MediaPlayerSessionBuilder(@NotNull MediaPlayerSessionListener mediaPlayerSessionListener, @NotNull MediaPlayer mediaPlayer, @NotNull InetAddress localIpAddress) {
        this(mediaPlayerSessionListener, mediaPlayer, localIpAddress, 0);
    }

    public MediaPlayerSession build() throws KmrcMediaException {
        // Each call builds a new session from the current field values, so the builder can be
        // reused, for example calling setWidth(1024) and then build() again. Values are not
        // validated here, so setWidth(0) reaches the session unchanged.
        final MediaPlayerSession mediaPlayerSession = new MediaPlayerSession(mediaPlayerSessionListener, mediaPlayer, localIpAddress, contentID, codecType, kCodecFactory, colorDepth, framesPerSecond, width, height, transportProtocol, testDelay);
        // Runs only after the session constructor returns; if that constructor throws
        // KmrcMediaException, nothing is registered.
        mediaPlayer.sessionIdHandler.addNewSession(mediaPlayerSession);
        return mediaPlayerSession;
    }

    public MediaPlayerSessionBuilder setCodecType(KCodecType codecType) {
        this.codecType = codecType;
        return this;
    }

    public MediaPlayerSessionBuilder setColorDepth(Integer colorDepth) {
        this.colorDepth = colorDepth;
        return this;
    }

    public MediaPlayerSessionBuilder setContentID(ContentID contentID) {
        this.contentID = contentID;
        return this;
    }

    public MediaPlayerSessionBuilder setFramesPerSecond(int framesPerSecond) {
        this.framesPerSecond = framesPerSecond;
        return this;
    }

    public MediaPlayerSessionBuilder setHeight(int height) {
        this.height = height;
        return this;
    }

    public MediaPlayerSessionBuilder setTransportProtocol(KTransportProtocol transportProtocol) {
        this.transportProtocol = transportProtocol;
        return this;
    }

    public MediaPlayerSessionBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    /**
     * Replaces the factory that each builder otherwise creates for itself.
     */
    public MediaPlayerSessionBuilder setkCodecFactory(KCodecFactory kCodecFactory) {
        this.kCodecFactory = kCodecFactory;
        return this;
    }
}
