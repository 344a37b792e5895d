/*
 * Renders the screen for pairing a bike's connectivity unit over Bluetooth, driven by the shared
 * scan state in AppState. BluetoothPairingWindow looks up the bike by VIN and starts or stops a
 * scan as Bluetooth availability changes. It then reads the scan, identification, bike-model and
 * registration statuses to choose which dialogs to show. Below them it lays out numbered
 * instructions and either the live device list or an app-settings entry. BluetoothPairingSteps
 * picks one of the module-level step arrays, and BikeDiscovery lists found devices through
 * ConnectivityUnitResultItem, which passes a tapped device to BluetoothActions.connect. Dialog
 * callbacks reset their status so the dialog is gone on the next composition.
 */
package com.veldanix.bikeapp.ui.compose.pairing

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ireward.htmlcompose.HtmlText
import com.veldanix.R
import com.veldanix.bikeapp.AppState
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.BikeDeviceType
import com.veldanix.bikeapp.actions.AddBikeActions
import com.veldanix.bikeapp.actions.BikeActionCallback
import com.veldanix.bikeapp.actions.DiscoverConnectivityUnitAction
import com.veldanix.bikeapp.actions.PairCuAction
import com.veldanix.bikeapp.errors.ErrorCode
import com.veldanix.bikeapp.errors.code
import com.veldanix.bikeapp.errors.message
import com.veldanix.bikeapp.services.ridingcoach.RidingCoachService
import com.veldanix.bikeapp.ui.compose.global.ConnectionFailedDialog
import com.veldanix.bikeapp.ui.compose.global.ListDivider
import com.veldanix.bikeapp.ui.compose.global.LoadingSpinner
import com.veldanix.bikeapp.ui.compose.global.MenuItem
import com.veldanix.bikeapp.ui.compose.global.PairingSuccessDialog
import com.veldanix.bikeapp.ui.compose.global.ScanErrorDialog
import com.veldanix.bikeapp.ui.compose.global.ToolbarWindow
import com.veldanix.bikeapp.ui.compose.global.rememberBluetoothState
import com.veldanix.mob.services.ConnectionState
import com.veldanix.mob.type.ConnectivityUnit
import com.veldanix.mobsdk.DeviceParams

/**
 * Every collaborator is nullable, so the screen composes without them, as the preview does; a null
 * collaborator turns its ?. calls into no-ops. onSettings is the common exit after success,
 * dismissal or back.
 */
@Composable
fun BluetoothPairingWindow(
    modifier: Modifier = Modifier,
    actions: DiscoverConnectivityUnitAction? = null,
    bluetoothActions: PairCuAction? = null,
    addBikeActions: AddBikeActions? = null,
    callback: BikeActionCallback? = null,
    ridingCoachService: RidingCoachService? = null,
    bikeId: String? = null,
    onBack: (() -> Unit)? = null,
    onRetry: (() -> Unit)? = null,
    appComponent: AppState = AppState.instance,
    onSettings: () -> Unit = {
    }
)
{
    val bikes = appComponent.bikes
    // bikeId is matched against vin, not id; a null or unknown bikeId leaves bike null.
    val bike: Bike? = bikes.find { it.vinState.get() == bikeId }
    // With no bike, or no unit set on it, CUO is assumed, so the CUO instructions and device list
    // still appear.
    val initialUnit: ConnectivityUnit = bike?.connectivityUnit()?.value ?: ConnectivityUnit.CUO

    // The unit filter handed to startScan, both here and in the retry path; it always holds
    // exactly one unit.
    val units = listOf(initialUnit)

    // Read from the AppState singleton rather than appComponent, so a different appComponent
    // changes only the bike lookup.
    val bleScan = AppState.instance.bikeAppState()

    val scrollState = rememberScrollState()

    // Observe keeps isEnabled current, and the keyed effect below runs again each time it flips.
    val bluetoothState = rememberBluetoothState()
    bluetoothState.Observe()

    // Starts a fresh scan whenever Bluetooth becomes available and no scan is running or finished
    DisposableEffect(key1 = bluetoothState.isEnabled) {
        val enabled = bluetoothState.isEnabled
        // A scan that is loading or has already succeeded is left untouched, so recomposing or
        // re-enabling Bluetooth does not discard a finished pairing.
        if (enabled && (!bleScan.stateHolder.isLoading()) && !bleScan.stateHolder.isSuccess()) {
            AppState.instance.bikeAppState().reset()
            actions?.discover(true, units)
        }
        // enabled is captured when the effect starts. When Bluetooth is switched off, the old
        // effect (enabled = true) disposes and stops the scan before the new effect runs with
        // false, which starts nothing.
        onDispose {
            if (enabled) {
                actions?.discover(false)
            }
        }
    }

    // Back cancels the flow through the callback and then leaves through onSettings.
    ToolbarWindow(
        menuName="BluetoothPairing",
        title = stringResource(R.string.how_to_pair_title),
        onUpClick = {
            callback?.onCancel()
            onSettings()
        }) {
        Column(
            modifier = modifier.verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Success takes precedence over an error. These scan dialogs are independent of the
            // identification, model and registration dialogs below, which can be composed in the
            // same pass.
            if (bleScan.stateHolder.isSuccess()) {
                // Resetting the status before leaving removes the dialog on the next composition.
                PairingSuccessDialog(onConfirm = {
                    bleScan.stateHolder.reset()
                    onSettings()
                })
            } else if (bleScan.stateHolder.error != null) {
                if (ridingCoachService != null) {
                    ridingCoachService.trackEvent(bike?.model?.articleId, eventName = "rc_cuo_paired_failed")
                }
                // scanFailed only gets an acknowledgement. Any other scan error is treated as a
                // connection failure and offers a retry with the same unit list.
                if (bleScan.stateHolder.error?.code == ErrorCode.scanFailed) {
                    ScanErrorDialog(onConfirm = {
                        bleScan.stateHolder.reset()
                    })
                } else {
                    ConnectionFailedDialog(
                        onCloseClick = {
                            bleScan.stateHolder.reset()
                            actions?.discover(true, units)
                        },
                        connectionError = bleScan.findBikeByDeviceParams()?.connectionError,
                        selectedConnectivityUnit = initialUnit
                    )
                }
            }

            val identificationStatus = bleScan.services.status
            val identification = bleScan.services.value
            // Loading takes precedence. Error dialogs appear only when an identification value
            // exists, so an error with a null value shows nothing.
            if (identificationStatus.isLoading()) {
                IdentificationLoadingDialog()
            } else if (identification != null) {
                val identificationError = identificationStatus.error
                if (identificationError != null) {
                    if (ridingCoachService != null) {
                        ridingCoachService.trackEvent(bike?.model?.articleId, eventName = "rc_cuo_paired_failed")
                    }
                    // The shared dismissal resets the identification status, cancels the flow and
                    // exits.
                    val onDismiss = {
                        identificationStatus.reset()
                        callback?.onCancel()
                        onSettings()
                    }
                    val code = identificationError.code
                    // Each code maps to one dialog that shows code.message; the brand codes pass a
                    // short brand key instead. Codes not listed show nothing.
                    when (code) {
                        ErrorCode.requestFailed -> RequestFailedDialog(onDismiss, code.message)
                        ErrorCode.unitMismatch -> UnitMismatchDialog(identification, onDismiss, code.message)
                        // Confirming resets the status and calls addBike with the looked-up bike,
                        // which may be null. The last argument is true when a bike model is
                        // already loaded in the scan state.
                        ErrorCode.bikeNotMatching -> BikeNotMatchingDialog(
                            identification,
                            {
                                identificationStatus.reset()
                                bike?.let { addBikeActions?.addBike(it.model, it.vinState.get()) }
                            },
                            onDismiss,
                            code.message,
                            AppState.instance.bikeAppState().bikeModels.value != null
                        )
                        ErrorCode.unknownBike -> UnknownBikeDialog(onDismiss, code.message)
                        ErrorCode.notAuthorized -> NotAuthorizedDialog(onDismiss, code.message)
                        ErrorCode.unsupportedUnit -> UnsupportedUnitDialog(onDismiss, code.message)
                        ErrorCode.wrongBrandGasGas -> WrongBrandDialog(onDismiss, "gasgas")
                        ErrorCode.wrongBrandKtm -> WrongBrandDialog(onDismiss, "ktm")
                        ErrorCode.wrongBrandHusqvarna -> WrongBrandDialog(onDismiss, "hqv")
                        else -> {}
                    }
                }
            }

            // Bike-model stage: a spinner while loading, a confirm dialog once it has succeeded
            // with a value, otherwise the error mapping below.
            val bikeModelState = bleScan.bikeModels
            if (bikeModelState.status.isLoading()) {
                BikeModelLoadingDialog()
            } else if (bikeModelState.status.isSuccess()) {
                val model = bikeModelState.value
                if (model != null) {
                    val connection = AppState.instance.bikeAppState().findBikeByDeviceParams()
                    // The VIN comes from the current connection and is null when there is none.
                    // Accepting resets the status and selects the model; declining resets, cancels
                    // and exits.
                    BikeModelConfirmDialog(
                        model,
                        connection?.vin,
                        {
                            bikeModelState.status.reset()
                            addBikeActions?.addBike(model, connection?.vin)
                        },
                        {
                            bikeModelState.status.reset()
                            callback?.onCancel()
                            onSettings()
                        }
                    )
                }
            } else {
                val bikeModelError = bikeModelState.status.error
                // Unlike the identification dismissal, this one does not call callback.onCancel.
                val onDismiss = {
                    bikeModelState.status.reset()
                    onSettings()
                }
                if (bikeModelError != null) {
                    if (ridingCoachService != null) {
                        ridingCoachService.trackEvent(bike?.model?.articleId, eventName = "rc_cuo_paired_failed")
                    }
                    val code = bikeModelError.code
                    when (code) {
                        // A request failure offers two exits: one resets the status and invokes
                        // onBack, the other calls onSettings directly without a reset.
                        ErrorCode.requestFailed -> BikeModelRequestFailedDialog(
                            {
                                bikeModelState.status.reset()
                                onBack?.invoke()
                            },
                            onSettings
                        )
                        // bikeModelNotFound and unknownBike share the same dialog.
                        ErrorCode.bikeModelNotFound, ErrorCode.unknownBike -> BikeModelNotFoundDialog(onDismiss)
                        ErrorCode.wrongBrandKtm -> WrongBrandDialog(onDismiss, "ktm")
                        ErrorCode.wrongBrandHusqvarna -> WrongBrandDialog(onDismiss, "hqv")
                        ErrorCode.wrongBrandGasGas -> WrongBrandDialog(onDismiss, "gasgas")
                        else -> {}
                    }
                }
            }

            // Registration: a spinner while loading, then alreadyRegistered gets its own dialog
            // and every other error the generic one with its cause. Success is consumed at once,
            // with no dialog.
            val registrationStatus = AppState.instance.getDeviceSetupState()
            val registrationError = registrationStatus.error
            if (AppState.instance.getDeviceSetupState().isLoading()) {
                RegistrationLoadingDialog()
            } else if (registrationError != null) {
                if (registrationError.code == ErrorCode.alreadyRegistered) {
                    AlreadyRegisteredDialog(onSettings::invoke, registrationError.code.message)
                } else {
                    RegistrationErrorDialog(onSettings::invoke, registrationError.code.message, registrationError.cause)
                }
            } else if (registrationStatus.isSuccess()) {
                // Resetting first keeps a later composition from seeing success again and
                // navigating a second time.
                registrationStatus.reset()
                onSettings()
            }

            val context = LocalContext.current
            // For CUO and BCCU the unit decides the instructions. Any other unit falls back to the
            // bike's control unit type; for example a unitType of LC8 yields the LC8 steps. No
            // bike or no type means no steps.
            val pairingKind: PairingKind? = when (initialUnit) {
                ConnectivityUnit.CUO -> PairingKind.CUO
                ConnectivityUnit.BCCU -> PairingKind.BCCU
                else -> when (bike?.bikeDeviceTypeState?.value) {
                    BikeDeviceType.LC8 -> PairingKind.LC8
                    BikeDeviceType.CCU2_STREET -> PairingKind.CCU2S
                    BikeDeviceType.CCU2_OFFROAD -> PairingKind.CCU2O
                    null -> null
                }
            }
            if (pairingKind != null) {
                BluetoothPairingSteps(pairingKind)
            }

            ListDivider()

            // CUO and BCCU get the live device list. Other units get an entry that opens the
            // system details page for this app, addressed by a package URI built from the package
            // name.
            if (arrayOf(ConnectivityUnit.CUO, ConnectivityUnit.BCCU).contains(initialUnit)) {
                BikeDiscovery(bike, initialUnit, bluetoothActions)
            } else {
                MenuItem(
                    stringResource(R.string.pairing_app_settings),
                    onClick = {
                        context.startActivity(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.packageName, null)
                            )
                        )
                    })
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 30.dp, bottom = 40.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Any link in the FAQ text calls onRetry, whatever its URL; if onRetry is null the
                // tap does nothing.
                HtmlText(
                    text = stringResource(R.string.how_to_pair_faq),
                    style = MaterialTheme.typography.body2,
                    URLSpanStyle = SpanStyle(color = MaterialTheme.colors.primary),
                    linkClicked = {
                        onRetry?.let {
                            it()
                        }
                    })
            }
        }
    }
}

/**
 * Each step pairs a string resource rendered as HTML with an image; array order is display order
 * and numbering. These are top-level vars, so reassigning one changes what later compositions
 * show.
 */
var cuoSteps: Array<PairingStep> = arrayOf(
    PairingStep(R.string.how_to_pair_offroad_cuo_1, R.drawable.how_to_pair_1),
    PairingStep(R.string.how_to_pair_offroad_cuo_2, R.drawable.how_to_pair_2),
    PairingStep(R.string.how_to_pair_offroad_cuo_3, R.drawable.success)
)

var bccuSteps: Array<PairingStep> = arrayOf(
    PairingStep(R.string.how_to_pair_street_bccu_1, R.drawable.how_to_pair_2),
    PairingStep(R.string.how_to_pair_street_bccu_2, R.drawable.ic_dashboard_street),
    PairingStep(R.string.how_to_pair_street_bccu_3, R.drawable.success)
)

/**
 * The street CCU2 and LC8 sets have four steps, ending with the Bluetooth indicator image; the
 * other sets have three.
 */
var ccu2StreetSteps: Array<PairingStep> = arrayOf(
    PairingStep(R.string.how_to_pair_street_ccu2_1, R.drawable.how_to_pair_2),
    PairingStep(R.string.how_to_pair_street_ccu2_2, R.drawable.ic_dashboard_street),
    PairingStep(R.string.how_to_pair_street_ccu2_3, R.drawable.success),
    PairingStep(R.string.how_to_pair_street_ccu2_4, R.drawable.ic_bt_indicator)
)

var lc8Steps: Array<PairingStep> = arrayOf(
    PairingStep(R.string.how_to_pair_street_lc8_1, R.drawable.ic_dashboard_street),
    PairingStep(R.string.how_to_pair_street_lc8_2, R.drawable.how_to_pair_2),
    PairingStep(R.string.how_to_pair_street_lc8_3, R.drawable.success),
    PairingStep(R.string.how_to_pair_street_lc8_4, R.drawable.ic_bt_indicator)
)

var ccu2OffroadSteps: Array<PairingStep> = arrayOf(
    PairingStep(R.string.how_to_pair_offroad_ccu_1, R.drawable.how_to_pair_1),
    PairingStep(R.string.how_to_pair_offroad_ccu_2, R.drawable.how_to_pair_2),
    PairingStep(R.string.how_to_pair_offroad_ccu_3, R.drawable.success)
)

/**
 * The when over PairingKind is exhaustive, so adding a kind requires a new branch and step array
 * here.
 */
@Composable
fun BluetoothPairingSteps(type: PairingKind) {
    val steps: Array<PairingStep> = when (type) {
        PairingKind.CCU2S -> ccu2StreetSteps
        PairingKind.CCU2O -> ccu2OffroadSteps
        PairingKind.LC8 -> lc8Steps
        PairingKind.CUO -> cuoSteps
        PairingKind.BCCU -> bccuSteps
    }

    val context = LocalContext.current

    // Numbers come from index + 1, so a three-step array is labelled 1., 2., 3.
    steps.forEachIndexed { index, item ->
        Row(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                modifier = Modifier.padding(end = 10.dp),
                text = "${index + 1}.", style = MaterialTheme.typography.h5
            )

            // weight(1f) lets the text take the space between the number and the image.
            HtmlText(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 10.dp),
                text = stringResource(item.text),
                style = MaterialTheme.typography.body2.copy(lineHeight = 23.sp),
                URLSpanStyle = SpanStyle(color = MaterialTheme.colors.primary),
                linkClicked = {
                    link ->
                    if ("bt-settings" == link) {
                        // Only the "bt-settings" link is handled, opening the system Bluetooth
                        // settings; any other link is ignored.
                        context.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                    }
                })

            Image(
                modifier = Modifier.size(80.dp, 45.dp),
                painter = painterResource(item.image),
                contentDescription = "",
                contentScale = ContentScale.Inside
            )
        }
        // Arrows go between steps only, so three steps get two arrows.
        if (index < steps.size - 1) {
            Image(
                modifier = Modifier.fillMaxWidth(),
                painter = painterResource(R.drawable.ic_separator_arrow_down),
                contentDescription = "",
                contentScale = ContentScale.FillWidth,
                colorFilter = ColorFilter.tint(MaterialTheme.colors.primary)
            )
        }
    }

}

/**
 * Mutates the global AppState: it adds a bike with VIN "99" and a CUO unit, and replaces scanState
 * with four named devices. The window composed with that VIN then finds the bike and lists the
 * devices.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun BluetoothPairingWindowPreview() {
    val bikes = AppState.instance.getBikes()
    val bike = Bike()
    bike.id = "1";
    bike.vinState.set("99");
    bike.connectivityUnit().value = ConnectivityUnit.CUO;
    bikes.add(bike)

    AppState.instance.bikeAppState().apply {
        pairs.addAll(arrayOf("CUO 1" to "", "CUO 2" to "", "CUO 3" to "", "CUO 4" to ""))
    }

    BluetoothPairingWindow(bikeId="99")
}

/**
 * Shows a status header and the devices found by the scan.
 */
@Composable
private fun BikeDiscovery(
    bike: Bike? = null,
    connectivityUnit: ConnectivityUnit? = null,
    bluetoothActions: PairCuAction? = null
) {

    val scanAction = AppState.instance.bikeAppState()
    // Holds the current connection, not only an error; its state drives the label and the row
    // highlight, and it is null when no connection exists.
    val scanError = scanAction.findBikeByDeviceParams()
    val scanErrorState = scanError?.connectionState


    Row(
        modifier = Modifier
            .height(80.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The spinner is always shown, including when the label says the scan is paused.
        LoadingSpinner(Modifier
            .size(45.dp)
            .padding(end = 10.dp))
        Text(
            text = if (scanAction.connected) {
                stringResource(R.string.how_to_pair_searching)
            } else {
                when (scanErrorState) {
                    ConnectionState.TRYING_TO_CONNECT -> {
                        stringResource(R.string.trying_to_connect)
                    }

                    ConnectionState.CONNECTING -> {
                        stringResource(R.string.bluetooth_label_connecting)
                    }

                    ConnectionState.CONNECTED -> {
                        stringResource(R.string.bluetooth_label_connected)
                    }

                    else -> {
                        stringResource(R.string.scan_paused)
                    }
                }
            }, style = MaterialTheme.typography.h4
        )
    }

    ListDivider()

    // The max height gives the LazyColumn finite bounds, which Compose requires when it sits
    // inside the vertically scrolling Column.
    LazyColumn(modifier = Modifier.heightIn(max = 500.dp, min = 0.dp)) {
        val connectivityUnits = scanAction.pairs
        // Each device is a pair: first is the shown name and the list key, second goes into
        // DeviceParams. Keys must be unique, and duplicate names make LazyColumn throw. While the
        // state is CONNECTING, every row is highlighted, not only the tapped one.
        items(connectivityUnits, key = { it.first }) { device ->
            ConnectivityUnitResultItem(
                deviceParams = DeviceParams(device.second, connectivityUnit ?: ConnectivityUnit.UNKNOWN),
                deviceName = device.first,
                bikeId = bike?.bikeId,
                onClick = bluetoothActions,
                isHighlighted = scanErrorState == ConnectionState.CONNECTING
            )
        }
    }
}

/**
 * A 70 dp row for one found device; a tap calls connect with the device params and bike id, and
 * does nothing when onClick is null.
 */
@Composable
fun ConnectivityUnitResultItem(
    deviceParams: DeviceParams,
    deviceName: String,
    bikeId: String? = null,
    onClick: PairCuAction? = null,
    isHighlighted: Boolean = false
) {
    Row(modifier = Modifier
        .height(70.dp)
        .clickable {
            onClick?.dispatch(deviceParams, bikeId)
        }, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically)
    {
        // Fixed 20 dp spacers at both ends give the row its side insets.
        Box(modifier = Modifier.width(20.dp))

        // The spinner replaces the bike icon at the same 20 dp size, so the row does not shift.
        if (isHighlighted) {
            LoadingSpinner(Modifier.size(20.dp))
        } else {
            Image(modifier = Modifier.size(20.dp),
                painter = painterResource(id = R.drawable.ic_bike_grey),
                contentDescription = "",
                contentScale = ContentScale.FillWidth)
        }

        // weight(1f) pushes the arrow to the end of the row.
        Text(
            text = deviceName,
            modifier = Modifier
                .padding(start = 20.dp)
                .weight(1f),
            style = MaterialTheme.typography.h5
        )

        Image(modifier = Modifier.size(14.dp),
            painter = painterResource(id = R.drawable.arrow_button),
            contentDescription = "",
            contentScale = ContentScale.FillWidth)

        Box(modifier = Modifier.width(20.dp))
    }

    // Each row is followed by its own divider, so the last device also ends with a line.
    ListDivider()
}
