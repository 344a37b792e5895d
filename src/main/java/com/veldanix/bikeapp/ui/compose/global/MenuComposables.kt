/*
 * Provides one composable lambda that draws the kebab-menu icon with an accessibility label, ready
 * to pass into an icon slot.
 */
package com.veldanix.bikeapp.ui.compose.global

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.veldanix.R

object MenuComposables {

    val menuIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_kebab_menu),
            contentDescription = "More options"
        )
    }

}
