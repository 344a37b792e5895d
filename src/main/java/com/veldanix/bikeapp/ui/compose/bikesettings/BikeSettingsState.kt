/*
 * What the bike settings screen reads, under the names it gives them: the bike's members as the
 * garage keeps them (claim, link, model, VIN, device id, connectivity unit, sensor and auto-logging
 * entries), the bike's CUO as the connection services report it, and the small setting fields the
 * screen is built from (nickname, VIN, service booklet, an editable entry, an on/off option).
 */
package com.veldanix.bikeapp.ui.compose.bikesettings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.veldanix.R
import com.veldanix.bikeapp.AppComponent
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.BikeStateHolder
import com.veldanix.bikeapp.FeatureToggleManager
import com.veldanix.bikeapp.actions.SetAutoLoggingAction
import com.veldanix.bikeapp.state.AppErrorState
import com.veldanix.bikeapp.state.EntryState
import com.veldanix.bikeapp.ui.compose.consents.RidingCoachAutoLoggingConsent
import com.veldanix.bikeapp.ui.compose.global.AppTextField
import com.veldanix.bikeapp.ui.compose.global.ExtendedColors
import com.veldanix.bikeapp.ui.compose.global.ExtendedTypography
import com.veldanix.bikeapp.ui.compose.global.HintState
import com.veldanix.bikeapp.ui.compose.global.Screen
import com.veldanix.bikeapp.ui.compose.global.SelectionField
import com.veldanix.bikeapp.ui.compose.global.TextFieldState
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.services.ConnectionService
import com.veldanix.mob.services.ConnectionState
import com.veldanix.mob.type.ConnectivityUnit
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.DeviceType
import com.veldanix.mobsdk.getConnectionService

var Bike.isClaimed: Boolean
    get() = claimed
    set(value) = setClaimed(value)

val Bike.isConnected: Boolean
    get() = connected

val Bike.isOtaUpdateAvailable: Boolean
    get() = firmwareUpdateAvailable

val Bike.article: BikeModel
    get() = model

val Bike.displayName: String
    get() = failureContext() ?: ""

val Bike.vin: EntryState<String>
    get() = vinState

/** The Bluetooth address of the bike's unit: the device id the garage entry names. */
val Bike.bluetoothAddress: EntryState<String>
    get() = deviceIdState

val Bike.connectivityUnit: EntryState<ConnectivityUnit>
    get() = connectivityUnit()

val Bike.suspensionSensors: EntryState<Boolean>
    get() = suspensionSensorState

val Bike.autoLogging: EntryState<Boolean>
    get() = cuoAutoLoggingState

/** Leaving the settings drops the errors their requests left on the bike. */
fun Bike.onSettingsClosed() {
    nickname.errorState.reset()
    vinState.errorState.reset()
    deleteState.reset()
}

/** The connection service of the bike's unit (none without a device or a running registry). */
fun Bike.getConnection(): ConnectionService? = deviceParams?.let { getConnectionService(it) }

fun Bike.getDeviceParams(): DeviceParams? = deviceParams

fun Bike.getPairedDevice(): DeviceParams? = deviceParams

/** The bonded device's address: the unit's device id. */
fun DeviceParams?.getAddress(): String = this?.deviceId ?: ""

fun ConnectionService.getConnectionState(): ConnectionState = connectionStatus.value.connectionState

fun ConnectionService.getConnectionError() = connectionStatus.value.connectionFailure

/** A connected CUO counts as valid while its link stays up. */
fun ConnectionService.validateCuo(): Boolean = isConnected()

/** The bike's CUO as the settings show it; none unless a CUO is bound to the bike. */
val Bike.cuo: CuoStatus?
    get() = deviceParams?.takeIf { it.deviceType == DeviceType.CUO }?.let { params ->
        CuoStatus(this, AppComponent.instance.connectedCus().firstOrNull { it.deviceParams == params })
    }

/** The unit's link state as its connection holder reports it; the versions stay unknown until a unit reports them. */
class CuoStatus(private val bike: Bike, private val holder: BikeStateHolder?) {
    val connectionState: ConnectionState?
        get() = holder?.connectionState
    val hrmHint: HintState?
        get() = null
    val isGpsAvailable: Boolean?
        get() = bike.cuoHasGpsAntenna
    val firmwareVersion: String? = null
    val hardwareVersion: String? = null
    val dmc: String? = null
}

val <T> EntryState<T>.requestState: AppErrorState
    get() = errorState

val AppErrorState.isLoading: Boolean
    get() = isLoading()

val AppErrorState.isSuccess: Boolean
    get() = isSuccess()

val AppComponent.garage: MutableList<Bike>
    get() = getBikes()

val AppComponent.featureToggles: FeatureToggleManager
    get() = featureFlags()

/** The theme's colours and text styles under the names the settings use. */
val ExtendedColors.headerText: Color
    get() = primaryText

val ExtendedColors.subtitleText: Color
    get() = supportingColor

val ExtendedTypography.footnote: TextStyle
    get() = material.caption

enum class ToggleOption(val isEnabled: Boolean) {
    ENABLED(true),
    DISABLED(false);

    @Composable
    fun label(): String = stringResource(if (isEnabled) R.string.bike_settings_enabled else R.string.bike_settings_disabled)
}

/** A text entry of the bike: edits stay in the field until the keyboard's done sends them. */
@Composable
fun EditableStateField(
    state: EntryState<String>,
    label: String,
    onValueChange: (String) -> Unit,
    enabled: Boolean = true
) {
    var text by remember(state.value) { mutableStateOf(state.value ?: "") }
    AppTextField(
        value = text,
        testTag = label,
        label = label,
        enabled = enabled,
        state = if (state.errorState.error != null) TextFieldState.ERROR else TextFieldState.NORMAL,
        onValueChange = { text = it },
        onDone = { onValueChange(text) }
    )
}

@Composable
fun NicknameSetting(state: EntryState<String>, onValueChange: (String) -> Unit) =
    EditableStateField(state, stringResource(R.string.screens_profile_nickname), onValueChange, !state.errorState.isLoading())

@Composable
fun VinSetting(state: EntryState<String>, onValueChange: (String) -> Unit) =
    EditableStateField(state, stringResource(R.string.insert_vin_number), onValueChange, !state.errorState.isLoading())

@Composable
fun ServiceBookletSetting(state: EntryState<Boolean>, onValueChange: (Boolean) -> Unit) {
    val enabled = ToggleOption.ENABLED.label()
    SelectionField(
        title = stringResource(R.string.garage_action_service_booklet),
        value = (if (state.value == true) ToggleOption.ENABLED else ToggleOption.DISABLED).label(),
        options = listOf(enabled, ToggleOption.DISABLED.label()),
        onSelected = { onValueChange(it == enabled) }
    )
}

@Composable
fun AutoLoggingConsent(selectedBike: Bike, setAutoLoggingAction: SetAutoLoggingAction?, onClose: () -> Unit) =
    RidingCoachAutoLoggingConsent(selectedBike, onContinue = onClose, setAutoLogging = setAutoLoggingAction)

@Composable
fun CuoInfo(onClose: () -> Unit) {
    Screen(tag = "CuoInfo", title = stringResource(R.string.bike_settings_section_device_title), onBack = onClose) {
        Column(Modifier.padding(20.dp)) {
            Text(stringResource(R.string.cuo_firmware_push_content), style = MaterialTheme.typography.body1)
        }
    }
}
