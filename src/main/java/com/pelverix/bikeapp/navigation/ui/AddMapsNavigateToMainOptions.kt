/*
 * Options that pop back through the "main" entry, inclusive, before the new navigation is applied.
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.navigation.NavOptionsBuilder

internal object AddMapsNavigateToMainOptions : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder): Unit {
        builder.popUpTo("main", AddMapsPopUpToInclusive)
    }
}
