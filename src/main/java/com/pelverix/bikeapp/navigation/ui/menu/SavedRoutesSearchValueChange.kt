/*
 * Text field change handler that stores each new TextFieldValue, with its selection and
 * composition, in the shared search state.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

private class SavedRoutesSearchValueChange(
    private val textValueState: MutableState<TextFieldValue>,
) : (TextFieldValue) -> Unit {
    override fun invoke(searchValue: TextFieldValue) {
        textValueState.value = searchValue
    }
}
