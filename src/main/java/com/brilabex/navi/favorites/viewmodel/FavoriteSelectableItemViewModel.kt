/*
 * Base for favorite list rows. Subclasses supply the item icon and the texts, while this class
 * picks the icon and colors from the fixed selection and dashboard flags. It forwards clicks and
 * long clicks to the listener together with the wrapped favorite.
 */
package com.brilabex.navi.favorites.viewmodel

import android.view.View

import androidx.annotation.DrawableRes
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.brilabex.navi.R
import com.brilabex.navi.favorites.listener.FavoriteOnClickListener
import com.brilabex.navi.utils.ColorInfo
import com.brilabex.navi.utils.FormattedString

abstract class FavoriteSelectableItemViewModel<T>(
        private val listener: FavoriteOnClickListener<T>,
        protected var favorite: T,
        private val isSelected: Boolean,
        private val dashboardVisible: Boolean
) : BaseObservable() {

    abstract val itemIcon: Int
        @Bindable @DrawableRes get

    abstract val subtitle: FormattedString
        @Bindable get

    abstract val title: FormattedString
        @Bindable get

    val icon: Int
        @Bindable
        @DrawableRes
        get() = when {
            isSelected -> R.drawable.ic_check
            dashboardVisible -> R.drawable.ic_dash_motorcycle
            else -> itemIcon
        }

    val iconBackgroundColor: ColorInfo
        @Bindable get() = if (isSelected) ColorInfo.PRIMARY else ColorInfo.TRANSPARENT

    val iconColor: ColorInfo
        @Bindable get() = if (isSelected) ColorInfo.SECONDARY else ColorInfo.PRIMARY

    fun onItemClick() {
        listener.onFavoriteClick(favorite)
    }

    fun onItemLongClick(view: View) = listener.onFavoriteLongClick(view, favorite)
}
