/*
 * Turns a drawable resource into a bitmap of a given height in dp. The result is built once and
 * cached with remember.
 */
package com.pelverix.bikeapp.navigation.ui

import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.core.graphics.drawable.toBitmap

@Composable
fun rememberResourceBitmap(
    @DrawableRes resId: Int,
    size: Dp,
): Bitmap {
    val context = LocalContext.current
    val sizePx = LocalDensity.current.run { size.toPx() }
    // The bitmap is rebuilt when the resource, size or context changes, and reused on other
    // recompositions. The `!!` throws if the drawable cannot be loaded.
    return remember(resId, sizePx, context) {
        @Suppress("ktlint:standard:property-naming")
        val drawable = AppCompatResources.getDrawable(context, resId)!!
        // Scale width to keep the drawable's aspect ratio at the requested height
        val width = drawable.intrinsicWidth * sizePx / drawable.intrinsicHeight
        drawable.toBitmap(
            width = width.toInt(),
            height = sizePx.toInt(),
        )
    }
}
