/*
 * A handler that stores every edited TextFieldValue in the MutableState it was given.
 */
package com.pelverix.navdesign

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class InputPreviewTextChangeB(
    private val textValue: MutableState<TextFieldValue>
) : Function1<TextFieldValue, Unit> {
    override fun invoke(newValue: TextFieldValue) {
        // The last call wins. Earlier values are simply overwritten.
        textValue.value = newValue
    }
}
