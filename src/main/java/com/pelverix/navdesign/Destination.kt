/*
 * Draws one row of a waypoint list: a dashed vertical connector with the waypoint's icon in its
 * middle, the waypoint field with a divider under it, and a trailing plus or minus button. The
 * whole row is shifted vertically by displacementOffset, and the same offset is passed on to
 * WaypointItem. The isFirstItem and isLastItem flags decide which connector halves are visible,
 * whether the divider is drawn, and which button icon and color appear.
 */
package com.pelverix.navdesign

import android.graphics.Bitmap
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.pelverix.navdesign.global.AppTheme
import com.pelverix.nitro.common.LocalNitroIcons
import com.pelverix.nitro.common.components.IconButtonStyle
import com.pelverix.nitro.common.components.NitroIconButton

/**
 * poiIconResId is a Bitmap that is drawn directly as the row's icon, and onItemClick is only
 * forwarded to WaypointItem.
 */
@Composable
fun WayPointListItem(
    displacementOffset: Float?,
    searchValue: String,
    poiIconResId: Bitmap,
    isFirstItem: Boolean,
    isLastItem: Boolean,
    onIconClick: () -> Unit,
    onItemClick: () -> Unit,
    showTrailingIcon : Boolean
) {
    val icons = LocalNitroIcons.current
    // The shift is applied in graphicsLayer, so it moves the drawn row without changing its
    // layout, and a null offset means no shift. Because the height is fixed at 44dp, the two
    // weighted canvases split what the 24dp icon leaves, about 10dp each.
    Row (modifier = Modifier
        .graphicsLayer { translationY = displacementOffset ?: 0f }
        .fillMaxWidth()
        .height(44.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically){
        Column (
            modifier = Modifier.padding(end = 8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            Canvas(
                modifier = Modifier
                    .weight(1f)
                    .width(2.dp)
            ) {
                // For the first item the upper half is painted transparent rather than removed, so
                // the icon stays centered. The dash pattern is 10px drawn and then 10px skipped.
                drawLine(
                    color = if(!isFirstItem) Color.Gray else Color.Transparent,
                    start = Offset(x = size.width / 2, y = 0f),
                    end = Offset(x = size.width / 2, y = size.height),
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f),
                    strokeWidth = 2f
                )
            }
            // A new painter is built from the bitmap on every composition, and ContentScale.None
            // draws it at its own size rather than scaling it.
            val painter = BitmapPainter(image = poiIconResId.asImageBitmap())
            Image(
                painter = painter,
                contentDescription = "position icon",
                modifier = Modifier.size(24.dp, 24.dp),
                alignment = Alignment.Center,
                contentScale = ContentScale.None
            )
            Canvas(
                modifier = Modifier
                    .weight(1f)
                    .width(2.dp)
            ) {
                // For the last item the lower half is painted transparent, so the connector ends
                // at the icon.
                drawLine(
                    color = if(!isLastItem) Color.Gray else Color.Transparent,
                    start = Offset(x = size.width / 2, y = 0f),
                    end = Offset(x = size.width / 2, y = size.height),
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f),
                    strokeWidth = 2f
                )
            }
        }
        Column (modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
            WaypointItem(
                value = TextFieldValue(searchValue),
                trailingIconResId = R.drawable.menu_dark,
                isFirstItem = isFirstItem,
                isLastItem = isLastItem,
                displacementOffset = displacementOffset,
                onItemClick = { onItemClick() }
            )
            // The last row gets no divider, so the list has no trailing line.
            if(!isLastItem) HorizontalDivider(
                thickness = 1.5.dp,
                color = AppTheme.colors.textRegularActive.copy(alpha = 0.2f)
            )
        }

        // An alpha of 0 hides the button but keeps its space, so the field keeps the same width on
        // every row. The click guard stops a hidden button from acting. The first row shows a plus
        // icon in textRegularActive, and every other row shows a minus icon in red300.
        NitroIconButton(
            modifier = Modifier.alpha(if (showTrailingIcon) 1f else 0f),
            onClick = {
                if(showTrailingIcon) onIconClick()
            },
            style = IconButtonStyle.Standard,
            contentColor = if (isFirstItem) AppTheme.colors.textRegularActive else AppTheme.colors.red300,
            icon = if(isFirstItem) icons.interfacePlusRounded else icons.interfaceMinusRounded
        )
    }
}
