/*
 * Wraps an SDK autocomplete result and the query that produced it as a parcelable list item, with
 * display defaults that subclasses override. The companion factory picks the concrete subclass
 * from the result's type. For flat-data results it picks from the runtime class and casts the
 * payload to the matching model. The highlighted title is built lazily and cached on each item.
 */
package com.brilabex.navi.search.results

import android.net.Uri
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.brilabex.navi.R
import com.brilabex.navi.managers.contacts.ContactData
import com.brilabex.navi.persistence.model.Favorite
import com.brilabex.navi.persistence.model.Place
import com.brilabex.navi.persistence.model.Recent
import com.brilabex.navi.utils.ColorInfo
import com.brilabex.navi.utils.HighlightedText
import com.brilabex.sdk.search.AutocompleteResult
import com.brilabex.sdk.search.ContactDataAutocompleteResult
import com.brilabex.sdk.search.CustomPlaceDataAutocompleteResult
import com.brilabex.sdk.search.FavoriteDataAutocompleteResult
import com.brilabex.sdk.search.HistoryDataAutocompleteResult
import com.brilabex.sdk.search.ResultType

abstract class SearchResultItem(
        open val autocompleteResult: AutocompleteResult,
        open val query: String
) : Parcelable {

    /**
     * Read through on every access, so it always matches the wrapped result's type.
     */
    val type: ResultType
        get() = autocompleteResult.type

    @get:DrawableRes
    open val icon: Int
        get() = R.drawable.ic_category_place_general

    open val iconBackgroundColor: ColorInfo
        get() = ColorInfo.TEXT_SECONDARY

    /**
     * Defaults to 0, which is never a valid drawable id; the subtitle icon uses the same default.
     */
    @get:DrawableRes
    open val titleIcon: Int
        get() = 0

    @get:DrawableRes
    open val subtitleIcon: Int
        get() = 0

    open val subTitle: String
        get() = autocompleteResult.subtitle

    open val photoUri: Uri?
        get() = null

    open fun showDistance(): Boolean {
        return true
    }

    /**
     * Backing cache for title; it stays null until title is first read.
     */
    private var titleHighlighted: HighlightedText? = null

    // Built on first access and cached afterwards
    val title: HighlightedText
        get() {
            if (titleHighlighted == null) {
                titleHighlighted = HighlightedText(autocompleteResult.title, autocompleteResult.titleHighlights)
            }
            // The !! cannot fail, because the branch above fills the cache whenever it is null.
            return titleHighlighted!!
        }

    /**
     * This is not a primary-constructor property of the Parcelize subclasses, so it is not written
     * to the parcel and reads back as 0.
     */
    open val priority: Int = 0

    companion object {
        fun getFromSearchResult(searchResult: AutocompleteResult, query: String): SearchResultItem {
            // The when is used as an expression with no else, so it must cover every ResultType;
            // UNKNOWN falls back to the coordinate item.
            return when (searchResult.type) {
                // CUSTOM_PLACE shares the place item, so both get the category-based icon.
                ResultType.PLACE, ResultType.CUSTOM_PLACE -> {
                    PlaceResultItem(searchResult, query)
                }
                ResultType.STREET -> {
                    StreetResultItem(searchResult, query)
                }
                ResultType.POSTAL_CODE -> {
                    PostalCodeResultItem(searchResult, query)
                }
                ResultType.UNKNOWN, ResultType.COORDINATE -> CoordinateResultItem(searchResult, query)
                ResultType.PLACE_CATEGORY, ResultType.CUSTOM_CATEGORY -> PlaceCategoryResultItem(searchResult, query)
                ResultType.ADMIN_AREA -> {
                    AdminAreaResultItem(searchResult, query)
                }
                ResultType.HOUSE_NUMBER -> {
                    HouseNumberResultItem(searchResult, query)
                }
                ResultType.FLAT_DATA -> {
                    // Flat-data results are told apart by runtime class, and each payload is cast
                    // to the model that class carries; a payload of another type throws
                    // ClassCastException.
                    if (searchResult is ContactDataAutocompleteResult) {
                        ContactSearchResultItem(searchResult, query, searchResult.payload as ContactData)
                    } else if (searchResult is FavoriteDataAutocompleteResult) {
                        FavoriteResultItem(searchResult, query, searchResult.payload as Favorite)
                    } else if (searchResult is HistoryDataAutocompleteResult) {
                        HistoryResultItem(searchResult, query, searchResult.payload as Recent)
                    } else if (searchResult is CustomPlaceDataAutocompleteResult) {
                        CustomPlaceSearchResultItem(searchResult, query, searchResult.payload as Place)
                    } else {
                        // A flat-data result of any other class is shown as a coordinate item, the
                        // same as UNKNOWN.
                        CoordinateResultItem(searchResult, query)
                    }
                }
            }
        }
    }
}
