/*
 * popUpTo configuration that marks the named destination inclusive, so it is popped as well.
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.navigation.PopUpToBuilder

internal object AddMapsPopUpToInclusive : Function1<PopUpToBuilder, Unit> {
    override fun invoke(builder: PopUpToBuilder): Unit {
        builder.inclusive = true
    }
}
