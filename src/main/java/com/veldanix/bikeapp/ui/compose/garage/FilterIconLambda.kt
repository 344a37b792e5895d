/*
 * Draws the list-filter drawable as a Material 3 icon whose tint comes from the app's color set.
 */
package com.veldanix.bikeapp.ui.compose.garage

import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.veldanix.R
import com.veldanix.bikeapp.ui.compose.global.AppColors
import com.veldanix.bikeapp.ui.compose.global.iconTint

internal class FilterIconLambda {

    object INSTANCE {
        @Composable
        fun invoke() {
            // The tint is read from AppColors keyed on the Material 2 theme object, even though
            // the Icon is from Material 3.
            Icon(painter = painterResource(R.drawable.bike_list_filter), "", tint = AppColors.appColors(MaterialTheme).iconTint())
        }

    }
}
