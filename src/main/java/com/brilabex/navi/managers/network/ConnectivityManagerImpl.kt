/*
 * Classifies the active network into a coarse ConnectionType and pushes that type to registered
 * listeners whenever the system broadcasts a connectivity change. connectionType is recomputed
 * from the active network on every read, and isDataNetwork and isNetworkAvailable are both derived
 * from it. The broadcast receiver is registered with the application context only while the
 * listener set is non-empty: the first registration starts it and removing the last listener stops
 * it. On each broadcast the type is read once and handed to every listener while the set's lock is
 * held.
 */
package com.brilabex.navi.managers.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.telephony.TelephonyManager
import androidx.annotation.VisibleForTesting
import com.brilabex.navi.di.utils.ForApplication
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger
import java.util.Collections
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Class encapsulating [android.net.ConnectivityManager]
 * and providing network monitor service
 */
@Singleton
class ConnectivityManagerImpl @Inject constructor(
    private val androidConnectivityManager: android.net.ConnectivityManager,
    @ForApplication private val context: Context,
    private val logger: BrilabexLogger
) : ConnectivityManager {

    companion object {
        private const val TAG = "Connectivity"
    }

    /**
     * Thread-safe set, so a listener added twice is kept once; iterating it still requires locking
     * on the set itself, which notifyConnectivityChanged does.
     */
    private val listeners = Collections.synchronizedSet(mutableSetOf<ConnectivityChangedListener>())

    override val isDataNetwork: Boolean
        get() {
            val connectionType = connectionType
            // Only known mobile generations count: TYPE_MOBILE_UNKNOWN (a mobile subtype missing
            // from the table), Wi-Fi, TYPE_UNKNOWN and offline all give false.
            return connectionType == ConnectivityManager.ConnectionType.TYPE_MOBILE_2G ||
                    connectionType == ConnectivityManager.ConnectionType.TYPE_MOBILE_3G ||
                    connectionType == ConnectivityManager.ConnectionType.TYPE_MOBILE_4G
        }

    /**
     * Returns true if any network is available
     */
    override val isNetworkAvailable: Boolean
        get() = connectionType != ConnectivityManager.ConnectionType.TYPE_OFFLINE

    /**
     * Returns estimate of network's type
     */
    override val connectionType: ConnectivityManager.ConnectionType
        get() {
            // Queried afresh on each access, so two reads can differ if the network changes in
            // between.
            val networkInfo = androidConnectivityManager.activeNetworkInfo
            return when {
                // A network that is still connecting already counts as online here.
                networkInfo == null || !networkInfo.isConnectedOrConnecting -> ConnectivityManager.ConnectionType.TYPE_OFFLINE
                networkInfo.type == android.net.ConnectivityManager.TYPE_WIFI -> ConnectivityManager.ConnectionType.TYPE_WIFI
                networkInfo.type == android.net.ConnectivityManager.TYPE_MOBILE -> {
                    // Example: a mobile network reporting NETWORK_TYPE_LTE maps to TYPE_MOBILE_4G,
                    // while any subtype not listed below falls through to TYPE_MOBILE_UNKNOWN.
                    when (networkInfo.subtype) {
                        TelephonyManager.NETWORK_TYPE_EDGE,
                        TelephonyManager.NETWORK_TYPE_IDEN,
                        TelephonyManager.NETWORK_TYPE_GPRS,
                        TelephonyManager.NETWORK_TYPE_1xRTT,
                        TelephonyManager.NETWORK_TYPE_CDMA -> ConnectivityManager.ConnectionType.TYPE_MOBILE_2G
                        TelephonyManager.NETWORK_TYPE_EVDO_A,
                        TelephonyManager.NETWORK_TYPE_EHRPD,
                        TelephonyManager.NETWORK_TYPE_HSDPA,
                        TelephonyManager.NETWORK_TYPE_HSPA,
                        TelephonyManager.NETWORK_TYPE_HSPAP,
                        TelephonyManager.NETWORK_TYPE_EVDO_B,
                        TelephonyManager.NETWORK_TYPE_HSUPA,
                        TelephonyManager.NETWORK_TYPE_UMTS,
                        TelephonyManager.NETWORK_TYPE_EVDO_0 -> ConnectivityManager.ConnectionType.TYPE_MOBILE_3G
                        TelephonyManager.NETWORK_TYPE_LTE -> ConnectivityManager.ConnectionType.TYPE_MOBILE_4G
                        else -> ConnectivityManager.ConnectionType.TYPE_MOBILE_UNKNOWN
                    }
                }
                else -> ConnectivityManager.ConnectionType.TYPE_UNKNOWN
            }
        }

    /**
     * Receiver for [android.net.ConnectivityManager.CONNECTIVITY_ACTION]
     */
    @VisibleForTesting
    val connectivityChangedReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // Each interpolated property queries the network separately, and
            // notifyConnectivityChanged queries it once more, so the logged values are separate
            // reads.
            logger.i(TAG, "onConnectionChanged isNetworkAvailable=$isNetworkAvailable, connectionType=$connectionType")
            notifyConnectivityChanged()
        }
    }

    init {
        // Logs the state seen at construction; no receiver is registered until the first listener
        // arrives.
        logger.i(TAG, "isNetworkAvailable=$isNetworkAvailable, connectionType=$connectionType")
    }

    private fun notifyConnectivityChanged() {
        // Read once before the loop so that every listener receives the same value.
        val connectionType = connectionType
        // Listener callbacks run while the set's lock is held, so add or remove calls from other
        // threads wait until delivery finishes.
        synchronized(listeners) {
            for (listener in listeners) {
                listener.onConnectionChanged(connectionType)
            }
        }
    }

    private fun startListeningChanges() {
        context.registerReceiver(connectivityChangedReceiver, IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION))
    }

    private fun stopListeningChanges() {
        context.unregisterReceiver(connectivityChangedReceiver)
    }

    override fun registerConnectivityChangedListener(listener: ConnectivityChangedListener) {
        // Only the move from zero listeners to one registers the receiver; later calls just add to
        // the set.
        if (listeners.isEmpty()) {
            startListeningChanges()
        }
        listeners.add(listener)
    }

    override fun unregisterConnectivityChangedListener(listener: ConnectivityChangedListener) {
        // Removing a listener that was never registered returns false and leaves the receiver
        // alone; removing the last one unregisters it.
        if (listeners.remove(listener)) {
            if (listeners.size < 1) {
                stopListeningChanges()
            }
        }
    }
}
