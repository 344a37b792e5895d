/*
 * Holds a string and, when invoked inside a composition, renders it as Material 3 Text.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.pelverix.navdesign.theme.LocalNitroTypography

private class RouteListHeaderLabel(
    private val editText: String,
) {
    @Composable
    operator fun invoke() {
        // The style is read from LocalNitroTypography.current, so it follows whichever typography
        // the composition provides.
        Text(
            text = editText,
            style = LocalNitroTypography.current.bodyLargeRegular
        )
    }
}
