package com.pelverix.nitro.hqv.internal

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.pelverix.nitro.hqv.R

// Font Family
val HelveticaNeue = FontFamily(
    Font(R.font.helvetica_neue, FontWeight.Normal),
    Font(R.font.helvetica_neue_bold, FontWeight.Medium)
)
