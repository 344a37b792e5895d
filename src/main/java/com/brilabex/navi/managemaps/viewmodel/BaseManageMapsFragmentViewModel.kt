/*
 * Base view model for the map management screens, holding bindable refresh flags and an index that
 * picks which view is shown: the content or one of the error states. Subclasses supply the
 * refresh, action and content-update behaviour, and handleOnError stops refreshing before mapping
 * installer failures to an error view.
 */
package com.brilabex.navi.managemaps.viewmodel

import androidx.databinding.Bindable

import com.brilabex.navi.BR
import com.brilabex.navi.bindableviewmodel.BindableViewModel
import com.brilabex.navi.bindableviewmodel.bindable
import com.brilabex.sdk.map.MapInstaller

abstract class BaseManageMapsFragmentViewModel : BindableViewModel() {

    @get:Bindable
    var refreshing by bindable(false, BR.refreshing)
        protected set

    @get:Bindable
    var refreshingEnabled by bindable(false, BR.refreshingEnabled)
        protected set

    @get:Bindable
    var displayedViewIndex by bindable(CONTENT, BR.displayedViewIndex) { _, _ -> onContentUpdate() }
        protected set

    abstract fun onContentUpdate()

    abstract fun onSwipeRefresh()

    abstract fun onActionButtonClick()

    open fun handleOnError(error: MapInstaller.LoadResult) {
        refreshing = false
        // Only ConnectionError and ConnectionTimeout get their own views; every other result,
        // Success included, falls through to GENERAL_ERROR.
        displayedViewIndex = when (error) {
            MapInstaller.LoadResult.ConnectionError -> NO_DATA
            MapInstaller.LoadResult.ConnectionTimeout -> SLOW_INTERNET_CONNECTION
            else -> GENERAL_ERROR
        }
    }

    companion object DisplayedViewIndex {
        const val CONTENT = 0
        const val NO_DATA = 1
        const val SLOW_INTERNET_CONNECTION = 2
        const val GENERAL_ERROR = 3
    }
}
