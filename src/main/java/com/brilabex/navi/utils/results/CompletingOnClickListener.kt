/*
 * Adds a callback for completing the search query from a result.
 */
package com.brilabex.navi.utils.results

import com.brilabex.navi.search.results.SearchResultItem

interface CompletingOnClickListener<T> : OnClickListener<T> {
    fun onCompleteQueryClick(result: SearchResultItem)
}
