/*
 * Configures a popUpTo call so the named destination itself is also removed.
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.navigation.PopUpToBuilder

internal object MapsPopUpToInclusive : Function1<PopUpToBuilder, Unit> {
    override fun invoke(builder: PopUpToBuilder): Unit {
        builder.inclusive = true
    }
}
