/*
 * Connects the phone to the CUO's own Wi-Fi access point by driving the CUO over rpcClient and the
 * phone through the Android Wi-Fi APIs. prepareConnection sets webserver basic auth and the Wi-Fi
 * configuration, then enableCuoWifi asks the CUO to turn Wi-Fi on and starts a 10 s timer.
 * wifiConnectionListener waits for the availability notification and calls cuoWifiAvailable, which
 * runs connectToWifi. On SDK 29 and higher the phone joins through a NetworkRequest and
 * CuoWifiConnectionCallback; below that it adds a WifiConfiguration, and the receiver registered
 * in onViewCreated detects the connection and binds the process. The atomic flags and attempt flag
 * make sure each step reports success or failure only once, and disconnect and clear undo the
 * setup.
 */
package com.veldanix.mobsdk.cuo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build

import com.veldanix.kmrc.platform.BaseLogger
import com.veldanix.mob.services.ConnectionState
import com.veldanix.mob.services.isConnected
import com.veldanix.mob.services.rpc.RPCClient
import com.veldanix.mob.services.rpc.models.rpc.core.NotificationResponse
import com.veldanix.mob.services.rpc.models.rpc.core.StatusChangedNotification
import com.veldanix.mob.utils.EventLogger

import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take

/**
 * Manages the Wi-Fi connection to the CUO.
 *
 * If the device does not support the newer (SDK version 29 and higher)
 * WiFiNetworkSpecifier API, we fall back to the old, deprecated WifiConfiguration API.
 *
 * @param context Context that is used for [Context.registerReceiver] and system services
 * @param cuoWifiManagerCallback Callback for notifying about events that happen with the connection.
 * @param logger [BaseLogger] or `null` if no logging required.
 */
class CuoWifiManager(val rpcClient: RPCClient,
                     val context: Context,
                     val cuoWifiManagerCallback: CuoWifiManagerCallback,
                     val logger: BaseLogger? = null,
                     val eventLogger: EventLogger?,
                     val scope: CoroutineScope =
                         CoroutineScope(Dispatchers.Main + Job()))
{
    /**
     * The manager calls onWiFiConnectStart when a phone connect begins and onWiFiConnected on
     * success. disconnect calls onWiFiDisconnecting or onWifiConnectCanceled depending on the
     * state before teardown. Every failure ends in onError.
     */
    interface CuoWifiManagerCallback
    {
        fun onWiFiConnectStart()
        fun onWiFiConnected()
        fun onWifiConnectCanceled()
        fun onWiFiDisconnecting()
        fun onWiFiDisconnected()
        /**
        @param error Throwable that describes the error
        @param code [ErrorCode] that can be used to convey additional information
         */
        fun onError(error: Throwable, code: ErrorCode? = null)
        // Called again for every field read, up to four times in one prepareConnection, so it
        // should return the same values throughout an attempt.
        fun getWiFiCredentials(): WiFiCredentials

        // WifiDisabled and WifiApEnabled come from checkWifiOnPhone. WifiConnectFailed comes from
        // the SDK 29 unavailable callback and the legacy timeout, and WifiConnectCanceled from a
        // second prepareConnection. Many other errors are sent with a null code.
        enum class ErrorCode{
            WifiDisabled,
            WifiApEnabled,
            WifiConnectFailed,
            WifiConnectCanceled
        }
    }

    /**
     * Network callback used for the Wi-Fi network request on SDK 29 and higher.
     */
    private lateinit var cuoWifiCallback : CuoWifiConnectionCallback
    /**
     * This job is created from the instance of the [CoroutineScope] [scope]
     */
    private var wifiConnectTimeoutJob: Job? = null
    /**
     * True while a phone connect attempt is pending. The first of success, failure or timeout
     * clears it, so the paths that run later (the legacy timeout job, repeated broadcasts) see
     * false and stay silent.
     */
    internal var wifiConnectionAttemptActive = false
    /**
     * Job that reports an error if the Wi-Fi ready notification of the CUO does not arrive in time.
     */
    private var wifiReadyNotificationTimeoutJob: Job? = null
    /**
     * Cancelled before each new launch, so at most one collector waits for the rpcClient
     * reconnect.
     */
    private var reconnectResultHandlerJob: Job? = null

    internal val TAG = "[CuoWifiManager]"

    /**
     * A valid WI-FI network id is always 0 or greater.
     */
    private var addedWifiNetworkId: Int = -1

    /**
     * Connection progress fragments, where [CuoWifiManager] instance is expected to be used, need to inform the manager
     * once the fragment is created to the screen.
     */
    private var viewCreated = false

    /**
     * When `true` the [wifiConnectionListener] should handle the available Wi-Fi message from the CUO Service
     * by connecting to the Wi-Fi.
     */
    internal val enablingCuoWifi = AtomicBoolean(false)

    /**
     * Set to true each time cuoWifiAvailable starts a phone connection.
     */
    private val shouldHandleWifiConnected = AtomicBoolean(false)
    /**
     * Flag to check if this class manages any connection state
     */
    private var managingConnection = AtomicBoolean(false)

    /**
     * Workaround hard-coded value for getting the AP_STATE_ENABLING constant value.
     */
    private var AP_STATE_ENABLING = 12

    /**
     * Workaround hard-coded value for getting the AP_STATE_ENABLED constant value.
     */
    private var AP_STATE_ENABLED = 13

    /**
     * Connecting is set by connectToWifi, and Connected by the two success paths. Disconnected is
     * set by the String overload of onError and at the end of disconnect.
     */
    enum class WifiConnectionState{
        Connecting,
        Connected,
        Disconnected
    }
    /**
     * disconnect reads this before resetting it to decide which callbacks to fire, so an error
     * that already reset it means disconnect fires neither onWiFiDisconnecting nor
     * onWifiConnectCanceled.
     */
    var currentWifiConnectionState = WifiConnectionState.Disconnected

    /**
     * Calls  onError(Exception(e))
     *
     * @param e String that describes the error.
     */
    private fun onError(e: String, code: CuoWifiManagerCallback.ErrorCode? = null){
        // Only this overload resets the state; failures passed straight to the Throwable overload
        // leave the state as it was.
        currentWifiConnectionState = WifiConnectionState.Disconnected
        onError(Exception(e), code)
    }

    /**
     * Calls cuoWifiManagerCallback.onError
     *
     * @param e Throwable that describes the error.
     */
    private fun onError(e: Throwable, code: CuoWifiManagerCallback.ErrorCode? = null){
        // A null message is logged as the string "null" through toString, and a missing code is
        // logged as an empty name.
        eventLogger?.log("cuo_wifi_error", hashMapOf("value" to e.message.toString(), "code" to (code?.name?: "")))
        // Clearing the flag on every error lets the next prepareConnection start a fresh attempt
        // instead of taking its already-managing branch.
        managingConnection.set(false)
        cuoWifiManagerCallback.onError(e, code)
    }
    /**
     * Checks if Wi-Fi is enabled on the phone and if AP is disabled.
     *
     * Fires an error with requested message / @param code.
     *
     * @return `true` if wifi on the phone is enabled and access point is disabled.
     */
    private fun checkWifiOnPhone(): Boolean {
        // Both failures report through onError, which also clears managingConnection, so a caller
        // only needs to check the returned flag.
        logger?.info("$TAG check wifi on phone (wifi must be enabled and AP disabled)")
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        if(!wifiManager.isWifiEnabled){
            logger?.info("$TAG wifi disabled -> can't connect to wifi")
            onError("Wifi not enabled on device", CuoWifiManagerCallback.ErrorCode.WifiDisabled)
            return false
        }
        // isAccessPointEnabled returns null when the state can't be read, and comparing with true
        // treats that as disabled, so the check passes.
        if(isAccessPointEnabled(wifiManager) == true){
            logger?.info("$TAG wifi AP enabled -> can't connect to wifi")
            onError("Wifi AP enabled on device", CuoWifiManagerCallback.ErrorCode.WifiApEnabled)
            return false
        }
        return true
    }

    /**
     * Connect phone to the Wi-Fi network requested by the CUO.
     *
     * @param wifiSSID Wi-Fi SSID for connecting to the network.
     * @param wifiPassword Wi-Fi Password for connecting to the network.
     */
    private fun connectToWifi(wifiSSID: String, wifiPassword: String) {
        logger?.info("$TAG connectToWifi called")
        logger?.debug("$TAG connectToWifi called with $wifiSSID/***")

        // The state and onWiFiConnectStart are set before any check, so a failed phone check below
        // still delivers start followed by onError.
        currentWifiConnectionState = WifiConnectionState.Connecting
        cuoWifiManagerCallback.onWiFiConnectStart()
        // 29 is Q, matching the VERSION_CODES.Q checks in onViewCreated and clear, so the receiver
        // exists exactly when the legacy path needs it.
        if (Build.VERSION.SDK_INT >= 29) {
            logger?.info("$TAG using WiFiNetWorkSpecifier API")

            // Only the new path checks the phone here; the legacy path turns Wi-Fi on itself in
            // legacyWifiConnect.
            if(!checkWifiOnPhone()) return

            // The specifier limits the request to exactly this SSID secured with a WPA2
            // passphrase.
            val specifier = WifiNetworkSpecifier.Builder()
                .setSsid(wifiSSID)
                .setWpa2Passphrase(wifiPassword)
                .build()
            // Removing the INTERNET capability lets the request be satisfied by a network that
            // offers no internet access.
            val request = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(specifier)
                .build()
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // The callback is built once per manager and reused for later attempts; its lambdas
            // capture this connectivityManager.
            if (!this::cuoWifiCallback.isInitialized) {
                cuoWifiCallback = CuoWifiConnectionCallback(
                    {
                        // The callback has already bound the process to the network before this
                        // lambda runs, so the rpcClient reconnect below uses it.
                        wifiConnectionAttemptActive = false
                        logger?.info("$TAG Wi-Fi is connected (new sdk)!")
                        eventLogger?.log("cuo_wifi_connected", null)
                        currentWifiConnectionState = WifiConnectionState.Connected
                        cuoWifiManagerCallback.onWiFiConnected()
                        tryRpcClientReconnectOnWifiConnected()
                    },
                    {
                        wifiConnectionAttemptActive = false
                        // Unregistering releases the failed request; on the success path the
                        // request is only released by disconnect.
                        connectivityManager.unregisterNetworkCallback(cuoWifiCallback)
                        logger?.info("$TAG Wi-Fi couldn't be connected (new sdk)!")
                        onError("Wi-Fi connect failed", CuoWifiManagerCallback.ErrorCode.WifiConnectFailed)
                    },
                    context,
                    logger
                )
            }
            logger?.info("$TAG requesting network ...")
            wifiConnectionAttemptActive = true
            // If no matching network appears within 60000 ms, the system calls onUnavailable,
            // which ends in WifiConnectFailed.
            connectivityManager.requestNetwork(request, cuoWifiCallback, 60000)
        } else {
            logger?.info("$TAG using old/deprecated WifiConfiguration API")
            // addNetwork returns -1 on failure. Any other id is kept in addedWifiNetworkId, which
            // the broadcast receiver matches and disconnect removes.
            val wifiConfiguration = WifiConfiguration()
            // SSID needs to be surrounded by double ""
            wifiConfiguration.SSID = "\"" + wifiSSID + "\""
            // password, too
            wifiConfiguration.preSharedKey = "\"" + wifiPassword + "\""

            val wifiManager =
                context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            addedWifiNetworkId = wifiManager.addNetwork(wifiConfiguration)

            if(addedWifiNetworkId != -1) {
                legacyWifiConnect(wifiManager, addedWifiNetworkId)
            }else{
                // This error carries no ErrorCode, and legacyWifiConnect is never started.
                onError("addedWifiNetworkId is -1")
            }
        }

    }

    /**
     * Reached from wifiConnectionListener or from the enableCuoWifi failure path. Both first win
     * enablingCuoWifi.getAndSet(false), so one CUO enable leads to at most one phone connect.
     */
    private fun cuoWifiAvailable(){
        shouldHandleWifiConnected.set(true)
        connectToWifi(cuoWifiManagerCallback.getWiFiCredentials().ssid,
            cuoWifiManagerCallback.getWiFiCredentials().password)
    }

    /**
     * Registered only below Q by onViewCreated and unregistered by clear. It completes legacy
     * connections, because legacyWifiConnect only starts them.
     */
    private val networkStateChangeBroadcastReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if(intent.action == WifiManager.NETWORK_STATE_CHANGED_ACTION) {
                logger?.info("$TAG received NETWORK_STATE_CHANGED_ACTION broadcast")
                val networkInfo =
                    intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)
                if (networkInfo != null) {
                    if (networkInfo.isConnected) {
                        val wifiManager =
                            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                        val wifiInfo = wifiManager.connectionInfo
                        // Only the network added by connectToWifi counts. For example, if the
                        // phone rejoins a network with id 3 while addedWifiNetworkId is 5, it just
                        // logs and keeps waiting for the timeout or a later broadcast.
                        if (wifiInfo.networkId == addedWifiNetworkId) {
                            logger?.info("$TAG requested network is connected (${wifiInfo.ssid})")
                            // The same connection can be broadcast several times; the flag makes
                            // only the first one report success. After the 40 s timeout has fired,
                            // it also suppresses a late success.
                            if (wifiConnectionAttemptActive) {
                                wifiConnectionAttemptActive = false
                                // Wi-Fi has to be bound to the application by process binding
                                var wifiNetwork: Network? = null
                                val connectivityManager =
                                    context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                // Picks the first network of TYPE_WIFI, and bindProcessToNetwork
                                // then routes this process's traffic through it.
                                var allNets = connectivityManager.allNetworks
                                for (net in allNets) {
                                    val nwInfo = connectivityManager.getNetworkInfo(net)
                                    if (nwInfo != null) {
                                        if (nwInfo.type == ConnectivityManager.TYPE_WIFI) {
                                            wifiNetwork = net
                                            break
                                        }
                                    }
                                }
                                if (wifiNetwork != null) {
                                    // A failed bind is only logged; the connection is still
                                    // reported as successful.
                                    if (!connectivityManager.bindProcessToNetwork(wifiNetwork)) {
                                        logger?.error("$TAG Failed to bind process to network")
                                    }
                                    eventLogger?.log("cuo_wifi_connected", null)
                                    currentWifiConnectionState = WifiConnectionState.Connected
                                    cuoWifiManagerCallback.onWiFiConnected()
                                    tryRpcClientReconnectOnWifiConnected()
                                } else {
                                    // The attempt flag is already cleared, so the legacy timeout
                                    // won't send a second error for this attempt.
                                    onError("$TAG could not find network to bind")
                                }
                            } else {
                                logger?.info("$TAG network connected was already handled")
                            }
                        } else {
                            logger?.info("$TAG different network is connected (${wifiInfo.ssid})")
                        }
                    } else {
                        logger?.info("$TAG network is NOT connected")
                    }
                }
            }
        }
    }

    /**
     * Disconnects from the Wi-Fi that has been provided by the CUO in previous steps.
     *
     * Calls callback function [onWiFiDisconnected] when successful.
     */
    fun disconnect(){
        // Runs on scope, which uses Dispatchers.Main by default. With Connected it fires
        // onWiFiDisconnecting, and onWiFiDisconnected only if teardown succeeds. With Connecting
        // it fires only onWifiConnectCanceled.
        wifiConnectTimeoutJob?.cancel()
        wifiReadyNotificationTimeoutJob?.cancel()
        wifiConnectionAttemptActive = false
        enablingCuoWifi.set(false)
        scope.launch {
            logger?.info("$TAG disconnecting ...")
            if(currentWifiConnectionState == WifiConnectionState.Connected){
                cuoWifiManagerCallback.onWiFiDisconnecting()
            }else if(currentWifiConnectionState == WifiConnectionState.Connecting){
                cuoWifiManagerCallback.onWifiConnectCanceled()
            }
            if (Build.VERSION.SDK_INT >= 29) {
                logger?.info("$TAG disconnecting using new SDK ...")
                // Not initialized means connectToWifi never reached requestNetwork on this
                // manager.
                if (this@CuoWifiManager::cuoWifiCallback.isInitialized) {
                    val connectivityManager =
                            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    try {
                        connectivityManager.unregisterNetworkCallback(cuoWifiCallback)
                    } catch (e: IllegalArgumentException) {
                        logger?.info("$TAG network callback was not registered")
                    }
                    if(currentWifiConnectionState == WifiConnectionState.Connected) {
                        cuoWifiManagerCallback.onWiFiDisconnected()
                    }
                    // managingConnection is cleared only after a successful teardown.
                    managingConnection.set(false)
                } else {
                    // This goes to the callback directly rather than through the private onError,
                    // so no event is logged and managingConnection keeps its value.
                    cuoWifiManagerCallback.onError(Exception("disconnecting from Wi-Fi failed (no previous callback used)"))
                }
            } else {
                logger?.info("$TAG disconnecting using old SDK (addedWifiNetworkId=$addedWifiNetworkId) ...")
                if(addedWifiNetworkId != -1) {
                    val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    // removeNetwork drops the configuration added by connectToWifi, which also
                    // ends the connection to it.
                    val wasRemoved = wifiManager.removeNetwork(addedWifiNetworkId)
                    if (wasRemoved) {
                        logger?.info("$TAG removed network")
                        if(currentWifiConnectionState == WifiConnectionState.Connected) {
                            cuoWifiManagerCallback.onWiFiDisconnected()
                        }
                        managingConnection.set(false)
                    } else {
                        val msg =
                            "tried to remove wifi network with id $addedWifiNetworkId but failed"
                        logger?.error("$TAG $msg")
                        cuoWifiManagerCallback.onError(Exception(msg))
                    }
                }else{
                    logger?.warning("$TAG could not disconnect (addedWifiNetworkId=$addedWifiNetworkId)")
                }
            }
            // The state is reset whatever the teardown outcome.
            currentWifiConnectionState = WifiConnectionState.Disconnected
            // wait briefly before disabling Wi-Fi on the CUO below
            delay(500L)
            // disableCuoWifi returns early without any callback when rpcClient isn't connected.
            disableCuoWifi()
        }
    }

    /**
     * On availability it binds the whole process to the granted network and then runs onAvailable.
     * onUnavailable is forwarded, and every other override only logs.
     */
    class CuoWifiConnectionCallback(private val onAvailable: () -> Unit,
                                    private val onUnavailable: () -> Unit,
                                    private val context: Context,
                                    private val logger: BaseLogger?) :
        ConnectivityManager.NetworkCallback()
    {
        private val TAG = "[CuoWifiManager#CuoWifiConnectionCallback]"

        override fun onAvailable(network: Network) {
            logger?.info("$TAG onAvailable $network")
            super.onAvailable(network)
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Binding comes first, so code in the onAvailable lambda already runs with traffic on
            // the CUO network.
            if (!connectivityManager.bindProcessToNetwork(network)) {
                logger?.error("$TAG Failed to bind process to network")
            }
            onAvailable()
        }

        override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
            logger?.debug("$TAG onBlockedStatusChanged ($blocked)")
            super.onBlockedStatusChanged(network, blocked)
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            logger?.debug("$TAG onCapabilitiesChanged $networkCapabilities")
            super.onCapabilitiesChanged(network, networkCapabilities)
        }

        override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
            logger?.debug("$TAG onLinkPropertiesChanged $linkProperties")
            super.onLinkPropertiesChanged(network, linkProperties)
        }

        override fun onLosing(network: Network, maxMsToLive: Int) {
            logger?.debug("$TAG onLosing $network ..... $maxMsToLive")
            super.onLosing(network, maxMsToLive)
        }

        override fun onLost(network: Network) {
            logger?.debug("$TAG onLost $network")
            super.onLost(network)
        }

        override fun onUnavailable() {
            logger?.info("$TAG onUnavailable")
            // The lambda runs before the superclass call, so the failure is reported and
            // unregistered first.
            this.onUnavailable.invoke()
            super.onUnavailable()
        }
    }

    /**
     * Tell the CUO to enable Wi-Fi and wait for its Wi-Fi ready notification.
     */
    private suspend fun enableCuoWifi() {
        logger?.info("$TAG enabling Wi-Fi on the CUO")
        // Cancelling an earlier timer keeps a stale one from reporting a timeout during this new
        // attempt.
        wifiReadyNotificationTimeoutJob?.cancel()

        // Setting the flag before the RPC call lets a notification that arrives while wifiControl
        // is still running be accepted.
        enablingCuoWifi.set(true)

        eventLogger?.log("cuo_wifi_enabling", null)
        // On success a 10 s timer is armed. getAndSet(false) means whoever clears the flag first
        // wins: a notification at 3 s clears it, so the timer at 10 s finds false and stays quiet.
        rpcClient.wifiControl(1).fold(
            onSuccess = {
                logger?.info("$TAG enabling Wi-Fi on the CUO was successful")
                logger?.info("$TAG waiting for Wi-Fi ready notification from CUO...")

                val timeoutMillis = 10000L
                wifiReadyNotificationTimeoutJob = scope.launch {
                    delay(timeoutMillis)
                    if (enablingCuoWifi.getAndSet(false)) {
                        onError("waiting for Wi-Fi ready notification from CUO timed out after $timeoutMillis ms")
                    }
                }
            },
            onFailure = {
                if (!rpcClient.isConnected) {
                    // A failed call while rpcClient is disconnected is treated as Wi-Fi being
                    // ready, and the phone connect starts right away if the flag is still set.
                    eventLogger?.log("bt_disconnect_on_wifi_start", null)
                    logger?.warning("$TAG Lost bluetooth connection on wifi start -> we assume wifi is available")
                    if (enablingCuoWifi.getAndSet(false)) {
                        cuoWifiAvailable()
                    }
                } else {
                    // Errors with rpcClient still connected are reported, and only afterwards is
                    // the flag cleared, so later notifications are ignored.
                    onError(it)
                    enablingCuoWifi.set(false)
                }
            }
        )
    }

    /**
     * Tell the CUO to disable Wi-Fi if we are connected via Bluetooth.
     */
    private suspend fun disableCuoWifi(){
        // Failures here are only logged and event-logged, never passed to the callback, so
        // disconnect and the already-managing branch continue regardless.
        if (!rpcClient.isConnected) {
            logger?.warning("$TAG Could not disable Wi-Fi because the Bluetooth connection was lost")
            eventLogger?.log("disable_wifi_failed", hashMapOf("reason" to "bt_disconnected"))
            return
        }
        logger?.info("$TAG disabling Wi-Fi on the CUO")
        rpcClient.wifiControl(0)
            .fold(
                onSuccess = { logger?.info("$TAG disabling Wi-Fi on the CUO was successful") },
                onFailure = {
                    logger?.error("$TAG Failed to disable Wi-FI on the CUO: ${it.message}")
                    eventLogger?.log("disable_wifi_failed", hashMapOf("reason" to it.message.toString()))
                }
            )
    }

    /**
     * Connect the phone to a Wi-Fi network using the deprecated [WifiManager] API.
     *
     * @param wifiManager Java [WifiManager] Class instance for this app.
     * @param networkId ID of the Wi-Fi network added to the [WifiManager].
     * @param timeoutMillis Time after which an unfinished connection attempt fails.
     */
    private fun legacyWifiConnect(wifiManager: WifiManager, networkId: Int,
                                  timeoutMillis: Long = 40000L) {
        // Runs on scope. The success of the connection itself is detected later by
        // networkStateChangeBroadcastReceiver, which clears wifiConnectionAttemptActive.
        scope.launch {
            logger?.info("$TAG legacyWifiConnect (networkId = $networkId)")
            wifiConnectionAttemptActive = true
            if (!wifiManager.isWifiEnabled) {
                logger?.info("$TAG wifi disabled -> try to enable it")
                // After turning Wi-Fi on, the 2000 ms wait gives the radio time to start before
                // the calls below.
                wifiManager.isWifiEnabled = true
                delay(2000L)
            }
            // These calls short-circuit in order: drop the current network, enable networkId with
            // attemptConnect true, then reconnect. The first one that returns false sends the
            // attempt to the error branch.
            if (wifiManager.disconnect() && wifiManager.enableNetwork(
                    networkId, true
                ) && wifiManager.reconnect()) {
                wifiConnectTimeoutJob?.cancel()
                // With the default, if no matching broadcast has cleared the flag within 40000 ms,
                // the attempt fails with WifiConnectFailed.
                wifiConnectTimeoutJob = scope.launch {
                    delay(timeoutMillis)
                    if (wifiConnectionAttemptActive) {
                        wifiConnectionAttemptActive = false
                        onError("legacyWifiConnect timed out",
                            CuoWifiManagerCallback.ErrorCode.WifiConnectFailed)
                    }
                }
                // This only means the system accepted the requests, not that the phone is
                // connected.
                logger?.info("$TAG legacyWifiConnect success")
            } else {
                wifiConnectionAttemptActive = false
                onError("wifiManager did not succeed")
            }
        }
    }

    /**
     * Returns true when getWifiApState, looked up by reflection, reports AP_STATE_ENABLED or
     * AP_STATE_ENABLING. Returns null when the lookup, call or cast throws.
     */
    private fun isAccessPointEnabled(wifiManager: WifiManager): Boolean?
    {
        var isAPEnabled: Boolean? = null
        try{
            val method = wifiManager.javaClass.getMethod("getWifiApState")
            // A non-Int result throws in the cast, is caught below, and gives null.
            val apState = method.invoke(wifiManager) as Int
            isAPEnabled = apState == AP_STATE_ENABLED || apState == AP_STATE_ENABLING

        }catch (t: Exception){
            logger?.info("$TAG getWifiApState not possible")
        }
        return isAPEnabled
    }

    /**
     * Reconnects the [rpcClient] if it is not connected once the Wi-Fi is connected
     * and logs how long the reconnect took.
     */
    private fun tryRpcClientReconnectOnWifiConnected(){
        // Only a disconnected rpcClient is reconnected. The job then waits up to 10000 ms for the
        // first CONNECTED status. withTimeout throws a cancellation exception, so a timeout just
        // ends the job quietly.
        if (!rpcClient.isConnected) {
            logger?.info("$TAG Try RpcClient reconnect on wifi connected")
            // The timestamp is taken before connect(). For example, 1000 before and 3500 at
            // CONNECTED logs 2500 ms.
            val timeBeforeReconnectMs = Date().time
            rpcClient.connect()

            reconnectResultHandlerJob?.cancel()
            reconnectResultHandlerJob = scope.launch {
                val reconnectTimeoutMs = 10000L
                withTimeout(reconnectTimeoutMs) {
                    rpcClient.connectionStatus
                            .filter { it.connectionState == ConnectionState.CONNECTED }
                            .take(1)
                            .collect {
                                val timeAfterReconnectMs = Date().time
                                val timeToBtReconnectMs = (timeAfterReconnectMs - timeBeforeReconnectMs)
                                logger?.info("$TAG RpcClient reconnected " + timeToBtReconnectMs +
                                        " ms after wifi connected")
                                eventLogger?.log("bt_reconnect_after_wifi_start", hashMapOf("value" to timeToBtReconnectMs.toString()))
                            }
                }
            }
        }
    }

    /**
     * This needs to be called, when the Fragment that owns this Manager instance is created.
     */
    fun onViewCreated() {
        // Calling it twice without clear in between throws IllegalStateException, which keeps the
        // receiver from being registered twice.
        if(!viewCreated) {
            logger?.info("$TAG onViewCreated")
            viewCreated = true
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                logger?.info("$TAG using old Wi-Fi SDK (SDK = ${Build.VERSION.SDK_INT})")
                val intentFilter = IntentFilter()
                intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                // Below Q the receiver must be registered before a legacy connect, or no success
                // is ever seen and the 40 s timeout fires.
                context.registerReceiver(networkStateChangeBroadcastReceiver, intentFilter)
            }else{
                logger?.info("$TAG using new Wi-Fi SDK (SDK = ${Build.VERSION.SDK_INT})")
            }
        }else{
            logger?.error("$TAG called onViewCreated of the same CuoWifiManager multiple times, which is not valid!")
            throw IllegalStateException("called onViewCreated of the same CuoWifiManager multiple times, which is not valid!")
        }
    }

    /**
     * Resets viewCreated so onViewCreated may be called again. Below Q it unregisters the
     * receiver, so it must follow onViewCreated.
     */
    fun clear(){
        viewCreated = false
        rpcClient.removeNotificationListener(wifiConnectionListener)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            context.unregisterReceiver(networkStateChangeBroadcastReceiver)
        }
    }

    /**
     * Prepare Wi-Fi connection to the CUO's access point created after Wi-Fi is enabled on the CUO.
     */
    suspend fun prepareConnection() {
        logger?.info("$TAG preparing connection (managingConnection=${managingConnection.get()})")

        // getAndSet(true) claims the manager in one atomic step; a second call while a connection
        // is managed takes the else branch.
        if(!managingConnection.getAndSet(true)) {
            // No cleanup is needed on this return, because the failed check's onError already
            // cleared managingConnection.
            if (!checkWifiOnPhone()) return

            // The listener is registered before any RPC call so a quick availability notification
            // can't be missed; after a failure it stays registered until clear or the else branch.
            rpcClient.addNotificationListener(wifiConnectionListener)

            val basicAuthUser = cuoWifiManagerCallback.getWiFiCredentials().basicAuthUser
            val basicAuthPassword = cuoWifiManagerCallback.getWiFiCredentials().basicAuthPassword
            logger?.info("$TAG configuring webserver credentials")
            logger?.debug("$TAG configuring webserver credentials with $basicAuthUser/***")
            // The chain is basic auth, then writeWifiConnfig-free order continues with
            // writeWifiConfig, then enableCuoWifi. Each failure goes to onError with the
            // Throwable, which clears managingConnection but leaves the state untouched.
            rpcClient.configureWebserverBasicAuth(basicAuthUser, basicAuthPassword).fold(
                onSuccess = {
                    logger?.info("$TAG configuring webserver credentials was successful")

                    val ssid = cuoWifiManagerCallback.getWiFiCredentials().ssid
                    val password = cuoWifiManagerCallback.getWiFiCredentials().password
                    logger?.info("$TAG writing Wi-Fi configuration")
                    logger?.debug("$TAG writing Wi-Fi configuration with $ssid/***/10.0.0.1")
                    rpcClient.writeWifiConfig(
                        ssid,
                        password,
                        "10.0.0.1"
                    ).fold(
                        onSuccess = {
                            logger?.info("$TAG writing Wi-Fi configuration was successful")
                            enableCuoWifi()
                        },
                        onFailure = { onError(it) }
                    )
                },
                onFailure = { onError(it) }
            )
        }else{
            // A second call cancels the whole session: it disables the CUO Wi-Fi, drops the
            // listener and reports WifiConnectCanceled. The String onError then clears
            // managingConnection and resets the state, so the following call starts fresh.
            logger?.warning("$TAG CuoWifiManager already manages a connection")
            disableCuoWifi()
            rpcClient.removeNotificationListener(wifiConnectionListener)
            onError("", CuoWifiManagerCallback.ErrorCode.WifiConnectCanceled)
        }
    }

    private val wifiConnectionListener: ((notificationResponse: NotificationResponse) -> Unit) = { nr ->
        // datapoint 47 with value 1.0 signals that the CUO's Wi-Fi is available
        val wifiAvailableReported = nr.notifications.any {
            // Every notification in the response is checked. Only StatusChangedNotification
            // entries are considered, and the first element of value is compared.
            it is StatusChangedNotification
                    && it.datapoint.ID == 47
                    && it.value[0] == 1.0
        }
        if (wifiAvailableReported) {
            logger?.info("$TAG CUO reported Wi-Fi is available")
            // getAndSet(false) ties each enable to at most one connect. A notification that
            // arrives with the flag clear, for example after the 10 s timeout already fired, is
            // ignored.
            if (enablingCuoWifi.getAndSet(false)) {
                logger?.info("connecting ...")
                eventLogger?.log("cuo_wifi_enabled", null)
                cuoWifiAvailable()
            } else {
                logger?.info("$TAG not connecting, as no connection request happened")
            }
        }
    }
}
