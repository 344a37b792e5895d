/*
 * Parcelable wrapper that pairs a coordinate autocomplete result with its query and inherits all
 * base display behaviour.
 */
package com.brilabex.navi.search.results

import com.brilabex.sdk.search.AutocompleteResult
import kotlinx.android.parcel.Parcelize

@Parcelize
class CoordinateResultItem(
    override val autocompleteResult: AutocompleteResult,
    override val query: String
) : SearchResultItem(autocompleteResult, query)
