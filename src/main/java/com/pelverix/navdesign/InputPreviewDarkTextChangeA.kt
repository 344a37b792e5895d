/*
 * An edit handler that keeps the MutableState in step with the text field's latest value.
 */
package com.pelverix.navdesign

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/*InputPreviewDark*/
internal class InputPreviewDarkTextChangeA(
    private val textValue: MutableState<TextFieldValue>
) : Function1<TextFieldValue, Unit> {
    override fun invoke(newValue: TextFieldValue) {
        // Writing to the state schedules a recomposition for every reader of it.
        textValue.value = newValue
    }
}
