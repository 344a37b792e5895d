/*
 * The delivery certificate number (DCN) field of the bike settings: shows the number held in the
 * bike's DCN entry, with its entry's error state, and hands each edit, parsed as a number (null
 * when it is not one), to the callback.
 */
package com.veldanix.bikeapp.ui.compose.bikesettings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import com.veldanix.R
import com.veldanix.bikeapp.state.EntryState
import com.veldanix.bikeapp.ui.compose.global.AppTextField
import com.veldanix.bikeapp.ui.compose.global.TextFieldState

@Composable
fun bikeSettings(dcnState: EntryState<Double>, callback: (Double?) -> Unit) {
    var text by remember(dcnState.value()) { mutableStateOf(dcnState.value()?.toLong()?.toString() ?: "") }
    AppTextField(
        value = text,
        label = stringResource(R.string.dcn_insert),
        enabled = !dcnState.state().isLoading(),
        state = if (dcnState.state().error != null) TextFieldState.ERROR else TextFieldState.NORMAL,
        keyboardType = KeyboardType.Number,
        onValueChange = {
            text = it
            callback(it.toDoubleOrNull())
        },
    )
}
