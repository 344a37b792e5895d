/*
 * Defines three Material 3 button tiles, each showing an icon above a label, plus previews that
 * render them. Each tile is a Button with a fixed height and width and a rounded shape. Its colors
 * come from AppTheme.colors, and the active and enabled flags choose among them; for icon tints
 * the disabled check always comes before the active one. A click goes straight to the caller's
 * onClick lambda. The previews wrap the tiles in UiTheme with a matching background and stack them
 * in a column, with 10 dp boxes as gaps.
 */
package com.pelverix.navdesign

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pelverix.navdesign.global.AppTheme
import com.pelverix.navdesign.theme.UiTheme

/**
 * Builds a 58 by 80 dp tile whose background switches to selectTileBackground when active. Zero
 * content padding lets the column use the whole button area. No disabled colors are passed, so a
 * disabled tile's container and label take ButtonDefaults' disabled values, while the icon tint is
 * still chosen below.
 */
@Composable
fun TouchTileSmall(text: String, iconSourceId: Int, modifier: Modifier = Modifier, enabled : Boolean = true, active: Boolean = false, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = modifier
            .height(58.dp)
            .width(80.dp),
        enabled = enabled,
        shape = RoundedCornerShape(Variables.cardRadius2),
        colors = ButtonDefaults.buttonColors(
            containerColor = if (!active) AppTheme.colors.touchTileBackground else AppTheme.colors.selectTileBackground,
            contentColor = if (active) AppTheme.colors.selectTileContentActive else AppTheme.colors.touchTileContent,
        ),
        contentPadding = PaddingValues(0.dp),
    ) {
        // Keeps icon and label 5 dp apart, with the pair centered both vertically and horizontally
        // across the tile width.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(5.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A disabled tile gets selectTileDisabledContent even when active. Otherwise active
            // gives selectTileContentActive and inactive gives touchTileContent. For example,
            // enabled=false with active=true yields the disabled color.
            Image(painter = painterResource(iconSourceId),
                contentDescription = "image description",
                contentScale = ContentScale.None,
                modifier = Modifier
                    .width(Variables.lineHeightM)
                    .height(Variables.lineHeightM),
                colorFilter = ColorFilter.tint(if (!enabled) AppTheme.colors.selectTileDisabledContent else if (active) AppTheme.colors.selectTileContentActive else AppTheme.colors.touchTileContent),
            )
            // Has no color argument, so an enabled tile's label uses the content color the Button
            // provides: selectTileContentActive when active and touchTileContent otherwise.
            Text(
                text,
                Modifier.wrapContentWidth(),
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Builds a 72 by 109 dp tile whose container and content colors never depend on active. Only the
 * icon and label switch to red300 when active. The disabled state uses
 * selectTileDisabledBackground and selectTileDisabledContent.
 */
@Composable
fun TouchTileLarge(text:String, iconSourceId: Int, modifier: Modifier = Modifier, enabled:Boolean = true, active:Boolean = false, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = modifier
            .height(72.dp)
            .width(109.dp),
        enabled = enabled,
        shape = RoundedCornerShape(Variables.cardRadius3),
        colors = ButtonDefaults.buttonColors(
            containerColor = AppTheme.colors.touchTileBackground,
            contentColor = AppTheme.colors.touchTileContent,
            disabledContainerColor = AppTheme.colors.selectTileDisabledBackground,
            disabledContentColor = AppTheme.colors.selectTileDisabledContent
        ),
        contentPadding = PaddingValues(0.dp),
    ) {
        // Takes the gap between icon and label from Variables.spacing2 and centers the pair.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(Variables.spacing2, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Uses the same disabled-then-active order as the label below, so icon and label
            // always share one color, with red300 for an active enabled tile.
            Image(painter = painterResource(iconSourceId),
                contentDescription = "image description",
                contentScale = ContentScale.None,
                modifier = Modifier
                    .width(Variables.lineHeightM)
                    .height(Variables.lineHeightM),
                colorFilter = ColorFilter.tint(if (!enabled) AppTheme.colors.selectTileDisabledContent else if (active) AppTheme.colors.red300 else AppTheme.colors.touchTileContent),
            )
            // An explicit color overrides the Button's content color and repeats the icon's
            // three-way choice.
            Text(
                text,
                color = if (!enabled) AppTheme.colors.selectTileDisabledContent else if (active) AppTheme.colors.red300 else AppTheme.colors.touchTileContent,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Builds a 72 dp high tile whose background switches to selectTileBackground when active. Unlike
 * the touch tiles, it passes no contentPadding, so the Button's default padding applies. It also
 * sets explicit disabled container and content colors.
 */
@Composable
fun SelectTile(text:String,iconSourceId: Int, modifier: Modifier = Modifier, active:Boolean = false, enabled:Boolean = true, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = modifier
            .width(109.66666.dp)
            .height(72.dp),
        enabled = enabled,
        shape = RoundedCornerShape(Variables.cardRadius3),
        colors = ButtonDefaults.buttonColors(
            containerColor = if (!active) AppTheme.colors.touchTileBackground else AppTheme.colors.selectTileBackground,
            contentColor = if (active) AppTheme.colors.selectTileContentActive else AppTheme.colors.touchTileContent,
            disabledContainerColor = AppTheme.colors.selectTileDisabledBackground,
            disabledContentColor = AppTheme.colors.selectTileDisabledContent
        ),
    ) {
        // Aligns icon and label to the start edge with 10 dp between them, where the touch tiles
        // center them.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.Start
        ) {
            // Follows the same tint rule: disabled wins over active. So the third preview tile
            // (active, disabled) shows selectTileDisabledContent.
            Image(painter = painterResource(iconSourceId),
                contentDescription = "image description",
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(if (!enabled) AppTheme.colors.selectTileDisabledContent else if (active) AppTheme.colors.selectTileContentActive else AppTheme.colors.touchTileContent),
                modifier = Modifier
                    .width(Variables.lineHeightM)
                    .height(Variables.lineHeightM),
            )
            // The label follows the Button's content color: selectTileContentActive when active
            // and enabled, selectTileDisabledContent when disabled.
            Text(
                text,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Renders the three SelectTile states in order (inactive enabled, active enabled, active disabled)
 * inside UiTheme(false) on a white background.
 */
@Preview(showBackground = true)
@Composable
fun SelectTilePreview(){

    UiTheme(false) {
        Box(
            contentAlignment = Alignment.TopStart, modifier = Modifier.background(Color.White)
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start)
            {
                SelectTile("Start", R.drawable.ic_circle, Modifier, active=false, enabled=true, onClick = {})
                Box(
                    modifier = Modifier.height(10.dp)
                )
                SelectTile("Label", R.drawable.ic_circle, active=true, enabled=true, onClick = {})
                Box(
                    modifier = Modifier.height(10.dp)
                )
                SelectTile("Label", R.drawable.ic_circle, active=true, enabled=false, onClick = {})
            }
        }
    }
}

/**
 * Renders the same three SelectTile states inside UiTheme(true) on a black background, so the two
 * theme variants' colors can be compared side by side.
 */
@Preview(showBackground = true)
@Composable
fun SelectTilePreviewDark(){

    UiTheme(true) {
        Box(
            contentAlignment = Alignment.TopStart, modifier = Modifier.background(Color.Black)
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start)
            {
                SelectTile("Start", R.drawable.ic_circle, Modifier, active=false, enabled=true, onClick = {})
                Box(
                    modifier = Modifier.height(10.dp)
                )
                SelectTile("Label", R.drawable.ic_circle, active=true, enabled=true, onClick = {})
                Box(
                    modifier = Modifier.height(10.dp)
                )
                SelectTile("Label", R.drawable.ic_circle, active=true, enabled=false, onClick = {})
            }
        }
    }
}

/**
 * Renders an inactive and an active small tile directly adjacent with no gap, then a large tile,
 * inside UiTheme(true) on black.
 */
@Preview(showBackground = true)
@Composable
fun TouchTilePreview(){

    UiTheme(true) {
        Box(
            contentAlignment = Alignment.TopStart, modifier = Modifier.background(Color.Black)
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start)
            {
                // Relies on the default flags here, so this tile is enabled and inactive.
                TouchTileSmall("Start", R.drawable.ic_circle, Modifier, onClick = {})
                TouchTileSmall("Start", R.drawable.ic_circle, Modifier, active=true, onClick = {})
                Box(
                    modifier = Modifier.height(10.dp)
                )
                // Leaves active at its default of false, so the icon and label keep
                // touchTileContent rather than red300.
                TouchTileLarge("Label", R.drawable.ic_circle, onClick = {})
            }
        }
    }
}

/**
 * Renders one small and one large touch tile with default flags inside UiTheme(false) on white,
 * separated by a 10 dp box.
 */
@Preview(showBackground = true)
@Composable
fun TouchTilePreviewLight(){

    UiTheme(false) {
        Box(
            contentAlignment = Alignment.TopStart, modifier = Modifier.background(Color.White)
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start)
            {
                TouchTileSmall("Start", R.drawable.ic_circle, Modifier, onClick = {})
                Box(
                    modifier = Modifier.height(10.dp)
                )
                TouchTileLarge("Label", R.drawable.ic_circle, onClick = {})
            }
        }
    }
}
