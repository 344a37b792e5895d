/*
 * Renders the screen for editing one engine map: a basic/advanced mode tab, a name field, engine
 * output tabs with a chart, a mode-dependent set of sliders, notes, and save and upload controls
 * with their dialogs. EngineMapDetailMain keeps a working copy of the map selected in the
 * BikeScreenState singleton's engineMapViewState. EngineMapDetail writes user edits straight into
 * that copy, and Sliders passes slider changes to EngineSetup. Flags on engineMapViewState decide
 * which dialog is shown, and saveEngineMap checks the name first, then duplicates, before it
 * uploads or saves. The previews fill the singletons through createPreviewState before they
 * compose anything.
 */
package com.veldanix.bikeapp.ui.compose.engine

import android.graphics.drawable.Drawable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.updateBounds
import com.veldanix.R
import com.veldanix.bikeapp.ApiException2
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.PagedListState
import com.veldanix.bikeapp.actions.ConnectBikeAction
import com.veldanix.bikeapp.actions.engine.EngineSetup
import com.veldanix.bikeapp.actions.engine.SaveEngineMapAction
import com.veldanix.bikeapp.actions.engine.UploadMapAction
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.model.impl.MapMode
import com.veldanix.bikeapp.state.BikeScreenState
import com.veldanix.bikeapp.state.EngineMapState
import com.veldanix.bikeapp.state.EngineMapViewState
import com.veldanix.bikeapp.state.EntryState
import com.veldanix.bikeapp.state.MessageResource
import com.veldanix.bikeapp.state.SliderContent
import com.veldanix.bikeapp.ui.compose.global.Separator
import com.veldanix.bikeapp.ui.compose.global.AppTextField
import com.veldanix.bikeapp.ui.compose.global.AppTheme
import com.veldanix.bikeapp.ui.compose.global.ConnectivityUnitConnectDialog
import com.veldanix.bikeapp.ui.compose.global.EngineStepsSlider
import com.veldanix.bikeapp.ui.compose.global.ErrorDialog
import com.veldanix.bikeapp.ui.compose.global.HelpTitle
import com.veldanix.bikeapp.ui.compose.global.MessageDialog
import com.veldanix.bikeapp.ui.compose.global.MultilineTextField
import com.veldanix.bikeapp.ui.compose.global.NameInputDialog
import com.veldanix.bikeapp.ui.compose.global.AppButton
import com.veldanix.bikeapp.ui.compose.global.ProgressDialog
import com.veldanix.bikeapp.ui.compose.global.SliderValueDialog
import com.veldanix.bikeapp.ui.compose.global.Status2
import com.veldanix.bikeapp.ui.compose.global.StatusDialog
import com.veldanix.bikeapp.ui.compose.global.ToolbarWindow
import com.veldanix.bikeapp.ui.compose.global.appColors
import com.veldanix.bikeapp.ui.compose.global.appTypography
import com.veldanix.bikeapp.util.findMatchingEngineMapState
import com.veldanix.bikeapp.util.intValue
import com.veldanix.bikeapp.util.toMapMode
import com.veldanix.bikeapp.util.toProfileType
import com.veldanix.mob.services.ust.params.ProfileType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import java.util.Locale

/**
 * Builds the advanced slider set in display order: engine braking, throttle response, traction
 * control and launch control, then one quick shift slider for each of gears 2 to 5 when the bike
 * allows it. Every slider runs from 1 to 5. Each optional slider becomes null through takeIf and
 * is dropped at the end.
 */
private fun buildAdvancedSliders(
    selectedBike: Bike,
    engineBrakingSliderPosition: Int,
    throttleSliderPosition: Int,
    tractionSliderPosition: Int,
    launchSliderPosition: Int,
    quickShiftSliderPosition: Int,
    quickShift2SliderPosition: Int,
    quickShift3SliderPosition: Int,
    quickShift4SliderPosition: Int,
    quickShift5SliderPosition: Int
): List<SliderContent> {
    // When this is false, takeIf turns all four gear quick shift sliders into null.
    val quickShiftEnabled: Boolean = selectedBike.bikeModel.plugins.userSettings.quickShifterEnabled
    // This nullable model string only decides whether the fifth-gear slider appears.
    val transmission = selectedBike.bikeModel.transmission

    // A gear specific quick shift position of 0 falls back to the general quick shift position.
    val sliderList = listOf(
        SliderContent(
            sliderId = EngineFeature.EngineBraking.getCode,
            headerTitleRes = R.string.ust_engine_brake_label,
            positionState = engineBrakingSliderPosition,
            minValue = 1,
            maxValue = 5,
            minValueTitleRes = R.string.engine_slider_smooth,
            maxValueTitleRes = R.string.engine_slider_aggressive_engine_breaking,
            infoTextRes = R.string.engine_brake_help_text,
        ),

        SliderContent(
            sliderId = EngineFeature.ThrottleResponse.getCode,
            headerTitleRes = R.string.ust_throttle_response_label,
            positionState = throttleSliderPosition,
            minValue = 1,
            maxValue = 5,
            minValueTitleRes = R.string.engine_slider_smooth,
            maxValueTitleRes = R.string.engine_slider_aggressive_throttle_response,
            infoTextRes = R.string.throttle_response_help_text,
        ),

        SliderContent(
            sliderId = EngineFeature.TractionControl.getCode,
            headerTitleRes = R.string.ust_traction_control_label,
            positionState = tractionSliderPosition,
            minValue = 1,
            maxValue = 5,
            minValueTitleRes = R.string.engine_slider_less,
            maxValueTitleRes = R.string.engine_slider_more,
            infoTextRes = R.string.ust_traction_control_help_text,
        ),

        SliderContent(
            sliderId = EngineFeature.LaunchControl.getCode,
            headerTitleRes = R.string.ust_launch_control_label,
            positionState = launchSliderPosition,
            minValue = 1,
            maxValue = 5,
            minValueTitleRes = R.string.engine_slider_low_rpm,
            maxValueTitleRes = R.string.engine_slider_high_rpm,
            infoTextRes = R.string.launch_control_help_text,
        ),

        SliderContent(
            sliderId = EngineFeature.QuickShiftG2.getCode,
            headerTitleRes = R.string.ust_quick_shift_g2_label,
            positionState = if (quickShift2SliderPosition == 0) quickShiftSliderPosition else quickShift2SliderPosition,
            minValue = 1,
            maxValue = 5,
            minValueTitleRes = R.string.engine_slider_easier,
            maxValueTitleRes = R.string.engine_slider_harder,
            infoTextRes = R.string.ust_quick_shift_info,
        ).takeIf { quickShiftEnabled },

        SliderContent(
            sliderId = EngineFeature.QuickShiftG3.getCode,
            headerTitleRes = R.string.ust_quick_shift_g3_label,
            positionState = if (quickShift3SliderPosition == 0) quickShiftSliderPosition else quickShift3SliderPosition,
            minValue = 1,
            maxValue = 5,
            minValueTitleRes = R.string.engine_slider_easier,
            maxValueTitleRes = R.string.engine_slider_harder,
            infoTextRes = R.string.ust_quick_shift_info,
        ).takeIf { quickShiftEnabled },

        SliderContent(
            sliderId = EngineFeature.QuickShiftG4.getCode,
            headerTitleRes = R.string.ust_quick_shift_g4_label,
            positionState = if (quickShift4SliderPosition == 0) quickShiftSliderPosition else quickShift4SliderPosition,
            minValue = 1,
            maxValue = 5,
            minValueTitleRes = R.string.engine_slider_easier,
            maxValueTitleRes = R.string.engine_slider_harder,
            infoTextRes = R.string.ust_quick_shift_info,
        ).takeIf { quickShiftEnabled },

        SliderContent(
            sliderId = EngineFeature.QuickShiftG5.getCode,
            headerTitleRes = R.string.ust_quick_shift_g5_label,
            positionState = if (quickShift5SliderPosition == 0) quickShiftSliderPosition else quickShift5SliderPosition,
            minValue = 1,
            maxValue = 5,
            minValueTitleRes = R.string.engine_slider_easier,
            maxValueTitleRes = R.string.engine_slider_harder,
            infoTextRes = R.string.ust_quick_shift_info,
        ).takeIf {
            // The fifth-gear slider needs quick shift enabled and a transmission equal to "6GEAR",
            // so a null transmission hides it. For example, with quick shift on and a transmission
            // of "5GEAR", the list ends with seven sliders.
            quickShiftEnabled && transmission != null && transmission == "6GEAR"
        },
    )

    // Removes the entries that takeIf nulled, so a bike without quick shift gets exactly the first
    // four sliders.
    return sliderList.filterNotNull()
}

/**
 * Sets up shared state for the previews. It registers a bike with the AppContainer singleton,
 * builds a sample map, and installs that map in the BikeScreenState singleton both as the only
 * list entry and as the selected map. It returns the state so a preview can raise more flags on
 * it. These are singletons, so the changes stay in place after the call.
 */
private fun createPreviewState(): BikeScreenState {
    AppContainer.getInstance().getBikeStore().getBikeStates().add(
        Bike().apply {
            setVin("A")
            nickname.set("Bikey McBikeface")
        },
    )
    // The mode and profile are stored as ints. Their meaning comes from intToMapMode and
    // intToProfileType.
    val map = EngineMapState().apply {
        name = "Mappy McMapface"
        mappingMode = 1
        engineStyle = 1
        engineBrakePos = 2
        throttleResponsePos = 3
        tractionControlPos = 4
        launchControlPos = 2
        quickShiftPos = 2
        quickShiftGear2Pos = 2
        quickShiftGear3Pos = 2
        quickShiftGear4Pos = 2
        quickShiftGear5Pos = 2
        notes = "Test Notes"
    }
    // Because a selected map is set, the LaunchedEffect in EngineMapDetailMain copies a non-null
    // map and the full screen renders instead of the empty toolbar.
    return BikeScreenState().apply {
        items = (
            PagedListState<EngineMapState>().apply {
                // The list entry is what findDuplicateEngineMap scans, so a preview save of this
                // map finds itself as a duplicate.
                items.add(EntryState(map))
            }
        )
        text = "Bikey McBikeface"
        engineMapViewState = (
            EngineMapViewState().apply {
                selectedEngineMap = map
            }
        )
    }
}

/**
 * Builds the basic slider set: traction control, plus a single quick shift slider when the bike
 * has quick shift enabled. Both run from 1 to 5.
 */
private fun buildBasicSliders(
    selectedBike: Bike,
    tractionSliderPosition: Int,
    quickShiftSliderPosition: Int,
    quickShift2SliderPosition: Int,
): List<SliderContent> {
    val quickShiftEnabled: Boolean = selectedBike.bikeModel.plugins.userSettings.quickShifterEnabled

    // filterNotNull drops the nulled quick shift entry, which leaves only the traction slider when
    // quick shift is off.
    return listOf(
        SliderContent(
            sliderId = EngineFeature.TractionControl.getCode,
            headerTitleRes = R.string.ust_traction_control_label,
            positionState = tractionSliderPosition,
            minValue = 1,
            maxValue = 5,
            minValueTitleRes = R.string.engine_slider_less,
            maxValueTitleRes = R.string.engine_slider_more,
            infoTextRes = R.string.ust_traction_control_help_text,
        ),
        // While the quick shift position is 0 the second gear position is shown.
        SliderContent(
            sliderId = EngineFeature.QuickShift.getCode,
            headerTitleRes = R.string.ust_quick_shift_label,
            positionState = if (quickShiftSliderPosition == 0) quickShift2SliderPosition else quickShiftSliderPosition,
            minValue = 1,
            maxValue = 5,
            minValueTitleRes = R.string.engine_slider_easier,
            maxValueTitleRes = R.string.engine_slider_harder,
            infoTextRes = R.string.ust_quick_shift_info,
        ).takeIf { quickShiftEnabled },
    ).filterNotNull()
}

/**
 * Reads all nine positions from the map on each recomposition and renders them through Sliders.
 * The sliders therefore show whatever values the map holds at that moment.
 */
@Suppress("LongParameterList")
@Composable
private fun AdvancedSliders(
    selectedEngineMap: EngineMapState,
    engineSetup: EngineSetup?,
    selectedBike: Bike,
) {
    Sliders(
        engineMap = selectedEngineMap,
        engineSetup = engineSetup,
        sliderContent = buildAdvancedSliders(
            selectedBike = selectedBike,
            engineBrakingSliderPosition = selectedEngineMap.engineBrakePos,
            throttleSliderPosition = selectedEngineMap.throttleResponsePos,
            tractionSliderPosition = selectedEngineMap.tractionControlPos,
            launchSliderPosition = selectedEngineMap.launchControlPos,
            quickShiftSliderPosition = selectedEngineMap.quickShiftPos,
            quickShift2SliderPosition = selectedEngineMap.quickShiftGear2Pos,
            quickShift3SliderPosition = selectedEngineMap.quickShiftGear3Pos,
            quickShift4SliderPosition = selectedEngineMap.quickShiftGear4Pos,
            quickShift5SliderPosition = selectedEngineMap.quickShiftGear5Pos,
        ).toPersistentList(),
    )
}

/**
 * The basic version reads only the traction, general quick shift and second-gear quick shift
 * positions. The second-gear position is needed for the fallback in buildBasicSliders.
 */
@Suppress("LongParameterList")
@Composable
private fun BasicSliders(
    selectedEngineMap: EngineMapState,
    engineSetup: EngineSetup?,
    selectedBike: Bike,
) {
    Sliders(
        engineMap = selectedEngineMap,
        engineSetup = engineSetup,
        sliderContent = buildBasicSliders(
            selectedBike = selectedBike,
            tractionSliderPosition = selectedEngineMap.tractionControlPos,
            quickShiftSliderPosition = selectedEngineMap.quickShiftPos,
            quickShift2SliderPosition = selectedEngineMap.quickShiftGear2Pos,
        ).toPersistentList(),
    )
}

/**
 * Shows a dialog for the upload error stored in uploadProgressViewState and shows nothing while
 * that error is null. Connectivity errors get their own dialog. Every other error gets a generic
 * error dialog whose retry calls uploadProgressViewState.retry().
 */
@Composable
fun EngineErrorDialog(
    modifier: Modifier = Modifier,
    engineMap: EngineMapState?,
    bikeScreenState: BikeScreenState = BikeScreenState.getInstance(),
    connectBikeAction: ConnectBikeAction? = null,
    uploadMapAction: UploadMapAction? = null,
    bike: Bike,
) {
    // The remember call has no keys, so the derived state and the bikeScreenState it captured are
    // kept for the life of this composition. A different bikeScreenState passed in later is not
    // picked up.
    val errorInstance by remember {
        derivedStateOf {
            bikeScreenState
                .engineMapViewState
                .uploadProgressViewState
                .error
        }
    }

    // When no error is set, the function composes nothing.
    errorInstance?.let { errorInstance1 ->

        val retry = {
            bikeScreenState
                .engineMapViewState
                .uploadProgressViewState
                .retry()
        }
        // Connectivity failures go to ConnectivityErrorDialog together with the connect action,
        // and its retry uses the same retry lambda.
        if (errorInstance1.error == AppErrors.ErrorCodes.connectivityNotSupported()) {
            ConnectivityUnitConnectDialog(
                selectedBike = bike,
                onCloseClick = { retry() },
                connectBikeAction = connectBikeAction,
            )
        } else {
            // The title is always the generic text, and msg starts out as the same text. msg ends
            // up as the dialog's try-again button text.
            val title = stringResource(R.string.profile_error_generic)
            var msg = stringResource(R.string.profile_error_generic)
            // toString on a nullable value turns a missing cause or a missing message into the
            // text "null".
            val err_msg = errorInstance1.cause?.message.toString()
            var instructions = ""

            // For ECU mismatch, ECU not set and upload errors, the button text is replaced and the
            // cause message becomes the instructions. Token refresh, unknown profile and invalid
            // profile put the cause message into msg and leave the instructions empty. All other
            // codes keep the generic msg and show the cause. For example, UPLOAD_ERROR with
            // Throwable("TEST ERROR") gives the upload_error_title button text and the
            // instructions "TEST ERROR".
            when (errorInstance1.error) {
                AppErrors.ErrorCodes.ecuUpdateRequired() -> {
                    msg = stringResource(R.string.ust_wrong_ecu_file)
                    instructions = err_msg
                }

                AppErrors.ErrorCodes.ustUploadRejected() -> {
                    msg = stringResource(R.string.VEHICLE_RUN_SETERR)
                    instructions = err_msg
                }

                AppErrors.ErrorCodes.ustUploadFailed() -> {
                    msg = stringResource(R.string.upload_error_title)
                    instructions = err_msg
                }

                AppErrors.ErrorCodes.ccuLoginFailed() -> {
                    msg = errorInstance1.cause?.message.toString()
                }

                AppErrors.ErrorCodes.ustProfileError() -> {
                    msg = errorInstance1.cause?.message.toString()
                }

                AppErrors.ErrorCodes.invalidUstParams() -> {
                    msg = errorInstance1.cause?.message.toString()
                }

                else -> {
                    instructions = err_msg
                }
            }

            // The negative callback is the retry lambda, so dismissing through that button
            // triggers a retry.
            ErrorDialog(
                modifier = modifier,
                title = title,
                subHeader = msg,
                detail = instructions,
                onCloseClick = retry,
            )
        }
    }
}

@Suppress(
    "LongMethod",
    "CognitiveComplexMethod",
    "LongParameterList",
    "CyclomaticComplexMethod",
)
/**
 * Lays out the edit form in a vertical scroll and changes the passed map in place. Every control
 * handler first writes to a field of engineMap and then updates a remembered local state. The
 * controls read that local state, so the UI redraws from it.
 */
@Composable
fun EngineMapDetail(
    modifier: Modifier = Modifier,
    engineMap: EngineMapState,
    engineSetup: EngineSetup? = null,
    selectedBike: Bike,
) {
    // The view state comes from the singleton, not from a parameter. It supplies the name field's
    // focus requester and field state, and it opens the info dialogs.
    val engineMapViewState = BikeScreenState.getInstance().engineMapViewState

    // This remember has no key, so mapMode is read from the map only once. Only the tab handlers
    // change it after that.
    var mapMode by remember { mutableStateOf(engineMap.mappingMode) }

    val focusManager = LocalFocusManager.current
    // This state is keyed on engineMap.name. When the name changes outside this field, for example
    // through the name prompt in EngineMapDetailMain, a recomposition starts it again from the new
    // name.
    var text by remember(engineMap.name) {
        mutableStateOf(
            engineMap.name,
        )
    }
    // The name field state is taken once from the view state. Validation shown on the field comes
    // from that shared object.
    val nameFieldState by remember { mutableStateOf(engineMapViewState.nameFieldState) }
    // The profile is kept as a ProfileType for the chart, while the map stores its int form.
    var profileType by remember { mutableStateOf(engineMap.engineStyle.toProfileType()) }
    var notes by remember { mutableStateOf(engineMap.notes) }

    Column(
        modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(30.dp))

        // The mode tabs have no title and no info button. mapMode is passed as the selected tab,
        // which RadioSelection counts from 1. Picking a tab writes the converted mode into the map
        // and then into mapMode, and mapMode switches the slider set below.
        RadioSelection(
            Modifier.padding(start = 20.dp, end = 20.dp),
            null,
            null,
            listOf(
                R.string.ust_basic_radio_button_label to {
                    engineMap.mappingMode = MapMode.BASIC.intValue()
                    mapMode = engineMap.mappingMode
                },
                R.string.ust_advanced_radio_button_label to {
                    engineMap.mappingMode = MapMode.ADVANCED.intValue()
                    mapMode = engineMap.mappingMode
                },
            ),
            mapMode,
        )

        Spacer(modifier = Modifier.height(30.dp))

        Text(
            text = stringResource(R.string.ust_edit_name_hint).uppercase(Locale.ROOT),
            modifier = Modifier.padding(start = 20.dp, end = 20.dp),
            color = MaterialTheme.appColors.primaryText,
            style = MaterialTheme.appTypography.subtitle2,
        )

        // The focus requester lives in the view state, so other code can move focus to this field.
        // Every keystroke goes straight into engineMap.name, and that value also feeds the toolbar
        // title and the empty-name check in saveEngineMap.
        AppTextField(
            value = text,
            modifier = Modifier
                .focusRequester(engineMapViewState.focusRequester)
                .padding(start = 20.dp, end = 20.dp),
            testTag = "EngineMapName",
            onValueChange = { value ->
                engineMap.name = value
                text = value
            },
            onDone = {
                focusManager.clearFocus()
            },
            state = nameFieldState,
            hint = stringResource(R.string.ust_edit_name_hint),
            horizontalPadding = 0.dp,
        )

        Spacer(modifier = Modifier.height(30.dp))

        // The engine output tabs select the profile. The stored int profile is passed as the
        // selected tab position. The info button puts a MessageResource on the view state, and
        // EngineMapDetailMain shows it as an InfoDialog.
        RadioSelection(
            Modifier.padding(start = 20.dp, end = 20.dp),
            R.string.engine_preload_engine_output,
            {
                engineMapViewState.showDialog(
                    MessageResource(R.string.engine_preload_engine_output, R.string.engine_info_engine_output),
                )
            },
            listOf(
                R.string.tuning_profile_soft to {
                    // profileType changes so EngineProfileChart redraws. The int form goes into
                    // the map for saving.
                    profileType = ProfileType.SMOOTH
                    engineMap.engineStyle = ProfileType.SMOOTH.intValue()
                },
                R.string.tuning_profile_standard to {
                    profileType = ProfileType.STANDARD
                    engineMap.engineStyle = ProfileType.STANDARD.intValue()
                },
                R.string.tuning_profile_aggressive to {
                    profileType = ProfileType.AGGRESSIVE
                    engineMap.engineStyle = ProfileType.AGGRESSIVE.intValue()
                },
            ),
            engineMap.engineStyle,
        )

        Spacer(modifier = Modifier.height(30.dp))

        // The chart is fed the remembered profileType, so it follows the tab choice right away.
        // Its info action opens a dialog in the same way as the output tabs.
        EngineProfileChart(
            Modifier.padding(start = 20.dp, end = 20.dp),
            profileType,
            {
                engineMapViewState.showDialog(
                    MessageResource(R.string.ust_engine_mapping_label, R.string.longer_text_for_test),
                )
            },
        )

        Spacer(modifier = Modifier.height(30.dp))

        // Any mode value that maps to neither BASIC nor ADVANCED shows no sliders.
        when (mapMode.toMapMode()) {
            MapMode.BASIC -> BasicSliders(engineMap, engineSetup, selectedBike)
            MapMode.ADVANCED -> AdvancedSliders(engineMap, engineSetup, selectedBike)
            else -> {}
        }

        Separator()

        Spacer(modifier = Modifier.height(30.dp))

        // Notes are written into the map on every change and mirrored into the local notes state
        // that the field reads.
        MultilineTextField(
            value = notes,
            modifier = Modifier.padding(start = 20.dp, end = 20.dp),
            minLines = 5,
            onValueChange = { value ->
                engineMap.notes = value
                notes = value
            },
            onDone = {
                focusManager.clearFocus()
            },
            label = stringResource(R.string.ust_personal_notes_label),
            hint = stringResource(R.string.type_here),
        )

        Separator()

        Spacer(modifier = Modifier.height(10.dp))

        // Shows the href from the bike model's user settings as a caption under the notes.
        val href = selectedBike.bikeModel.plugins.userSettings.href
        Text(
            text = href,
            modifier = Modifier.padding(start = 20.dp, end = 20.dp),
            style = MaterialTheme.appTypography.caption,
        )

        // The tall spacer lets the last content scroll clear of the UploadButton, which
        // EngineMapDetailMain overlays at the bottom of its Box.
        Spacer(modifier = Modifier.height(100.dp))
    }
}

@Suppress("MagicNumber")
@Preview
@Composable
fun EngineMapDetailAdvancedPreview() {
    // createPreviewState has to run before composing, otherwise Main has no selected map and shows
    // only the empty toolbar.
    createPreviewState()
    AppTheme {
        EngineMapDetailMain(selectedBike = Bike(), backAction = {})
    }
}

@Suppress("MagicNumber")
@Preview
@Composable
fun EngineMapDetailBasicPreview() {
    createPreviewState()
    AppTheme {
        EngineMapDetailMain(selectedBike = Bike(), backAction = {})
    }
}

@Suppress("MagicNumber")
@Preview
@Composable
fun EngineMapDetailDuplicatePreview() {
    // Opens the duplicate sheet in advance, so the overwrite dialog is composed over the form.
    createPreviewState().engineMapViewState.openDuplicateSheet(true)
    AppTheme {
        EngineMapDetailMain(selectedBike = Bike(), backAction = {})
    }
}

@Suppress("MagicNumber")
@Preview
@Composable
fun EngineMapDetailErrorPreview() {
    // The error code is not CONNECTIVITY, so EngineErrorDialog takes the generic branch and shows
    // the upload error text with "TEST ERROR" as its instructions.
    createPreviewState().engineMapViewState.uploadProgressViewState.setError(
        ApiException2(AppErrors.ErrorCodes.ustUploadFailed(), Throwable("TEST ERROR")),
    )
    AppTheme {
        EngineMapDetailMain(selectedBike = Bike(), backAction = {})
    }
}

/**
 * Hosts the edit screen. It holds a working copy of the selected map, the toolbar with its save
 * action, every dialog driven by engineMapViewState flags, and the upload button. Saving and
 * uploading both go through the local saveEngineMap. The optional actions and EngineSetup may be
 * null, in which case the matching work is skipped.
 */
@Suppress("FunctionNaming", "LongMethod")
@Composable
fun EngineMapDetailMain(
    modifier: Modifier = Modifier,
    selectedBike: Bike,
    backAction: () -> Unit,
    engineSetup: EngineSetup? = null,
    saveAction: SaveEngineMapAction? = null,
    uploadAction: UploadMapAction? = null,
    connectAction: ConnectBikeAction? = null,
) {
    // The view state is read from the singleton on every composition. Its selected map is the
    // reference the working copy is compared against.
    val engineMapViewState = BikeScreenState.getInstance().engineMapViewState

    // Working copy of the selected map; differs from the view state's map once edited.
    var selectedEngineMap by remember {
        mutableStateOf<EngineMapState?>(null)
    }

    // This uses the equals of EngineMapState between the copy and the view state's map. The result
    // marks the toolbar as modified, enables the save action, and decides whether back asks before
    // leaving.
    val hasChanges = selectedEngineMap != engineMapViewState.selectedEngineMap

    // Remembers whether a save that the name or duplicate check stopped should go back after the
    // user confirms the prompt.
    var saveMainScreen by remember { mutableStateOf(false) }
    // Remembers whether a save that the name or duplicate check stopped was an upload.
    var saveUpload by remember { mutableStateOf(false) }

    // Whenever the view state selects a different map, the working copy is replaced with a fresh
    // copy and any unsaved edits to the old copy are dropped. On the first frame, before the
    // effect runs, the copy is still null.
    LaunchedEffect(engineMapViewState.selectedEngineMap) {
        selectedEngineMap = engineMapViewState.selectedEngineMap?.copy()
    }

    // Runs the checks in a fixed order: a missing name opens the name prompt, a duplicate opens
    // the overwrite dialog, and only then does it upload or save. The dialogs below call it again
    // with different flags.
    fun saveEngineMap(
        isUpload: Boolean = false,
        ignoreDuplicateMap: Boolean = false,
        backMainScreen: Boolean = false,
    ) {
        // Without a working copy there is nothing to save, so the call does nothing.
        val engineMap: EngineMapState = selectedEngineMap ?: return

        when {
            // The name prompt's confirm handler sets the name and calls saveEngineMap with the
            // stored flags.
            engineMap.name.isEmpty() -> {
                saveMainScreen = backMainScreen
                saveUpload = isUpload
                engineMapViewState.openMapNameMissingSheet(true)
                return
            }

            // The duplicate check looks at the payloads of the map list. On a match, the back flag
            // is stored so the overwrite dialog can pass it on. The overwrite confirm calls again
            // with ignoreDuplicateMap set, which skips this branch.
            !ignoreDuplicateMap -> {
                if (findMatchingEngineMapState(
                        BikeScreenState.getInstance()
                            .items.items.mapNotNull { it.value },
                        engineMap,
                    ) != null
                ) {
                    saveMainScreen = backMainScreen
                    saveUpload = isUpload
                    engineMapViewState.openDuplicateSheet(true)
                    return
                }
            }
        }

        // An upload does not save through saveAction and never navigates back. A save passes the
        // bike's VIN and goes back only when asked to. A null action means nothing is sent.
        if (isUpload) {
            uploadAction?.dispatch(engineMap)
        } else {
            saveAction?.saveEngineMap(
                garageEntryId = selectedBike.garageEntryId,
                engineMap = engineMap,
            )
            if (backMainScreen) {
                backAction()
            }
        }
        // Clears the stored flags after any attempt that got past the checks.
        saveMainScreen = false
        saveUpload = false
    }

    // Until the LaunchedEffect has produced a copy, only a titled toolbar with a working back
    // button is shown.
    if (selectedEngineMap == null) {
        ToolbarWindow(
            menuName = "EngineMapDetail",
            title = stringResource(R.string.garage_action_service_user_settings),
            onUpClick = backAction,
            content = {},
        )
        return
    }

    Box(modifier = modifier.fillMaxSize()) {
        // The title follows the copy's name as it is edited. When there are changes, back opens
        // the not-saved dialog instead of leaving. The save text can be clicked only while
        // hasChanges is true, and it is drawn in the disabled color otherwise.
        ToolbarWindow(
            menuName = "EngineMapDetail",
            title = selectedEngineMap?.name ?: "",
            onUpClick = {
                if (hasChanges) {
                    engineMapViewState.openNotSavedDialog(true)
                } else {
                    backAction()
                }
            },
            actions = {
                Text(
                    text = stringResource(R.string.ust_button_save).uppercase(Locale.ROOT),
                    modifier = modifier
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            enabled = hasChanges,
                            onClick = { saveEngineMap() },
                        )
                        .padding(end = 20.dp),
                    color = if (hasChanges) {
                        MaterialTheme.appColors.primaryText
                    } else {
                        MaterialTheme.appColors.disabledText
                    },
                    style = MaterialTheme.appTypography.subtitle1,
                )
            },
            content = {
                EngineMapDetail(
                    modifier = modifier,
                    engineMap = selectedEngineMap!!,
                    engineSetup = engineSetup,
                    selectedBike = selectedBike,
                )

                val infoDialog = engineMapViewState.infoDialog
                if (infoDialog != null) {
                    // Shown whenever an info message is set on the view state. Closing it clears
                    // the message by setting it to null.
                    InfoDialog(
                        modifier = modifier,
                        titleRes = infoDialog.title,
                        textRes = infoDialog.body,
                        onCloseClick = { engineMapViewState.showDialog(null) },
                    )
                }

                val editedSlider = engineMapViewState.editedSlider
                if (editedSlider != null) {
                    // editedSlider is set when a slider's help callback passes its content to
                    // handleCommand. The dialog lets the user pick a value within that slider's
                    // range. Confirming writes the value into the working copy through
                    // EngineSetup, and both confirm and dismiss clear the edited slider.
                    SliderValueDialog(
                        title = stringResource(editedSlider.headerTitleRes),
                        position = editedSlider.positionState,
                        minPosition = editedSlider.minValue,
                        maxPosition = editedSlider.maxValue,
                        onDismiss = { engineMapViewState.handleCommand(null) },
                        onConfirm = { value: Int ->
                            selectedEngineMap?.let { map ->
                                engineSetup?.updateSliderValue(map, editedSlider.sliderId, value)
                            }
                            engineMapViewState.handleCommand(null)
                        },
                    )
                }

                if (BikeScreenState.getInstance().engineMapViewState.uploadProgressViewState.isUploading) {
                    // Shown for as long as the upload state reports that an upload is running.
                    ProgressDialog(stringResource(R.string.ust_uploading))
                }

                if (BikeScreenState.getInstance().engineMapViewState.uploadProgressViewState.isSuccess) {
                    // Closing the success dialog resets the upload state, which also removes the
                    // dialog.
                    UploadSuccessDialog(
                        onCloseClick = {
                            BikeScreenState.getInstance().engineMapViewState.uploadProgressViewState.reset()
                        },
                    )
                }

                if (engineMapViewState.isMapNameMissingSheetOpen) {
                    // Confirming sets the name on the working copy, closes the prompt, and starts
                    // the save again from the beginning.
                    NameInputDialog(
                        title = stringResource(R.string.engine_map_save),
                        hint = stringResource(R.string.ust_edit_name_hint),
                        onDismiss = { engineMapViewState.openMapNameMissingSheet(false) },
                        onConfirm = { name: String ->
                            selectedEngineMap?.name = name
                            engineMapViewState.openMapNameMissingSheet(false)
                            saveEngineMap(isUpload = saveUpload, backMainScreen = saveMainScreen)
                        },
                    )
                }

                if (engineMapViewState.isDuplicateSheetOpen) {
                    // OK closes the dialog and saves again without the duplicate check, using the
                    // stored flags. Cancel only closes it, so nothing is saved.
                    StatusDialog(
                        status = Status2.INFO,
                        modifier = modifier,
                        title = stringResource(R.string.ust_save_overwrite_dialog_title),
                        instructions = stringResource(R.string.ust_save_overwrite_dialog_text),
                        primaryButtonText = stringResource(R.string.ok),
                        onPrimaryClick = {
                            engineMapViewState.openDuplicateSheet(false)
                            saveEngineMap(
                                isUpload = saveUpload,
                                ignoreDuplicateMap = true,
                                backMainScreen = saveMainScreen,
                            )
                        },
                        showPrimaryButton = true,
                        buttonText = stringResource(R.string.cancel),
                        onButtonCallback = { engineMapViewState.openDuplicateSheet(false) },
                        isCancelable = true,
                    )
                }

                if (engineMapViewState.isNotSavedDialogOpen) {
                    // "Save changes" asks the save to go back afterwards, but it goes back only if
                    // the save gets past the name and duplicate checks. The other button leaves
                    // without saving.
                    StatusDialog(
                        status = Status2.INFO,
                        modifier = modifier,
                        title = stringResource(R.string.ust_not_saved_dialog_title),
                        instructions = stringResource(R.string.ust_not_saved_dialog_text),
                        primaryButtonText = stringResource(R.string.engine_save_changes),
                        onPrimaryClick = {
                            engineMapViewState.openNotSavedDialog(false)
                            saveEngineMap(backMainScreen = true)
                        },
                        showPrimaryButton = true,
                        buttonText = stringResource(R.string.engine_leave_without_saving),
                        onButtonCallback = {
                            engineMapViewState.openNotSavedDialog(false)
                            backAction()
                        },
                        isCancelable = true,
                    )
                }

                EngineErrorDialog(
                    modifier = modifier,
                    engineMap = engineMapViewState.selectedEngineMap,
                    connectBikeAction = connectAction,
                    uploadMapAction = uploadAction,
                    bike = selectedBike,
                )
            },
        )

        // The button sits at the bottom of the Box, over the form. It runs the same name and
        // duplicate checks, and it can upload even when there are no changes.
        UploadButton(
            modifier = Modifier.align(Alignment.BottomCenter),
            onPrimaryClicked = { saveEngineMap(isUpload = true) },
        )
    }
}

@Suppress("MagicNumber")
@Preview
@Composable
fun EngineMapDetailSuccessPreview() {
    // Marks the upload as successful in advance, so the success dialog shows over the form.
    createPreviewState().engineMapViewState.uploadProgressViewState.showSuccess()
    AppTheme {
        EngineMapDetailMain(selectedBike = Bike(), backAction = {})
    }
}

@Suppress("MagicNumber")
@Preview
@Composable
fun EngineMapDetailUploadingPreview() {
    // Marks an upload as running in advance, so the progress dialog shows.
    createPreviewState().engineMapViewState.uploadProgressViewState.showUploading()
    AppTheme {
        EngineMapDetailMain(selectedBike = Bike(), backAction = {})
    }
}

/**
 * Turns the two string resource ids into text and shows them in a dismissable message dialog with
 * a single close button.
 */
@Suppress("FunctionNaming")
@Composable
fun InfoDialog(
    modifier: Modifier = Modifier,
    titleRes: Int,
    textRes: Int,
    onCloseClick: () -> Unit,
) {
    MessageDialog(
        title = stringResource(titleRes),
        message = stringResource(textRes),
        buttonText = stringResource(R.string.close),
        onDismiss = onCloseClick,
    )
}

@Suppress("MagicNumber")
@Preview
@Composable
fun PreviewUploadButton() {
    AppTheme {
        UploadButton(onPrimaryClicked = {})
    }
}

/**
 * Draws a row of tabs of equal width with an optional help title above them. selectedIndex counts
 * from 1. It is read only at first composition, because the remembered selection then changes only
 * through clicks.
 */
@Composable
fun RadioSelection(
    modifier: Modifier = Modifier,
    titleRes: Int?,
    onInfoClick: (() -> Unit)?,
    buttons: List<Pair<Int, () -> Unit>>,
    selectedIndex: Int = 0,
) {
    // The outer column gets a fresh Modifier. The passed modifier is applied to the title row and
    // to the tab row instead.
    Column(
        modifier = Modifier.padding(vertical = 16.dp),
    ) {
        if (titleRes != null || onInfoClick != null) {
            Row(
                modifier = modifier.fillMaxWidth(),
            ) {
                HelpTitle(
                    title = titleRes?.let { stringResource(it) },
                    onHelpClick = onInfoClick,
                )
            }
        }

        // Selected tab, counted from 1.
        var selected by remember { mutableStateOf(selectedIndex) }

        Row(
            modifier = modifier.fillMaxWidth(),
        ) {
            // The first tab uses the left drawable, the last uses the right one, and any others
            // use the middle one. For three buttons that gives left, middle, right. A single
            // button matches the first branch and gets the left drawable.
            for (index in 1..buttons.size) {
                // The drawable is looked up again on every recomposition, so it follows the
                // current selection. drawBehind reads it when painting.
                var backgroundDrawable by remember { mutableStateOf<Drawable?>(null) }
                backgroundDrawable = ContextCompat.getDrawable(
                    LocalContext.current,
                    when (index) {
                        1 -> if (selected == index) {
                            R.drawable.tab_left_active9p
                        } else {
                            R.drawable.tab_left_inactive9p
                        }

                        buttons.size -> if (selected == index) {
                            R.drawable.tab_right_active9p
                        } else {
                            R.drawable.tab_right_inactive9p
                        }

                        else -> if (selected == index) {
                            R.drawable.tab_middle_active9p
                        } else {
                            R.drawable.tab_middle_inactive9p
                        }
                    },
                )

                // Each tab takes an equal share of the width. A click marks the tab as selected
                // before it calls its callback. The 4 dp gaps sit only between tabs, and the outer
                // edges get none.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) {
                            selected = index
                            buttons[index - 1].second()
                        }
                        .padding(
                            start = if (index == 1) 0.dp else 4.dp,
                            end = if (index == buttons.size) 0.dp else 4.dp,
                        )
                        .drawBehind {
                            // Before each draw, the drawable is resized to the tab's current size
                            // and then painted on the native canvas behind the label.
                            backgroundDrawable?.updateBounds(
                                0,
                                0,
                                size.width.toInt(),
                                size.height.toInt(),
                            )
                            backgroundDrawable?.draw(drawContext.canvas.nativeCanvas)
                        },
                ) {
                    Text(
                        text = stringResource(buttons[index - 1].first).uppercase(Locale.ROOT),
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(bottom = 8.dp),
                        color = MaterialTheme.colors.onBackground,
                        style = MaterialTheme.appTypography.subtitle3,
                    )
                }
            }
        }
    }
}

/**
 * Renders one EngineSlider per entry. A moved value goes to EngineSetup under the slider's code,
 * and it is dropped when no setup is given. The help callback hands the slider to the view state,
 * which makes EngineMapDetailMain open the value dialog. The popup callback shows the slider's
 * label and help text as an info dialog.
 */
@Suppress("FunctionNaming")
@Composable
fun Sliders(
    engineMap: EngineMapState,
    engineSetup: EngineSetup? = null,
    sliderContent: ImmutableList<SliderContent>,
) {
    sliderContent.forEach { content ->
        EngineStepsSlider(
            slider = content,
            modifier = Modifier
                .padding(start = 20.dp, end = 20.dp, bottom = 50.dp),
            onValueChange = { value: Int ->
                engineSetup?.updateSliderValue(
                    engineMap,
                    content.sliderId,
                    value,
                )
            },
            onEditClick = {
                BikeScreenState.getInstance()
                    .engineMapViewState
                    .handleCommand(content)
            },
            onInfoIconClick = {
                BikeScreenState.getInstance().engineMapViewState.showDialog(
                    MessageResource(
                        title = content.headerTitleRes,
                        body = content.infoTextRes,
                    ),
                )
            },
        )
    }
}

/**
 * No EngineSetup is passed, so moving these sliders changes no map values.
 */
@Preview
@Suppress("UndocumentedPublicFunction", "MagicNumber")
@Composable
fun SlidersPreview() {
    createPreviewState()
    val sliderList = listOf(
        SliderContent(
            sliderId = EngineFeature.TractionControl.getCode,
            headerTitleRes = R.string.ust_traction_control_label,
            positionState = 2,
            minValue = 1,
            maxValue = 5,
            minValueTitleRes = R.string.engine_slider_low,
            maxValueTitleRes = R.string.engine_slider_high,
            infoTextRes = R.string.ust_traction_control_help_text,
        ),

        SliderContent(
            sliderId = EngineFeature.QuickShift.getCode,
            headerTitleRes = R.string.ust_quick_shift_label,
            positionState = 2,
            minValue = 1,
            maxValue = 5,
            minValueTitleRes = R.string.engine_slider_low,
            maxValueTitleRes = R.string.engine_slider_high,
            infoTextRes = R.string.ust_quick_shift_info,
        ),
    )
    AppTheme {
        Column(modifier = Modifier.padding(20.dp)) {
            Sliders(
                engineMap = EngineMapState(),
                sliderContent = sliderList.toImmutableList(),
            )
        }
    }
}

@Preview
@Composable
fun TrackTypeInfoDialogPreview() {
    // Sets an info message in advance, so EngineMapDetailMain opens an InfoDialog with the track
    // type texts.
    createPreviewState().engineMapViewState
        .showDialog(
            MessageResource(
                title = R.string.ust_track_type_label,
                body = R.string.ust_track_type_help_text,
            ),
        )
    AppTheme {
        EngineMapDetailMain(selectedBike = Bike(), backAction = {})
    }
}

/**
 * Draws a full-width primary button. The caller decides where it sits and what a click does.
 */
@Composable
@Suppress("FunctionNaming")
fun UploadButton(
    modifier: Modifier = Modifier,
    onPrimaryClicked: () -> Unit,
) {
    AppButton(
        text = stringResource(R.string.upload_tuning_values),
        modifier = modifier.fillMaxWidth(),
        onClick = onPrimaryClicked,
    )
}

/**
 * The dialog has no primary button, so its close button is the only action, and that button calls
 * onCloseClick.
 */
@Composable
@Suppress("FunctionNaming")
fun UploadSuccessDialog(
    modifier: Modifier = Modifier,
    onCloseClick: () -> Unit,
) {
    StatusDialog(
        status = Status2.OK,
        modifier = modifier,
        title = stringResource(R.string.engine_upload_successful),
        instructions = stringResource(R.string.engine_upload_success_subtitle),
        showPrimaryButton = false,
        buttonText = stringResource(R.string.close),
        onButtonCallback = onCloseClick,
    )
}
