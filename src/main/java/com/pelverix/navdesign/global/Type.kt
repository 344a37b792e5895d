/*
 * The cockpit font family used for the large speed and distance figures.
 */
package com.pelverix.navdesign.global

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.pelverix.navdesign.R

val FontFamily.Companion.ktmCockpit: FontFamily
    get() = FontFamily(Font(R.font.ktm_cockpit, FontWeight.Normal))
