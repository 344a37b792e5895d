/*
 * Shows the online maps of one continent and lets the user install or cancel them. It reads the
 * continent from the fragment arguments, asks the download manager for the available maps, and
 * subscribes to its country, map-change and install-error streams. Each stream is filtered to this
 * continent and observed on the main thread before it reaches the adapter or the error handler.
 * Clicks, snackbars, closing and selection refreshes reach the fragment through one-shot signal
 * LiveData. All subscriptions share one CompositeDisposable, which is disposed in onCleared.
 */
package com.brilabex.navi.managemaps.viewmodel

import android.os.Bundle

import androidx.databinding.Bindable
import androidx.lifecycle.LiveData

import com.brilabex.navi.R
import com.brilabex.navi.managemaps.Continent
import com.brilabex.navi.managemaps.Country
import com.brilabex.navi.managemaps.Install
import com.brilabex.navi.managemaps.MapEntry
import com.brilabex.navi.managemaps.adapter.MapEntriesAdapter
import com.brilabex.navi.managemaps.viewmodel.mapentry.MapEntryViewModel
import com.brilabex.navi.managers.download.DownloadManager
import com.brilabex.navi.managers.storage.StorageManager
import com.brilabex.navi.utils.Components
import com.brilabex.navi.utils.FormattedString
import com.brilabex.navi.utils.UnitFormatUtils
import com.brilabex.navi.utils.livedata.SignalingLiveData
import com.brilabex.navi.utils.livedata.ValuelessSignalingLiveData
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.sdk.map.MapInstaller.LoadResult

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

open class OnlineMapsFragmentViewModel @AssistedInject constructor(@Assisted arguments: Bundle,
															  protected val downloadManager: DownloadManager,
															  private val storageManager: StorageManager,
															  @get:Bindable val adapter: MapEntriesAdapter) :
	BaseManageMapsFragmentViewModel(), MapEntryViewModel.OnClickListener {

	protected val compositeDisposable = CompositeDisposable()

	/**
	 * Construction fails fast if the arguments lack a Continent under this key, so the fragment
	 * must always supply one.
	 */
	val continent: Continent = arguments.getParcelable<Continent>("continent_wrapper")
		?: throw IllegalArgumentException("Continent is required!")

	private val showSnackBarSignal = SignalingLiveData<Components.SnackBarComponent>()
	val showSnackBar: LiveData<Components.SnackBarComponent>
		get() = showSnackBarSignal

	private val closeSignal = ValuelessSignalingLiveData()
	val close: LiveData<Void>
		get() = closeSignal

	protected val openCountrySplitMapSignal = SignalingLiveData<MapEntry>()
	val openCountrySplitMap: LiveData<MapEntry>
		get() = openCountrySplitMapSignal

	private val updateSelectionSignal = ValuelessSignalingLiveData()
	val updateSelection: LiveData<Void>
		get() = updateSelectionSignal

	init {
		adapter.clickListener = this

		// The refreshing indicator is switched on before loading and only switched off in
		// onContentUpdate.
		refreshing = true
		downloadManager.loadAvailableMaps(false)

		// The full country map is narrowed to the keys listed in this continent, so only its
		// countries are shown.
		compositeDisposable += downloadManager.observeCountries
			.map { countryMap: Map<String, Country> ->
				countryMap.filterKeys { continent.countries.contains(it) }
			}
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe {
				// Every new country list switches back to view index 0 and replaces the adapter
				// contents wholesale.
				displayedViewIndex = 0
				adapter.setMapList(it.values)
				updateSelectionSignal.call()
			}

		compositeDisposable += downloadManager.notifyMapChanged
			.filter { continent.countries.contains(it.iso) }
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe { mapEntry -> updateItem(mapEntry) }

		// Only errors whose mapId equals CODE_INSTALL are handled here, and they go through
		// handleOnError below.
		compositeDisposable += downloadManager.notifyMapError
			.filter { it is Install }
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe { handleOnError(it.error) }
	}

	private fun showError(detail: Int) {
		showSnackBarSignal.value = Components.SnackBarComponent(FormattedString.from(detail))
	}

	override fun handleOnError(error: LoadResult) {
		super.handleOnError(error)
		// Connection and timeout failures get their own messages; the four server-side results
		// share one message, and any other result gets the generic one.
		when (error) {
			LoadResult.ConnectionError -> showError(R.string.network_disconnect_message)
			LoadResult.ConnectionTimeout -> showError(R.string.connection_to_server_failed)
			LoadResult.BadRequestError,
			LoadResult.ServerError,
			LoadResult.InvalidServerResponse,
			LoadResult.UnknownError -> {
				showError(R.string.server_error)
			}
			else -> showError(R.string.sorry_something_went_wrong)
		}
	}

	override fun onActionButtonClick() {
		refreshing = true
		// This repeats the load from init but passes true instead of false.
		downloadManager.loadAvailableMaps(true)
	}

	override fun onCleared() {
		compositeDisposable.dispose()
	}

	override fun onContentUpdate() {
		refreshing = false
	}

	override fun onSwipeRefresh() {
		// no action
	}

	override fun onItemClick(mapEntry: MapEntry) {
		// Split countries open their sub-list instead of being installed, whatever their download
		// state.
		if (mapEntry.countrySplit) {
			openCountrySplitMapSignal.value = mapEntry
		} else {
			if (mapEntry.downloaded()) {
				// already downloaded, nothing to do
			} else if (mapEntry.downloading()) {
				downloadManager.cancelInstall(mapEntry.iso)
			} else { // install map
				// When the storage manager reports no value, space counts as unlimited, so the
				// size check always passes.
				val availableBytesSpace = storageManager.availableSpaceInBytes ?: Long.MAX_VALUE

				if (mapEntry.size <= availableBytesSpace) {
					downloadManager.installMap(mapEntry)
				} else {
					// The message shows the shortfall rather than the full size; for example, a
					// 500 MB map with 300 MB free reports 200 MB.
					showSnackBarSignal.value = Components.SnackBarComponent(
						FormattedString.from(R.string.not_enough_space_message,
							UnitFormatUtils.DataSize.convertBytesToMegaBytes(mapEntry.size - availableBytesSpace)))
				}
			}
		}
	}

	/**
	 * Does a linear search by iso and updates only the first match; when no entry matches, nothing
	 * changes.
	 */
	protected fun updateItem(mapEntry: MapEntry) {
		var i = 0
		for (entry in adapter.getMapList()) {
			if (entry.iso == mapEntry.iso) {
				// The adapter receives both the position and the old and new entries for the
				// changed row.
				adapter.itemChanged(i, entry, mapEntry)
				break
			}
			i++
		}
	}

	fun onNavigationClick() {
		closeSignal.call()
	}

	@AssistedFactory
	interface Factory {
		fun create(arguments: Bundle): OnlineMapsFragmentViewModel
	}

}
