/*
 * Shared Dp constants for spacing, padding, corner radii and text metrics, kept in one object for
 * reuse.
 */
package com.pelverix.navdesign

import androidx.compose.ui.unit.dp

/**
 * Object that holds a bunch of shared Dp design Variables
 */
object Variables {
    val letterSpacingClose = 1.dp
    val cardRadius3 = 12.dp
    val cardRadius2 = 8.dp
    val spacing1 = 12.dp
    val spacing2 = 8.dp
    val spacing100 = 16.dp
    val spacing200 = 32.dp
    /**
     * Text metrics are Dp, not sp, so text use needs a conversion.
     */
    val lineHeightM = 24.dp
    val fontSizeM = 16.dp
    val padding1 = 16.dp
}
