/*
 * Draws the action_edit drawable as a 24 dp square icon tinted with the theme's active text color,
 * so it follows the theme and not the drawable's own colors.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.pelverix.bikeapp.navi.R
import com.pelverix.navdesign.global.AppTheme

@Composable
private fun SavedRoutesListIconPreview() {
    // The content description gives screen readers a text label for the icon.
    Image(
        painter = painterResource(R.drawable.action_edit),
        contentDescription = "place list item icon",
        modifier = Modifier.size(24.dp),
        colorFilter = ColorFilter.tint(AppTheme.colors.textRegularActive),
    )
}
