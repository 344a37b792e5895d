/*
 * Draws the search drawable as an image through a stateless singleton's composable invoke.
 */
package com.veldanix.bikeapp.ui.compose.garage

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.veldanix.R

internal class SearchIconLambda {

    object INSTANCE {
        @Composable
        fun invoke() {
            // Only the height is fixed at 18 dp, and the width is left to the image's own
            // measurement.
            Image(painter = painterResource(R.drawable.search), "",
                    modifier = Modifier.height(18.dp))
        }

    }
}
