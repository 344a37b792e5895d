package com.pelverix.nitro.ktm.internal

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import com.pelverix.nitro.ktm.R

/**
 * BlenderPro font family.
 * Covers the Thin / Normal / Medium / Bold / Black weights, plus italics for Thin to Bold.
 */
val BlenderPro = FontFamily(
    Font(R.font.blenderpro_thin, FontWeight.Thin),
    Font(R.font.blenderpro_book, FontWeight.Normal),
    Font(R.font.blenderpro_medium, FontWeight.Medium),
    Font(R.font.blenderpro_bold, FontWeight.Bold),
    Font(R.font.blenderpro_heavy, FontWeight.Black),
    Font(R.font.blenderpro_thinitalic, FontWeight.Thin, FontStyle.Italic),
    Font(R.font.blenderpro_bookitalic, FontWeight.Normal, FontStyle.Italic),
    Font(R.font.blenderpro_mediumitalic, FontWeight.Medium, FontStyle.Italic),
    Font(R.font.blenderpro_bolditalic, FontWeight.Bold, FontStyle.Italic),
)

/**
 * Trade Gothic font family. Covers Normal (weight 400) and BoldTwo (weight 750).
 */
val TradeGothic = FontFamily(
    Font(R.font.trade_gothic, FontWeight.Normal),
    Font(R.font.trade_gothic_bd2, FontWeight.BoldTwo),
)

/**
 * Weight 750, used for the second bold Trade Gothic font.
 */
val FontWeight.Companion.BoldTwo: FontWeight get() = FontWeight(750)
