/*
 * Builds one NitroTypography value holding eighteen text styles, grouped by role into body,
 * display, headline, label and title sizes. Body styles use the TradeGothic family and all other
 * roles use BlenderPro. Each style fixes size, weight, normal font style and line height, so
 * callers pick a named style rather than combining these themselves.
 */
package com.pelverix.nitro.ktm

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.pelverix.nitro.common.NitroTypography
import com.pelverix.nitro.ktm.internal.BlenderPro
import com.pelverix.nitro.ktm.internal.BoldTwo
import com.pelverix.nitro.ktm.internal.TradeGothic

/**
 * No line height is derived from its font size, so changing a fontSize needs a matching lineHeight
 * edit. The gaps vary by style: body L/M/S are 16/24, 14/20 and 12/16 sp, and display L is 57/64
 * sp. The bold body styles use FontWeight.BoldTwo from the internal package, while every
 * BlenderPro style uses FontWeight.Bold. Each Regular body style matches its Bold partner except
 * for its Normal weight. The label styles have the same sizes as the body styles. titleMBold
 * equals labelLBold in every field, and titleSBold equals labelMBold, so editing one of a pair
 * does not change the other.
 */
val KTMNitroTypography = NitroTypography(
    bodyLargeBold = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.BoldTwo,
        fontStyle = FontStyle.Normal,
        fontFamily = TradeGothic,
        lineHeight = 24.sp,
    ),
    bodyLargeRegular = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontFamily = TradeGothic,
        lineHeight = 24.sp,
    ),
    bodyMediumBold = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.BoldTwo,
        fontStyle = FontStyle.Normal,
        fontFamily = TradeGothic,
        lineHeight = 20.sp,
    ),
    bodyMediumRegular = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontFamily = TradeGothic,
        lineHeight = 20.sp,
    ),
    bodySmallBold = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.BoldTwo,
        fontStyle = FontStyle.Normal,
        fontFamily = TradeGothic,
        lineHeight = 16.sp,
    ),
    bodySmallRegular = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontFamily = TradeGothic,
        lineHeight = 16.sp,
    ),
    displayLargeBold = TextStyle(
        fontSize = 57.sp,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = BlenderPro,
        lineHeight = 64.sp,
    ),
    displayMediumBold = TextStyle(
        fontSize = 45.sp,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = BlenderPro,
        lineHeight = 52.sp,
    ),
    displaySmallBold = TextStyle(
        fontSize = 36.sp,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = BlenderPro,
        lineHeight = 44.sp,
    ),
    headlineLargeBold = TextStyle(
        fontSize = 32.sp,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = BlenderPro,
        lineHeight = 40.sp,
    ),
    headlineMediumBold = TextStyle(
        fontSize = 28.sp,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = BlenderPro,
        lineHeight = 36.sp,
    ),
    headlineSmallBold = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = BlenderPro,
        lineHeight = 32.sp,
    ),
    labelLargeBold = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = BlenderPro,
        lineHeight = 24.sp,
    ),
    labelMediumBold = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = BlenderPro,
        lineHeight = 20.sp,
    ),
    labelSmallBold = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = BlenderPro,
        lineHeight = 16.sp,
    ),
    titleLargeBold = TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = BlenderPro,
        lineHeight = 28.sp,
    ),
    titleMediumBold = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = BlenderPro,
        lineHeight = 24.sp,
    ),
    titleSmallBold = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = BlenderPro,
        lineHeight = 20.sp,
    ),
)
