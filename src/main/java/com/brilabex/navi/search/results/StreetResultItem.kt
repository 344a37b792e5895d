/*
 * Street search result that keeps every display default of SearchResultItem.
 */
package com.brilabex.navi.search.results

import com.brilabex.sdk.search.AutocompleteResult
import kotlinx.android.parcel.Parcelize

@Parcelize
class StreetResultItem(override val autocompleteResult: AutocompleteResult, override val query: String) : SearchResultItem(autocompleteResult, query)
