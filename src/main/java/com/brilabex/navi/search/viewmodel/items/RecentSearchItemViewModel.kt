/*
 * Binds a Recent entry to a result row. The icon prefers the favourite and contact markers over
 * the category icon, and the title is an address title built from the name, address and
 * coordinates. The subtitle is the entry's timestamp combined with an address subtitle that uses
 * the country name formatter. Clicks and long clicks go to the recent listener, and every getter
 * falls back to a neutral value while no result is bound.
 */
package com.brilabex.navi.search.viewmodel.items

import android.view.View
import androidx.annotation.DrawableRes
import com.brilabex.navi.R
import com.brilabex.navi.search.NonHighlightedText
import com.brilabex.navi.search.holders.RecentViewHolder
import com.brilabex.navi.persistence.model.Recent
import com.brilabex.navi.utils.AddressFormatUtils
import com.brilabex.navi.utils.CountryNameFormatter
import com.brilabex.navi.utils.FormattedString
import com.brilabex.navi.utils.HighlightedText
import com.brilabex.navi.utils.toCategoryIconDrawableRes
import com.brilabex.navi.utils.results.viewmodel.BaseResultItemViewModel

class RecentSearchItemViewModel(private val countryNameFormatter: CountryNameFormatter,
private val listener: RecentViewHolder.OnRecentClickListener?) : BaseResultItemViewModel<Recent>() {

    @get:DrawableRes
    override val icon: Int
        get() {
            // Favourite wins over contact, and both win over the category icon.
            val recent = result
            return if (recent != null) {
                when {
                    recent.isFavorite -> R.drawable.ic_favorite
                    recent.isContact -> R.drawable.ic_dashboard_account
                    else -> toCategoryIconDrawableRes(recent.poiCategory)
                }
            } else {
                R.drawable.ic_category_place_general
            }
        }

    override val subtitle: FormattedString
        get() {
            // The timestamp is combined with an address subtitle built from the name, city,
            // street, number, zip code and country code.
            return result?.let { result ->
                FormattedString.from(AddressFormatUtils.createTimestampWithText(
                        result.timestamp,
                        AddressFormatUtils.generateAddressSubtitle(
                                countryNameFormatter,
                                result.name,
                                result.address.city,
                                result.address.street,
                                result.address.number,
                                result.address.zipCode,
                                result.address.iso)
                ))
            } ?: FormattedString.empty()
        }

    /**
     * Always the clock icon, whatever the entry.
     */
    override val subtitleIcon: Int
        get() = R.drawable.ic_time

    override val title: HighlightedText
        get() {
            val recent = result ?: return NonHighlightedText()
            // The title is never highlighted; AddressFormatUtils combines the name, city, zip
            // code, street, number, country code and coordinates into it.
            return NonHighlightedText(AddressFormatUtils.generateAddressTitle(
                    recent.name,
                    recent.address.city,
                    recent.address.zipCode,
                    recent.address.street,
                    recent.address.number,
                    recent.address.iso,
                    recent.mapCoordinates))
        }

    override fun onItemClick(view: View) {
        result?.let { recent -> listener?.onResultClick(recent) }
    }

    override fun onItemLongClick(view: View): Boolean {
        result?.let { recent -> listener?.onRecentLongClick(recent, view) }
        // Returns true even when no result or listener is present, so the long press is always
        // consumed.
        return true
    }

}
