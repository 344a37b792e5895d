/*
 * Builds the app's text styles once, when the object is first accessed, and keeps them for reuse.
 * The init block defines the Material slot styles from two font families and wraps them in a
 * Material Typography. It then nests that Typography inside an ExtendedTypography, together with
 * extra styles for buttons, small text, and dashboard and settings labels. getAppTypography hands
 * out that single prebuilt instance, which both AppTheme and the default composition local use.
 */
package com.veldanix.bikeapp.ui.compose.global

import androidx.compose.material.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object AppTypographyStyles {
    /**
     * Both fields are assigned exactly once in init, and the Material set is kept so appTypography
     * can embed it.
     */
    private val materialTypography: Typography
    private val appTypography: ExtendedTypography

    init {
        // h1 sets only color and font family, so its size, weight and line height stay
        // unspecified.
        val h1 = TextStyle(color = Color.White, fontFamily = blenderProFontFamily)

        val h2 = TextStyle(
            color = Color.White, fontSize = 38.sp, fontWeight = FontWeight.W700,
            fontFamily = blenderProFontFamily, lineHeight = 40.sp
        )

        val h3 = TextStyle(
            color = Color.White, fontSize = 30.sp, fontWeight = FontWeight.W900,
            fontFamily = blenderProFontFamily
        )

        val h4 = TextStyle(
            color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.W700,
            fontFamily = blenderProFontFamily, lineHeight = 20.sp
        )

        val h5 = TextStyle(
            color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.W700,
            fontFamily = blenderProFontFamily, lineHeight = 16.sp
        )

        // body1, subtitle1, subtitle2 and caption set no color, so text drawn with them takes its
        // color from elsewhere, such as the content color AppTheme provides.
        val body1 = TextStyle(
            fontSize = 18.sp, fontWeight = FontWeight.W500, fontFamily = oswaldFontFamily, lineHeight = 27.sp
        )

        val body2 = TextStyle(
            color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.W300,
            fontFamily = oswaldFontFamily, lineHeight = 23.sp
        )

        val subtitle1 = TextStyle(
            fontSize = 18.sp, fontWeight = FontWeight.W300, fontFamily = oswaldFontFamily
        )

        val subtitle2 = TextStyle(
            fontSize = 16.sp, fontWeight = FontWeight.W400, fontFamily = blenderProFontFamily
        )

        val caption = TextStyle(
            fontSize = 13.sp, fontWeight = FontWeight.W500, fontFamily = blenderProFontFamily
        )

        // Slots not passed here, such as h6, button and overline, keep Material's default styles.
        materialTypography = Typography(
            h1 = h1,
            h2 = h2,
            h3 = h3,
            h4 = h4,
            h5 = h5,
            subtitle1 = subtitle1,
            subtitle2 = subtitle2,
            body1 = body1,
            body2 = body2,
            caption = caption
        )

        // The dashboard and settings styles also omit color and rely on the surrounding content
        // color.
        appTypography = ExtendedTypography(
            material = materialTypography,
            subtitle3 = TextStyle(
                color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.W500,
                fontFamily = blenderProFontFamily, lineHeight = 14.sp
            ),
            body3 = TextStyle(
                color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.W300,
                fontFamily = oswaldFontFamily, lineHeight = 16.sp
            ),
            list1 = TextStyle(
                fontSize = 16.sp, fontWeight = FontWeight.W900, fontFamily = blenderProFontFamily, lineHeight = 16.sp
            ),
            link1 = TextStyle(
                fontSize = 14.sp, fontWeight = FontWeight.W400, fontFamily = oswaldFontFamily, lineHeight = 20.sp
            ),
            subtitle4 = TextStyle(
                fontSize = 16.sp, fontWeight = FontWeight.W700, fontFamily = blenderProFontFamily, lineHeight = 16.sp
            ),
            priceText = TextStyle(
                fontSize = 16.sp, fontWeight = FontWeight.W700, fontFamily = blenderProFontFamily, lineHeight = 16.sp
            ),
            priceSubText = TextStyle(
                fontSize = 14.sp, fontWeight = FontWeight.W500, fontFamily = blenderProFontFamily, lineHeight = 16.sp
            )
        )
    }

    /**
     * Returns the same instance on every call; nothing is rebuilt.
     */
    fun getAppTypography(): ExtendedTypography {
        return appTypography
    }
}
