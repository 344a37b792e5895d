/*
 * Text-field change callback that stores each new TextFieldValue, which carries text, selection
 * and composition, into shared Compose state so the field shows it.
 */
package com.pelverix.bikeapp.navigation.ui.offlinemaps

import androidx.compose.runtime.MutableState

internal class SearchValueChange(
    private val searchValue: MutableState<androidx.compose.ui.text.input.TextFieldValue>,
) : (androidx.compose.ui.text.input.TextFieldValue) -> Unit {
    override fun invoke(newValue: androidx.compose.ui.text.input.TextFieldValue) {
        searchValue.value = newValue
    }
}
