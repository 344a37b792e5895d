/*
 * Helpers for dialog screens. Small accessors read and write Compose `MutableState` values. A
 * numeric text field checks every edit against an inclusive integer range. An `AppErrorState`
 * extension shows an error dialog only while an error is held, and dismissing the dialog resets
 * that state. A fixed array of demo codes is exposed through a getter.
 */
package com.veldanix.bikeapp.ui.compose.global

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import com.veldanix.R
import com.veldanix.bikeapp.errors.localizedError
import com.veldanix.bikeapp.state.AppErrorState
import com.veldanix.bikeapp.state.EntryState
import com.veldanix.bikeapp.util.toUpperCaseIfSet

private val demoCodes = arrayOf("DEMO01", "DEMO05")

fun setSelectedType(state: MutableState<TextFieldState>, type: TextFieldState) {
    state.value = type
}

private fun getBooleanValue(state: MutableState<Boolean>): Boolean = state.value

@Composable
fun showValueField(
    entry: EntryState<String>,
    modifier: Modifier = Modifier,
    onValueChanged: (String) -> Unit
) {
    // Passes the entry, modifier and callback unchanged to `ExtendedVinField`.
    ExtendedVinField(entry = entry, modifier = modifier, onValueChange = onValueChanged)

}

private fun readBooleanValue(state: MutableState<Boolean>): Boolean = state.value

fun getTextValue(state: MutableState<String>): String = getInputText(state)

private fun setBooleanValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun setTextValue(state: MutableState<String>, value: String) = setInputText(state, value)

private fun setFlagValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}


fun getInputValue(state: MutableState<String>): String = state.value

private fun getFlagValue(state: MutableState<Boolean>): Boolean = state.value

fun setInputValue(state: MutableState<String>, value: String) {
    state.value = value
}

fun setToggleValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

@Composable
fun showPreview() = ProgressDialog_Preview()

private fun getToggleValue(state: MutableState<Boolean>): Boolean = state.value

fun getDisplayText(state: MutableState<String>): String = state.value

fun setCheckedValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun setDisplayText(state: MutableState<String>, value: String) = setStateValue(state, value)


@Composable
fun EditRangeTextField(
    modifier: Modifier = Modifier,
    initialValue: String,
    min: Int,
    max: Int,
    subtitle: String? = null,
    onValueChanged: (String) -> Unit
) {
    // `remember` keeps these values across recompositions, so `initialValue` is read only on first
    // composition. A later change to the argument does not reset the text.
    var inputText by remember { mutableStateOf(initialValue) }
    // The error flag is seeded from the starting text, so an out-of-range initial value shows the
    // message before any edit.
    var isError by remember { mutableStateOf(!isInRange(min, max, initialValue)) }
    val errorMessage = if (!isError) null else stringResource(R.string.sag_value_out_of_range)
    var status by remember { mutableStateOf(TextFieldState.NORMAL) }

    AppTextField(
        value = inputText,
        modifier = modifier.fillMaxWidth(),
        testTag = "TestTag_Dialog_EnterValue_VinInput",
        label = "Insert Value".toUpperCaseIfSet(),
        keyboardType = KeyboardType.Number,
        state = status,
        subtitle = errorMessage,
        additionalSubtitle = subtitle,
        additionalSubtitleTestTag = "TestTag_AppTextField_AdditionalSubtitle",
        subtitleTestTag = "TestTag_AppTextField_Subtitle",
        onValueChange = { newValue: String ->
            if (!isInRange(min, max, newValue)) {
                // For example, with min 0 and max 100, "150" is out of range. "abc" also counts as
                // an error, because `isInRange` sees null from `toIntOrNull`.
                isError = true
                status = TextFieldState.ERROR
            } else {
                isError = false
                status = TextFieldState.NORMAL
            }
            inputText = newValue
            onValueChanged(inputText)
        },
        onValidate = { newValue ->
            isInRange(min, max, newValue)
        }
    )

}

@Composable
fun AppErrorState.errorDialog(
    header: String,
    errorMsg: String? = null,
    showErrorCode: Boolean = true,
    modifier: Modifier = Modifier
) {
    // When no error is held, the function returns before composing anything, so no dialog appears.
    val error = this
        .error
        ?: return

    // A given `errorMsg` replaces the looked-up message. With `showErrorCode` false, an empty code
    // is passed. Dismissing calls `reset` on this same state.
    ErrorDialog(
        title = header,
        subHeader = errorMsg ?: error.error.localizedError(),
        detail = if (showErrorCode) error.error.errorCode else "",
        note = error.message ?: "",
        onCloseClick = this::reset
    )
}

// True when the text parses as an integer within min..max.
private fun isInRange(min: Int, max: Int, text: String): Boolean {
    // Bounds are inclusive: "1" and "10" pass for 1..10. Empty text, "-" or "3.5" give null and
    // fail.
    val value = text.toIntOrNull()
    return value != null && value in min..max
}

/**
 * Returns the shared array itself rather than a copy, so a change made by one caller is seen by
 * all later callers.
 */
fun getDemoCodes(): Array<String> = demoCodes
