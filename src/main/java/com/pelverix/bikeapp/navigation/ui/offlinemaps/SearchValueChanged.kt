/*
 * Callback that writes each new text field value into the shared search state, so composables
 * reading that state recompose with the edited text.
 */
package com.pelverix.bikeapp.navigation.ui.offlinemaps

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

private class SearchValueChanged(
    private val searchValue: MutableState<TextFieldValue>,
) : (TextFieldValue) -> Unit {
    override fun invoke(newValue: TextFieldValue) {
        searchValue.value = newValue
    }
}
