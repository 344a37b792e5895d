/*
 * RPC client of one CUO over BLE. connect opens the link, authenticates (AuthenticationService)
 * and reports CONNECTED; requests run one at a time through BleTaskExecutor, each answered by a
 * response carrying its session id. A response with an operation or RPC error fails with
 * RPCErrorException. Notifications (telemetry, status changes, sensors) go to the listeners
 * added with addNotificationListener. The unit's services (base, OTA, UST, track log, heart rate
 * sensor, vehicle status) are built on this client.
 */
package com.veldanix.mob.services.rpc

import com.veldanix.kmrc.platform.BaseLogger
import com.veldanix.mob.ConnectionError
import com.veldanix.mob.bt.BleConnectionListener
import com.veldanix.mob.bt.BtCharacteristic
import com.veldanix.mob.bt.IBLETransport
import com.veldanix.mob.bt.Receiver
import com.veldanix.mob.services.ConnectionService
import com.veldanix.mob.services.ConnectionState
import com.veldanix.mob.services.ConnectionStatus
import com.veldanix.mob.services.rpc.models.rpc.core.NotificationResponse
import com.veldanix.mob.services.rpc.models.rpc.core.requestBuilder.RPCApplyRequestBuilder
import com.veldanix.mob.services.rpc.models.rpc.core.requestBuilder.RPCExecuteOtaUpdateRequestBuilder
import com.veldanix.mob.services.rpc.models.rpc.core.requestBuilder.RPCGetRequestBuilder
import com.veldanix.mob.services.rpc.models.rpc.core.requestBuilder.RPCNoPayloadRequest
import com.veldanix.mob.services.rpc.models.rpc.core.requestBuilder.RPCRequestBuilder
import com.veldanix.mob.services.rpc.models.rpc.core.requestBuilder.RPCSetRequestBuilder
import com.veldanix.mob.services.rpc.models.rpc.core.requestBuilder.RPCWriteWifiConfigRequestBuilder
import com.veldanix.mob.services.rpc.models.rpc.core.utils.stringToAsciiBytes
import com.veldanix.mob.services.rpc.services.RpcBaseService
import com.veldanix.mob.services.rpc.services.RpcHeartRateSensorService
import com.veldanix.mob.services.rpc.services.RpcOtaService
import com.veldanix.mob.services.rpc.services.RpcTrackLogService
import com.veldanix.mob.services.rpc.services.RpcVehicleStatusService
import com.veldanix.mob.services.status
import com.veldanix.mob.utils.EventLogger
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Connection progress reaches callers only through connectionStatus, which the transport listener
 * registered in init updates. Every request goes through the single BleTaskExecutor owned by this
 * instance, and the lazily built services share that executor.
 */
class RPCClient(
    val deviceAddress: String,
    val transport: IBLETransport,
    keyManager: AuthenticationService.KeyManager,
    certificateManager: AuthenticationService.CertificateManager,
    val logger: BaseLogger?,
    val eventLogger: EventLogger?
) : ConnectionService {

    /**
     * getInternalConnectionState derives this value on each call from the transport flags and the
     * authentication result; none of it is stored.
     */
    enum class RPCConnectionState { NotConnected, ConnectingTransport, Authenticating, Connected }

    /** The CUO answered with an operation or RPC error. */
    class RPCErrorException(val opCode: Int, val rpcResponse: RPCResponse) :
        Exception("RPC $opCode failed: ${rpcResponse.errorText(opCode)}")

    companion object {
        /**
         * Each operation code is passed to a request builder, which writes it into the RPC header;
         * execute also reports it in RPCErrorException.
         */
        const val OP_GET: Short = 1
        const val OP_SET: Short = 2
        const val OP_WIFI_CONTROL: Short = 9
        const val OP_GET_CONNECTED: Short = 11
        const val OP_WEBSERVER_BASIC_AUTH: Short = 13
        const val OP_FACTORY_RESET: Short = 17
        const val OP_RESET_ECU_PROFILE: Short = 20

        /**
         * The service and characteristic pair that receives notifications; the subscription is
         * made only once the connection counts as established.
         */
        const val RPC_SERVICE = "71ced1ac-0600-44f5-9454-806ff70b3e02"
        const val NOTIFICATION_CHARACTERISTIC = "71ced1ac-0604-44f5-9454-806ff70b3e02"
    }

    private val TAG = "[RPCClient][device=$deviceAddress]"
    private val scope = CoroutineScope(Dispatchers.IO + Job())

    val authenticationService = AuthenticationService(this, keyManager, certificateManager, logger)
    private val executor = BleTaskExecutor(this, logger)

    /**
     * Only update writes this flow. Each write replaces the whole status with a fresh timestamp,
     * state and optional error.
     */
    override val connectionStatus = MutableStateFlow(status(ConnectionState.NOT_CONNECTED))

    /**
     * A copy-on-write list lets the receiver iterate over a snapshot while other threads add or
     * remove listeners, without a ConcurrentModificationException.
     */
    private val notificationListeners = CopyOnWriteArrayList<(NotificationResponse) -> Unit>()

    /**
     * This is true while the transport link is being opened, and also after the link is up while
     * authentication is still running. It is false once authentication has finished either way.
     */
    val isConnecting: Boolean
        get() = transport.isConnecting ||
                (transport.isConnected && authenticationService.authenticationInProgress.get())

    /**
     * Each service is created on first access and then reused. All of them wrap this client, so
     * their requests go through the same executor.
     */
    val baseService by lazy { RpcBaseService(this, logger) }
    val otaService by lazy { RpcOtaService(this, logger) }
    val trackLogService by lazy { RpcTrackLogService(this, logger) }
    val heartRateSensorService by lazy { RpcHeartRateSensorService(this) }
    val vehicleStatusService by lazy { RpcVehicleStatusService(this, logger) }

    /**
     * Until authenticationSuccessful is set, payloads are parsed exactly as received; afterwards
     * each one is decrypted with the application key first. If decryption or parsing throws, that
     * notification is logged and dropped, and no listener sees it.
     */
    private val notificationReceiver = Receiver<BtCharacteristic> { characteristic ->
        val payload = try {
            if (authenticationService.authenticationSuccessful.get()) {
                authenticationService.appDecrypt(characteristic.value)
            } else characteristic.value
        } catch (e: Exception) {
            logger?.error("$TAG cannot decrypt notification: ${e.message}")
            return@Receiver
        }
        val response = try {
            NotificationResponse(payload)
        } catch (e: Exception) {
            logger?.warning("$TAG invalid notification: ${e.message}")
            return@Receiver
        }
        notificationListeners.forEach { it(response) }
    }

    /**
     * Translates transport events into ConnectionState updates and sets up authentication and the
     * notification subscription as those events arrive.
     */
    private val connectionListener = object : BleConnectionListener {
        override fun onConnecting() {
            update(ConnectionState.CONNECTING)
        }

        override fun onConnected() {
            // With authentication switched off, the handshake is skipped: the subscription is made
            // and CONNECTED is reported straight away.
            if (!AuthenticationService.AUTHENTICATION_ENABLED) {
                logger?.info("$TAG transport connected, authentication disabled")
                authenticationService.startWithoutAuthentication()
                transport.subscribe(BtCharacteristic(RPC_SERVICE, NOTIFICATION_CHARACTERISTIC), {}, notificationReceiver)
                update(ConnectionState.CONNECTED)
                return
            }
            logger?.info("$TAG transport connected -> authenticating")
            // Subscribing and reporting CONNECTED happen only in the success branch, so listeners
            // receive nothing before authentication completes. Any failure that is not an
            // AuthenticationException is wrapped with code 99, keeping its message and using it as
            // the cause.
            authenticationService.authenticate { result ->
                result.fold(
                    onSuccess = {
                        transport.subscribe(BtCharacteristic(RPC_SERVICE, NOTIFICATION_CHARACTERISTIC), {}, notificationReceiver)
                        update(ConnectionState.CONNECTED)
                        eventLogger?.log("cuo_connected", null)
                    },
                    onFailure = {
                        update(
                            ConnectionState.CONNECT_FAILED,
                            AuthenticationError(it as? AuthenticationException ?: AuthenticationException(99, it.message, it))
                        )
                    }
                )
            }
        }

        // Authentication state is reset before the failure is published, so observers never see
        // CONNECT_FAILED paired with stale session state.
        override fun onConnectFailed(e: ConnectionError) {
            authenticationService.onDisconnected()
            update(ConnectionState.CONNECT_FAILED, e)
        }

        // The previous state is read before anything is reset. If it was CONNECT_FAILED, it stays
        // in place. For example, after an authentication failure followed by the link dropping,
        // the status keeps CONNECT_FAILED with its AuthenticationError instead of switching to
        // DISCONNECTED.
        override fun onDisconnected() {
            val failed = connectionStatus.value.connectionState == ConnectionState.CONNECT_FAILED
            authenticationService.onDisconnected()
            if (!failed) update(ConnectionState.DISCONNECTED)
        }
    }

    /**
     * This block has to stay below connectionListener. Property initializers and init blocks run
     * in source order, so placing it earlier would register a listener that is still null.
     */
    init {
        transport.addConnectionListener(connectionListener)
    }

    /**
     * Every state change is logged with its error, if there is one, and then published.
     */
    private fun update(state: ConnectionState, error: ConnectionError? = null) {
        logger?.info("$TAG connection state $state${error?.let { " ($it)" } ?: ""}")
        connectionStatus.value = ConnectionStatus(System.currentTimeMillis(), state, error)
    }

    /**
     * When the transport is already connected or connecting, this returns without emitting
     * TRYING_TO_CONNECT, so the current status is left unchanged.
     */
    override fun connect() {
        if (transport.isConnected || transport.isConnecting) {
            logger?.info("$TAG connect called, but already connected or connecting")
            return
        }
        update(ConnectionState.TRYING_TO_CONNECT)
        transport.connect(20000L, null)
    }

    override fun getDeviceId(): String = deviceAddress

    /**
     * The checks run in order. A transport that is still connecting maps to ConnectingTransport
     * whatever the authentication flags say, and a connected link maps to Connected only once
     * authentication has succeeded.
     */
    override fun getInternalConnectionState(): RPCConnectionState = when {
        transport.isConnecting -> RPCConnectionState.ConnectingTransport
        transport.isConnected && authenticationService.authenticationSuccessful.get() -> RPCConnectionState.Connected
        transport.isConnected -> RPCConnectionState.Authenticating
        else -> RPCConnectionState.NotConnected
    }

    fun getAuthStateDetailed(): String = authenticationService.STATE.name

    /**
     * Only the transport is asked to disconnect. The status changes later, when onDisconnected
     * arrives through the connection listener.
     */
    override fun disconnectService() {
        transport.disconnect()
    }

    /** Called by AuthenticationService once its notification subscription is live. */
    internal suspend fun initAuthKeys() {
        authenticationService.startWithKeys()
    }

    fun addNotificationListener(listener: (NotificationResponse) -> Unit) {
        notificationListeners.add(listener)
    }

    fun removeNotificationListener(listener: (NotificationResponse) -> Unit) {
        notificationListeners.remove(listener)
    }

    /**
     * The response callback is null here, so only failures come back to the caller; authentication
     * replies are handled outside this path.
     */
    internal fun executeAuthentication(name: String, request: RPCRequestBuilder, onError: (Throwable) -> Unit) {
        executor.executeRpc(name, transport, request, null, null, onError)
    }

    /**
     * Runs one request and suspends until its response; an error in the response header fails
     * the result with RPCErrorException.
     */
    suspend fun execute(name: String, request: RPCRequestBuilder): Result<RPCResponse> =
        suspendCancellableCoroutine { continuation ->
            executor.executeRpc(
                name, transport, request, null,
                { response ->
                    if (continuation.isActive) continuation.resume(
                        if (response.hasErrors()) Result.failure(RPCErrorException(request.opCode.toInt(), response))
                        else Result.success(response)
                    )
                },
                { error -> if (continuation.isActive) continuation.resume(Result.failure(error)) }
            )
        }

    /**
     * mapCatching turns an exception thrown while parsing RPCGetValueResponse into a failed Result
     * instead of letting it escape.
     */
    suspend fun getValue(datapointId: Short): Result<RPCGetValueResponse> =
        execute("getValue $datapointId", RPCGetRequestBuilder(datapointId)).mapCatching { RPCGetValueResponse(it) }

    /** Writes a value given as comma-separated numbers (or a string for T_CHAR points). */
    suspend fun setValue(datapointId: Short, value: String): Result<RPCResponse> =
        execute("setValue $datapointId", RPCSetRequestBuilder(datapointId, value.split(",").map { it.trim() }))

    suspend fun executeUSTSetting(): Result<RPCResponse> = execute("apply UST setting", RPCApplyRequestBuilder())

    /**
     * The request carries only the operation code and no payload; factoryReset and
     * getConnectedSensors build theirs the same way.
     */
    suspend fun resetEcuProfile(): Result<RPCResponse> =
        execute("reset ECU profile", RPCNoPayloadRequest(OP_RESET_ECU_PROFILE))

    suspend fun factoryReset(): Result<RPCResponse> = execute("factory reset", RPCNoPayloadRequest(OP_FACTORY_RESET))

    suspend fun executeOtaUpdate(fileName: String): Result<RPCResponse> =
        execute("execute OTA update", RPCExecuteOtaUpdateRequestBuilder(fileName))

    /** 1 switches the CUO's Wi-Fi access point on, 0 off. */
    suspend fun wifiControl(state: Int): Result<RPCResponse?> =
        execute("wifi control $state", ByteRequestBuilder(OP_WIFI_CONTROL, state.toByte()))
            .map { RPCWifiControlResponse(it) }

    /**
     * The SSID, password and IP address are all serialized by RPCWriteWifiConfigRequestBuilder.
     */
    suspend fun writeWifiConfig(ssid: String, password: String, ip: String): Result<RPCResponse?> =
        execute("write wifi config", RPCWriteWifiConfigRequestBuilder(ssid, password, ip))

    /**
     * The username and password are sent as two length-prefixed fields by
     * CredentialsRequestBuilder below.
     */
    suspend fun configureWebserverBasicAuth(username: String, password: String): Result<RPCResponse?> =
        execute("configure webserver basic auth", CredentialsRequestBuilder(OP_WEBSERVER_BASIC_AUTH, username, password))

    /**
     * Unlike getValue, this uses map, so an exception thrown by the RPCGetConnectedResponse
     * constructor is not captured in the Result.
     */
    suspend fun getConnectedSensors(): Result<RPCGetConnectedResponse> =
        execute("get connected", RPCNoPayloadRequest(OP_GET_CONNECTED)).map { RPCGetConnectedResponse(it) }

    /** A request whose payload is one byte. */
    private class ByteRequestBuilder(override val opCode: Short, private val value: Byte) : RPCRequestBuilder(opCode) {
        /**
         * The buffer is RPC_HEADER_LENGTH + 1 bytes. The header declares a payload length of 1,
         * and the single value byte follows it. For wifiControl(1), the payload is the byte 0x01.
         */
        override fun build(sid: Byte): ByteArray {
            val buffer = ByteBuffer.allocate(RPC_HEADER_LENGTH + 1).order(ByteOrder.LITTLE_ENDIAN)
            addRpcHeaderTo(buffer, opCode, sid, 1)
            buffer.put(value)
            return buffer.array()
        }
    }

    /** A request carrying two length-prefixed ASCII strings. */
    private class CredentialsRequestBuilder(
        override val opCode: Short,
        private val first: String,
        private val second: String
    ) : RPCRequestBuilder(opCode) {
        /**
         * The payload is a length byte, the first string, another length byte, then the second
         * string. For example, "ab" and "xyz" give a length of 1+2+1+3 = 7 and the payload
         * [2,'a','b',3,'x','y','z']. Both the header's payload length and each string length are
         * written as a single byte.
         */
        override fun build(sid: Byte): ByteArray {
            val length = 1 + first.length + 1 + second.length
            val buffer = ByteBuffer.allocate(RPC_HEADER_LENGTH + length).order(ByteOrder.LITTLE_ENDIAN)
            addRpcHeaderTo(buffer, opCode, sid, length.toByte())
            buffer.put(first.length.toByte()).put(stringToAsciiBytes(first))
            buffer.put(second.length.toByte()).put(stringToAsciiBytes(second))
            return buffer.array()
        }
    }
}

/**
 * If errorString throws for this operation code, the raw error numbers are used instead, so
 * building the RPCErrorException message cannot itself throw.
 */
private fun RPCResponse.errorText(opCode: Int): String = try {
    errorString(opCode.toShort())
} catch (e: Exception) {
    "operation error $operationError, rpc error $rpcError"
}
