/*
 * Renders a Delete label in the danger feedback color and the large regular body style, both read
 * from the current Nitro theme locals.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.pelverix.navdesign.theme.LocalNitroColors
import com.pelverix.navdesign.theme.LocalNitroTypography

internal val savedRoutesComponentsLambda6: @Composable() () -> Unit = @Composable {
    Text(
        text = "Delete",
        color = LocalNitroColors.current.feedbackDangerContentMedium,
        style = LocalNitroTypography.current.bodyLargeRegular
    )
}
