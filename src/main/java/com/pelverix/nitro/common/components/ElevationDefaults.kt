/*
 * Maps each Elevation value to a background color and a shadow depth. The color comes from the
 * current theme colors in LocalNitroColors, so that lookup must run inside composition. The depth
 * is a fixed dp table that can be called anywhere. Both when expressions list every value with no
 * else branch, so a new Elevation value needs a branch in each.
 */
package com.pelverix.nitro.common.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pelverix.nitro.common.LocalNitroColors

object ElevationDefaults {
    @Composable
    fun Elevation.toElevationColor(): Color {
        // Reading the composition local ties the result to the nearest provider above the caller,
        // so a theme switch yields the matching color.
        val colors = LocalNitroColors.current
        return when (this) {
            Elevation.RegularLevelMinus1Option1 -> colors.surfaceElevationRegularLevelMinus1Option1
            Elevation.RegularLevel0Option1 -> colors.surfaceElevationRegularLevel0Option1
            Elevation.RegularLevel1Option1 -> colors.surfaceElevationRegularLevel1Option1
            Elevation.RegularLevel2Option1 -> colors.surfaceElevationRegularLevel2Option1
            Elevation.RegularLevel3Option1 -> colors.surfaceElevationRegularLevel3Option1
            Elevation.RegularLevel4Option1 -> colors.surfaceElevationRegularLevel4Option1

            Elevation.RegularLevelMinus1Option2 -> colors.surfaceElevationRegularLevelMinus1Option2
            Elevation.RegularLevel0Option2 -> colors.surfaceElevationRegularLevel0Option2
            Elevation.RegularLevel1Option2 -> colors.surfaceElevationRegularLevel1Option2
            Elevation.RegularLevel2Option2 -> colors.surfaceElevationRegularLevel2Option2
            Elevation.RegularLevel3Option2 -> colors.surfaceElevationRegularLevel3Option2
            Elevation.RegularLevel4Option2 -> colors.surfaceElevationRegularLevel4Option2
        }
    }

    /**
     * Option1 and Option2 map to the same depth at each level and differ only in color: levels
     * minus 1 through 4 give 0, 0, 1, 3, 6 and 8 dp.
     */
    fun Elevation.toElevationDp(): Dp {
        return when (this) {
            // Levels minus 1 and 0 both give 0.dp, so neither casts a shadow.
            Elevation.RegularLevelMinus1Option1 -> 0.dp
            Elevation.RegularLevel0Option1 -> 0.dp
            Elevation.RegularLevel1Option1 -> 1.dp
            Elevation.RegularLevel2Option1 -> 3.dp
            Elevation.RegularLevel3Option1 -> 6.dp
            Elevation.RegularLevel4Option1 -> 8.dp

            Elevation.RegularLevelMinus1Option2 -> 0.dp
            Elevation.RegularLevel0Option2 -> 0.dp
            Elevation.RegularLevel1Option2 -> 1.dp
            Elevation.RegularLevel2Option2 -> 3.dp
            Elevation.RegularLevel3Option2 -> 6.dp
            Elevation.RegularLevel4Option2 -> 8.dp
        }
    }
}
