/*
 * Pairs the Material Typography with extra styles for subtitles, body, lists, links and prices,
 * and forwards common Material styles so callers read every style from one object.
 */
package com.veldanix.bikeapp.ui.compose.global

import androidx.compose.material.Typography
import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

@Immutable
data class ExtendedTypography(
    val material: Typography,

    val subtitle3: TextStyle,

    val body3: TextStyle,

    val list1: TextStyle,

    val link1: TextStyle,

    val subtitle4: TextStyle,

    val priceText: TextStyle,

    val priceSubText: TextStyle,
) {
    /**
     * These getters read material on each access, so a copy with another Typography returns its
     * styles; they are not constructor fields and take no part in equals.
     */
    val h1 get() = material.h1
    val h2 get() = material.h2
    val h3 get() = material.h3
    val h4 get() = material.h4
    val h5 get() = material.h5
    val subtitle1 get() = material.subtitle1
    val subtitle2 get() = material.subtitle2

    val body1 get() = material.body1
    val body2 get() = material.body2
    val caption get() = material.caption
}
