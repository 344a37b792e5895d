package com.brilabex.navi.utils

/**
 * Interface to provide pagination functionality to data sources.
 */
interface OnLoadMoreCallback {
    /**
     * Method to access first page
     */
    fun init()

    /**
     * Method to access next page
     *
     * @param currentItemsCount Currently loaded items count
     */
    fun loadNextPage(currentItemsCount: Int)
}
