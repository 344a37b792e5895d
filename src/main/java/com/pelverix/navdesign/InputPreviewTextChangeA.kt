/*
 * A text-change handler that writes each new value into a shared MutableState.
 */
package com.pelverix.navdesign

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/*InputPreview*/
internal class InputPreviewTextChangeA(
    private val textValue: MutableState<TextFieldValue>
) : Function1<TextFieldValue, Unit> {
    override fun invoke(newValue: TextFieldValue) {
        // This replaces the whole TextFieldValue, including selection and composition. Composables
        // reading the state then recompose.
        textValue.value = newValue
    }
}
