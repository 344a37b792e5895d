/*
 * A text-change callback that assigns each new TextFieldValue to its MutableState.
 */
package com.pelverix.navdesign

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class InputPreviewDarkTextChangeB(
    private val textValue: MutableState<TextFieldValue>
) : Function1<TextFieldValue, Unit> {
    override fun invoke(newValue: TextFieldValue) {
        // The value is stored as received, with no filtering or validation.
        textValue.value = newValue
    }
}
