/*
 * Defines the HQV text style set as a single NitroTypography value, where every style uses the
 * helveticaNeue family in upright (normal) style and differs only in size, weight and line height.
 * Body styles come in pairs of the same size: a Bold "Emphasis" style and a Normal one. Display,
 * heading, label, title and metric styles all use Medium weight. The value is read by the HQV
 * variant definition, which bundles it with colors and measures.
 */
package com.pelverix.nitro.hqv

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.pelverix.nitro.common.NitroTypography
import com.pelverix.nitro.hqv.internal.HelveticaNeue as helveticaNeue

/**
 * Arguments are passed by name, so their order here does not matter. Each style is its own
 * TextStyle instance. labelLargeEmphasis and titleLargeEmphasis hold identical values (16sp,
 * Medium, 24sp), and labelMediumEmphasis and titleMediumEmphasis do too, so editing one of a pair
 * does not change the other. Line height is always larger than font size. For example, bodySmall
 * sets 12sp text on 16sp lines, so a three-line block spans 48sp. displayLargeEmphasis sets 57sp
 * text on 64sp lines.
 */
val HQVNitroTypography = NitroTypography(
    bodyLargeBold = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = helveticaNeue,
        lineHeight = 24.sp
    ),
    bodyLargeRegular = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontFamily = helveticaNeue,
        lineHeight = 24.sp
    ),
    bodyMediumBold = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = helveticaNeue,
        lineHeight = 20.sp
    ),
    bodyMediumRegular = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontFamily = helveticaNeue,
        lineHeight = 20.sp
    ),
    bodySmallBold = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = helveticaNeue,
        lineHeight = 16.sp
    ),
    bodySmallRegular = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontFamily = helveticaNeue,
        lineHeight = 16.sp
    ),
    displayLargeBold = TextStyle(
        fontSize = 57.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        fontFamily = helveticaNeue,
        lineHeight = 64.sp
    ),
    displayMediumBold = TextStyle(
        fontSize = 45.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        fontFamily = helveticaNeue,
        lineHeight = 52.sp
    ),
    displaySmallBold = TextStyle(
        fontSize = 36.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        fontFamily = helveticaNeue,
        lineHeight = 44.sp
    ),
    headlineLargeBold = TextStyle(
        fontSize = 32.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        fontFamily = helveticaNeue,
        lineHeight = 40.sp
    ),
    headlineMediumBold = TextStyle(
        fontSize = 28.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        fontFamily = helveticaNeue,
        lineHeight = 36.sp
    ),
    headlineSmallBold = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        fontFamily = helveticaNeue,
        lineHeight = 32.sp
    ),
    labelLargeBold = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        fontFamily = helveticaNeue,
        lineHeight = 24.sp
    ),
    labelMediumBold = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        fontFamily = helveticaNeue,
        lineHeight = 20.sp
    ),
    labelSmallBold = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        fontFamily = helveticaNeue,
        lineHeight = 16.sp
    ),
    metric = TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        fontFamily = helveticaNeue,
        lineHeight = 28.sp
    ),
    titleLargeBold = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        fontFamily = helveticaNeue,
        lineHeight = 24.sp
    ),
    titleMediumBold = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        fontFamily = helveticaNeue,
        lineHeight = 20.sp
    )
)
