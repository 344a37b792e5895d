/*
 * Shows a pill-shaped snackbar pinned to the bottom center of the enclosing Box, sliding and
 * fading in or out as `visible` changes. The caller owns the visibility state; this composable
 * only animates between the two states. At most one action appears, either a text button or a
 * tinted icon, and both call onActionClick.
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.pelverix.navdesign.theme.LocalNitroColors
import com.pelverix.navdesign.theme.LocalNitroTypography
import com.pelverix.nitro.common.NitroIcon

/**
 * The BoxScope receiver is what allows align(Alignment.BottomCenter) below. Without an action, the
 * default no-op onActionClick is never called.
 */
@Composable
fun BoxScope.Snackbar(
    message: String,
    actionText: String? = null,
    onActionClick: () -> Unit = {},
    actionIcon: NitroIcon? = null,
    visible: Boolean
) {
    // The offset lambdas get the content height in pixels, so the snackbar starts and ends 64 px
    // below a full height's offset. For example, a 48 px row starts 112 px below its resting
    // place.
    AnimatedVisibility(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .padding(start = 16.dp, end = 16.dp, top = 0.dp, bottom = 125.dp),
        visible = visible,
        enter = slideInVertically(
            initialOffsetY = { it + 64 }
        ) + fadeIn(),
        exit = slideOutVertically(
            targetOffsetY = { it + 64 }
        ) + fadeOut()
    ) {
        // The 1000.dp corner radius is larger than half the row's height, so the ends are fully
        // rounded. SpaceBetween pushes the action to the right edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = LocalNitroColors.current.surfaceElevationInverseLevel1Option3,
                    shape = RoundedCornerShape(1000.dp)
                )
                .padding(horizontal = 16.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = message,
                color = LocalNitroColors.current.contentPrimaryInverseDefault,
                style = LocalNitroTypography.current.bodyMediumRegular
            )
            // The text action shows only when no icon is given. If both actionText and actionIcon
            // are set, neither action is rendered.
            if (actionText != null && actionIcon == null) {
                Text(
                    modifier = Modifier
                        .clickable(onClick = onActionClick)
                        .align(Alignment.CenterVertically),
                    text = actionText,
                    color = LocalNitroColors.current.brandPrimaryTonalDefault,
                    style = LocalNitroTypography.current.labelLarge
                )
            }

            // The icon is tinted with the message's color, and only the 20 dp image area is
            // clickable.
            if (actionIcon != null && actionText == null) {
                Image(
                    painter = painterResource(actionIcon.drawableRes),
                    contentDescription = "Snackbar Action Icon",
                    modifier = Modifier
                        .size(20.dp)
                        .clickable(onClick = onActionClick),
                    contentScale = ContentScale.FillWidth,
                    colorFilter = ColorFilter.tint(LocalNitroColors.current.contentPrimaryInverseDefault),
                )
            }
        }
    }
}
