/*
 * Presents a saved custom place as a parcelable search item, choosing its icon and background from
 * the place type.
 */
package com.brilabex.navi.search.results

import androidx.annotation.DrawableRes
import com.brilabex.navi.R
import com.brilabex.navi.persistence.model.Place
import com.brilabex.navi.utils.ColorInfo
import com.brilabex.sdk.search.AutocompleteResult
import kotlinx.android.parcel.Parcelize

@Parcelize
class CustomPlaceSearchResultItem(
    override val autocompleteResult: AutocompleteResult,
    override val query: String,
    val place: Place
) : SearchResultItem(autocompleteResult, query) {

    /**
     * A fixed value of 4, the highest among these item kinds, overrides the base priority.
     */
    override val priority: Int = 4

    // place type 0 is home, 1 is work
    @get:DrawableRes
    override val icon: Int
        get() = when (place.type) {
            // Any type other than 0 or 1 falls back to the base icon.
            0 -> R.drawable.ic_home
            1 -> R.drawable.ic_work
            else -> super.icon
        }

    override val iconBackgroundColor: ColorInfo
        get() = when (place.type) {
            // Only home and work get the secondary background; for example, type 2 keeps the base
            // colour.
            0, 1 -> ColorInfo.SECONDARY
            else -> super.iconBackgroundColor
        }
}
