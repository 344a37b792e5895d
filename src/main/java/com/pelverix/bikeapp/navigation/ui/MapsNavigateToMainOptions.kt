/*
 * Options that pop the back stack up to and including the "main" entry before navigating.
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.navigation.NavOptionsBuilder

internal object MapsNavigateToMainOptions : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder): Unit {
        builder.popUpTo("main", MapsPopUpToInclusive)
    }
}
