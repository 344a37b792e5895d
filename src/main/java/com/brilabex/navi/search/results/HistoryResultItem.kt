/*
 * Turns a recent-history entry into a parcelable search item whose icon comes from the entry's POI
 * category and whose subtitle is prefixed with the visit timestamp.
 */
package com.brilabex.navi.search.results

import androidx.annotation.DrawableRes
import com.brilabex.navi.R
import com.brilabex.navi.persistence.model.Recent
import com.brilabex.navi.utils.AddressFormatUtils
import com.brilabex.navi.utils.ColorInfo
import com.brilabex.navi.utils.toCategoryIconDrawableRes
import com.brilabex.sdk.search.AutocompleteResult
import kotlinx.android.parcel.Parcelize

@Parcelize
class HistoryResultItem(
    override val autocompleteResult: AutocompleteResult,
    override val query: String,
    val recent: Recent
) : SearchResultItem(autocompleteResult, query) {

    /**
     * A fixed value of 2 overrides the base priority.
     */
    override val priority: Int = 2

    @get:DrawableRes
    override val icon
        get() = recent.poiCategory.toCategoryIconDrawableRes()

    /**
     * Joins the recent entry's timestamp with the result's own subtitle text through the address
     * formatter.
     */
    override val subTitle: String
        get() = AddressFormatUtils.createTimestampWithText(recent.timestamp, autocompleteResult.subtitle)

    /**
     * A clock icon marks the subtitle as time-based.
     */
    override val subtitleIcon: Int
        get() = R.drawable.ic_time

    override val iconBackgroundColor: ColorInfo
        get() = ColorInfo.TEXT_PRIMARY

    /**
     * History rows never show a distance.
     */
    override fun showDistance(): Boolean {
        return false
    }
}
