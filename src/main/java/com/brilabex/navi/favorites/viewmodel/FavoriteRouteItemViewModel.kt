/*
 * Fills the shared selectable favorite row with a saved route, using the route icon and the
 * route's own title and subtitle as given.
 */
package com.brilabex.navi.favorites.viewmodel

import androidx.annotation.DrawableRes
import androidx.databinding.Bindable

import com.brilabex.navi.R
import com.brilabex.navi.favorites.listener.FavoriteOnClickListener
import com.brilabex.navi.persistence.model.FavoriteRoute
import com.brilabex.navi.utils.FormattedString

class FavoriteRouteItemViewModel(
        favorite: FavoriteRoute,
        listener: FavoriteOnClickListener<FavoriteRoute>,
        isSelected: Boolean,
        dashboardVisible: Boolean
) : FavoriteSelectableItemViewModel<FavoriteRoute>(listener, favorite, isSelected, dashboardVisible) {

    override val itemIcon: Int
        @Bindable
        @DrawableRes
        get() = R.drawable.ic_favorite_route

    override val subtitle: FormattedString
        /**
         * Both texts are wrapped as they are, with no null fallback, unlike the place favorite
         * row.
         */
        @Bindable get() = FormattedString.from(favorite.subtitle)

    override val title: FormattedString
        @Bindable get() = FormattedString.from(favorite.title)
}
