/*
 * Runs one bCCU device over BLE. It connects the transport, runs an authentication exchange on its
 * own characteristic, and then carries RPC traffic and characteristic notifications. Transport
 * callbacks in connectionListener lead either to the auth-request subscription or straight to
 * onAuthenticated. onAuthenticated subscribes to the RCM, TBT and VIN characteristics and starts
 * RPC telemetry. authState, read together with the transport's own flags in
 * getInternalConnectionState, gates every request, response and notification that passes through
 * the RPC interceptor. Outgoing RPC bytes are framed and then encrypted, and incoming bytes are
 * decrypted and then unframed, but only while authenticationEnabled is true.
 */
package com.veldanix.mobsdk.bccu

import android.content.Context

import com.veldanix.kmrc.platform.BaseLogger
import com.veldanix.mob.BleConnectionError
import com.veldanix.mob.ConnectionError
import com.veldanix.mob.ConnectionErrorReason
import com.veldanix.mob.bt.BleConnectionListener
import com.veldanix.mob.bt.BtCharacteristic
import com.veldanix.mob.bt.IBLETransport
import com.veldanix.mob.bt.Receiver
import com.veldanix.mob.cuo.authentication.util.encodeHex
import com.veldanix.mob.services.ConnectionService
import com.veldanix.mob.services.ConnectionState
import com.veldanix.mob.services.ConnectionStatus
import com.veldanix.mob.services.etbt.NavableListener
import com.veldanix.mob.services.etbt.impl.ble.NavableBleImpl
import com.veldanix.mob.services.status
import com.veldanix.mob.utils.EventLogger
import com.veldanix.mobsdk.bccu.rcm.RCMListener
import com.veldanix.mobsdk.bccu.rcm.RcmState
import com.veldanix.mobsdk.bccu.rcm.RcmUtils
import com.veldanix.mobsdk.bccu.tbt.BCcuTbtService
import com.veldanix.mobsdk.bccu.tbt.TbtCharacteristicParseUtils
import com.veldanix.mobsdk.bccu.tbt.TbtListener
import com.veldanix.mobsdk.contractjson.ContractJsonManager
import com.veldanix.mobsdk.mastercontract.MasterContractTelemetryService
import com.veldanix.mobsdk.prpc.PRpcClient
import com.veldanix.mobsdk.prpc.PRpcNotification
import com.veldanix.mobsdk.prpcble.BleRpcTransport
import com.veldanix.mobsdk.prpcble.BleRpcTransportException
import com.veldanix.mobsdk.prpcble.IRpcTransportInterceptor
import com.veldanix.mobsdk.services.ITelemetryListener
import com.veldanix.mobsdk.services.NavableService
import com.veldanix.mobsdk.services.TbtService

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import unnamed.VinUtils

/**
 * coroutineScope defaults to a Main-dispatcher scope with its own Job. The notification-enable and
 * telemetry-time RPCs are launched on it, so onAuthenticated does not wait for them.
 */
class BCcuClient(
    val deviceAddress: String,
    val context: Context,
    val transport: IBLETransport,
    val logger: BaseLogger?,
    private val eventLogger: EventLogger?,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) : ConnectionService {

    companion object {
        /**
         * Starting value of authenticationEnabled. When it is false, onConnected skips the
         * exchange, and tryEncrypt, tryDecrypt and the frame helpers return their input unchanged.
         */
        const val authenticationEnabledDefault = true
    }

    /**
     * Tracks only the authentication exchange. Whether the link is up is always read from the
     * transport itself.
     */
    enum class BCcuAuthState { NotAuthenticated, Authenticating, Authenticated }

    /**
     * Never stored; getInternalConnectionState derives it from the transport flags and authState
     * on every call.
     */
    enum class BCcuConnectionState {
        NotConnected, ConnectingTransport, Authenticating, Connected
    }

    /**
     * Created lazily by requireAuth. onConnected sets it back to null when authentication is
     * enabled, so each session's exchange starts with a new BCcuAuth.
     */
    var auth: BCcuAuth? = null
    /**
     * Cleared and seeded with the logging listener in init. This list is what enableNotification
     * hands to pRpcClient.
     */
    private val telemetryListeners = arrayListOf<ITelemetryListener>()
    private val loggerTelemetryListener = object : ITelemetryListener {
        override fun onNotification(notification: PRpcNotification) {
            logger?.info("$TAG TELEMETRY $notification")
        }
    }
    /**
     * BleRpcTransport calls these hooks for every outgoing request, incoming response and incoming
     * notification. A failure Result carries a BleRpcTransportException instead of bytes.
     */
    private val rpcTransportInterceptor = object : IRpcTransportInterceptor {
        override fun onRequest(request: ByteArray) = requestHandler(request)

        override fun onResponse(response: ByteArray) = responseHandler(response)

        override fun onNotification(notification: ByteArray) =
            notificationHandler(notification)
    }
    private val bleRpcTransport = BleRpcTransport(transport, rpcTransportInterceptor, logger)
    /**
     * Property initializers run in declaration order, so bleRpcTransport must exist before this
     * client is built, and this client must exist before telemetryService.
     */
    internal val pRpcClient = PRpcClient(
        bleRpcTransport,
        deviceAddress,
        coroutineScope,
        ContractJsonManager.contractJson,
        logger = logger,
    )
    val telemetryService = MasterContractTelemetryService(pRpcClient, logger)
    private val TAG = "[BCcuClient][device=$deviceAddress]"
    var authenticationEnabled = authenticationEnabledDefault
    /**
     * Read by telemetrySetTime during onAuthenticated. It is changed through
     * setTelemetryTimeOnConnect.
     */
    private var setTelemetryTimeOnConnect = true
    private var authState = BCcuAuthState.NotAuthenticated
    private var authErrorReported = false
    /**
     * rcmState and rcmStateTime are always written together in onRcmStateChanged. The stored time
     * becomes the first date for the next button-up calculation.
     */
    private var rcmState: RcmState? = null
    private var rcmStateTime: Date? = null
    /**
     * Written only by updateConnectionState through tryEmit. A MutableStateFlow keeps just the
     * latest value, so fast successive states can be conflated for collectors.
     */
    override val connectionStatus = MutableStateFlow(status(ConnectionState.NOT_CONNECTED))
    /**
     * Emitted only when a parsed VIN has exactly 17 characters. Otherwise it keeps its previous
     * value, which starts as null.
     */
    val vin = MutableStateFlow<String?>(null)

    private val connectionListener: BleConnectionListener = object : BleConnectionListener {
        override fun onConnectFailed(e: ConnectionError) {
            updateConnectionState(ConnectionState.CONNECT_FAILED, e)
        }

        // Connection reaches CONNECTED only through onAuthenticated. With authentication enabled,
        // the state stays Authenticating until an auth Response leaves auth initialized.
        override fun onConnected() {
            logger?.info("$TAG transport connected")
            if (authenticationEnabled) {
                logger?.info("$TAG waiting for authentication...")
                // Dropping the old BCcuAuth makes the first auth request of this session build a
                // fresh one through requireAuth.
                auth = null
                authState = BCcuAuthState.Authenticating
                enableAuthRequestsIndication()
            } else {
                // authState must read Authenticated before onAuthenticated runs, because the RPCs
                // it starts are rejected by requestHandler unless the state is Connected.
                authState = BCcuAuthState.Authenticated
                onAuthenticated()
            }
        }

        override fun onConnecting() {
            updateConnectionState(ConnectionState.CONNECTING)
        }

        override fun onDisconnected() {
            // A link lost before authentication finished is reported as CONNECT_FAILED with reason
            // DISCONNECTED, unless an auth error was already reported for it. Only an authenticated
            // session reports DISCONNECTED and notifies central's listener. authState is not reset
            // here; onConnected sets it again on the next connection.
            if (authErrorReported) {
                authErrorReported = false
            } else if (authState != BCcuAuthState.Authenticated) {
                updateConnectionState(
                    ConnectionState.CONNECT_FAILED,
                    BleConnectionError(ConnectionErrorReason.DISCONNECTED),
                )
            } else {
                updateConnectionState(ConnectionState.DISCONNECTED)
                central.listener?.onDisconnected()
            }
        }

        override fun onDisconnecting() {
            super.onDisconnecting()
        }

        override fun onRssiRead(value: Int) {
            super.onRssiRead(value)
        }
    }

    init {
        logger?.info("$TAG initialize bCCU Client")
        // Both the minimum accepted MTU and the requested MTU are set on the transport before any
        // connect call.
        transport.minNeededMtu = 131
        transport.mtuToRequest = 131
        logger?.info("$TAG add connectionListener $connectionListener to transport: $transport")
        transport.addConnectionListener(connectionListener)

        // Clearing first means the logging listener is always the only entry right after
        // construction.
        telemetryListeners.clear()
        logger?.info("$TAG register loggerTelemetryLister")
        telemetryListeners.add(loggerTelemetryListener)
    }

    override fun connect() {
        // Uses a 20000 ms timeout and passes null for autoConnect to the transport unchanged.
        connect(20000L, null)
    }

    fun connect(timeout: Long, autoConnect: Boolean?) {
        // Only isConnected is checked. A connected transport is left alone, and the log says
        // whether the client is already Connected or still authenticating.
        if (!transport.isConnected) {
            authErrorReported = false
            updateConnectionState(ConnectionState.TRYING_TO_CONNECT)
            transport.connect(timeout, autoConnect)
        } else if (getInternalConnectionState() == BCcuConnectionState.Connected) {
            logger?.info("$TAG connect called, but already connected")
        } else {
            logger?.info("$TAG connect called, but already connecting")
        }
    }

    override fun getDeviceId(): String {
        return deviceAddress
    }

    /**
     * isConnecting is tested first, so a connecting transport maps to ConnectingTransport whatever
     * authState holds. For example, a dropped link with authState still Authenticated maps to
     * NotConnected, because the last two branches need isConnected.
     */
    override fun getInternalConnectionState(): BCcuConnectionState {
        return when {
            transport.isConnecting -> BCcuConnectionState.ConnectingTransport
            transport.isConnected && authState == BCcuAuthState.Authenticating ->
                BCcuConnectionState.Authenticating

            transport.isConnected && authState == BCcuAuthState.Authenticated ->
                BCcuConnectionState.Connected

            else ->
                BCcuConnectionState.NotConnected
        }
    }

    /**
     * Subscribed right after the transport connects and before any other characteristic. Every
     * indication goes to authRequestsCharacteristicChangeReceiver, which answers through
     * sendAuthResponse.
     */
    private fun enableAuthRequestsIndication() {
        transport.subscribeToIndication(
            characteristic = BtCharacteristic(
                "71ced1ac-0700-44f5-9454-806ff70b3e02",
                "71ced1ac-0701-44f5-9454-806ff70b3e02",
            ),
            onSubscribed = {
                logger?.info("$TAG subscribing to Auth Requests indication completed")
            },
            onIndication = authRequestsCharacteristicChangeReceiver,
        )
    }

    /**
     * Launched rather than awaited. It passes the telemetryListeners list as it stands at that
     * point.
     */
    private fun enableNotification() {
        coroutineScope.launch {
            pRpcClient.enableNotification(telemetryListeners)
        }
    }

    /**
     * The values on this characteristic are encrypted. remoteControlCharacteristicChangeReceiver
     * decrypts them before parsing. resubscribeToIndication reuses the same characteristic and
     * receiver.
     */
    private fun enableRcmIndication() {
        transport.subscribeToIndication(
            characteristic = BtCharacteristic(
                "71ced1ac-0100-44f5-9454-806ff70b3e02",
                "71ced1ac-0103-44f5-9454-806ff70b3e02",
            ),
            onSubscribed = {
                logger?.info("$TAG subscribing to RCM Remote Control indication completed")
            },
            onIndication = remoteControlCharacteristicChangeReceiver,
        )
    }

    /**
     * Uses plain notifications through subscribe, unlike the RCM and auth characteristics, which
     * use indications.
     */
    private fun enableTbtNavigationRequestNotifications() {
        transport.subscribe(
            characteristic = BtCharacteristic(
                "71ced1ac-0700-44f5-9454-806ff70b3e02",
                "71ced1ac-070b-44f5-9454-806ff70b3e02",
            ),
            onSubscribed = {
                logger?.info("$TAG subscribing to Tbt Navigation Request completed")
            },
            onNotification = tbtNavigationRequestCharacteristicChangeReceiver,
        )
    }

    /**
     * Works like responseHandler. A notification is delivered only when the state is Connected,
     * then decrypted, then unframed. The not-connected failure passes true as the exception's
     * second argument. The other two failures do not. Decryption also yields null while auth is
     * not yet initialized.
     */
    private fun notificationHandler(message: ByteArray): Result<ByteArray> {
        return if (getInternalConnectionState() == BCcuConnectionState.Connected) {
            val decryptedMessage = tryDecrypt(message)
            if (decryptedMessage != null) {
                try {
                    val unframedMessage = tryUnframeMessage(decryptedMessage)
                    return Result.success(unframedMessage)
                } catch (e: Exception) {
                    return Result.failure(
                        BleRpcTransportException(
                            "Failed to unframe message: ${message.encodeHex()}, with exception ${e.message}",
                        ),
                    )
                }
            } else {
                return Result.failure(
                    BleRpcTransportException(
                        "Failed to decrypt message with length ${message.size}: ${
                            message.encodeHex()
                        }",
                    ),
                )
            }
        } else {
            return Result.failure(
                BleRpcTransportException(
                    "bCCU is not connected, current connection state: ${
                        getInternalConnectionState()
                    }", true,
                ),
            )
        }
    }

    /**
     * Order matters: CONNECTED is published first, then the characteristic subscriptions are made,
     * then the telemetry RPCs are launched, and central's listener is told last. Both callers set
     * authState to Authenticated beforehand, which the RPC gating needs.
     */
    private fun onAuthenticated() {
        logger?.info("$TAG authentication finished -> connected")
        updateConnectionState(ConnectionState.CONNECTED)
        enableRcmIndication()
        enableTbtNavigationRequestNotifications()
        enableNotification()
        telemetrySetTime()
        requestVin()
        central.listener?.onConnected()
    }

    private fun onRcmStateChanged(newRcmState: RcmState) {
        // Button-up events need a previous state and its time. The first state ever received
        // yields no events.
        val upEvents = if (rcmState != null && rcmStateTime != null) {
            RcmUtils.upEvents(
                previousState = rcmState!!.handlebarButtonStates,
                newState = newRcmState.handlebarButtonStates,
                previousStateTime = rcmStateTime!!,
                newStateTime = Date(),
            )
        } else {
            // The elvis also turns a null result from RcmUtils.upEvents into an empty map.
            null
        } ?: mapOf()

        // On the first state, rcmState is null, so null is compared with a Boolean and the result
        // is true. Listeners are therefore told the initial rcmActive value, even when it is
        // false.
        val rcmActiveChanged = rcmState?.rcmActive != newRcmState.rcmActive
        // The new state is stored before listeners are called, so isRcmActive already returns the
        // new value inside their callbacks.
        rcmState = newRcmState
        rcmStateTime = Date()
        logger?.info("$TAG RCM State: $newRcmState")

        if (rcmActiveChanged) {
            logger?.info("$TAG onRcmStateChanged: rcmActive = ${newRcmState.rcmActive}")
            rcmListeners.forEach {
                it.onRcmStateChanged(newRcmState.rcmActive)
            }
        }
        // Button-up events are passed on only while the new state has rcmActive true. When RCM is
        // inactive, they are computed and then dropped.
        if (newRcmState.rcmActive) {
            upEvents.forEach {
                logger?.info("$TAG onHandlebarButtonUp: key = ${it.key.name}")
                rcmListeners.forEach { listener ->
                    listener.onHandlebarButtonUp(it.key)
                }
            }
        }
    }

    /**
     * The message is framed before encryption is tried, and only a null from tryEncrypt turns into
     * a failure. With authentication disabled, both steps return the message unchanged, so it is
     * sent as is.
     */
    private fun requestHandler(message: ByteArray): Result<ByteArray> {
        return if (getInternalConnectionState() == BCcuConnectionState.Connected) {
            val framedMessage = tryFrameMessage(message)
            val encryptedMessage = tryEncrypt(framedMessage)
            if (encryptedMessage != null) {
                return Result.success(encryptedMessage)
            } else {
                return Result.failure(
                    BleRpcTransportException(
                        "Failed to encrypt message with length ${message.size}: ${
                            message.encodeHex()
                        }",
                    ),
                )
            }
        } else {
            return Result.failure(
                BleRpcTransportException(
                    "bCCU is not connected, current connection state: ${
                        getInternalConnectionState()
                    }", true,
                ),
            )
        }
    }

    /**
     * Builds the key manager and state manager from context and deviceAddress the first time it is
     * needed in a session. Later calls reuse the same instance until onConnected clears it.
     */
    private fun requireAuth(): BCcuAuth {
        if (auth == null) {
            auth = BCcuAuth(
                BCcuKeyManager(context, deviceAddress),
                BCcuStateManager(context, deviceAddress),
                logger,
                logTag = "[BCcuAuth][device=$deviceAddress]",
            )
        }
        return auth!!
    }

    /**
     * Same path as notificationHandler: check the state is Connected, decrypt, then unframe. The
     * unframe step is wrapped so a thrown exception becomes a failure Result instead of escaping.
     */
    private fun responseHandler(message: ByteArray): Result<ByteArray> {
        return if (getInternalConnectionState() == BCcuConnectionState.Connected) {
            val decryptedMessage = tryDecrypt(message)
            if (decryptedMessage != null) {
                try {
                    val unframedMessage = tryUnframeMessage(decryptedMessage)
                    return Result.success(unframedMessage)
                } catch (e: Exception) {
                    return Result.failure(
                        BleRpcTransportException(
                            "Failed to unframe message: ${message.encodeHex()}, with exception ${e.message}",
                        ),
                    )
                }
            } else {
                return Result.failure(
                    BleRpcTransportException(
                        "Failed to decrypt message with length ${message.size}: ${
                            message.encodeHex()
                        }",
                    ),
                )
            }
        } else {
            return Result.failure(
                BleRpcTransportException(
                    "bCCU is not connected, current connection state: ${
                        getInternalConnectionState()
                    }", true,
                ),
            )
        }
    }

    /**
     * The reply goes to a sibling characteristic in the same service as the auth requests. The
     * value is set on the characteristic object before the write.
     */
    private fun sendAuthResponse(message: ByteArray) {
        val characteristic = BtCharacteristic(
            "71ced1ac-0700-44f5-9454-806ff70b3e02",
            "71ced1ac-0702-44f5-9454-806ff70b3e02",
        )
        characteristic.value = message
        transport.write(
            characteristic,
            onWritten = {
                logger?.info("$TAG auth replies characteristic written")
            },
        )
    }

    /**
     * Does nothing when setTelemetryTimeOnConnect is false. Otherwise the RPC runs asynchronously
     * on coroutineScope.
     */
    private fun telemetrySetTime() {
        if (setTelemetryTimeOnConnect) {
            coroutineScope.launch {
                pRpcClient.setTelemetryTime()
            }
        }
    }

    /**
     * Framing follows authenticationEnabled, just like tryEncrypt, so framing and encryption are
     * always applied together or not at all.
     */
    private fun tryFrameMessage(message: ByteArray): ByteArray {
        return if (authenticationEnabled) {
            frame(message)
        } else {
            message
        }
    }

    private fun tryUnframeMessage(message: ByteArray): ByteArray {
        return if (authenticationEnabled) {
            unframe(message)
        } else {
            message
        }
    }

    /**
     * Always unframes, whatever authenticationEnabled says, unlike tryUnframeMessage. The TBT
     * receiver uses it.
     */
    private fun unframePayload(payload: ByteArray): ByteArray {
        return unframe(payload)
    }

    /**
     * Writes analytics events only for CONNECTED, DISCONNECTED and CONNECT_FAILED. Every state,
     * including those three, is then published on connectionStatus.
     */
    private fun updateConnectionState(state: ConnectionState, error: ConnectionError? = null) {
        logger?.info("$TAG updating connection state to ${state.name}")

        when (state) {
            ConnectionState.CONNECTED -> {
                eventLogger?.log("bccu_connected", null)
            }

            ConnectionState.DISCONNECTED -> {
                eventLogger?.log("bccu_disconnected", null)
            }

            ConnectionState.CONNECT_FAILED -> {
                // GATT connect timeouts are not reported as failures
                if (!(error is BleConnectionError && error.reason == ConnectionErrorReason.TIMEOUT_GATT_CONNECT)) {
                    // The error's text is cut to its first 100 characters for the reason field.
                    eventLogger?.log(
                        "bccu_connect_failed",
                        hashMapOf(
                            "reason" to "$error".take(100),
                        ),
                    )
                }
            }

            else -> {}
        }

        connectionStatus.tryEmit(status(state, error))
    }

    override fun disconnectService() {
        // DISCONNECTING is published before the transport call. The later onDisconnected callback
        // then reports DISCONNECTED or CONNECT_FAILED, depending on authState.
        updateConnectionState(ConnectionState.DISCONNECTING)
        transport.disconnect()
    }

    /**
     * Returns null until requireAuth has built a BCcuAuth, and again after onConnected clears it.
     */
    fun getAuthKeyManager(): BCcuAuth.KeyManager? {
        return auth?.keyManager
    }

    fun getNavableService(): NavableService {
        return navableService
    }

    fun getStateSummary(): String {
        // authInitialized prints as null when no BCcuAuth exists yet.
        return "connectionState = ${getInternalConnectionState()}, deviceAddress = $deviceAddress, authInitialized = ${auth?.isInitialized()}"
    }

    fun isRcmActive(): Boolean {
        return rcmState?.rcmActive ?: false
    }

    /**
     * A set, so adding the same listener twice has no effect.
     */
    private var rcmListeners = mutableSetOf<RCMListener>()

    private val remoteControlCharacteristicChangeReceiver: Receiver<BtCharacteristic> = Receiver {
        // The let block returns Unit, which is not null, so the failure log runs only when
        // tryDecrypt returns null.
        tryDecrypt(it.value)?.let {
            onRcmStateChanged(RcmUtils.parseRcmRemoteControlValue(it))
        } ?: logger?.info("$TAG Failed to decrypt characteristic value (${getStateSummary()})")
    }

    private var tbtListeners = mutableSetOf<TbtListener>()

    /**
     * Decrypts the value, tells the TBT listeners the navigation command it holds, unframes it,
     * and passes the characteristic id with the payload to central's listener. A decryption
     * failure is only logged.
     */
    private val tbtNavigationRequestCharacteristicChangeReceiver: Receiver<BtCharacteristic> =
        Receiver { characteristic ->
            tryDecrypt(characteristic.value)?.let { decryptedValue ->
                TbtCharacteristicParseUtils.parseNavigationCommandCharacteristicValue(decryptedValue)?.let { command ->
                    tbtListeners.forEach { it.onNavigationCommand(command) }
                }
                val payload = unframePayload(decryptedValue)
                central.listener?.onNotification(characteristic.characteristic, payload)
            } ?: logger?.info("$TAG Failed to decrypt characteristic value (${getStateSummary()})")
        }

    fun addRcmListener(listener: RCMListener) {
        rcmListeners.add(listener)
    }

    fun addTbtListener(listener: TbtListener) {
        tbtListeners.add(listener)
    }

    /**
     * ArrayList.add always returns true, and unlike the RCM and TBT sets this list accepts
     * duplicates.
     */
    fun addTelemetryListener(telemetryListener: ITelemetryListener): Boolean {
        return telemetryListeners.add(telemetryListener)
    }

    fun removeRcmListener(listener: RCMListener) {
        rcmListeners.remove(listener)
    }

    fun removeTbtListener(listener: TbtListener) {
        tbtListeners.remove(listener)
    }

    /**
     * Removes only the first matching entry when the listener was added more than once.
     */
    fun removeTelemetryListener(telemetryListener: ITelemetryListener): Boolean {
        return telemetryListeners.remove(telemetryListener)
    }

    /**
     * Subscribes to the VIN reply characteristic, then writes the request to its sibling. The
     * reply arrives at vinCharacteristicChangeReceiver. Neither value goes through tryEncrypt or
     * tryDecrypt.
     */
    fun requestVin() {
        transport.subscribe(
            characteristic = BtCharacteristic(
                "71ced1ac-0000-44f5-9454-806ff70b3e02",
                "71ced1ac-0002-44f5-9454-806ff70b3e02",
            ),
            onSubscribed = {
                logger?.info("$TAG subscribing to VIN notification completed")
            },
            onNotification = vinCharacteristicChangeReceiver,
        )

        transport.write(
            BtCharacteristic(
                "71ced1ac-0000-44f5-9454-806ff70b3e02",
                "71ced1ac-0001-44f5-9454-806ff70b3e02",
                VinUtils.vinRequestCharacteristicValue,
            ),
            onWritten = {
                logger?.info("$TAG Get Vin Request characteristic written")
            },
        )
    }

    private val authRequestsCharacteristicChangeReceiver: Receiver<BtCharacteristic> = Receiver {
        val auth = requireAuth()
        // A Response is written back at once. If auth is now initialized and authState is not yet
        // Authenticated, the session switches to Authenticated. The guard makes onAuthenticated
        // run only once per session even if more responses follow.
        when (val result = auth.handleAuthMessage(it.value)) {
            is BCcuAuth.HandleAuthMessageResult.Response -> {
                sendAuthResponse(result.message)
                if (requireAuth().isInitialized() && authState != BCcuAuthState.Authenticated) {
                    authState = BCcuAuthState.Authenticated
                    onAuthenticated()
                }
            }

            is BCcuAuth.HandleAuthMessageResult.Error -> {
                // An auth error fails the connection and drops the link only before authentication
                // finishes. After that, errors are ignored.
                if (authState != BCcuAuthState.Authenticated) {
                    authState = BCcuAuthState.NotAuthenticated
                    updateConnectionState(ConnectionState.CONNECT_FAILED, result.authError)
                    authErrorReported = true
                    transport.disconnect()
                }
            }
        }
    }

    private val vinCharacteristicChangeReceiver: Receiver<BtCharacteristic> = Receiver {
        val vin = VinUtils.parseVin(it.value)
        // A VIN has 17 characters, so any other length is logged as an error and not emitted.
        if (vin.length == 17) {
            logger?.info("$TAG Received vin: $vin")
            this.vin.tryEmit(vin)
        } else {
            logger?.error("$TAG Received vin with invalid length: $vin")
        }
    }

    /**
     * Returns null when auth is not initialized or when decrypt throws. Any Throwable is caught
     * and logged with the message's hex. With authentication disabled, the message is returned
     * unchanged. Calling this can create the BCcuAuth through requireAuth.
     */
    fun tryDecrypt(message: ByteArray): ByteArray? {
        return if (authenticationEnabled) {
            try {
                val auth = requireAuth()
                if (auth.isInitialized()) {
                    auth.decrypt(message)
                } else {
                    null
                }
            } catch (t: Throwable) {
                logger?.error("Failed to decrypt message with length ${message.size}: ${message.encodeHex()}")
                logger?.error(t.message)
                null
            }
        } else {
            message
        }
    }

    /**
     * Mirrors tryDecrypt: null while auth is not initialized or when encrypt throws, and a
     * pass-through when authentication is disabled.
     */
    fun tryEncrypt(message: ByteArray): ByteArray? {
        return if (authenticationEnabled) {
            try {
                val auth = requireAuth()
                if (auth.isInitialized()) {
                    auth.encrypt(message)
                } else {
                    null
                }
            } catch (t: Throwable) {
                logger?.error("Failed to encrypt message with length ${message.size}: ${message.encodeHex()}")
                logger?.error(t.message)
                null
            }
        } else {
            message
        }
    }

    /**
     * connectionListener and the TBT receiver read central only when called back. navableService
     * is declared below it, so central already exists when NavableBleImpl is built.
     */
    private val central: BccuBleCentral = BccuBleCentral(this, logger)

    /**
     * Unsubscribes the RCM indication, then subscribes again from the onFinished callback with the
     * same receiver.
     */
    fun resubscribeToIndication() {
        transport.unsubscribeWithResult(
            characteristic = BtCharacteristic(
                "71ced1ac-0100-44f5-9454-806ff70b3e02",
                "71ced1ac-0103-44f5-9454-806ff70b3e02",
            ),
            onFinished = {
                // short pause before subscribing again
                runBlocking {
                    // runBlocking holds the thread running onFinished for 500 ms before
                    // subscribing again.
                    delay(500)
                }
                transport.subscribeToIndication(
                    characteristic = BtCharacteristic(
                        "71ced1ac-0100-44f5-9454-806ff70b3e02",
                        "71ced1ac-0103-44f5-9454-806ff70b3e02",
                    ),
                    onSubscribed = {
                        logger?.info("$TAG subscribing to RCM Requests indication completed")
                    },
                    onIndication = remoteControlCharacteristicChangeReceiver,
                )
            },
        )
    }

    /**
     * Takes effect at the next onAuthenticated. A session that is already connected is not
     * affected.
     */
    fun setTelemetryTimeOnConnect(enabled: Boolean) {
        setTelemetryTimeOnConnect = enabled
    }

    val tbtService: TbtService = BCcuTbtService(this, logger)

    /**
     * NavableBleImpl is built once with a listener proxy. Adding and removing go to the proxy's
     * navableListeners, so listeners can change after navable exists.
     */
    private val navableService = object : NavableService {
        private val navableListenerProxy = NavableListenerProxy()
        private val navable = NavableBleImpl(
            central = central,
            navableListener = navableListenerProxy,
        )

        override fun getNavable(): NavableBleImpl = navable

        override fun addNavableListener(listener: NavableListener) {
            navableListenerProxy.navableListeners.add(listener)
        }

        override fun removeNavableListener(listener: NavableListener) {
            navableListenerProxy.navableListeners.remove(listener)
        }
    }
}
