/*
 * A value-change callback that drops each TextFieldValue it receives without storing it.
 */
package com.pelverix.navdesign

import androidx.compose.ui.text.input.TextFieldValue

/*MultilineTextField*/
internal object MultilineTextFieldOnValueChange : Function1<TextFieldValue, Unit> {
    override fun invoke(value: TextFieldValue) {
    }

}
