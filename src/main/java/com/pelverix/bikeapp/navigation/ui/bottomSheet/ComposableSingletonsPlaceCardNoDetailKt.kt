/*
 * Supplies composable lambdas that draw the place card for preview: an expanded card for
 * examplePlace and a collapsed card for examplePlace2, each placed at the top start of a box fixed
 * at 300 dp tall.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Preview content for the place card, expanded and collapsed.
object ComposableSingletonsPlaceCardNoDetailKt {
    /**
     * This composable body is empty, so invoking it emits no UI.
     */
    internal val lambda1: @Composable () -> Unit = {
    }

    internal val lambda2: @Composable () -> Unit = {
        Box(Modifier.height(300.dp), contentAlignment = Alignment.TopStart) {
            PlaceCardNoDetail(
                place = examplePlace,
                onButtonClick = { },
            )
        }
    }

    internal val lambda3: @Composable () -> Unit = {
        Box(Modifier.height(300.dp), contentAlignment = Alignment.TopStart) {
            // The click handler is a no-op, so this preview only shows the collapsed layout.
            PlaceCardNoDetail(
                place = examplePlace2,
                onButtonClick = { },
            )
        }
    }
}
