/*
 * Builds the GG NitroTypography from fixed Compose TextStyles using two font families from the
 * internal package. Body styles use rajdhani in normal style. Display, headline, label and title
 * styles all use industry with Black weight and Italic style. Sizes and line heights are in sp, so
 * they scale with the user's font size setting. The value is a top-level val: it is created once,
 * when this file's class is initialised, and GGNitroVariant then reads it.
 */
package com.pelverix.nitro.gg

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.pelverix.nitro.common.NitroTypography
import com.pelverix.nitro.gg.internal.Rajdhani as rajdhani
import com.pelverix.nitro.gg.internal.Industry as industry

/**
 * Each Regular body style uses FontWeight.Medium and each Bold body style uses FontWeight.Bold.
 * Within a size the pair shares size and line height, so they differ only in weight. Body line
 * height is the size plus a gap that shrinks as the size shrinks: 16→24, 14→20, 12→16.
 * labelLargeBold and titleMediumBold have identical values (16 sp, 24 sp line), as do
 * labelMediumBold and titleSmallBold (14 sp, 20 sp), so changing one of a pair leaves the other
 * unchanged. The arguments are named, so their order need not match the NitroTypography
 * constructor.
 */
val GGNitroTypography = NitroTypography(
    bodyLargeBold = TextStyle(
        fontSize = 16.0.sp,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = rajdhani,
        lineHeight = 24.0.sp,
    ),
    bodyLargeRegular = TextStyle(
        fontSize = 16.0.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        fontFamily = rajdhani,
        lineHeight = 24.0.sp,
    ),
    bodyMediumBold = TextStyle(
        fontSize = 14.0.sp,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = rajdhani,
        lineHeight = 20.0.sp,
    ),
    bodyMediumRegular = TextStyle(
        fontSize = 14.0.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        fontFamily = rajdhani,
        lineHeight = 20.0.sp,
    ),
    bodySmallBold = TextStyle(
        fontSize = 12.0.sp,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = rajdhani,
        lineHeight = 16.0.sp,
    ),
    bodySmallRegular = TextStyle(
        fontSize = 12.0.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        fontFamily = rajdhani,
        lineHeight = 16.0.sp,
    ),
    displayLargeBold = TextStyle(
        fontSize = 57.0.sp,
        fontWeight = FontWeight.Black,
        fontStyle = FontStyle.Italic,
        fontFamily = industry,
        lineHeight = 64.0.sp,
    ),
    displayMediumBold = TextStyle(
        fontSize = 45.0.sp,
        fontWeight = FontWeight.Black,
        fontStyle = FontStyle.Italic,
        fontFamily = industry,
        lineHeight = 52.0.sp,
    ),
    displaySmallBold = TextStyle(
        fontSize = 36.0.sp,
        fontWeight = FontWeight.Black,
        fontStyle = FontStyle.Italic,
        fontFamily = industry,
        lineHeight = 44.0.sp,
    ),
    headlineLargeBold = TextStyle(
        fontSize = 32.0.sp,
        fontWeight = FontWeight.Black,
        fontStyle = FontStyle.Italic,
        fontFamily = industry,
        lineHeight = 40.0.sp,
    ),
    headlineMediumBold = TextStyle(
        fontSize = 28.0.sp,
        fontWeight = FontWeight.Black,
        fontStyle = FontStyle.Italic,
        fontFamily = industry,
        lineHeight = 36.0.sp,
    ),
    headlineSmallBold = TextStyle(
        fontSize = 24.0.sp,
        fontWeight = FontWeight.Black,
        fontStyle = FontStyle.Italic,
        fontFamily = industry,
        lineHeight = 32.0.sp,
    ),
    labelLargeBold = TextStyle(
        fontSize = 16.0.sp,
        fontWeight = FontWeight.Black,
        fontStyle = FontStyle.Italic,
        fontFamily = industry,
        lineHeight = 24.0.sp,
    ),
    labelMediumBold = TextStyle(
        fontSize = 14.0.sp,
        fontWeight = FontWeight.Black,
        fontStyle = FontStyle.Italic,
        fontFamily = industry,
        lineHeight = 20.0.sp,
    ),
    labelSmallBold = TextStyle(
        fontSize = 12.0.sp,
        fontWeight = FontWeight.Black,
        fontStyle = FontStyle.Italic,
        fontFamily = industry,
        lineHeight = 16.0.sp,
    ),
    titleLargeBold = TextStyle(
        fontSize = 22.0.sp,
        fontWeight = FontWeight.Black,
        fontStyle = FontStyle.Italic,
        fontFamily = industry,
        lineHeight = 28.0.sp,
    ),
    titleMediumBold = TextStyle(
        fontSize = 16.0.sp,
        fontWeight = FontWeight.Black,
        fontStyle = FontStyle.Italic,
        fontFamily = industry,
        lineHeight = 24.0.sp,
    ),
    titleSmallBold = TextStyle(
        fontSize = 14.0.sp,
        fontWeight = FontWeight.Black,
        fontStyle = FontStyle.Italic,
        fontFamily = industry,
        lineHeight = 20.0.sp,
    )
)
