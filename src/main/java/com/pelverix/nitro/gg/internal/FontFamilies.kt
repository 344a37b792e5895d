/*
 * Declares two Compose font families built from bundled font resources, for text styles elsewhere
 * to use. Each Font entry pairs one resource with a weight and a style, and Compose resolves a
 * requested weight and style against these entries.
 */
package com.pelverix.nitro.gg.internal

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import com.pelverix.nitro.gg.R

/**
 * Holds seven weights from Thin (100) to Ultra (1000), each with an upright and an italic file, so
 * every weight and style pair here maps to its own resource. Ultra is a getter extension declared
 * at the end of the file, so its later position causes no initialization-order problem; 1000 is
 * the highest weight FontWeight accepts.
 */
val Industry = FontFamily(
    Font(resId = R.font.industry_thin, weight = FontWeight.Thin),
    Font(resId = R.font.industry_book, weight = FontWeight.Normal),
    Font(resId = R.font.industry_medium, weight = FontWeight.Medium),
    Font(resId = R.font.industry_demi, weight = FontWeight.SemiBold),
    Font(resId = R.font.industry_bold, weight = FontWeight.Bold),
    Font(resId = R.font.industry_black, weight = FontWeight.Black),
    Font(resId = R.font.industry_ultra, weight = FontWeight.Ultra),

    Font(resId = R.font.industry_thinitalic, weight = FontWeight.Thin, style = FontStyle.Italic),
    Font(
        resId = R.font.industry_bookitalic,
        weight = FontWeight.Normal,
        style = FontStyle.Italic
    ),
    Font(
        resId = R.font.industry_mediumitalic,
        weight = FontWeight.Medium,
        style = FontStyle.Italic
    ),
    Font(
        resId = R.font.industry_demiitalic,
        weight = FontWeight.SemiBold,
        style = FontStyle.Italic
    ),
    Font(resId = R.font.industry_bolditalic, weight = FontWeight.Bold, style = FontStyle.Italic),
    Font(resId = R.font.industry_blackitalic, weight = FontWeight.Black, style = FontStyle.Italic),
    Font(resId = R.font.industry_ultraitalic, weight = FontWeight.Ultra, style = FontStyle.Italic),
)

/**
 * Holds five upright weights from Light (300) to Bold (700) and no italic entries, so any other
 * request is matched to one of these files.
 */
val Rajdhani = FontFamily(
    Font(resId = R.font.rajdhani_light, weight = FontWeight.Light),
    Font(resId = R.font.rajdhani_regular, weight = FontWeight.Normal),
    Font(resId = R.font.rajdhani_medium, weight = FontWeight.Medium),
    Font(resId = R.font.rajdhani_semibold, weight = FontWeight.SemiBold),
    Font(resId = R.font.rajdhani_bold, weight = FontWeight.Bold),
)

// Weight above Black, used by the "ultra" Industry faces
private val FontWeight.Companion.Ultra get() = FontWeight(1000)
