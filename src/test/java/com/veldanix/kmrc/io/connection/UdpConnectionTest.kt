/*
 * KMRC's UDP connection between a listening and a connecting endpoint on this machine: the
 * handshake establishes both, and a payload larger than one datagram block arrives whole; a
 * server listening for any client establishes with the first and answers it.
 */
package com.veldanix.kmrc.io.connection

import com.veldanix.kmrc.io.connection.impl.Packetizer
import java.net.InetAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class UdpConnectionTest {
    /**
     * Records only the two callbacks the tests wait on: establishment counts down a one-count
     * latch, and each received payload goes into a blocking queue. Every other event is ignored.
     */
    private class Events : UdpConnectionListener {
        val established = CountDownLatch(1)
        val payloads = LinkedBlockingQueue<ByteArray>()
        override fun onEstablished(connection: Connection) = established.countDown()
        override fun onDisconnectedByPeer(connection: Connection) {}
        override fun onPayloadReceived(connection: Connection, payload: ByteArray) { payloads.add(payload) }
        override fun onPacketLoss(connection: Connection) {}
        override fun onTransportError(connection: Connection, message: String) {}
        override fun onConnectFailed(connection: Connection, message: String?) {}
        override fun onInvalidClientConnected(connection: Connection) {}
        override fun onListenFailed(connection: Connection, message: String?) {}
        override fun onListenTimedOut(connection: Connection) {}
    }

    @Test
    fun handshakeThenPayloadOfSeveralBlocksArrivesWhole() {
        val loopback = InetAddress.getLoopbackAddress()
        val serverEvents = Events()
        val clientEvents = Events()
        // Both ends are given port 0, and each test then reads the port actually in use from
        // localPort.
        val server = UdpConnection(loopback, 0, serverEvents)
        val client = UdpConnection(loopback, 0, clientEvents)
        try {
            // The server is given the client's address and port and starts listening before the
            // client connects, so the client's handshake has a listener to reach.
            server.listen(loopback, client.localPort, 0)
            client.connect(loopback, server.localPort)
            // Each wait is capped at five seconds. If the handshake never completes, await returns
            // false and the assertion fails instead of hanging.
            assertTrue(clientEvents.established.await(5, TimeUnit.SECONDS))
            assertTrue(serverEvents.established.await(5, TimeUnit.SECONDS))
            assertEquals(ConState.ESTABLISHED, server.conState())

            // With BLOCK_SIZE b, the payload is 2b + 100 bytes, more than two blocks, so it
            // arrives in pieces that must be put back together. Byte values follow the position
            // modulo 251, so blocks joined out of order would not compare equal.
            val payload = ByteArray(Packetizer.BLOCK_SIZE * 2 + 100) { (it % 251).toByte() }
            client.send(payload)
            assertArrayEquals(payload, serverEvents.payloads.poll(5, TimeUnit.SECONDS))
        } finally {
            // Closing happens in finally, so both endpoints are released even when an assertion
            // fails.
            client.close()
            server.close()
        }
    }

    @Test
    fun aServerListeningForAnyClientEstablishesWithTheFirstAndAnswersIt() {
        val loopback = InetAddress.getLoopbackAddress()
        val serverEvents = Events()
        val clientEvents = Events()
        val server = UdpConnection(loopback, 0, serverEvents)
        val client = UdpConnection(loopback, 0, clientEvents)
        try {
            // Unlike the first test, no client address or port is given here.
            server.listen()
            client.connect(loopback, server.localPort)
            assertTrue(serverEvents.established.await(5, TimeUnit.SECONDS))
            assertTrue(clientEvents.established.await(5, TimeUnit.SECONDS))

            // The server was never told the client's address, so the reply reaching the client
            // shows it learned that address from the handshake.
            server.send("hello".toByteArray())
            assertArrayEquals("hello".toByteArray(), clientEvents.payloads.poll(5, TimeUnit.SECONDS))
        } finally {
            client.close()
            server.close()
        }
    }
}
