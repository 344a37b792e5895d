/*
 * A text-change callback that copies each incoming TextFieldValue into its captured MutableState.
 */
package com.pelverix.navdesign

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class InputPreviewTextChangeC(
    private val textValue: MutableState<TextFieldValue>
) : Function1<TextFieldValue, Unit> {
    override fun invoke(newValue: TextFieldValue) {
        // The state holds the text together with its selection and composition ranges.
        textValue.value = newValue
    }
}
