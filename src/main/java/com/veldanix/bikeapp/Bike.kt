/*
 * One bike of the signed-in rider's garage as the screens and actions see it: the garage entry it
 * stands for, its bike model and the connectivity unit's device it is bound to. The fields are
 * Compose snapshot state, so a screen that reads them recomposes when an action changes them.
 */
package com.veldanix.bikeapp

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.state.AppErrorState
import com.veldanix.bikeapp.state.EntryState
import com.veldanix.mob.type.ConnectivityUnit
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.DeviceType
import java.util.Date

class Bike {
    var id: String by mutableStateOf("")
    var garageEntryId: String by mutableStateOf("")
    var model: BikeModel by mutableStateOf(BikeModel())
    var deviceParams: DeviceParams? by mutableStateOf(null)
    var firmwareUpdateAvailable: Boolean by mutableStateOf(false)

    /** The state of the requests an action runs on this bike (a CUO command, a sync). */
    val errorState: AppErrorState = AppErrorState()

    /** The bike's nickname, as the garage edits it, with the state of its update. */
    val nickname: EntryState<String> = EntryState("")

    private val dcnState = EntryState<Double>()

    /** The bike's DCN (CUO device number), with the state of its update. */
    fun dcn(): EntryState<Double> = dcnState

    private val connectivityUnitState = EntryState<ConnectivityUnit>()

    /** The bike's connectivity unit type, with the state of its update. */
    fun connectivityUnit(): EntryState<ConnectivityUnit> = connectivityUnitState

    /** What the garage shows of the bike's device: its id and the state of the last device action. */
    val uiState = UiState()

    /** The bike's suspension sensor setting, with the state of its update. */
    val sensorState = SensorState()

    /** The bike's device, as the disconnect action names it. */
    val device: DeviceParams?
        get() = deviceParams

    /** The unit's last readings; all three present means the unit is in use (no auto-disconnect). */
    var temperature: Double? by mutableStateOf(null)
    var voltage: Double? by mutableStateOf(null)
    var pressure: Double? by mutableStateOf(null)

    private val claimPendingState = mutableStateOf(false)
    private val claimedState = mutableStateOf(false)
    private val connectedState = mutableStateOf(false)

    /** Whether the rider's claim of the connectivity unit is being sent, and whether it is claimed. */
    val claimPending: Boolean
        get() = claimPendingState.value
    val claimed: Boolean
        get() = claimedState.value
    val connected: Boolean
        get() = connectedState.value

    fun setClaimPending(pending: Boolean) {
        claimPendingState.value = pending
    }

    fun setClaimed(claimed: Boolean) {
        claimedState.value = claimed
    }

    fun setConnected(connected: Boolean) {
        connectedState.value = connected
    }

    private val firmwareUpdateDialogDismissedState = mutableStateOf(false)
    private val showFirmwareUpdateDialogState = mutableStateOf(false)

    /** Whether the rider dismissed the firmware-update popup, and whether the garage is to show it. */
    val firmwareUpdateDialogDismissed: Boolean
        get() = firmwareUpdateDialogDismissedState.value
    val showFirmwareUpdateDialog: Boolean
        get() = showFirmwareUpdateDialogState.value

    fun setFirmwareUpdateDialogDismissed(dismissed: Boolean) {
        firmwareUpdateDialogDismissedState.value = dismissed
    }

    fun setShowFirmwareUpdateDialog(show: Boolean) {
        showFirmwareUpdateDialogState.value = show
    }

    private val bikeSettings = Settings()

    /** The bike's settings on its CUO (auto-logging) and what the app still has to show about them. */
    fun settings(): Settings = bikeSettings

    fun deviceParams(): DeviceParams? = deviceParams

    class Settings {
        private val autoLoggingEnabledState = mutableStateOf(false)
        private val settingsAppState = SettingsAppState()

        val autoLoggingEnabled: Boolean
            get() = autoLoggingEnabledState.value

        fun setAutoLoggingEnabled(enabled: Boolean) {
            autoLoggingEnabledState.value = enabled
        }

        fun appState(): SettingsAppState = settingsAppState
    }

    /** Whether the app still has to show the CUO app hint or the auto-logging screen, and the state of the last settings request. */
    class SettingsAppState {
        val errorState = AppErrorState()

        var needToShowAppOnCuo: Boolean by mutableStateOf(true)
            private set
        var needToShowAutoLogging: Boolean by mutableStateOf(false)
            private set

        fun clearNeedToShowAppOnCuo() {
            needToShowAppOnCuo = false
        }

        fun setNeedToShowAutoLogging() {
            needToShowAutoLogging = true
        }

        fun reportError(code: AppErrors, cause: Throwable? = null) = errorState.reportError(code, cause)
    }

    val bikeId: String
        get() = id

    fun id(): String = id

    inner class UiState {
        /** The state of a change of the device id: the one the bike settings' Bluetooth address shows. */
        val actionState: AppErrorState
            get() = deviceIdState.errorState

        val deviceId: String
            get() = deviceParams?.deviceId ?: ""
    }

    class SensorState {
        val errorState = AppErrorState()

        var enabled: Boolean by mutableStateOf(false)
            private set

        fun setEnabledFlag(enabled: Boolean) {
            this.enabled = enabled
        }
    }

    val bikeModel: BikeModel
        get() = model

    /** Whether the bike's unit speaks RPC (a CUO, as the mobsdk service lookup reaches it). */
    val isRpc: Boolean
        get() = deviceParams?.deviceType == DeviceType.CUO

    /** Whether the bike's CUO has GPS reception, once the CUO reported it (rider). */
    class GpsStatus {
        var enabled: Boolean by mutableStateOf(false)

        fun isEnabled(): Boolean = enabled
    }

    private val gpsStatusState = GpsStatus()

    fun gpsStatus(): GpsStatus? = gpsStatusState

    /** The bike as a failure message names it: its nickname, else its model. */
    fun failureContext(): String? = nickname.value?.takeIf { it.isNotBlank() } ?: model.articleDescription

    /** Whether the bike's CUO logs can be synced: a CUO device is bound to it. */
    val isSyncable: Boolean
        get() = deviceParams != null

    /** Whether the bike has its CUO: a connectivity unit's device is bound to it. */
    fun isCuoConfirmed(): Boolean = deviceParams != null

    // garage: what adding a bike sets on it.
    /** The bike's VIN, with the state of its update. */
    val vinState: EntryState<String> = EntryState()

    /** The id of the connectivity unit's device the garage entry names for the bike. */
    val deviceIdState: EntryState<String> = EntryState()

    /** When the bike was last changed in the backend. */
    var updatedAt: Date? by mutableStateOf(null)

    private val autoLoggingConsentState = EntryState<Boolean>()

    /** Whether the rider agreed to auto-logging when adding the bike. */
    fun getAutoLoggingConsent(): EntryState<Boolean> = autoLoggingConsentState

    /** The state of the request removing the bike from the garage (DeleteBikeAction). */
    val deleteState = AppErrorState()

    /** The bike's service booklet entries, each with the state of its own edit request. */
    val serviceEntries: EntryState<MutableList<EntryState<ServiceBookletEntry>>> = EntryState(mutableListOf())

    // bikesettings: the settings screen's unclaim and factory reset requests and the bike's service booklet setting.
    val unclaimState = AppErrorState()
    val factoryResetState = AppErrorState()
    val serviceBooklet: EntryState<Boolean> = EntryState()

    // garage: what AppStateSyncService copies from the bike's garage entry.
    /** The CCU kind the bike connects through (none for a CUO or a bCCU). */
    val bikeDeviceTypeState: EntryState<BikeDeviceType> = EntryState()
    val cuoAutoLoggingState: EntryState<Boolean> = EntryState()
    val suspensionSensorState: EntryState<Boolean> = EntryState()
    val roadsideAssistance = RoadsideAssistance()

    private val isFavoriteValue = mutableStateOf<Boolean>(false)
    val isFavorite: Boolean
        get() = isFavoriteValue.value
    private val reallyConnectedValue = mutableStateOf<Boolean>(false)
    val reallyConnected: Boolean
        get() = reallyConnectedValue.value
    private val cuoHasGpsAntennaValue = mutableStateOf<Boolean>(false)
    val cuoHasGpsAntenna: Boolean
        get() = cuoHasGpsAntennaValue.value
    private val lastConnectedValue = mutableStateOf<Date?>(null)
    val lastConnected: Date?
        get() = lastConnectedValue.value
    private val hasManualValue = mutableStateOf<Boolean>(false)
    val hasManual: Boolean
        get() = hasManualValue.value
    private val ccuDeviceValue = mutableStateOf<CcuDevice2?>(null)
    val ccuDevice: CcuDevice2?
        get() = ccuDeviceValue.value

    fun setFavorite(favorite: Boolean) {
        isFavoriteValue.value = favorite
    }

    fun setReallyConnected(connected: Boolean) {
        reallyConnectedValue.value = connected
    }

    fun setCuoHasGpsAntenna(hasGpsAntenna: Boolean) {
        cuoHasGpsAntennaValue.value = hasGpsAntenna
    }

    fun setLastConnected(date: Date?) {
        lastConnectedValue.value = date
    }

    fun setHasManual(manual: Boolean) {
        hasManualValue.value = manual
    }

    fun setCcuDevice(device: CcuDevice2?) {
        ccuDeviceValue.value = device
    }

    fun setVin(vin: String?) = vinState.set(vin)

    /** The id of the bike's CCU device, when it connects through a CCU. */
    fun ccuDeviceId(): String? = deviceIdState.get()?.takeIf {
        it.isNotEmpty() && connectivityUnit().get() in setOf(ConnectivityUnit.CCU2, ConnectivityUnit.CCU3)
    }

    /** The bike's roadside assistance: its service end date, type and country. */
    class RoadsideAssistance {
        private val endDateValue = mutableStateOf<String?>(null)
        val endDate: String?
            get() = endDateValue.value
        private val typeValue = mutableStateOf<String?>(null)
        val type: String?
            get() = typeValue.value
        private val countryCodeValue = mutableStateOf<String?>(null)
        val countryCode: String?
            get() = countryCodeValue.value

        fun set(endDate: String?) {
            endDateValue.value = endDate
        }

        fun setType(type: String?) {
            typeValue.value = type
        }

        fun setCountryCode(countryCode: String?) {
            countryCodeValue.value = countryCode
        }
    }
}
