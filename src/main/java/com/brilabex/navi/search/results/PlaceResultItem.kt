/*
 * Place and custom-place search results, drawn with a category-based icon on a primary-colored
 * background instead of the base item's defaults.
 */
package com.brilabex.navi.search.results

import androidx.annotation.DrawableRes
import com.brilabex.navi.utils.ColorInfo
import com.brilabex.navi.utils.toCategoryIconDrawableRes
import com.brilabex.sdk.search.AutocompleteResult
import kotlinx.android.parcel.Parcelize

@Parcelize
class PlaceResultItem(override val autocompleteResult: AutocompleteResult, override val query: String) : SearchResultItem(autocompleteResult, query) {

    @get:DrawableRes
    override val icon: Int
        get() {
        // The icon comes from the result's category tags, so places in different categories can
        // show different icons.
        return autocompleteResult.categoryTags.toCategoryIconDrawableRes()
    }

    override val iconBackgroundColor: ColorInfo
        get() {
        return ColorInfo.PRIMARY
    }
}
