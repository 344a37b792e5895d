/*
 * Represents a category suggestion as a parcelable search item whose icon is derived from the
 * result's category tags and drawn on the primary background.
 */
package com.brilabex.navi.search.results

import androidx.annotation.DrawableRes
import com.brilabex.navi.utils.ColorInfo
import com.brilabex.navi.utils.toCategoryIconDrawableRes
import com.brilabex.sdk.search.AutocompleteResult
import kotlinx.android.parcel.Parcelize

@Parcelize
class PlaceCategoryResultItem(
    override val autocompleteResult: AutocompleteResult,
    override val query: String
) : SearchResultItem(autocompleteResult, query) {

    @get:DrawableRes
    override val icon
        get() = autocompleteResult.categoryTags.toCategoryIconDrawableRes()

    override val iconBackgroundColor: ColorInfo
        get() = ColorInfo.PRIMARY

    /**
     * Category rows never show a distance, unlike the base item.
     */
    override fun showDistance(): Boolean {
        return false
    }
}
