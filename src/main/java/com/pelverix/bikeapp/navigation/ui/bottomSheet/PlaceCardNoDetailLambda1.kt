/*
 * Composes the place card without details inside a box fixed at 300 dp tall, passing examplePlace,
 * and a click handler that does nothing.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

internal object PlaceCardNoDetailLambda1 {
    @Composable
    operator fun invoke() {
        androidx.compose.foundation.layout.Box(modifier = androidx.compose.ui.Modifier.height(300.dp)) {
            PlaceCardNoDetail(place = examplePlace, onButtonClick = {})
        }
    }
}
