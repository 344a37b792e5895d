/*
 * Defines the two font families that text styles draw on, each mapping bundled font resources to
 * weights.
 */
package com.veldanix.bikeapp.ui.compose.global

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.veldanix.R

/**
 * Book is given no weight, so it takes the Font default FontWeight.Normal (W400).
 */
val blenderProFontFamily = FontFamily(
    Font(R.font.blenderpro_thin, FontWeight.W100),
    Font(R.font.blenderpro_bold, FontWeight.W700),
    Font(R.font.blenderpro_medium, FontWeight.W500),
    Font(R.font.blenderpro_heavy, FontWeight.W900),
    Font(R.font.blenderpro_book)
)

/**
 * Oswald covers W300 to W700 only.
 */
val oswaldFontFamily = FontFamily(
    Font(R.font.oswald_light, FontWeight.W300),
    Font(R.font.oswald_regular, FontWeight.W400),
    Font(R.font.oswald_medium, FontWeight.W500),
    Font(R.font.oswald_bold, FontWeight.W700),
)
