/*
 * A text-change callback that forwards every new value into its MutableState.
 */
package com.pelverix.navdesign

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class InputPreviewDarkTextChangeD(
    private val textValue: MutableState<TextFieldValue>
) : Function1<TextFieldValue, Unit> {
    override fun invoke(newValue: TextFieldValue) {
        // Assigning the value notifies any composable that reads this state.
        textValue.value = newValue
    }
}
