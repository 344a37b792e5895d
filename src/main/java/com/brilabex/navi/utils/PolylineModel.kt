/*
 * Describes how a polyline is drawn: width, day and night colours, dash pattern, scaling, borders
 * and corner radius. The companion factories build presets, reading colours either from theme
 * attributes or from colour resources. Every preset reuses its day colours for night.
 */
package com.brilabex.navi.utils

import android.content.Context
import androidx.annotation.ColorInt
import com.brilabex.navi.R
import com.brilabex.navi.di.utils.ForApplication

/**
 * The solid presets pair dashed = false with dash and gap lengths of 0.
 */
data class PolylineModel(val lineWidth: Float,
                         @ColorInt val primaryColor: Int,
                         @ColorInt val secondaryColor: Int,
                         @ColorInt val primaryColorNight: Int,
                         @ColorInt val secondaryColorNight: Int,
                         val dashed: Boolean,
                         val scalable: Boolean,
                         val borders: Boolean,
                         val dashLength: Float,
                         val dashSpaceLength: Float,
                         val cornerRadius: Float) {

    companion object {
        fun createDefault(@ForApplication context: Context): PolylineModel {
            // Theme attributes are resolved through the given Context, so its theme decides these
            // colours.
            val primaryColor = context.getNaviThemeColor(R.attr.primaryNaviColor)
            val secondaryColor = context.getNaviThemeColor(R.attr.secondaryNaviColor)
            // This preset is dashed: each dash is 12 long with an 8 gap, so the pattern repeats
            // every 20. It has width 12, borders on and is not scalable.
            return PolylineModel(
                    12f,
                    primaryColor,
                    secondaryColor,
                    primaryColor,
                    secondaryColor,
                    true,
                    false,
                    true,
                    12f,
                    8f,
                    15f
            )
        }

        fun createOffroad(@ForApplication context: Context): PolylineModel {
            val primaryColor = context.getNaviThemeColor(R.attr.primaryNaviColor)
            val secondaryColor = context.getNaviThemeColor(R.attr.secondaryNaviColor)
            // Same as the default preset except that the line is solid, with dash and gap lengths
            // of 0.
            return PolylineModel(
                    12f,
                    primaryColor,
                    secondaryColor,
                    primaryColor,
                    secondaryColor,
                    false,
                    false,
                    true,
                    0f,
                    0f,
                    15f
            )
        }

        fun createBreadcrumb(@ForApplication context: Context): PolylineModel {
            // Both colours come from one resource, so the line has a single colour. It is also
            // thinner, at width 9.
            val primaryColor = UiUtils.getColor(context, R.color.offroadBreadcrumb)
            val secondaryColor = UiUtils.getColor(context, R.color.offroadBreadcrumb)
            return PolylineModel(
                    9f,
                    primaryColor,
                    secondaryColor,
                    primaryColor,
                    secondaryColor,
                    false,
                    false,
                    true,
                    0f,
                    0f,
                    15f
            )
        }

        fun createTracking(@ForApplication context: Context): PolylineModel {
            val primaryColor = UiUtils.getColor(context, R.color.trackingBreadcrumb)
            val secondaryColor = UiUtils.getColor(context, R.color.trackingBreadcrumbSecondary)
            // The widest preset, at 14, with distinct primary and secondary colours taken from two
            // resources.
            return PolylineModel(
                    14f,
                    primaryColor,
                    secondaryColor,
                    primaryColor,
                    secondaryColor,
                    false,
                    false,
                    true,
                    0f,
                    0f,
                    15f
            )
        }
    }
}
