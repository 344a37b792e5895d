/*
 * Draws one selected radio button with a click handler that does nothing, inside a fixed 24 by 24
 * dp box that pins it to the top-start corner.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun SavedRoutesRadioButtonPreview() {
    Box(
        modifier = Modifier.width(24.dp).height(24.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Selection is hard-coded to true and the click handler is empty, so the shown state never
        // changes.
        RadioButton(
            selected = true,
            onClick = {},
        )
    }
}
