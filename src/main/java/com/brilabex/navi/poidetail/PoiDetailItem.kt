/*
 * Models the rows of a POI detail list as a sealed hierarchy of dividers, titled dividers, footers
 * and simple icon rows, and supplies a DiffUtil callback for comparing two such lists. Both diff
 * checks rely on each item's equals. Simple compares its displayed icon, colors and texts, while
 * the other row types keep identity equality, so only the same instance counts as unchanged.
 */
package com.brilabex.navi.poidetail

import android.view.View

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.DiffUtil

import com.brilabex.navi.utils.ColorInfo
import com.brilabex.navi.utils.FormattedString

sealed class PoiDetailItem {
    open class Divider : PoiDetailItem()

    open class DividerTitle(@StringRes val title: Int) : PoiDetailItem()

    open class Footer : PoiDetailItem()

    open class Simple(
        @DrawableRes val icon: Int,
        val iconColor: ColorInfo = ColorInfo.SECONDARY,
        val iconBackgroundColor: ColorInfo = ColorInfo.PRIMARY,
        val iconBorderColor: ColorInfo = ColorInfo.PRIMARY,
        val title: FormattedString,
        val titleColor: ColorInfo? = null,
        val subtitle: FormattedString? = null,
        val subtitleColor: ColorInfo? = null,
        val clickListener: View.OnClickListener? = null,
        val longClickListener: View.OnLongClickListener? = null,
        val isMultiline: Boolean = false
    ) : PoiDetailItem() {
        /**
         * Equality covers only icon, iconColor, title, titleColor, subtitle and subtitleColor;
         * background and border colors, listeners and isMultiline are ignored, so two rows that
         * differ only in a click listener count as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Simple

            if (icon != other.icon) return false
            if (iconColor != other.iconColor) return false
            if (title != other.title) return false
            if (titleColor != other.titleColor) return false
            if (subtitle != other.subtitle) return false
            if (subtitleColor != other.subtitleColor) return false

            return true
        }

        /**
         * Hashes exactly the fields equals compares, so equal rows always have equal hashes; a
         * nullable field adds 0 when it is null.
         */
        override fun hashCode(): Int {
            var result = icon
            result = 31 * result + iconColor.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + (titleColor?.hashCode() ?: 0)
            result = 31 * result + (subtitle?.hashCode() ?: 0)
            result = 31 * result + (subtitleColor?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * Takes the new list before the old one, which is the reverse of the old-then-new order used
     * by the size and position methods.
     */
    class DiffCallback(
        private val newList: List<PoiDetailItem>,
        private val oldList: List<PoiDetailItem>
    ) : DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

}
