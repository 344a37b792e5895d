/*
 * Draws an empty pill-shaped bar for dragging a bottom sheet, with 12 dp vertical padding, the
 * theme's handle color and a fixed accessibility label.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.pelverix.navdesign.theme.LocalNitroColors

@Composable
fun DragHandle(
    modifier: Modifier = Modifier
) {
    val dragHandleDescription = "bottom sheet drag handle"
    Surface(
        modifier = modifier
            .padding(vertical = 12.dp)
            .semantics {
                // Screen readers need this label, since the Surface holds no content they could
                // describe.
                contentDescription = dragHandleDescription
            },
        shape = RoundedCornerShape(100.dp),
        color = LocalNitroColors.current.bottomsheetHandle
    ) {
// Empty content
    }
}
