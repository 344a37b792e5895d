/*
 * Parcelable wrapper that pairs an autocomplete result with its query and inherits every display
 * rule from the base item unchanged.
 */
package com.brilabex.navi.search.results

import com.brilabex.sdk.search.AutocompleteResult
import kotlinx.android.parcel.Parcelize

@Parcelize
class AdminAreaResultItem(
    override val autocompleteResult: AutocompleteResult,
    override val query: String
) : SearchResultItem(autocompleteResult, query)
