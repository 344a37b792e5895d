/*
 * Renders a bike's settings screen with Compose and routes the navigation requests it makes.
 * BikeSettingsMain finds the bike by garage entry id and hosts a small inner NavHost whose start
 * route shows BikeSettings. Every route string the screen emits goes to onRouteSelected, which
 * sends some routes to that inner host and the rest to the legacy NavController. BikeSettings
 * reads state kept on the Bike (each setting's value and requestState) and shows sections
 * according to claim status, connectivity unit and feature flags. It forwards edits to optional
 * action objects, so a missing action turns its control into a no-op, while loading, success and
 * error dialogs follow request states that are cleared by resetting them.
 */
package com.veldanix.bikeapp.ui.compose.bikesettings

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.veldanix.R
import com.veldanix.bikeapp.extension.google.android.NavigationHelper
import com.veldanix.bikeapp.AppComponent
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.FeatureFlag
import com.veldanix.bikeapp.FeatureToggleManager
import com.veldanix.bikeapp.actions.AutoConnectAction
import com.veldanix.bikeapp.actions.BluetoothAddressAction
import com.veldanix.bikeapp.actions.ConnectAction
import com.veldanix.bikeapp.actions.ConnectivityUnitAction
import com.veldanix.bikeapp.actions.DeleteBikeAction
import com.veldanix.bikeapp.actions.FactoryResetAction
import com.veldanix.bikeapp.actions.NicknameAction
import com.veldanix.bikeapp.actions.ServiceBookletAction
import com.veldanix.bikeapp.actions.SetAutoLoggingAction
import com.veldanix.bikeapp.actions.SuspensionSensorAction
import com.veldanix.bikeapp.actions.UnclaimAction
import com.veldanix.bikeapp.actions.VinAction
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.services.RideService
import com.veldanix.bikeapp.services.ridingcoach.RidingCoachService
import com.veldanix.bikeapp.ui.compose.global.ActionButton
import com.veldanix.bikeapp.ui.compose.global.AppDialog
import com.veldanix.bikeapp.ui.compose.global.AppTheme
import com.veldanix.bikeapp.ui.compose.global.BikeArticleInfo
import com.veldanix.bikeapp.ui.compose.global.ConnectivityUnitConnectDialog
import com.veldanix.bikeapp.ui.compose.global.ErrorDialog
import com.veldanix.bikeapp.ui.compose.global.ErrorOverlay
import com.veldanix.bikeapp.ui.compose.global.HintIndicator
import com.veldanix.bikeapp.ui.compose.global.HintState
import com.veldanix.bikeapp.ui.compose.global.ListDivider
import com.veldanix.bikeapp.ui.compose.global.LoadingIconType
import com.veldanix.bikeapp.ui.compose.global.LoadingOverlay
import com.veldanix.bikeapp.ui.compose.global.RequestStateHandler
import com.veldanix.bikeapp.ui.compose.global.RequestSuccessHandler
import com.veldanix.bikeapp.ui.compose.global.Screen
import com.veldanix.bikeapp.ui.compose.global.SectionDivider
import com.veldanix.bikeapp.ui.compose.global.SelectionField
import com.veldanix.bikeapp.ui.compose.global.StyledText
import com.veldanix.bikeapp.ui.compose.global.TextInput
import com.veldanix.bikeapp.ui.compose.global.appColors
import com.veldanix.bikeapp.ui.compose.global.appTypography
import com.veldanix.bikeapp.ui.compose.global.secondaryText
import com.veldanix.bikeapp.errors.localizedError
import com.veldanix.bikeapp.ui.fragment.compose.ScreenParams
import com.veldanix.bikeapp.util.formatLabel
import com.veldanix.bikeapp.util.supportedConnectivityUnits
import com.veldanix.bikeapp.util.supportsErrorReadout
import com.veldanix.mob.type.ConnectivityUnit
import kotlinx.coroutines.launch

/**
 * Builds its own AppComponent and puts one claimed bike with garage entry id "1" into its garage,
 * so the lookup in BikeSettingsMain finds it and renders the main route instead of taking the
 * pop-back branch.
 */
@Composable
@Preview(showBackground = true, showSystemUi = true)
fun BikeSettingsPreview() {
    val appComponent = AppComponent()
    val garage = appComponent.garage
    val bike = Bike().apply {
        garageEntryId = "1"
        bluetoothAddress.value = "AB:AB:AB:AB:AB:AB"
        isClaimed = true
        connectivityUnit.value = ConnectivityUnit.CUO
    }
    // Must happen before BikeSettingsMain composes, because the lookup runs during composition;
    // the selectedGarageEntryId passed below has to equal the garageEntryId set above.
    garage.add(bike)
    BikeSettingsMain(selectedGarageEntryId = "1", appComponent = appComponent)
}

/**
 * Every action, service and the logger default to null, so the screen renders with any subset of
 * them and calls on absent ones do nothing. navHostController drives the routes declared below,
 * while legacyNavController handles every screen outside this host.
 */
@Composable
fun BikeSettingsMain(
    selectedGarageEntryId: String,
    modifier: Modifier = Modifier,
    navHostController: NavHostController = rememberNavController(),
    legacyNavController: NavController? = null,
    nicknameAction: NicknameAction? = null,
    vinAction: VinAction? = null,
    serviceBookletAction: ServiceBookletAction? = null,
    bluetoothAddressAction: BluetoothAddressAction? = null,
    connectAction: ConnectAction? = null,
    suspensionSensorAction: SuspensionSensorAction? = null,
    setAutoLoggingAction: SetAutoLoggingAction? = null,
    autoConnectAction: AutoConnectAction? = null,
    unclaimAction: UnclaimAction? = null,
    factoryResetAction: FactoryResetAction? = null,
    featureToggleManager: FeatureToggleManager? = null,
    connectivityUnitAction: ConnectivityUnitAction? = null,
    deleteBikeAction: DeleteBikeAction? = null,
    appComponent: AppComponent = AppComponent.instance,
    rideService: RideService? = null,
    ridingCoachService: RidingCoachService? = null,
    appLogger: AppLogger? = null
) {
    // Matches on garageEntryId, not on Bike.id, which BikeSettings then uses for all its action
    // calls; if several entries share the id, the first one in garage order wins.
    val bike = appComponent.garage.firstOrNull { it.garageEntryId == selectedGarageEntryId }
    // LaunchedEffect keyed on Unit pops once each time this branch enters composition; with a null
    // legacyNavController nothing is popped and this composable renders nothing.
    if (bike == null) {
        // The garage entry no longer exists, so leave the screen
        LaunchedEffect(Unit) {
            legacyNavController?.popBackStack()
        }
        return
    }
    // Created above the NavHost so the main route keeps its scroll position after returning from a
    // local route such as the autologging consent screen.
    val scrollState = rememberScrollState()

    // Only "main" and the three routes below exist in this host; onRouteSelected sends every other
    // route to the legacy controller, and navigating this host to an undeclared route would fail.
    NavHost(navController = navHostController, startDestination = "main", modifier = modifier) {
        composable("main") {
            // The toolbar's up arrow hides the keyboard, closes the screen (legacy controller) and
            // calls onSettingsClosed; route requests carry the captured bike and entry id into
            // onRouteSelected.
            BikeSettings(
                selectedBike = bike,
                onBack = { legacyNavController?.popBackStack() },
                nicknameAction = nicknameAction,
                vinAction = vinAction,
                serviceBookletAction = serviceBookletAction,
                featureToggleManager = featureToggleManager,
                connectivityUnitAction = connectivityUnitAction,
                deleteBikeAction = deleteBikeAction,
                autoConnectAction = autoConnectAction,
                unclaimAction = unclaimAction,
                bluetoothAddressAction = bluetoothAddressAction,
                connectAction = connectAction,
                suspensionSensorAction = suspensionSensorAction,
                setAutoLoggingAction = setAutoLoggingAction,
                factoryResetAction = factoryResetAction,
                onNavigate = { route -> onRouteSelected(route, legacyNavController, navHostController, selectedGarageEntryId, bike) },
                scrollState = scrollState,
                rideService = rideService
            )
        }
        // The AutoLogging selector navigates here instead of enabling directly; closing pops the
        // inner back stack back to "main".
        composable(ROUTE_AUTOLOGGING_CONSENT) {
            AutoLoggingConsent(
                selectedBike = bike,
                setAutoLoggingAction = setAutoLoggingAction,
                onClose = { navHostController.popBackStack() }
            )
        }
        // Reached only from the debug section, and only when the bike is connected; otherwise that
        // entry opens the connect dialog instead.
        composable(ROUTE_CUO_STRESS) {
            CuoStressTesting(
                selectedBike = bike,
                onDismiss = { navHostController.popBackStack() },
                logger = appLogger
            )
        }
        // Closing pops the inner back stack and returns to "main".
        composable(ROUTE_CUO_INFO) {
            CuoInfo(
                onClose = { navHostController.popBackStack() }
            )
        }
    }
}

/**
 * Splits the screen into a scrolling list and a fixed footer holding the article id, the unclaim
 * button and the delete button. Which sections appear is decided on each recomposition from the
 * bike's claim state, its connectivity unit, the supported units and the feature toggles.
 */
@Composable
fun BikeSettings(
    selectedBike: Bike,
    modifier: Modifier = Modifier,
    nicknameAction: NicknameAction? = null,
    vinAction: VinAction? = null,
    serviceBookletAction: ServiceBookletAction? = null,
    featureToggleManager: FeatureToggleManager? = null,
    connectivityUnitAction: ConnectivityUnitAction? = null,
    deleteBikeAction: DeleteBikeAction? = null,
    autoConnectAction: AutoConnectAction? = null,
    unclaimAction: UnclaimAction? = null,
    bluetoothAddressAction: BluetoothAddressAction? = null,
    connectAction: ConnectAction? = null,
    suspensionSensorAction: SuspensionSensorAction? = null,
    setAutoLoggingAction: SetAutoLoggingAction? = null,
    factoryResetAction: FactoryResetAction? = null,
    onNavigate: (String) -> Unit = {},
    onBack: () -> Unit = {},
    scrollState: ScrollState = rememberScrollState(),
    rideService: RideService? = null
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The key true never changes, so the coroutine starts once when this enters composition and is
    // cancelled in onDispose when it leaves; without the cancel it would keep running in the
    // owner's lifecycleScope after the screen is gone.
    DisposableEffect(true) {
        val job = lifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle runs the block each time the lifecycle reaches RESUMED and cancels
            // it when it drops below, so observeBike is called again after every resume; with a
            // null rideService the block does nothing.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                rideService?.observeBike(selectedBike)
            }
        }

        onDispose {
            job.cancel()
        }
    }

    val keyboardController = LocalSoftwareKeyboardController.current
    // The localized label and displayName are joined by one space, e.g. label "Settings" and
    // displayName "My bike" give "Settings My bike".
    val title = stringResource(R.string.garage_action_bike_settings) + " " + selectedBike.displayName

    // The back callback hides the software keyboard first, then calls onBack, and then notifies
    // the bike through onSettingsClosed, in that order.
    Screen(
        tag = "BikeSettings",
        title = title,
        onBack = {
            keyboardController?.hide()
            onBack()
            selectedBike.onSettingsClosed()
        }
    ) {
        // The inner column gets weight 1f and scrolls, so it takes only the height left over and
        // the footer below stays on screen however long the list grows.
        Column {
            Column(
                Modifier
                    .verticalScroll(scrollState)
                    .weight(1f)
            ) {
                Spacer(modifier = Modifier.height(20.dp))
                // Each editable setting gets a RequestStateHandler for its own requestState,
                // placed just before its field; edits reach the matching action keyed by Bike.id.
                RequestStateHandler(selectedBike.nickname.requestState)
                NicknameSetting(
                    selectedBike.nickname,
                    onValueChange = { nicknameAction?.changeNickname(selectedBike.id, it) }
                )

                RequestStateHandler(selectedBike.vin.requestState)
                VinSetting(
                    selectedBike.vin,
                    onValueChange = { vinAction?.changeVin(selectedBike.id, it) }
                )
                // The flag is read from AppComponent.instance, not from the featureToggleManager
                // parameter; the booklet also needs a VIN value other than the empty string.
                if (AppComponent.instance.featureToggles.isEnabled(FeatureFlag.ServiceBooklet)
                    && selectedBike.vin.value != ""
                ) {
                    RequestStateHandler(selectedBike.serviceBooklet.requestState)
                    ServiceBookletSetting(
                        selectedBike.serviceBooklet,
                        onValueChange = { serviceBookletAction?.setServiceBooklet(selectedBike.id, it) }
                    )
                }

                // Kept here so both the HRM entry and the debug section (through onRequestConnect)
                // can open the same connect dialog; the dialog's close callback sets it back to
                // false.
                var connectDialogVisible by remember { mutableStateOf(false) }
                if (connectDialogVisible) {
                    ConnectivityUnitConnectDialog(selectedBike, { connectDialogVisible = false }, connectAction)
                }

                // Supported units depend on the bike's article and the currently enabled flags;
                // without featureToggleManager the names list is empty.
                val unitNames = featureToggleManager?.let {
                    supportedConnectivityUnits(selectedBike.article, it.enabledFeatures.value)
                }?.map { it.rawValue() } ?: emptyList()
                // Repeats the same lookup and keeps only its size; without featureToggleManager it
                // is 0, which hides the unit switcher.
                val supportedUnitCount = featureToggleManager?.let {
                    supportedConnectivityUnits(selectedBike.article, it.enabledFeatures.value).size
                } ?: 0
                val currentUnit = selectedBike.connectivityUnit.value
                // && binds tighter than ||, so the device header shows for a claimed bike on CUO,
                // or whenever more than one unit is supported. E.g. an unclaimed bike with 2
                // supported units shows it, and a claimed CCU2 bike with 1 supported unit does
                // not.
                if (currentUnit == ConnectivityUnit.CUO && selectedBike.isClaimed || supportedUnitCount > 1) {
                    SectionDivider()
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        selectedBike.cuo?.connectionState
                        BikeSettingsHeader(
                            stringResource(R.string.bike_settings_section_device_title),
                            Modifier.weight(1f)
                        )
                    }
                    ListDivider()
                }

                // Needs both error-readout support for the article and a claimed bike; the route
                // is handled by the legacy controller.
                if (supportsErrorReadout(selectedBike.article) && selectedBike.isClaimed) {
                    BikeSettingsListEntry(
                        text = stringResource(R.string.vehicle_errors),
                        onClick = {
                            onNavigate(ROUTE_BIKE_ERRORS)
                        }
                    )
                    ListDivider()
                }

                // HRM setup needs a live connection, so while disconnected the tap opens the
                // connect dialog instead of navigating.
                if (selectedBike.isClaimed && currentUnit == ConnectivityUnit.CUO) {
                    // CUO-only settings for a claimed bike
                    BikeSettingsListEntry(
                        text = stringResource(R.string.hrm_sensor_setup),
                        onClick = {
                            if (selectedBike.isConnected) {
                                onNavigate(ROUTE_HRM_SETUP)
                            } else {
                                connectDialogVisible = true
                            }
                        },
                        hint = selectedBike.cuo?.hrmHint
                    )
                    ListDivider()

                    // The OTA entry navigates whether or not the bike is connected; its hint only
                    // reflects isOtaUpdateAvailable.
                    BikeSettingsListEntry(
                        text = stringResource(R.string.ota_setting),
                        onClick = {
                            onNavigate(ROUTE_CUO_OTA)
                        },
                        hint = if (selectedBike.isOtaUpdateAvailable) HintState.HINT else HintState.NONE
                    )
                    ListDivider()

                    BikeSettingsListEntry(
                        text = stringResource(R.string.bike_settings_cuo_log_download),
                        onClick = {
                            onNavigate(ROUTE_CUO_DOWNLOAD_LOGS)
                        }
                    )
                }

                // If the bike supports more than one connectivity unit,
                // offer a dedicated setting to switch between them
                if (supportedUnitCount > 1
                    && (!selectedBike.isClaimed
                            || selectedBike.connectivityUnit.value != ConnectivityUnit.CUO)
                ) {
                    // Together with its guard, a claimed bike already on CUO never sees the
                    // switcher. E.g. a claimed bike on CUO with 3 supported units shows the device
                    // header but no switcher, while the same bike on another unit shows it.
                    Spacer(modifier = Modifier.height(20.dp))
                    ConnectivityUnitSwitcher(
                        selectedBike = selectedBike,
                        currentUnit = currentUnit,
                        options = unitNames,
                        connectivityUnitAction = connectivityUnitAction
                    )
                    Spacer(modifier = Modifier.height(30.dp))
                }

                // Uses the same claimed-and-CUO condition as the entries above, so these controls
                // appear and disappear together with them.
                if (selectedBike.isClaimed && currentUnit == ConnectivityUnit.CUO) {
                    ListDivider()
                    Spacer(modifier = Modifier.height(20.dp))
                    GpsAvailability(selectedBike)
                    Spacer(modifier = Modifier.height(30.dp))
                    // The suspension setting also needs its own flag from AppComponent.instance.
                    if (AppComponent.instance.featureToggles.isEnabled(FeatureFlag.CuoSuspensionSensorSetting)) {
                        SuspensionSensors(
                            selectedBike = selectedBike,
                            suspensionSensorAction = suspensionSensorAction
                        )
                        Spacer(modifier = Modifier.height(30.dp))
                    }
                    AutoLogging(
                        selectedBike = selectedBike,
                        onNavigate = onNavigate,
                        setAutoLoggingAction = setAutoLoggingAction
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                }

                // onRequestConnect writes straight into connectDialogVisible, so the debug entries
                // reuse the dialog declared above.
                if (AppComponent.instance.featureToggles.isEnabled(FeatureFlag.DeveloperOptions)) {
                    BikeSettingsDebug(
                        selectedBike = selectedBike,
                        onRequestConnect = { connectDialogVisible = it },
                        bluetoothAddressAction = bluetoothAddressAction,
                        autoConnectAction = autoConnectAction,
                        onNavigate = onNavigate
                    )
                }
            }
            // Outside the scrolling column, so the article id stays visible at the bottom of the
            // screen.
            Text(
                text = selectedBike.article.articleId,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, bottom = 20.dp),
                color = MaterialTheme.appColors.secondaryText,
                style = MaterialTheme.appTypography.footnote
            )
            SectionDivider()

            // Seeded from isClaimed on the first composition only; later changes to isClaimed do
            // not update it, and only onUnclaimed sets it to false.
            var showUnclaim by remember { mutableStateOf(selectedBike.isClaimed) }
            if (showUnclaim) {
                UnclaimBike(
                    selectedBike = selectedBike,
                    unclaimAction = unclaimAction,
                    onUnclaimed = {
                        showUnclaim = false
                        onNavigate(ROUTE_NAV_BACK)
                    }
                )
            }
            FactoryResetAndBikeRemoval(
                selectedBike = selectedBike,
                autoConnectAction = autoConnectAction,
                deleteBikeAction = deleteBikeAction,
                factoryResetAction = factoryResetAction
            )
            // Bike removal is offered for every bike, claimed or not.
            DeleteBike(
                selectedBike = selectedBike,
                deleteBikeAction = deleteBikeAction
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
fun BikeSettingsEntryPreview() {
    AppTheme {
        BikeSettingsListEntry(text = "Bike Model Information", onClick = {})
    }
}

/**
 * The row is a fixed 80dp tall, and both texts pass through formatLabel. The subtitle is drawn
 * only when it contains non-whitespace characters, so the default leaves just the title.
 */
@Composable
fun BikeSettingsHeader(
    text: String,
    modifier: Modifier = Modifier,
    subtitle: String = ""
) {
    Row(
        modifier = modifier.height(80.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier
                .padding(start = 20.dp)
                .weight(1f)
        ) {
            StyledText(
                formatLabel(text),
                color = MaterialTheme.appColors.headerText,
                style = MaterialTheme.typography.h5.copy(fontSize = 18.sp)
            )
            if (subtitle.isNotBlank()) {
                Text(
                    formatLabel(subtitle),
                    color = MaterialTheme.appColors.subtitleText,
                    style = MaterialTheme.typography.h5.copy(fontSize = 14.sp)
                )
            }
        }
    }
}

/**
 * clickable comes before both paddings, so the padded area is part of the touch target;
 * defaultMinSize lets the row grow beyond 70dp for longer text.
 */
@Composable
fun BikeSettingsListEntry(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    hint: HintState? = HintState.NONE
) {
    Row(
        modifier = modifier
            .defaultMinSize(minHeight = 70.dp)
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp)
            .padding(vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            formatLabel(text),
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colors.onBackground,
            style = MaterialTheme.typography.h5
        )
        // A null hint is treated the same as HintState.NONE.
        HintIndicator(hint ?: HintState.NONE, Modifier.padding(horizontal = 9.dp))
        Image(painterResource(R.drawable.arrow_right), contentDescription = "")
    }
}

/**
 * Shows a two-option selector for auto-logging, together with a loading dialog and an error dialog
 * driven by the request state of the autoLogging setting.
 */
@Composable
private fun AutoLogging(
    selectedBike: Bike,
    onNavigate: (String) -> Unit,
    setAutoLoggingAction: SetAutoLoggingAction?
) {
    val valueEnabled = ToggleOption.ENABLED.label()
    val valueDisabled = ToggleOption.DISABLED.label()

    val autoLogging = selectedBike.autoLogging
    // Keyed on autoLogging.value, so the shown option is recomputed when the stored value changes;
    // first throws NoSuchElementException if no ToggleOption's isEnabled equals that value.
    val selectedOption by remember(autoLogging.value) {
        mutableStateOf(ToggleOption.values().first { it.isEnabled == autoLogging.value })
    }

    // Stays up for as long as the request state reports loading.
    if (autoLogging.requestState.isLoading) {
        AppDialog(
            type = LoadingIconType.LOADING,
            title = stringResource(R.string.riding_coach_session_state_uploading)
        )
    }
    // Dismissing resets the request state, which clears the error and lets the dialog disappear on
    // the next recomposition.
    val error = autoLogging.requestState.error
    if (error != null) {
        ErrorDialog(
            title = stringResource(R.string.dialog_error),
            subHeader = stringResource(R.string.bt_connect_cuo_instruction),
            detail = error.error.localizedError(),
            onCloseClick = { autoLogging.resetState() }
        )
    }

    // Options are compared as localized labels; choosing the option that is already in effect
    // triggers nothing.
    SelectionField(
        title = stringResource(R.string.settings_autologging_header),
        value = selectedOption.label(),
        modifier = Modifier.fillMaxWidth(),
        options = listOf(valueEnabled, valueDisabled),
        onSelected = {
            if (it == valueEnabled && autoLogging.value == false) {
                // Enabling requires the user's consent first
                onNavigate(ROUTE_AUTOLOGGING_CONSENT)
            } else if (it == valueDisabled && autoLogging.value == true) {
                // Reached only when switching from enabled to disabled, since enabling always goes
                // through the consent route.
                setAutoLoggingAction?.setAutoLogging(selectedBike, it == valueEnabled)
            }
        }
    )
}

/**
 * Both overlays follow the connectivityUnit request state, so they track a switch started here.
 */
@Composable
private fun ConnectivityUnitSwitcher(
    selectedBike: Bike,
    currentUnit: ConnectivityUnit?,
    options: List<String>,
    connectivityUnitAction: ConnectivityUnitAction?
) {
    LoadingOverlay(
        selectedBike.connectivityUnit.requestState,
        stringResource(R.string.switching_cu_type)
    )
    ErrorOverlay(
        selectedBike.connectivityUnit.requestState,
        stringResource(R.string.switching_cu_type_error)
    )

    // The shown value is rawValue with any "unknown" text removed, ignoring letter case, or empty
    // when the unit is null. Selections are compared as raw strings, so picking the current unit
    // sends nothing.
    SelectionField(
        title = stringResource(R.string.bike_settings_device_type_title),
        value = currentUnit?.rawValue()?.replace("unknown", "", true) ?: "",
        modifier = Modifier.fillMaxWidth(),
        options = options,
        onSelected = {
            if (it != currentUnit?.rawValue()) {
                // A null result from safeValueOf means no switch is requested.
                val newConnectivityUnit = ConnectivityUnit.safeValueOf(it)
                newConnectivityUnit?.let { unit ->
                    connectivityUnitAction?.changeCuType(selectedBike.id, unit)
                }
            }
        }
    )
}

/**
 * Removal always needs a confirmation first; the overlays show the progress or failure of the
 * delete request tracked in deleteState.
 */
@Composable
private fun DeleteBike(
    selectedBike: Bike,
    deleteBikeAction: DeleteBikeAction? = null
) {
    val deleteState = selectedBike.deleteState
    ErrorOverlay(deleteState, stringResource(R.string.delete_bike_failure))
    LoadingOverlay(deleteState, stringResource(R.string.deleting_bike))
    // Confirming hides the dialog before calling deleteBike. Dismissing also resets deleteState.
    var bikeDeletionConfirmDialogVisible by remember { mutableStateOf(false) }
    if (bikeDeletionConfirmDialogVisible) {
        val confirmText = stringResource(R.string.button_confirm)
        val dialogText = stringResource(R.string.confirm_bike_remove)
        val closeText = stringResource(R.string.button_close)
        AppDialog(
            type = LoadingIconType.INFO,
            message = dialogText,
            confirmText = confirmText,
            onConfirm = {
                bikeDeletionConfirmDialogVisible = false
                deleteBikeAction?.deleteBike(selectedBike.id)
            },
            dismissText = closeText,
            onDismiss = {
                bikeDeletionConfirmDialogVisible = false
                selectedBike.deleteState.reset()
            },
            content = { BikeArticleInfo(selectedBike.article) }
        )
    }
    // The button only opens the confirmation dialog; the delete itself starts from the dialog's
    // confirm callback.
    ActionButton(
        stringResource(R.string.settings_remove_bike),
        modifier = Modifier.padding(20.dp),
        onClick = {
            bikeDeletionConfirmDialogVisible = true
        }
    )
}

/**
 * Offers a factory reset and, after it succeeds, removal of the bike. The sequence runs: reset
 * entry, confirm dialog, factoryReset, loading dialog, then either a success dialog or an error
 * dialog, each shown from factoryResetState.
 */
@Composable
fun FactoryResetAndBikeRemoval(
    selectedBike: Bike,
    autoConnectAction: AutoConnectAction? = null,
    deleteBikeAction: DeleteBikeAction? = null,
    factoryResetAction: FactoryResetAction? = null
) {
    val connectivityUnit = selectedBike.connectivityUnit.value
    // Nothing is rendered unless the unit is CCU2 or CUO.
    if (connectivityUnit == ConnectivityUnit.CCU2
        || connectivityUnit == ConnectivityUnit.CUO) {
        var factoryResetConfirmDialogVisible by remember { mutableStateOf(false) }
        if (factoryResetConfirmDialogVisible) {
            val titleText = stringResource(R.string.factory_reset_confirm_dialog_title)
            val dialogText = stringResource(R.string.factory_reset_confirm_dialog_content_without_remove)
            val confirmText = stringResource(R.string.button_confirm)
            val closeText = stringResource(R.string.button_close)
            AppDialog(
                type = LoadingIconType.INFO,
                title = titleText,
                message = dialogText,
                confirmText = confirmText,
                onConfirm = {
                    factoryResetConfirmDialogVisible = false
                    factoryResetAction?.factoryReset(selectedBike.id)
                },
                dismissText = closeText,
                onDismiss = {
                    factoryResetConfirmDialogVisible = false
                }
            )
        }
        // The loading, success and error dialogs are each driven directly by factoryResetState, so
        // more than one can show if the state reports more than one condition.
        if (selectedBike.factoryResetState.isLoading) {
            AppDialog(
                type = LoadingIconType.LOADING,
                title = stringResource(R.string.reset)
            )
        }
        if (selectedBike.factoryResetState.isSuccess) {
            val titleText = stringResource(R.string.factory_reset_success)
            val dialogText = stringResource(R.string.factory_reset_success_content)
            val confirmText = stringResource(R.string.settings_remove_bike)
            val closeText = stringResource(R.string.button_close)
            // Confirming turns auto-connect off before deleting the bike, both by Bike.id; it does
            // not reset factoryResetState, while closing does.
            AppDialog(
                type = LoadingIconType.INFO,
                title = titleText,
                message = dialogText,
                confirmText = confirmText,
                onConfirm = {
                    // Remove bike from garage along with factory reset
                    autoConnectAction?.setAutoConnect(selectedBike.id, false)
                    deleteBikeAction?.deleteBike(selectedBike.id)
                },
                dismissText = closeText,
                onDismiss = {
                    selectedBike.factoryResetState.reset()
                }
            )
        }
        // Dismissing resets factoryResetState, which removes this dialog.
        if (selectedBike.factoryResetState.error != null) {
            ErrorDialog(
                title = stringResource(R.string.factory_reset_failed),
                onCloseClick = {
                    selectedBike.factoryResetState.reset()
                }
            )
        }
        // The reset entry appears only while connected; it opens the confirmation dialog, whose
        // confirm callback starts factoryReset.
        if (selectedBike.isConnected) {
            ListDivider()
            val resetButtonText = stringResource(R.string.reset_ccu_button_label)
            BikeSettingsListEntry(resetButtonText, onClick = {
                factoryResetConfirmDialogVisible = true
            })
        }
    }
}

/**
 * A missing cuo or a null isGpsAvailable both show the unknown text; otherwise the flag chooses
 * between available and not available.
 */
@Composable
private fun GpsAvailability(
    selectedBike: Bike
) {
    val gpsAvailability = selectedBike.cuo?.isGpsAvailable?.let {
        if (it)
            stringResource(R.string.available)
        else
            stringResource(R.string.not_available)
    } ?: stringResource(R.string.unknown_text)

    // Display only: disabled and given no options or callback.
    SelectionField(
        title = stringResource(R.string.gps_sensor),
        value = gpsAvailability,
        modifier = Modifier.fillMaxWidth(),
        disabled = true
    )
}

@Composable
private fun SuspensionSensors(
    selectedBike: Bike,
    suspensionSensorAction: SuspensionSensorAction?
) {
    val valueEnabled = ToggleOption.ENABLED.label()
    val valueDisabled = ToggleOption.DISABLED.label()
    val suspensionSensors = selectedBike.suspensionSensors
    // Recomputed on every composition, but only copied into the remembered value when
    // suspensionSensors.value changes; first throws if no ToggleOption's isEnabled matches the
    // value.
    val expectedInitialValue = ToggleOption.values().first { it.isEnabled == suspensionSensors.value }.label()
    val selectedValue by remember(suspensionSensors.value) { mutableStateOf(expectedInitialValue) }

    if (suspensionSensors.requestState.isLoading) {
        AppDialog(
            type = LoadingIconType.LOADING,
            title = stringResource(R.string.bike_settings_applying_suspension_sensor)
        )
    }

    // Re-selecting the shown label sends nothing; any other choice sends true only for the enabled
    // label.
    SelectionField(
        title = stringResource(R.string.bike_settings_suspension_sensors),
        value = selectedValue,
        modifier = Modifier.fillMaxWidth(),
        options = listOf(valueEnabled, valueDisabled),
        onSelected = {
            if (selectedValue != it) {
                suspensionSensorAction?.dispatchSuspensionSensor(selectedBike.id, it == valueEnabled)
            }
        }
    )
}

/**
 * Unclaiming takes two dialogs, a confirmation showing the article info and then a notification,
 * before unclaim is called. Success is picked up from unclaimState.
 */
@Composable
private fun UnclaimBike(
    selectedBike: Bike,
    unclaimAction: UnclaimAction? = null,
    onUnclaimed: () -> Unit
) {
    var unclaimBikeConfirmDialogVisible by remember { mutableStateOf(false) }
    var unclaimNotificationDialogVisible by remember { mutableStateOf(false) }
    // On success it calls onUnclaimed first and resets unclaimState afterwards.
    RequestSuccessHandler(
        selectedBike.unclaimState,
        onSuccess = {
            onUnclaimed()
            selectedBike.unclaimState.reset()
        }
    )
    // Confirming does not unclaim yet; it swaps this dialog for the notification dialog.
    // Dismissing resets unclaimState.
    if (unclaimBikeConfirmDialogVisible) {
        val confirmText = stringResource(R.string.button_confirm)
        val dialogText = stringResource(R.string.unclaim_confirm_text)
        val closeText = stringResource(R.string.button_close)
        AppDialog(
            type = LoadingIconType.INFO,
            message = dialogText,
            confirmText = confirmText,
            onConfirm = {
                unclaimBikeConfirmDialogVisible = false
                unclaimNotificationDialogVisible = true
            },
            dismissText = closeText,
            onDismiss = {
                unclaimBikeConfirmDialogVisible = false
                selectedBike.unclaimState.reset()
            },
            content = { BikeArticleInfo(selectedBike.article) }
        )
    }
    // Its dismiss text is empty and onDismiss does nothing; confirming hides it and calls unclaim
    // with Bike.id.
    if (unclaimNotificationDialogVisible) {
        val confirmText = stringResource(R.string.button_confirm)
        val dialogText = stringResource(R.string.unclaim_notification)
        AppDialog(
            type = LoadingIconType.INFO,
            message = dialogText,
            confirmText = confirmText,
            onConfirm = {
                unclaimNotificationDialogVisible = false
                unclaimAction?.unclaim(selectedBike.id)
            },
            dismissText = "",
            onDismiss = {
            }
        )
    }
    // The button only opens the first dialog.
    ActionButton(
        stringResource(R.string.unclaim_bike),
        modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp),
        onClick = {
            unclaimBikeConfirmDialogVisible = true
        }
    )
}

/**
 * Read-only diagnostics, an editable Bluetooth address and entries for the CUO tools, all
 * collapsed until the header is tapped.
 */
@Composable
private fun BikeSettingsDebug(
    selectedBike: Bike,
    onRequestConnect: (Boolean) -> Unit,
    bluetoothAddressAction: BluetoothAddressAction? = null,
    autoConnectAction: AutoConnectAction? = null,
    onNavigate: (String) -> Unit
) {
    // Starts collapsed, and the header's click only sets it to true, so once opened the section
    // stays open until the composable leaves composition.
    var expanded by remember { mutableStateOf(false) }
    Column {
        SectionDivider()
        // The tap hint is appended to the subtitle only while collapsed.
        val clickableHint = if (!expanded) "\nTap to open." else ""
        BikeSettingsHeader(
            text = "Debug Information & Features",
            modifier = Modifier
                .clickable { expanded = true },
            subtitle = "This section is only visible in DEBUG builds!" + clickableHint
        )
        if (expanded) {
            ListDivider(modifier = Modifier.padding(bottom = 20.dp))
            val isClaimed = selectedBike.isClaimed
            TextInput(
                value = (if (!isClaimed) "not " else "") + "claimed",
                modifier = Modifier.fillMaxWidth(),
                label = "Bluetooth Claiming Status",
                enabled = false
            )

            // This field and the two below appear only on CUO; each shows "unknown" when cuo or
            // its value is null.
            if (selectedBike.connectivityUnit.value == ConnectivityUnit.CUO) {
                TextInput(
                    value = selectedBike.cuo?.firmwareVersion ?: "unknown",
                    modifier = Modifier.fillMaxWidth(),
                    label = "CUO Firmware Version",
                    enabled = false
                )
            }
            if (selectedBike.connectivityUnit.value == ConnectivityUnit.CUO) {
                TextInput(
                    value = selectedBike.cuo?.hardwareVersion ?: "unknown",
                    modifier = Modifier.fillMaxWidth(),
                    label = "CUO Hardware Version",
                    enabled = false
                )
            }
            if (selectedBike.connectivityUnit.value == ConnectivityUnit.CUO) {
                TextInput(
                    value = selectedBike.cuo?.dmc ?: "unknown",
                    modifier = Modifier.fillMaxWidth(),
                    label = "CUO DMC",
                    enabled = false
                )
            }

            // Input is disabled while a change to the address is loading; edits go to
            // setBluetoothAddress with Bike.id.
            EditableStateField(
                state = selectedBike.bluetoothAddress,
                label = "Bluetooth Device Address",
                onValueChange = {
                    bluetoothAddressAction?.setBluetoothAddress(selectedBike.id, it)
                },
                enabled = !selectedBike.bluetoothAddress.requestState.isLoading
            )

            // Shows "?" when cuo or its connectionState is null.
            TextInput(
                value = selectedBike.cuo?.connectionState?.name ?: "?",
                modifier = Modifier.fillMaxWidth(),
                label = "Bluetooth Connection Status",
                enabled = false
            )
            TextInput(
                value = selectedBike.id,
                modifier = Modifier.fillMaxWidth(),
                label = "Bike ID",
                enabled = false
            )
            TextInput(
                value = selectedBike.article.articleDescription,
                modifier = Modifier.fillMaxWidth(),
                label = "Article",
                enabled = false
            )
            TextInput(
                value = selectedBike.article.articleId,
                modifier = Modifier.fillMaxWidth(),
                label = "Article ID",
                enabled = false
            )
            ListDivider()
            // Routes to ROUTE_APP_DIAGNOSTICS, which onRouteSelected sends to the legacy
            // controller with the entry id and displayName.
            BikeSettingsListEntry(
                text = "Bike Model Information",
                onClick = {
                    onNavigate(ROUTE_APP_DIAGNOSTICS)
                }
            )
            // Both tools need a live connection; while disconnected a tap opens the shared connect
            // dialog instead.
            if (isClaimed
                && selectedBike.connectivityUnit.value == ConnectivityUnit.CUO
            ) {
                // These screens need an active connection, otherwise ask to connect first
                BikeSettingsListEntry(
                    text = "[CUO] Stress Test",
                    onClick = {
                        if (selectedBike.isConnected) {
                            onNavigate(ROUTE_CUO_STRESS)
                        } else {
                            onRequestConnect(true)
                        }
                    }
                )
                ListDivider()
                BikeSettingsListEntry(
                    text = "[CUO] Debugging Menu",
                    onClick = {
                        if (selectedBike.isConnected) {
                            onNavigate(ROUTE_CUO_DEBUG)
                        } else {
                            onRequestConnect(true)
                        }
                    }
                )
                ListDivider()
            }
        }
    }
}

/**
 * Maps route strings to navigation. Routes declared in BikeSettingsMain's NavHost go to
 * navController; all others build ScreenParams from the garage entry id, plus displayName for
 * diagnostics and errors, and go to the legacy controller. A null controller makes the call return
 * silently, and a route with no branch is ignored.
 */
private fun onRouteSelected(
    route: String,
    legacyNavController: NavController?,
    navController: NavHostController?,
    selectedGarageEntryId: String,
    selectedBike: Bike
) {
    when (route) {
        ROUTE_HRM_SETUP -> {
            val controller = legacyNavController ?: return
            NavigationHelper.navigate(
                controller,
                ScreenParams.bikeHrmSetup(selectedGarageEntryId)
            )
        }
        // The local routes use the route string directly, so they must match the names declared in
        // the NavHost.
        ROUTE_CUO_STRESS -> {
            val controller = navController ?: return
            controller.navigate(ROUTE_CUO_STRESS)
        }
        ROUTE_APP_DIAGNOSTICS -> {
            val controller = legacyNavController ?: return
            NavigationHelper.navigate(
                controller,
                ScreenParams.diagnosticsOverview(selectedGarageEntryId, selectedBike.displayName)
            )
        }
        ROUTE_CUO_DOWNLOAD_LOGS -> {
            val controller = legacyNavController ?: return
            NavigationHelper.navigate(
                controller,
                ScreenParams.bikeDownloadCuoLogs(selectedGarageEntryId)
            )
        }
        ROUTE_CUO_INFO -> {
            val controller = navController ?: return
            controller.navigate(ROUTE_CUO_INFO)
        }
        ROUTE_CUO_OTA -> {
            val controller = legacyNavController ?: return
            NavigationHelper.navigate(
                controller,
                ScreenParams.bikeCuoOta(selectedGarageEntryId)
            )
        }
        ROUTE_CUO_DEBUG -> {
            val controller = legacyNavController ?: return
            NavigationHelper.navigate(
                controller,
                ScreenParams.bikeCuoDebug(selectedGarageEntryId)
            )
        }
        ROUTE_BIKE_ERRORS -> {
            val controller = legacyNavController ?: return
            NavigationHelper.navigate(
                controller,
                ScreenParams.bikeErrors(selectedGarageEntryId, selectedBike.displayName)
            )
        }
        ROUTE_AUTOLOGGING_CONSENT -> {
            val controller = navController ?: return
            controller.navigate(ROUTE_AUTOLOGGING_CONSENT)
        }
        // Pops the legacy stack, leaving the whole settings screen; used after a successful
        // unclaim.
        ROUTE_NAV_BACK -> {
            val controller = legacyNavController ?: return
            controller.popBackStack()
        }
    }
}

/**
 * Route keys passed to onNavigate. Only ROUTE_AUTOLOGGING_CONSENT, ROUTE_CUO_STRESS and
 * ROUTE_CUO_INFO are also NavHost destinations, so changing those three changes both the
 * registration and the navigate call.
 */
const val ROUTE_BIKE_ERRORS = "bike_errors"
const val ROUTE_APP_DIAGNOSTICS = "app_diagnostics"
const val ROUTE_HRM_SETUP = "hrm_setup"
const val ROUTE_CUO_OTA = "cuo_ota"
const val ROUTE_CUO_INFO = "cuo_info"
const val ROUTE_CUO_DEBUG = "cuo_debug"
const val ROUTE_CUO_DOWNLOAD_LOGS = "cuo_download_logs"
const val ROUTE_AUTOLOGGING_CONSENT = "autologging_consent"
const val ROUTE_CUO_STRESS = "cuo_stress"
const val ROUTE_NAV_BACK = "nav_back"
