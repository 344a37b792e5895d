/*
 * RPCClient against the stand-in CUO: pairing (handshake, then encrypted requests), a second
 * connection that uses a stored key, a rejected signature, and values written, read back and
 * reported by notification.
 */
package com.veldanix.mob.services.rpc

import com.veldanix.mob.services.ConnectionState
import com.veldanix.mob.services.rpc.models.rpc.core.StatusChangedNotification
import com.veldanix.mob.services.rpc.models.rpc.core.datamanager.DataManager
import com.veldanix.mob.standin.KeyCertificateManager
import com.veldanix.mob.standin.MasterContract
import com.veldanix.mob.standin.MemoryKeyManager
import com.veldanix.mob.standin.StandInCuo
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Run in Robolectric's sandbox: coroutines probe android.os.Build, which outside the sandbox
// fails and stays unusable for the Robolectric tests that run later in the same JVM.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RpcClientTest {
    private val address = "AA:BB:CC:DD:EE:01"
    private lateinit var bike: StandInCuo
    private lateinit var keys: MemoryKeyManager

    @Before
    fun setUp() {
        MasterContract.load()
        AuthenticationService.AUTHENTICATION_ENABLED = true
        bike = StandInCuo()
        keys = MemoryKeyManager()
    }

    private fun client(certificates: AuthenticationService.CertificateManager = KeyCertificateManager()) =
        RPCClient(address, bike, keys, certificates, null, null)

    private fun RPCClient.awaitState(vararg states: ConnectionState) = runBlocking {
        withTimeout(10000) { connectionStatus.first { it.connectionState in states } }
    }

    @Test
    fun pairingThenEncryptedValueRoundTrip() = runBlocking {
        val client = client()
        client.connect()
        client.awaitState(ConnectionState.CONNECTED)
        assertEquals(RPCClient.RPCConnectionState.Connected, client.getInternalConnectionState())
        assertTrue(keys.hasKeysRemaining(address))

        val id = DataManager.dataPoints.first { it.name == "suspensionSensorEnabled" }.id
        assertTrue(client.setValue(id, "1").isSuccess)
        val read = client.getValue(id).getOrThrow()
        assertEquals(1.0, (read.value[0] as Number).toDouble(), 0.0)
        // the unit received the value it now holds
        assertEquals(1.toByte(), bike.values[id]!![0])
    }

    @Test
    fun reconnectSelectsAStoredKeyWithoutNewHandshake() {
        val client = client()
        client.connect()
        client.awaitState(ConnectionState.CONNECTED)
        bike.dropLink()
        client.awaitState(ConnectionState.DISCONNECTED)
        val hellos = bike.received.count { it.first == AuthenticationService.AUTH_OP_CODE && it.second.size > 40 }

        client.connect()
        client.awaitState(ConnectionState.CONNECTED)
        val hellosAfter = bike.received.count { it.first == AuthenticationService.AUTH_OP_CODE && it.second.size > 40 }
        assertEquals(hellos, hellosAfter)
    }

    @Test
    fun wrongSignatureFailsTheConnectionWithAnAuthenticationError() {
        val certificates = KeyCertificateManager(shownKey = KeyCertificateManager.newPair().public)
        val client = client(certificates)
        client.connect()
        val status = client.awaitState(ConnectionState.CONNECT_FAILED)
        val error = status.connectionFailure as AuthenticationError
        assertEquals(4.toShort(), error.e.errorCode)
    }

    @Test
    fun wifiControlIsAnsweredAndReportedByNotification() = runBlocking {
        val client = client()
        val reported = CompletableFuture<Double>()
        client.addNotificationListener { response ->
            response.notifications.filterIsInstance<StatusChangedNotification>()
                .firstOrNull { it.datapoint.name == "wifiAvailable" }
                ?.let { reported.complete((it.value[0] as Number).toDouble()) }
        }
        client.connect()
        client.awaitState(ConnectionState.CONNECTED)
        val response = client.wifiControl(1).getOrThrow() as RPCWifiControlResponse
        assertEquals(1, response.status)
        assertEquals(1.0, reported.get(5, TimeUnit.SECONDS), 0.0)
    }
}
