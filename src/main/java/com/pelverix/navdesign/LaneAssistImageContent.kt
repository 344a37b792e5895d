/*
 * Draws one fixed drawable resource in a 48 by 24 dp box with a 1 dp inset on every side. Whether
 * a color filter is applied is decided on each composition from the dark flag given at
 * construction. The class is an operator invoke, so a caller composes it by calling the instance
 * like a function.
 */
package com.pelverix.navdesign

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/*LaneAssistPreview*/
internal class LaneAssistImageContent(
    private val dark: Boolean
) {
    /**
     * The operator keyword lets an instance be called directly inside another composable. The dark
     * flag is read again on every recomposition.
     */
    @Composable
    @UiComposable
    operator fun invoke() {
        // Size is set before padding, so the 1 dp insets come out of the 48x24 box. That leaves
        // 46x22 dp for the painted image.
        Image(
            painter = painterResource(R.drawable.lane_opposite_slight_turn_or_slight_turn),
            contentDescription = "image description",
            modifier = Modifier
                .width(width = 48.dp)
                .height(height = 24.dp)
                .padding(
                    start = 1.0.dp,
                    top = 1.0.dp,
                    end = 1.0.dp,
                    bottom = 1.0.dp
                ),
            // The icon is tinted only in light mode.
            colorFilter = if (!dark) {
                colorFilter
            } else {
                // A null filter draws the drawable in its own colors.
                null
            }
        )
    }
}
