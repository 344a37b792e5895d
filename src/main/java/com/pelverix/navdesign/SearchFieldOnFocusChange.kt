/*
 * A focus-change callback that ignores the focus flag it receives.
 */
package com.pelverix.navdesign

internal object SearchFieldOnFocusChange : Function1<Boolean, Unit> {
    override fun invoke(isFocused: Boolean) {
    }

}
