/*
 * Draws the share action icon at a fixed 24 by 24 dp, tinted with the theme's active text color.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pelverix.navdesign.global.AppTheme
import com.pelverix.navdesign.theme.LocalNitroIcons

internal val savedRoutesComponentsLambda5: @Composable() () -> Unit = @Composable {
    Image(
        painter = painterResource(id = LocalNitroIcons.current.actionShare.drawableRes),
        contentDescription = "share route icon",
        modifier = Modifier
            .width(24.dp)
            .height(24.dp),
        colorFilter = ColorFilter.tint(AppTheme.colors.textRegularActive)
    )
}
