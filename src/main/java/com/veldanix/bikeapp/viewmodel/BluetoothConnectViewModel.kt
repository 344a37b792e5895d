/*
 * Drives a Bluetooth connection to the bike stored under a garage entry and turns SDK connection
 * status into one-shot UI events. At construction it resolves the entry, its bike model and the
 * resulting device parameters, then collects the connection service's status flow for the lifetime
 * of the view model. connect() checks permission, Bluetooth and location, marks the request and
 * asks the SDK to connect. The status collector then moves state from Requested to Connecting and
 * back to None, posting connected, timeout, error or denied events. Statuses that arrive outside
 * the matching state post nothing.
 */
package com.veldanix.bikeapp.viewmodel

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.veldanix.bikeapp.FeatureToggles
import com.veldanix.bikeapp.errors.ConnectionErrorMessages
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent
import com.veldanix.bikeapp.model.realm.BikeModelData
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.realm.BikeModelDataRepository
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.util.DeviceParamsMapper
import com.veldanix.bikeapp.util.LocationStateChecker
import com.veldanix.mob.BleConnectionError
import com.veldanix.mob.ConnectionErrorReason
import com.veldanix.mob.services.ConnectionState
import com.veldanix.mob.services.rpc.AuthenticationError
import com.veldanix.mob.services.rpc.services.RpcBaseService
import com.veldanix.mob.type.ConnectivityUnit
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.getBaseService
import com.veldanix.mobsdk.getConnectionService
import com.veldanix.mobsdk.transport.BtControl

import kotlinx.coroutines.launch

/**
 * Handle connect to ble device with given id from the garage repository.
 */
@Suppress("TooManyFunctions")
class BluetoothConnectViewModel(
    val garageEntryId: String,
    val garageEntriesRepository: GarageEntryRepository,
    val bikeModelDataRepository: BikeModelDataRepository,
    private val applicationContext: Context,
    private val logger: AppLogger? = null,
    private val featureToggles: FeatureToggles
) : ViewModel() {

    /**
     * Tracks this screen's own request: None until connect(), Requested after it, Connecting once
     * the SDK reports progress, and None again on success or failure.
     */
    @Suppress("EnumEntryName")
    enum class ConnectState {
        None, Requested, Connecting
    }

    fun getContext(): Context {
        return applicationContext
    }
    /**
     * Set after the first location-disabled notice; from then on checkLocationEnabled() lets the
     * connection go ahead without stopping it again.
     */
    private var notifiedPermissionMissing = false
    val logTag = "[BluetoothConnectViewModel]"
    /**
     * One-shot signals observed by the UI rather than held state.
     */
    val connectingEvent = SingleLiveEvent<Unit>()
    val connectedEvent = SingleLiveEvent<Unit>()
    val errorCodeEvent = SingleLiveEvent<Int>()
    val connectionFailureEvent = SingleLiveEvent<Pair<String, Int>>()
    val errorMessageEvent = SingleLiveEvent<String>()
    val timeoutEvent = SingleLiveEvent<Unit>()
    val deniedEvent = SingleLiveEvent<Unit>()
    val bluetoothDisabledEvent = SingleLiveEvent<Unit>()
    val locationDisabledEvent = SingleLiveEvent<Unit>()
    val permissionMissingEvent = SingleLiveEvent<Unit>()
    val closeEvent = SingleLiveEvent<Unit>()

    var state: ConnectState = ConnectState.None

    /**
     * Resolved once at construction; an unknown id leaves this, bikeModelData and deviceParams
     * null.
     */
    val garageEntry: GarageEntry? = garageEntriesRepository.findById(garageEntryId)
    val bikeModelData: BikeModelData? =
        garageEntry?.let { bikeModelDataRepository.findModelByArticleId(it.articleId) }

    /**
     * Built only when both the entry and a bike model for its articleId exist, using the currently
     * enabled feature toggles. For example, an entry whose articleId has no model gives null, so
     * the collector returns at once and connect() never reaches the SDK.
     */
    val deviceParams: DeviceParams? = when (bikeModelData?.bikeModel) {
        null -> null
        else -> {
            when (garageEntry) {
                null -> null
                else -> DeviceParamsMapper.toDeviceParams(garageEntry, featureToggles.enabledFeatures.value)
            }
        }
    }

    /**
     * Subscribes once per view model; the collection is cancelled with viewModelScope when the
     * view model is cleared.
     */
    init {
        viewModelScope.launch {
            getConnectionService(deviceParams ?: return@launch)
                ?.connectionStatus
                ?.collect {
                    when (it.connectionState) {
                        // Only a connection this screen started and saw progressing counts; a
                        // CONNECTED status in state None or Requested is ignored.
                        ConnectionState.CONNECTED -> viewModelScope.launch {
                            if (state == ConnectState.Connecting) {
                                state = ConnectState.None
                                connectedEvent.call()
                            }
                        }

                        ConnectionState.CONNECT_FAILED -> {
                            // The message is looked up with GATT_CONN_FAIL_NULL for every failure,
                            // so all error-code reasons below and authentication errors share one
                            // message per connectivity unit; a missing entry falls back to
                            // UNKNOWN.
                            val errorMessageId = ConnectionErrorMessages.getErrorMessageResId(
                                garageEntry?.connectivityUnitType
                                    ?: ConnectivityUnit.UNKNOWN,
                                ConnectionErrorReason.GATT_CONN_FAIL_NULL
                            )
                            // Resetting to None first means a second failure status for the same
                            // attempt posts nothing.
                            if (state == ConnectState.Connecting) {
                                state = ConnectState.None
                                val error = it.connectionFailure

                                // Failures of other types, and reasons not listed below, only
                                // reset state without posting an event.
                                if (error is BleConnectionError) {
                                    when (error.reason) {
                                        // Timeouts
                                        ConnectionErrorReason.TIMEOUT_SCAN,
                                        ConnectionErrorReason.TIMEOUT_SCAN_CONNECT,
                                        ConnectionErrorReason.TIMEOUT_GATT_CONNECT,
                                        ConnectionErrorReason.TIMEOUT_WAIT_FOR_BOND,
                                        ConnectionErrorReason.TIMEOUT_DISCOVER_SERVICES,
                                        ConnectionErrorReason.TIMEOUT_MTU,
                                        ConnectionErrorReason.TIMEOUT_UNDEFINED,
                                        -> timeoutEvent.postCall()
                                        // Errors
                                        ConnectionErrorReason.BT_DISABLED,
                                        ConnectionErrorReason.DISCOVER_START_FAIL,
                                        ConnectionErrorReason.BONDING_FAIL,
                                        ConnectionErrorReason.BONDING_LOST,
                                        ConnectionErrorReason.SCAN_CONNECT_FAIL_STOPPED,
                                        ConnectionErrorReason.SCAN_CONNECT_FAIL_FAIL,
                                        ConnectionErrorReason.DISCONNECTED,
                                        ConnectionErrorReason.GATT_DISCONNECTED,
                                        ConnectionErrorReason.GATT_CONN_FAIL_NULL,
                                        -> errorCodeEvent.postValue(errorMessageId)

                                        ConnectionErrorReason.DENIED -> deniedEvent.postCall()
                                        else -> {}
                                    }
                                } else if (error is AuthenticationError) {
                                    handleAuthenticationError(error, errorMessageId)
                                }
                            }
                        }

                        // Promotes a pending request to Connecting; repeats of these statuses
                        // while already Connecting post no further connectingEvent.
                        ConnectionState.TRYING_TO_CONNECT,
                        ConnectionState.CONNECTING,
                        -> {
                            viewModelScope.launch {
                                if (state == ConnectState.Requested) {
                                    state = ConnectState.Connecting
                                    connectingEvent.call()
                                }
                            }
                        }

                        else -> {
                        }
                    }
                }
        }
    }

    /**
     * Logs the underlying exception message and shows the same message id as the other connection
     * errors.
     */
    private fun handleAuthenticationError(error: AuthenticationError, errorMessageId: Int) {
        logger?.error("$logTag ${error.e.message}")
        errorCodeEvent.postValue(errorMessageId)
    }

    /**
     * Returns whether BT is enabled or posts event if it isn't.
     */
    private fun checkBluetoothEnabled(): Boolean {
        // Any adapter state other than ENABLED counts as disabled.
        if (BtControl.getInstance().getState() == BtControl.State.ENABLED) {
            return true
        }
        bluetoothDisabledEvent.postCall()
        return false
    }

    /**
     * Returns whether ble is permitted or posts event if it isn't.
     */
    private fun checkBluetoothPermission(): Boolean {
        val isPermissionMissing: Boolean
        // From Android 12 (API 31) BLE connections need BLUETOOTH_CONNECT; older versions need
        // fine location for BLE instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(
                    applicationContext,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                return true
            } else {
                isPermissionMissing = true
            }
        } else {
            if (ContextCompat.checkSelfPermission(
                    applicationContext,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                return true

            } else {
                isPermissionMissing = true
            }
        }
        // Reached only when the required permission is not granted, so the event is posted before
        // returning false.
        isPermissionMissing.let {
            permissionMissingEvent.postCall()
        }
        return false
    }

    /**
     * Returns whether location services are enabled or posts event if it isn't.
     */
    private fun checkLocationEnabled(): Boolean {
        // Only the first failed check posts the event and returns false; once the flag is set,
        // later calls return true even if location stays off, so a retried connect() goes ahead.
        if (!LocationStateChecker.isEnabled(applicationContext) && !notifiedPermissionMissing) {
            locationDisabledEvent.postCall()
            notifiedPermissionMissing = true
            return false
        }
        return true
    }

    /**
     * Start actual connection process if permission, bt and location state allows it.
     */
    fun connect() {
        // Checks run in order and stop at the first failure, so each call posts at most one of the
        // permission, Bluetooth or location events.
        if (checkBluetoothPermission() && checkBluetoothEnabled() && checkLocationEnabled()) {
            // Set before the SDK calls so the status collector accepts the progress statuses they
            // trigger.
            state = ConnectState.Requested
            // Marks the device valid first, but only on RPC-based base services; other base
            // service types are left as they are.
            getBaseService(deviceParams ?: return)?.let { baseService ->
                if (baseService is RpcBaseService) {
                    baseService.setDeviceValid()
                }
            }
            getConnectionService(deviceParams ?: return)?.connect()
        }
    }

    /**
     * Routes the UI's close action through the view model as a one-shot event.
     */
    fun onCloseClick() {
        closeEvent.postCall()
    }
}
