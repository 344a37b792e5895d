/*
 * Holds one shared composable lambda that lays out an empty box 32 dp wide and 4 dp tall.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp

object ComposableSingletonsDragHandleKt {
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: Function2<Composer, Int, Unit> = androidx.compose.runtime.internal.composableLambdaInstance(
        -839183330,
        false,
        @Composable {
            // The box has no children or background, so on its own it only takes up a 32 by 4 dp
            // space.
            androidx.compose.foundation.layout.Box(modifier = androidx.compose.ui.Modifier.size(width = 32.dp, height = 4.dp))
        },
    ) as Function2<Composer, Int, Unit>
}
