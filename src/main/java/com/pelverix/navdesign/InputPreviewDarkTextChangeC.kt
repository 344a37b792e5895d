/*
 * A handler that writes each incoming TextFieldValue into the captured MutableState.
 */
package com.pelverix.navdesign

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class InputPreviewDarkTextChangeC(
    private val textValue: MutableState<TextFieldValue>
) : Function1<TextFieldValue, Unit> {
    override fun invoke(newValue: TextFieldValue) {
        // Selection and composition are replaced along with the text.
        textValue.value = newValue
    }
}
