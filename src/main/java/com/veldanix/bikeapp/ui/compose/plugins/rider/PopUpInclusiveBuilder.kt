/*
 * A reusable popUpTo configuration that also removes the target destination.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.navigation.PopUpToBuilder

internal object PopUpInclusiveBuilder : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = true
    }
}
