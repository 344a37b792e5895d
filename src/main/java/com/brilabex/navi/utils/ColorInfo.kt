/*
 * Describes a color in one of three forms (a color resource, a theme attribute or a raw color int)
 * so it can be parcelled and resolved later against whatever Context is at hand. The subclasses
 * are private, so instances come only from the companion factories, and callers get the final
 * value through toColorInt.
 */
package com.brilabex.navi.utils

import android.content.Context
import android.os.Parcelable

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

import com.brilabex.navi.R

import kotlinx.android.parcel.Parcelize

sealed class ColorInfo : Parcelable {

    @ColorInt
    abstract fun toColorInt(context: Context): Int

    @Parcelize
    private data class ColorInfoRes(@ColorRes val colorRes: Int) : ColorInfo() {
        override fun toColorInt(context: Context) = UiUtils.getColor(context, colorRes)
    }

    @Parcelize
    private data class ColorInfoAttrRes(@AttrRes val attrRes: Int) : ColorInfo() {
        /**
         * The attribute is looked up only when this is called, so the result depends on the
         * Context passed in.
         */
        override fun toColorInt(context: Context) = attrRes.toThemeColor(context)
    }

    @Parcelize
    private data class ColorInfoInt(@ColorInt val colorInt: Int) : ColorInfo() {
        /**
         * Needs no Context; the stored int is returned as is.
         */
        override fun toColorInt(context: Context) = colorInt
    }

    companion object {
        @JvmField
        val TRANSPARENT = fromColor(android.R.color.transparent)
        @JvmField
        val PRIMARY = fromAttr(R.attr.primaryNaviColor)
        @JvmField
        val SECONDARY = fromAttr(R.attr.secondaryNaviColor)
        @JvmField
        val ACCENT = fromAttr(R.attr.accentNaviColor)
        @JvmField
        val BACKGROUND = fromAttr(R.attr.backgroundNaviColor)
        @JvmField
        val TEXT_PRIMARY = fromAttr(R.attr.primaryNaviTextColor)
        @JvmField
        val TEXT_SECONDARY = fromAttr(R.attr.secondaryNaviTextColor)
        @JvmField
        val TEXT_ACTION = fromAttr(R.attr.actionNaviTextColor)
        @JvmField
        val TEXT_ACCENT = fromAttr(R.attr.accentNaviTextColor)

        fun fromAttr(@AttrRes colorAttr: Int): ColorInfo = ColorInfoAttrRes(colorAttr)

        fun fromColor(@ColorRes colorRes: Int): ColorInfo = ColorInfoRes(colorRes)

        fun fromColorInt(@ColorInt colorInt: Int): ColorInfo = ColorInfoInt(colorInt)
    }
}
