/*
 * Draws the delete action icon at a fixed 24 by 24 dp, tinted red.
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
import com.pelverix.bikeapp.navi.R
import com.pelverix.navdesign.global.AppTheme

internal val savedRoutesComponentsLambda7: @Composable() () -> Unit = @Composable {
    Image(
        painter = painterResource(id = R.drawable.action_delete),
        contentDescription = "place list item icon",
        modifier = Modifier
            .width(24.dp)
            .height(24.dp),
        colorFilter = ColorFilter.tint(AppTheme.colors.red300)
    )
}
