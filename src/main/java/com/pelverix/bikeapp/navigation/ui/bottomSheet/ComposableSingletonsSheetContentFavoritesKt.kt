/*
 * Holds one fixed composable lambda that shows SheetContentFavorites, with a no-op home click
 * handler, inside a 300 dp tall box aligned to the top-start corner.
 */
@file:Suppress("ktlint:standard:filename", "ktlint:standard:function-naming")

package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsSheetContentFavoritesKt {
    internal val lambda_1: @Composable () -> Unit =
        {
            Box(modifier = Modifier.height(300.dp), contentAlignment = Alignment.TopStart) {
                SheetContentFavorites(onClick = { })
            }
        }
}
