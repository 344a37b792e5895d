/*
 * A value-change callback that ignores every TextFieldValue passed to it.
 */
package com.pelverix.navdesign

import androidx.compose.ui.text.input.TextFieldValue

/*SearchField*/
internal object SearchFieldOnValueChange : Function1<TextFieldValue, Unit> {
    override fun invoke(value: TextFieldValue) {
    }

}
