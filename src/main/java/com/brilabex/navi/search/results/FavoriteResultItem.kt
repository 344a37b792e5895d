/*
 * Shows a saved favorite as a parcelable search item with a fixed favorite icon on the secondary
 * background.
 */
package com.brilabex.navi.search.results

import androidx.annotation.DrawableRes
import com.brilabex.navi.R
import com.brilabex.navi.persistence.model.Favorite
import com.brilabex.navi.utils.ColorInfo
import com.brilabex.sdk.search.AutocompleteResult
import kotlinx.android.parcel.Parcelize

@Parcelize
class FavoriteResultItem(
    override val autocompleteResult: AutocompleteResult,
    override val query: String,
    val favorite: Favorite
) : SearchResultItem(autocompleteResult, query) {

    /**
     * A fixed value of 3 replaces the base priority, between history at 2 and custom places at 4.
     */
    override val priority: Int = 3

    @get:DrawableRes
    override val icon
        get() = R.drawable.ic_favorite

    override val iconBackgroundColor: ColorInfo
        get() = ColorInfo.SECONDARY
}
