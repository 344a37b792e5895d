/*
 * Builds a result row view model for item type T from an optional click listener and an optional
 * current position.
 */
package com.brilabex.navi.utils.results.viewmodel

import com.brilabex.navi.utils.results.OnClickListener
import com.brilabex.sdk.position.GeoCoordinates

interface ResultItemViewModelFactory<T> {

    fun create(listener: OnClickListener<T>?, position: GeoCoordinates?): BaseResultItemViewModel<T>
}
