/*
 * Shows a fixed distance reading as two texts in one row, a number and then its unit, both in the
 * small body style at reduced opacity.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

import com.pelverix.navdesign.global.AppTheme

@Composable
fun SavedRoutesDistanceLabelPreview() {
    // spacedBy puts the 4 dp gap only between the two texts, and Top alignment lines up their top
    // edges.
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = "0.3",
            style = MaterialTheme.typography.bodySmall,
            color = AppTheme.colors.textRegularActive.copy(alpha = 0.6f),
        )
        // The unit uses the same style and 60% alpha as the number, so the two read as one label.
        Text(
            text = "km",
            style = MaterialTheme.typography.bodySmall,
            color = AppTheme.colors.textRegularActive.copy(alpha = 0.6f),
        )
    }
}
