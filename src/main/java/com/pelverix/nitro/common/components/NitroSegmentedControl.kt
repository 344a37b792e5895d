/*
 * A row of text-only segments of equal width, one of them selected. A tap reports the segment's
 * index; the caller passes the new index back as selectedIndex.
 */
package com.pelverix.nitro.common.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.pelverix.nitro.common.LocalNitroColors
import com.pelverix.nitro.common.LocalNitroMeasures
import com.pelverix.nitro.common.LocalNitroTypography

/**
 * Stateless: the selection lives with the caller, a selectedIndex outside the options highlights
 * no segment, and an empty list draws an empty row.
 */
@Composable
fun NitroSegmentedControl(
    modifier: Modifier = Modifier,
    options: List<String>,
    selectedIndex: Int,
    onSelected: (Int) -> Unit
) {
    // Colors, corner radius and text style come from the Nitro theme in effect where this is
    // composed.
    val measures = LocalNitroMeasures.current
    val typography = LocalNitroTypography.current
    val colors = LocalNitroColors.current

    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // The selected segment takes the active touchtile colors, every other one the default
        // colors.
        options.forEachIndexed { idx, label ->
            val buttonColors = if (idx == selectedIndex) {
                ButtonDefaults.filledTonalButtonColors(
                    containerColor = colors.touchtileBackgroundActive,
                    contentColor = colors.touchtileContentActive
                )
            } else {
                ButtonDefaults.filledTonalButtonColors(
                    containerColor = colors.touchtileBackgroundDefault,
                    contentColor = colors.touchtileContentDefault
                )
            }
            // weight(1f) inside the Row shares the width left after the 4 dp gaps equally, e.g.
            // three options on 300 dp get (300 - 8) / 3, about 97.3 dp each.
            FilledTonalButton(
                onClick = { onSelected(idx) },
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(measures.radius3),
                colors = buttonColors,
                contentPadding = PaddingValues(horizontal = 4.dp, vertical = 10.dp)
            ) {
                // Long labels stay on one line and end in an ellipsis rather than growing the
                // button.
                Text(text = label, style = typography.bodyMediumRegular, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}
