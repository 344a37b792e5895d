/*
 * Drives the continents list screen by starting a map list load on creation and filling the
 * adapter from the download manager's continent stream. Installer errors are routed to the base
 * error handling. Entry clicks are emitted through showContinent, and back or navigation clicks
 * emit close with a flag built from persistence and install state.
 */
package com.brilabex.navi.managemaps.viewmodel

import androidx.annotation.StringRes
import androidx.databinding.Bindable
import androidx.lifecycle.LiveData

import com.brilabex.navi.R
import com.brilabex.navi.managemaps.Continent
import com.brilabex.navi.managemaps.adapter.ContinentsAdapter
import com.brilabex.navi.managemaps.viewmodel.continent.ContinentEntryViewModel
import com.brilabex.navi.managers.backpressed.BackPressedListener
import com.brilabex.navi.managers.download.DownloadManager
import com.brilabex.navi.managers.persistence.PersistenceManager
import com.brilabex.navi.utils.livedata.SignalingLiveData
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.sdk.map.MapInstaller

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

open class ContinentsFragmentViewModel @Inject constructor(
    private val downloadManager: DownloadManager,
    @get:Bindable val adapter: ContinentsAdapter,
    private val persistenceManager: PersistenceManager
) : BaseManageMapsFragmentViewModel(), ContinentEntryViewModel.OnClickListener, BackPressedListener {

    private val showContinentSignal = SignalingLiveData<Continent>()
    val showContinent: LiveData<Continent> = showContinentSignal

    private val closeSignal = SignalingLiveData<Boolean>()
    val close: LiveData<Boolean> = closeSignal

    @get:Bindable
    @get:StringRes
    open val title: Int = R.string.manage_maps

    private val compositeDisposable = CompositeDisposable()

    /**
     * Runs at construction, so the load begins before any view binds. Refreshing stays true until
     * the first emission sets displayedViewIndex, whose callback clears it.
     */
    init {
        adapter.clickListener = this

        refreshing = true
        downloadManager.loadAvailableMaps(false)

        compositeDisposable += downloadManager.observeContinents
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { continents: Map<String, Continent> ->
                displayedViewIndex = if (continents.isEmpty()) NO_DATA else CONTENT
                // Sorting by name keeps the order stable across emissions; an empty map gives an
                // empty list alongside the NO_DATA view.
                adapter.setItems(continents.values.toList().sortedBy { it.name })
            }

        compositeDisposable += downloadManager.notifyMapError
            .filter { it.error != MapInstaller.LoadResult.Success }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { handleOnError(it.error) }
    }

    override fun onCleared() {
        compositeDisposable.dispose()
    }

    override fun onSwipeRefresh() {
        // NOOP
    }

    override fun onContentUpdate() {
        refreshing = false
    }

    /**
     * Retries the load from an error view, passing true where the initial load passes false.
     */
    override fun onActionButtonClick() {
        refreshing = true
        downloadManager.loadAvailableMaps(true)
    }

    override fun onItemClick(continent: Continent) {
        showContinentSignal.value = continent
    }

    override fun onBackPressed(): Boolean {
        goBack()
        // Returning true marks the back press as consumed, and closing is left to observers of
        // close.
        return true
    }

    fun onNavigationClick() {
        goBack()
    }

    fun goBack() {
        // The flag is true if the first-run flow is completed, any map is installed, or
        // installingEntries is null or non-empty; it is false only when installingEntries is an
        // empty list and neither of the other conditions holds.
        closeSignal.value =
                persistenceManager.frwCompleted || persistenceManager.installedMapsNumber != 0 || (downloadManager.getInstallingEntries()?.isEmpty() != true)
    }
}
