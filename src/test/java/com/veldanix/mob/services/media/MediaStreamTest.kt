/*
 * Media streaming of the library over loopback: the phone's MediaServer connects to the
 * dashboard's MediaPlayer, the player opens a session, and the frames the server's session
 * provides arrive, encoded and decoded, at the player; a session the server denies reports the
 * server's status and is dropped by the player.
 */
package com.veldanix.mob.services.media

import com.veldanix.kmrc.io.ksocket.KTransportProtocol
import com.veldanix.mob.codec.KColor
import com.veldanix.mob.codec.KImage
import com.veldanix.mob.services.media.exceptions.KmrcServiceNotAvaialable
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/**
 * Streams between a MediaServer and a MediaPlayer over loopback. Queues carry the open results and
 * the decoded images from the callback threads to the test.
 */
class MediaStreamTest {
    private val openResults = LinkedBlockingQueue<Int>()
    private val images = LinkedBlockingQueue<KImage>()
    /**
     * Read in the phone's open-session callback, so it must be set before openSession is called.
     */
    private var deny = false

    /**
     * One object serves as both the player's listener and its session's listener. It records only
     * the open status codes and the received images.
     */
    private val dashboard = object : MediaPlayerListener, MediaPlayerSessionListener {
        override fun onMediaEndpointConnected(mediaEndpoint: MediaEndpoint) {}
        override fun onMediaEndpointDisconnected(mediaEndpoint: MediaEndpoint) {}
        override fun onServiceErrorMsg(mediaEndpoint: MediaEndpoint, msg: String) {}
        override fun onServiceLogMsg(mediaEndpoint: MediaEndpoint, msg: String) {}
        override fun onOpenSessionResult(session: MediaPlayerSession, statusCode: Int, reason: String?) { openResults.add(statusCode) }
        override fun onCloseSessionResult(session: MediaPlayerSession, statusCode: Int, reason: String?) {}
        override fun onPlayStreamResult(session: MediaPlayerSession, statusCode: Int, reason: String?) {}
        override fun onPauseStreamResult(session: MediaPlayerSession, statusCode: Int, reason: String?) {}
        override fun onSessionClosed(session: MediaPlayerSession) {}
        override fun onImageReceived(session: MediaPlayerSession, image: KImage, payloadSize: Int, receiveTime: Long, seqNr: Long, sendTime: Long, keyPressedTime: Long) { images.add(image) }
        override fun onImageLost(session: MediaPlayerSession) {}
        override fun onFrameLatencyReceived(session: MediaPlayerSession, seqNr: Long, milliSeconds: Long) {}
        override fun onSubscribeRemoteControlsRequest(session: MediaPlayerSession, subscriptionList: List<RemoteControlEvent>) {}
    }

    /**
     * One object serves as both the server's listener and its session's listener. It answers open
     * requests and supplies each frame.
     */
    private val phone = object : MediaServerListener, MediaServerSessionListener {
        override fun onMediaEndpointConnected(mediaEndpoint: MediaEndpoint) {}
        override fun onMediaEndpointDisconnected(mediaEndpoint: MediaEndpoint) {}
        override fun onServiceErrorMsg(mediaEndpoint: MediaEndpoint, msg: String) {}
        override fun onServiceLogMsg(mediaEndpoint: MediaEndpoint, msg: String) {}
        override fun onOpenSessionRequest(session: MediaServerSession) {
            // Denial sends status 415 with a reason. Otherwise the session is accepted with this
            // object as its session listener.
            if (deny) session.denySession(415, "Unsupported Width or Height") else session.acceptSession(this)
        }
        override fun onEventNotification(session: MediaServerSession, event: RemoteControlEvent, keyPressedTime: Long?) {}
        override fun onPauseStream(session: MediaServerSession) {}
        override fun onPlayStream(session: MediaServerSession, streamContext: StreamContext) {}
        override fun onSessionClosed(session: MediaServerSession) {}
        override fun onSessionOpened(session: MediaServerSession) {}
        // Each frame has the session's size. Only row 3 is painted red, and every other row keeps
        // the image's initial pixels.
        override fun provideStreamingImage(session: MediaServerSession) = KImage(session.width, session.height).apply {
            for (x in 0 until session.width) setPixel(KColor(255, 0, 0), x, 3)
        }
    }

    private lateinit var player: MediaPlayer
    private lateinit var server: MediaServer

    /**
     * The port base is set first. Then the player opens on loopback, and then the server.
     */
    @Before
    fun connect() {
        System.setProperty("kmrc.portBase", "24900")
        player = MediaPlayer(dashboard)
        player.open("127.0.0.1")
        server = MediaServer(phone, 5000)
        server.open("127.0.0.1")
    }

    @After
    fun close() {
        player.close()
        server.close()
    }

    /**
     * The player's service may not be available right after connect, so building and opening a
     * session is retried every 20 ms. After 5 s the last error is rethrown.
     */
    private fun openSession(): MediaPlayerSession {
        val deadline = System.currentTimeMillis() + 5000
        while (true) {
            try {
                // The session asks for a 40 × 20 stream over TCP. Those are the width and height
                // the server's frames take.
                return player.mediaPlayerSessionBuilder(dashboard)
                    .setTransportProtocol(KTransportProtocol.TCP).setWidth(40).setHeight(20).build()
                    .also { it.openSessionRequest() }
            } catch (e: KmrcServiceNotAvaialable) {
                if (System.currentTimeMillis() > deadline) throw e
                Thread.sleep(20)
            }
        }
    }

    @Test
    fun framesOfAnOpenedSessionReachTheDashboard() {
        val session = openSession()
        // 200 is expected when the phone accepts the session.
        assertEquals(200, openResults.poll(5, TimeUnit.SECONDS))

        session.playStreamRequest(StreamContext.MAIN_SCREEN)

        val image = images.poll(5, TimeUnit.SECONDS)
        assertNotNull(image)
        // Row 3 of the frame is red and row 4 is not. This shows the pixels survived encoding and
        // decoding: for example, pixel (7, 3) has red 255, and (7, 4) has red 0.
        assertEquals(40, image!!.width)
        assertEquals(255, image.getR(7, 3))
        assertEquals(0, image.getR(7, 4))
    }

    @Test
    fun aDeniedSessionReportsTheStatusAndIsDropped() {
        deny = true
        // The returned session is not used. Only the reported status and the player's session list
        // are checked.
        openSession()

        assertEquals(415, openResults.poll(5, TimeUnit.SECONDS))
        val deadline = System.currentTimeMillis() + 2000
        // Waits up to 2 s for the player to drop the denied session from its list.
        while (player.listSessions().isNotEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertTrue(player.listSessions().isEmpty())
    }
}
