/*
 * Builds the service-record detail screen: a form for dealer, date, work, mileage and comment,
 * plus a save button and a dealer-picker overlay. ServiceBookletDetail keeps an editable copy of
 * the record in remembered state, and the property composables write their edits straight into
 * that copy's fields. Saving goes through AddServiceRecordActions for a new record or
 * ServiceBookletActions for an existing one. Each recomposition then reads the shared DealerItem
 * status to show a loading dialog, an error dialog or to close. When the stored mileage unit
 * differs from the app's distance unit, the copy is converted and saved at once, and a flag stops
 * that save's success from closing the screen.
 */
package com.veldanix.bikeapp.ui.compose.servicebooklet

import android.app.DatePickerDialog
import android.widget.DatePicker
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.veldanix.R
import com.veldanix.bikeapp.AppComponent
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.DealerListState
import com.veldanix.bikeapp.ServiceRecord
import com.veldanix.bikeapp.actions.AddServiceRecordActions
import com.veldanix.bikeapp.actions.Action
import com.veldanix.bikeapp.actions.DealerCallback
import com.veldanix.bikeapp.actions.DealerSearchAction
import com.veldanix.bikeapp.actions.ServiceBookletActions
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.kmToMiles
import com.veldanix.bikeapp.milesToKm
import com.veldanix.bikeapp.model.dealerservice.Dealer
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.state.EntryState
import com.veldanix.bikeapp.ui.compose.dealer.DealerSelection
import com.veldanix.bikeapp.ui.compose.dealer.previewDealers
import com.veldanix.bikeapp.ui.compose.global.AppButton
import com.veldanix.bikeapp.ui.compose.global.AppTextField
import com.veldanix.bikeapp.ui.compose.global.ErrorDialog
import com.veldanix.bikeapp.ui.compose.global.MultilineTextField
import com.veldanix.bikeapp.ui.compose.global.ProgressDialog
import com.veldanix.bikeapp.ui.compose.global.ToolbarWindow
import com.veldanix.bikeapp.ui.compose.global.UnsavedChangesDialog
import com.veldanix.bikeapp.util.formatDateDotted
import com.veldanix.bikeapp.util.isOffRoadSegment
import com.veldanix.bikeapp.util.toUpperCaseIfSet
import com.veldanix.mob.type.OperationDurationUnit
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Shows a read-only date field whose calendar icon or click opens a platform DatePickerDialog, but
 * only when enabled is true. The picked day goes to onSave as a UTC Date.
 */
@Composable
fun ServiceBookletDateProperty(
    field: String,
    date: Date?,
    enabled: Boolean,
    onSave: (newDate: Date) -> Unit,
    modifier: Modifier = Modifier,
    testTag: String = ""
) {
    // UTC is used both to seed the picker and to build the picked Date, so the displayed day and
    // the saved day come from the same zone.
    val utcZone = TimeZone.getTimeZone("UTC")
    // Starts at the current instant and is overwritten by date when one is given, so a null date
    // seeds the picker with today in UTC.
    val calendar = Calendar.getInstance().apply {
        timeZone = utcZone
        date?.let {
            time = it
        }
    }

    // The dialog needs an Android Context, and LocalContext is the one the composable is hosted
    // in.
    val localContext = LocalContext.current

    // Declaring DatePickerDialog and Setting
    // Initial Values to the given date, or today if there is none
    val datePickerDialog = DatePickerDialog(
        localContext,
        R.style.DatePickerTheme, // Apply the custom theme
        onDatePicked(onSave, utcZone),
        calendar[Calendar.YEAR], calendar[Calendar.MONTH],
        calendar[Calendar.DAY_OF_MONTH]
    )
    // Days after the current moment cannot be picked, so a service date can never be set in the
    // future.
    datePickerDialog.datePicker.maxDate = System.currentTimeMillis()

    Column(
        modifier = modifier.padding(horizontal = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null date shows an empty field rather than a placeholder date.
        val textDate = date?.let {
            it.formatDateDotted()
        } ?: ""

        // The field itself stays disabled; the dialog is opened through the click handlers
        AppTextField(
            value = textDate,
            label = field.toUpperCaseIfSet(),
            enabled = false,
            modifier = Modifier.testTag(testTag),
            testTag = testTag,
            trailingIcon = {
                Image(
                    painter = painterResource(R.drawable.cal),
                    contentDescription = "",
                    modifier = Modifier
                        .height(18.dp)
                        .clickable(onClick = { if (enabled) datePickerDialog.show() })
                )
            },
            onClick = { if(enabled) datePickerDialog.show() }
        )
    }
}

/**
 * Test tag for the date field; ServiceBookletDetail passes it to ServiceBookletDateProperty.
 */
const val dateTextFieldTag = "ServiceBookletDetail_DateTextField"
/**
 * Returns the DatePickerDialog listener. The month it receives is zero-based as in Calendar, so
 * index 0 is January, and it is set without adjustment. The calendar is created from the current
 * UTC instant, so re-setting hour, minute and second to their own values keeps the present time of
 * day on the picked date. Only milliseconds are cleared before the Date is passed to onSave.
 */
private fun onDatePicked(
    onSave: (newDate: Date) -> Unit,
    utcZone: TimeZone
) = { _: DatePicker, year: Int, month: Int, day: Int ->
    // Creating a calendar object with UTC timezone
    val selectedDate = Calendar.getInstance(utcZone).apply {
        set(Calendar.YEAR, year)
        set(Calendar.MONTH, month)
        set(Calendar.DAY_OF_MONTH, day)
        // Keep the current time of day
        set(Calendar.HOUR_OF_DAY, this[Calendar.HOUR_OF_DAY])
        set(Calendar.MINUTE, this[Calendar.MINUTE])
        set(Calendar.SECOND, this[Calendar.SECOND])
        set(Calendar.MILLISECOND, 0)
    }.time
    onSave(selectedDate)
}

/**
 * Test tag for the dealer field; ServiceBookletDetail passes it to ServiceBookletDealerProperty.
 */
const val dealerTextFieldTag = "ServiceBookletDetail_DealerTextField"
/**
 * Shows the dealer as a disabled text field with a search icon. Tapping the field or the icon
 * calls onButtonClick when enabled, and ServiceBookletDetail uses that call to open the
 * dealer-selection overlay.
 */
@Composable
fun ServiceBookletDealerProperty(
    field: String,
    displayValue: String,
    enabled: Boolean,
    onValueChanged: (value: String) -> Unit,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
    testTag: String = ""
) {
    // Remembered so the same requester survives recomposition. It is attached to the search icon
    // and receives focus on every tap, even when the field is not enabled.
    val focusRequester = remember { FocusRequester() };
    Column(
        modifier = modifier.padding(top = 10.dp, start = 10.dp, end = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With enabled = false the field takes no keyboard input, so the dealer value normally
        // changes only through the selection overlay.
        AppTextField(
            value = displayValue,
            label = field.toUpperCaseIfSet(),
            testTag = testTag,
            onValueChange = { strVal ->
                onValueChanged(strVal)
            },
            trailingIcon = {
                Image(
                    painter = painterResource(R.drawable.search),
                    contentDescription = "",
                    modifier = Modifier
                        .height(18.dp)
                        .focusRequester(focusRequester)
                        .clickable(onClick = {
                            focusRequester.requestFocus()
                            if (enabled) {
                                // Runs only for an enabled field, so tapping a record that cannot
                                // be edited just moves focus.
                                onButtonClick()
                            }
                        })
                )
            },
            onClick = {
                focusRequester.requestFocus()
                if (enabled) {
                    // This is the same guard as the icon's handler, so tapping the field and
                    // tapping the icon behave the same.
                    onButtonClick()
                }
            },
            enabled = false
        )
    }
}

/**
 * Test tags for the work, mileage and comment fields, used by ServiceBookletDetail below.
 */
const val workTextFieldTag = "ServiceBookletDetail_WorkTextField"
const val mileageTextFieldTag = "ServiceBookletDetail_MileageTextField"
const val commentTextFieldTag = "ServiceBookletDetail_CommentTextField"
/**
 * Edits one service record held in state.data, which must not be null. isNew selects the add path
 * and title; otherwise the update path is used. The form is hidden while the dealer overlay is
 * shown, and the edited copy outlives that switch because it is remembered at this level.
 */
@Composable
fun ServiceBookletDetail(
    selectedBike: Bike,
    state: EntryState<ServiceRecord>,
    dealersState: DealerListState<Dealer>,
    modifier: Modifier = Modifier,
    appComponent: AppComponent = AppComponent.instance(),
    bookletAction: ServiceBookletActions? = null,
    serviceActions: AddServiceRecordActions? = null,
    dealerSearchAction: DealerSearchAction? = null,
    isNew: Boolean = false,
    onClose: () -> Unit = {},
    dealerCallback: DealerCallback? = null,
    action: Action? = null,
    eventLogger: FirebaseEventLogger? = null
) {
    // The screen cannot work without a record, so a DealerItem with null data fails here.
    val serviceBooklet =
        state.data!!;

    // Edits go to this copy, not the original, so the original stays the baseline for change
    // detection and for the mileage conversion below. The copy is created once per composition lifetime
    // and is not saved across configuration changes.
    val bookletState = remember {
        mutableStateOf(
            serviceBooklet.copy()
        )
    }
    // Equality between the copy and the original. Any differing field counts as an edit, and it
    // drives both the Done handling and the save button.
    val isEdited = bookletState.value != serviceBooklet

    // When true, a successful save does not close the screen. The automatic unit-conversion save
    // sets it; the save button clears it. It is not saveable, so it resets to false when the
    // screen is recreated.
    val showError = remember {
        mutableStateOf(false)
    }
    // Rendered as the unsaved-changes dialog. It is rememberSaveable, so the prompt survives
    // recreation.
    var unhandledError by rememberSaveable {
        mutableStateOf(false)
    }
    // Switches between the form and the dealer-selection overlay, and survives recreation.
    var showDealerDialog by rememberSaveable {
        mutableStateOf(false)
    }

    // The form leaves composition entirely while the overlay is open. Its scroll position is
    // remembered inside the form, so it restarts when the form returns.
    if(!showDealerDialog) {
        ToolbarWindow(
            menuName = "ServiceBookletDetail",
            title = if (isNew)
                stringResource(R.string.service_booklet_overview_btn_add_service)
            else
                stringResource(R.string.garage_action_service_booklet),
            onUpClick = {
                if (!isEdited) {
                    // With no edits there is nothing to lose, so Done closes straight away.
                    onClose()
                } else {
                    // With edits pending, Done shows the confirmation instead of closing.
                    unhandledError = true
                }
            }
        ) {
            // Only one branch renders per pass. The unsaved-changes prompt wins over the loading
            // dialog, and both win over the error and success handling.
            when {
                //UNSAVED CHANGES
                unhandledError -> {
                    // onConfirm only clears the flag, so the user stays on the form with the edits
                    // kept. onDispose closes the screen, dropping the edits.
                    UnsavedChangesDialog(
                        onStayClick = {
                            unhandledError = false
                        },
                        onExitClick = {
                            onClose()
                        }
                    )
                }

                //WHILE LOADING
                state.status.isLoading() -> {
                    // Shown while the shared status reports a request in progress; the status
                    // belongs to the action that was called with this state.
                    ProgressDialog(
                        text = stringResource(R.string.saving_changes)
                    )
                }

                else -> {

                    // Only the add-failed and update-failed codes get a dialog. Any other error
                    // code renders nothing here and stays set on the status.
                    with(state.status.error) {
                        if (this != null) {
                            when (this.error) {
                                // Dismissing resets the shared status, which clears the error so
                                // the dialog does not come back on the next pass.
                                AppErrors.createServiceEntryFailed() -> {
                                    ErrorDialog(
                                        subHeader = stringResource(R.string.service_booklet_add_failed),
                                        detail = this.message,
                                        onCloseClick = {
                                            state.status.reset()
                                        }
                                    )
                                }

                                // Works the same as the add-failed case, with the update text.
                                AppErrors.ErrorCodes.entryUpdateFailed() -> {
                                    ErrorDialog(
                                        subHeader = stringResource(R.string.service_booklet_update_failed),
                                        detail = this.message,
                                        onCloseClick = {
                                            state.status.reset()
                                        }
                                    )
                                }
                            }
                        } else {
                            // The status is reset before closing so the success is handled once.
                            // If showError is true, the success came from the automatic conversion
                            // save and the screen stays open.
                            if (state.status.isSuccess()) {
                                state.status.reset()
                                if (!showError.value) {
                                    onClose()
                                }
                            }
                        }
                    }
                }
            }

            //BODY
            // Convert the stored mileage to the app's distance unit and save it right away
            if (AppComponent.instance().settings.distanceUnit == OperationDurationUnit.KILOMETER && bookletState.value.mileageUnit == OperationDurationUnit.MILES.rawValue()) {
                // Runs during composition. It converts the copy from miles to kilometres, switches
                // its unit, sets showError so this save will not close the screen, and saves
                // through the update action. The check reads the copy's unit, so it fires only
                // until the copy has been converted.
                bookletState.value.mileage =
                    serviceBooklet.mileage?.let { mileageMileToKilometer ->
                        milesToKm(
                            mileageMileToKilometer
                        )
                    }
                bookletState.value.mileageUnit = OperationDurationUnit.KILOMETER.rawValue();
                showError.value = true;
                bookletAction?.updateServiceRecord(
                    selectedBike.id,
                    state,
                    bookletState.value
                )
            } else if (AppComponent.instance().settings
                    .distanceUnit == OperationDurationUnit.MILES && bookletState.value.mileageUnit == OperationDurationUnit.KILOMETER.rawValue()
            ) {
                // This is the mirror case. A kilometre record shown to a user set to miles is
                // converted with kmToMiles and saved in miles.
                bookletState.value.mileage =
                    serviceBooklet.mileage?.let { mileageKilometerToMile ->
                        kmToMiles(
                            mileageKilometerToMile
                        )
                    }
                bookletState.value.mileageUnit = OperationDurationUnit.MILES.rawValue();
                showError.value = true;
                bookletAction?.updateServiceRecord(
                    selectedBike.id,
                    state,
                    bookletState.value
                )
            } else {
                bookletState.value.mileage =
                    bookletState.value.mileage
            }

            // The outer column holds the scrolling fields above the save button. weight(1.0f)
            // gives the scrolling part all the height the button does not take, so the button
            // stays at the bottom.
            Column {
                Column(
                    modifier = Modifier
                        .verticalScroll(
                            state = rememberScrollState()
                        )
                        .weight(1.0f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The dealer value shown and edited here is a string on the copy; the overlay
                    // fills it as name and town.
                    ServiceBookletDealerProperty(
                        field = stringResource(R.string.service_booklet_field_dealer),
                        displayValue = bookletState.value.dealer ?: "",
                        enabled = serviceBooklet.editable == true || isNew,
                        onValueChanged = {
                            bookletState.value.dealer = it
                        },
                        onButtonClick = {
                            showDealerDialog = true
                        },
                        testTag = dealerTextFieldTag
                    )

                    // The picked date is written into the copy; it is not saved until the save
                    // button is pressed.
                    ServiceBookletDateProperty(
                        field = stringResource(R.string.service_booklet_field_date),
                        date = bookletState.value.date,
                        enabled = serviceBooklet.editable == true || isNew,
                        onSave = {
                            bookletState.value.date = it
                        },
                        testTag = dateTextFieldTag
                    )

                    // The work field is also turned off during a request when editing an existing
                    // record, because visible goes into its enabled flag.
                    ServiceBookletTextProperty(
                        field = stringResource(R.string.service_booklet_field_work),
                        displayValue = bookletState.value.work,
                        enabled = serviceBooklet.editable == true || isNew,
                        onValueChanged = {
                            bookletState.value.work = it
                        },
                        testTag = workTextFieldTag,
                        visible = !state.status.isLoading() || isNew
                    )

                    // The label depends on the bike model. Models that count operating hours get
                    // an hours label; otherwise it follows the distance-unit setting, and any
                    // other unit gives an empty label.
                    ServiceBookletDoubleProperty(
                        field = if (selectedBike.model.isOffRoadSegment)
                            stringResource(R.string.service_booklet_field_operation_duration_hrs)
                        else
                            when (AppComponent.instance().settings.distanceUnit) {
                                OperationDurationUnit.KILOMETER -> stringResource(R.string.service_booklet_field_operation_duration_kilometers);
                                OperationDurationUnit.MILES -> stringResource(R.string.service_booklet_field_operation_duration_miles);
                                else -> ""
                            },
                        displayValue = bookletState.value.mileage ?: "",
                        enabled = serviceBooklet.editable == true || isNew,
                        onValueChanged = {
                            bookletState.value.mileage = it
                        },
                        testTag = mileageTextFieldTag,
                        visible = !state.status.isLoading() || isNew
                    )

                    // The comment can span up to five lines. It is turned off during a request on
                    // an existing record, like the work and mileage fields.
                    MultilineTextField(
                        value = bookletState.value.comment ?: "",
                        modifier = Modifier.padding(
                            start = 14.dp,
                            end = 14.dp
                        ),
                        testTag = commentTextFieldTag,
                        onValueChange = {
                            bookletState.value.comment = it
                        },
                        label = stringResource(R.string.service_booklet_field_comment),
                        hint = stringResource(R.string.ust_personal_notes_hint),
                        enabled = !state.status.isLoading() || isNew
                    )
                }

                Box {
                    // Save needs a change or a new record, plus a date, non-blank work and a
                    // non-null, non-blank mileage. For example, a null mileage makes isBlank()
                    // return null, and null == false is false, so the button stays disabled.
                    AppButton(
                        text = stringResource(R.string.save),
                        modifier = Modifier.padding(
                            horizontal = 0.dp,
                            vertical = 0.dp
                        ),
                        enabled = (isEdited || isNew) && bookletState.value.date != null && bookletState.value.work
                            .isNotBlank() && bookletState.value.mileage?.isBlank() == false,
                        onClick = {
                            showError.value = false
                            if (isNew) {
                                // New records go through the add action, and existing ones through
                                // the update action. Both report back through the same state,
                                // which the when block above reads.
                                serviceActions?.addServiceRecord(
                                    selectedBike.id,
                                    state,
                                    bookletState.value
                                )
                            } else {
                                bookletAction?.updateServiceRecord(
                                    selectedBike.id,
                                    state,
                                    bookletState.value
                                )
                            }
                        }
                    )
                }
            }
        }
    }
    // Drawn above the form layer with zIndex and faded in and out. The form itself is not composed
    // while this is visible.
    AnimatedVisibility(
        visible = showDealerDialog,
        enter = fadeIn(),
        exit = fadeOut(),
        modifier = Modifier.zIndex(1f)
    ) {
        // Single selection. Picking a dealer stores "name, town" in the copy; for example, name
        // "A" and town "B" give "A, B". Picking also closes the overlay, and closing without a
        // pick keeps the previous dealer value.
        DealerSelection(
            selectable = true,
            dealers = dealersState,
            onDealerSelected = { dealer: Dealer ->
                bookletState.value.dealer = dealer.name + ", " + dealer.town
                showDealerDialog = false
            },
            onDismiss = {
                showDealerDialog = false
            },
            dealer = appComponent.preferredDealer,
            unit = appComponent.settings.distanceUnit,
            searchAction = dealerSearchAction,
            callback = dealerCallback,
            action = action
        )
    }
}

/**
 * Preview of an existing record with only a dealer set, using default status and a default bike.
 */
@Composable
@Preview(showBackground = true, showSystemUi = true)
fun ServiceBookletDetailPreview() {
    val bike = Bike()

    val booklet = ServiceRecord()
    booklet.dealer = "ahoi"

    val dealer = EntryState(
        booklet
    )

    val dealerListState = previewDealers

    ServiceBookletDetail(
        selectedBike = bike,
        state = dealer,
        dealersState = dealerListState
    )
}

/**
 * Preview of the add flow. The dealer text is taken from the first preview dealer, or left null if
 * that dealer has no data.
 */
@Composable
@Preview(showBackground = true, showSystemUi = true)
fun ServiceBookletDetailPreview_Add() {
    val bike = Bike()

    val dealer = EntryState<ServiceRecord>()

    val booklet = ServiceRecord()
    val firstDealer = previewDealers.items[0].data
    booklet.dealer = if (firstDealer != null) firstDealer.name + ", " + firstDealer.town else null
    dealer.set(booklet)

    val dealerListState = previewDealers

    ServiceBookletDetail(
        selectedBike = bike,
        state = dealer,
        dealersState = dealerListState,
        isNew = true
    )
}

/**
 * Preview of a status already marked succeeded. On the first pass the success branch resets the
 * status and calls the default onClose, which does nothing.
 */
@Composable
@Preview(showBackground = true, showSystemUi = true)
fun ServiceBookletDetailPreview_UpdateSuccess() {
    val bike = Bike()

    val dealer = EntryState<ServiceRecord>()

    val booklet = ServiceRecord()
    booklet.dealer = "ahoi"
    dealer.set(booklet)

    dealer.status.reportSuccess()

    val dealerListState = previewDealers

    ServiceBookletDetail(
        selectedBike = bike,
        state = dealer,
        dealersState = dealerListState
    )
}

/**
 * A numeric text field for the mileage or hours value. Its keyboard is numeric and its IME action
 * moves to the next field. The field is editable only when both enabled and visible are true. The
 * value stays a string, and the keyboard type does not stop other characters from being entered.
 */
@Composable
fun ServiceBookletDoubleProperty(
    field: String,
    displayValue: String,
    enabled: Boolean,
    onValueChanged: (value: String) -> Unit,
    modifier: Modifier = Modifier,
    visible: Boolean = true,
    testTag: String = ""
) {
    val focusRequester = remember { FocusRequester() };
    Column(
        modifier = modifier.padding(horizontal = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AppTextField(
            value = displayValue,
            label = field.toUpperCaseIfSet(),
            modifier = Modifier.testTag(testTag).focusRequester(focusRequester),
            onValueChange = { strVal ->
                onValueChanged(strVal)
            },
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Next,
            enabled = enabled && visible
        )
    }
}

/**
 * A single-line text field that works like ServiceBookletDoubleProperty but with a text keyboard.
 * It is used for the work description.
 */
@Composable
fun ServiceBookletTextProperty(
    field: String,
    displayValue: String,
    enabled: Boolean,
    onValueChanged: (value: String) -> Unit,
    modifier: Modifier = Modifier,
    visible: Boolean = true,
    testTag: String = ""
) {
    val focusRequester = remember { FocusRequester() };
    Column(
        modifier = modifier.padding(horizontal = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        AppTextField(
            value = displayValue,
            label = field.toUpperCaseIfSet(),
            modifier = Modifier.focusRequester(focusRequester).testTag(testTag),
            onValueChange = { strVal ->
                onValueChanged(strVal)
            },
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next,
            enabled = enabled && visible
        )
    }
}
