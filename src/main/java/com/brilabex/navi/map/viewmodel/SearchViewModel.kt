/*
 * Backs a search toolbar. It mirrors an injected text stream into the bindable searchText and
 * turns menu and search clicks into one-shot LiveData signals for the UI to observe. The text
 * stream and the hint and menu resources are supplied at creation through the assisted Factory,
 * while the camera manager and logger come from injection. The text subscription starts during
 * construction and is disposed in onCleared.
 */
package com.brilabex.navi.map.viewmodel

import android.view.MenuItem

import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.databinding.Bindable
import androidx.lifecycle.LiveData

import com.brilabex.navi.BR
import com.brilabex.navi.R
import com.brilabex.navi.managers.camera.CameraManager
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger
import com.brilabex.navi.search.viewmodel.ToolbarIconViewModel
import com.brilabex.navi.utils.livedata.SignalingLiveData
import com.brilabex.navi.utils.livedata.ValuelessSignalingLiveData
import com.brilabex.sdk.position.GeoCoordinates

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import io.reactivex.Observable

class SearchViewModel @AssistedInject constructor(
        @Assisted text: Observable<String>,
        @Assisted("hint") @StringRes val hint: Int,
        @Assisted("menu") @MenuRes val menu: Int,
        private val cameraManager: CameraManager,
        private val logger: BrilabexLogger
) : ToolbarIconViewModel(), Toolbar.OnMenuItemClickListener {

    /**
     * The setter is private, so only the text stream changes the value; each set notifies data
     * binding through BR.searchText.
     */
    var searchText: String = ""
        @Bindable get
        private set(value) {
            field = value
            notifyPropertyChanged(BR.searchText)
        }

    private val clearSearchSignal = ValuelessSignalingLiveData()
    val clearSearch: LiveData<Void> = clearSearchSignal

    private val openDashboardSignal = ValuelessSignalingLiveData()
    val openDashboard: LiveData<Void> = openDashboardSignal

    private val searchClickSignal = SignalingLiveData<GeoCoordinates>()
    val openSearch: LiveData<GeoCoordinates> = searchClickSignal

    /**
     * Subscribed eagerly during construction; with the Factory's default empty Observable it
     * completes at once and searchText stays empty.
     */
    private val textDisposable = text.subscribe { searchText = it }

    companion object {
        private const val TAG = "SearchViewModel"
    }

    override fun onCleared() {
        super.onCleared()
        textDisposable.dispose()
    }

    /**
     * Always returns true, so the click counts as handled even for unknown ids, which are only
     * logged.
     */
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.menuButton -> openDashboardSignal.call()
            R.id.clearButton -> clearSearchSignal.call()
            else -> logger.e(TAG, "Unknown menu item clicked: ${menuItem.title}")
        }
        return true
    }

    fun onSearchClicked() {
        // Emits the camera position read at click time, so observers open search around that
        // location.
        searchClickSignal.value = cameraManager.getPosition()
    }

    @AssistedFactory
    interface Factory {
        fun create(
                text: Observable<String> = Observable.empty(),
                @Assisted("hint") @StringRes hint: Int = R.string.search,
                @Assisted("menu") @MenuRes menu: Int = R.menu.menu_map_menu
        ): SearchViewModel
    }
}
