/*
 * Fills the shared selectable favorite row with a place favorite: a favorite icon, its title, and
 * an address subtitle.
 */
package com.brilabex.navi.favorites.viewmodel

import androidx.annotation.DrawableRes
import androidx.databinding.Bindable

import com.brilabex.navi.R
import com.brilabex.navi.favorites.listener.FavoriteOnClickListener
import com.brilabex.navi.persistence.model.Favorite
import com.brilabex.navi.utils.AddressFormatUtils
import com.brilabex.navi.utils.CountryNameFormatter
import com.brilabex.navi.utils.FormattedString

class FavoriteItemViewModel(
    favorite: Favorite,
    listener: FavoriteOnClickListener<Favorite>,
    private val countryNameFormatter: CountryNameFormatter,
    isSelected: Boolean,
    dashboardVisible: Boolean
) : FavoriteSelectableItemViewModel<Favorite>(listener, favorite, isSelected, dashboardVisible) {

    override val itemIcon: Int
        @Bindable
        @DrawableRes
        get() = R.drawable.ic_favorite

    override val subtitle: FormattedString
        /**
         * The subtitle combines the POI category and the address through AddressFormatUtils,
         * passing the country name formatter along.
         */
        @Bindable get() = FormattedString.from(AddressFormatUtils.generateAddressSubtitle(countryNameFormatter, favorite.poiCategory, favorite.address))

    override val title: FormattedString
        /**
         * A null title shows as an empty string.
         */
        @Bindable get() = FormattedString.from(favorite.title ?: "")
}
