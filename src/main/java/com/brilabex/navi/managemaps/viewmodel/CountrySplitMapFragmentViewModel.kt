/*
 * Drives the online screen of one split country: the country itself first (install all its
 * regions), then its regions by name. Row clicks install a region or the whole country, or cancel
 * a running download, as on the online maps list. Map changes from the download manager update the
 * matching row; installer errors become a snackbar.
 */
package com.brilabex.navi.managemaps.viewmodel

import androidx.annotation.StringRes
import androidx.databinding.Bindable
import androidx.lifecycle.LiveData

import com.brilabex.navi.R
import com.brilabex.navi.bindableviewmodel.BindableViewModel
import com.brilabex.navi.managemaps.MapEntry
import com.brilabex.navi.managemaps.adapter.CountrySplitMapAdapter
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

/**
 * Dagger builds this view model through Factory: the parent country entry is given at creation,
 * and the download manager, storage manager and adapter come from the graph. Because the view
 * model registers itself as the adapter's click listener, row clicks come back to onItemClick.
 */
class CountrySplitMapFragmentViewModel @AssistedInject constructor(
    @Assisted private val parentMapEntry: MapEntry,
    private val downloadManager: DownloadManager,
    private val storageManager: StorageManager,
    @get:Bindable val adapter: CountrySplitMapAdapter
) : BindableViewModel(), MapEntryViewModel.OnClickListener {

    /**
     * The writable signal stays private. The fragment gets only the read-only LiveData view, so
     * only this view model posts snackbars.
     */
    private val showSnackBarSignal = SignalingLiveData<Components.SnackBarComponent>()
    val showSnackBar: LiveData<Components.SnackBarComponent> = showSnackBarSignal

    /**
     * onNavigationClick raises this signal. It carries no payload, which is why the public type is
     * LiveData<Void>.
     */
    private val closeSignal = ValuelessSignalingLiveData()
    val close: LiveData<Void> = closeSignal

    /**
     * Read once from the parent entry at construction. It does not follow later changes to that
     * entry.
     */
    @get:Bindable
    val toolbarTitle: FormattedString = FormattedString.from(parentMapEntry.name)

    /**
     * Collects the three download-manager subscriptions opened in init. onCleared disposes all of
     * them together, so none of them outlives the view model.
     */
    private val compositeDisposable = CompositeDisposable()

    init {
        // From here on, every row the adapter shows reports its clicks to onItemClick below.
        adapter.onClickListener = this

        // Each emission of the region map rebuilds the whole list. It keeps only the regions the
        // parent lists, sorts them by name, and puts the country row first. The country row is
        // taken fresh from the download manager, or is the parent entry when the manager has no
        // country for that iso. Example: the parent lists regions B and A, and the map holds A, B
        // and C. C is dropped, and the list becomes [country, "Alpha" (A), "Beta" (B)].
        compositeDisposable += downloadManager.observeRegions
            .map { regions -> regions.filterKeys { parentMapEntry.regions.contains(it) }.values.sortedBy { it.name } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { regions ->
                adapter.setItems(listOf<Any>(downloadManager.getCountry(parentMapEntry.iso) ?: parentMapEntry) + regions)
            }

        // Only changes to this country or to one of its regions pass on to updateItem. Changes to
        // any other map are dropped here.
        compositeDisposable += downloadManager.notifyMapChanged
            .filter { it.iso == parentMapEntry.iso || parentMapEntry.regions.contains(it.iso) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { mapEntry -> updateItem(mapEntry) }

        // Cancelled and Success are not shown. Every other load result reaches handleOnError. No
        // iso filter is applied, so an error of any map reaches the snackbar while this screen is
        // open.
        compositeDisposable += downloadManager.notifyMapError
            .filter { it.error != LoadResult.Cancelled && it.error != LoadResult.Success }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { handleOnError(it.error) }
    }

    /**
     * Finds the first MapEntry row with the same iso and puts the new entry in its place on a copy
     * of the list, then hands the copy to the adapter. Rows that are not MapEntry are skipped by
     * the type check. Example: items [country, R1, R2] and a change for R2 give index 2, and the
     * list becomes [country, R1, R2 new]. A change with no matching row gives index -1 and is
     * ignored.
     */
    private fun updateItem(mapEntry: MapEntry) {
        val items = adapter.getItems()
        val index = items.indexOfFirst { it is MapEntry && it.iso == mapEntry.iso }
        if (index >= 0) {
            adapter.setItems(items.toMutableList().also { it[index] = mapEntry })
        }
    }

    private fun handleOnError(error: LoadResult) {
        // Connection loss and timeout each get their own text. The four server-side results share
        // one message, and any other result falls to the generic message.
        when (error) {
            LoadResult.ConnectionError -> showError(R.string.network_disconnect_message)
            LoadResult.ConnectionTimeout -> showError(R.string.connection_to_server_failed)
            LoadResult.BadRequestError, LoadResult.ServerError,
            LoadResult.InvalidServerResponse,
            LoadResult.UnknownError -> showError(R.string.server_error)
            else -> showError(R.string.sorry_something_went_wrong)
        }
    }

    /**
     * Assigns value directly, which LiveData allows only on the main thread. The subscriptions
     * above switch to the main thread with observeOn before calling in.
     */
    private fun showError(@StringRes detail: Int) {
        showSnackBarSignal.value = Components.SnackBarComponent(FormattedString.from(detail))
    }

    /**
     * A running download is cancelled. A map that is neither downloading nor downloaded is
     * installed if it fits in free storage. A map already downloaded is left as it is.
     */
    override fun onItemClick(mapEntry: MapEntry) {
        if (mapEntry.downloading()) {
            downloadManager.cancelInstall(mapEntry.iso)
        } else if (!mapEntry.downloaded()) {
            // When the free space is unknown (null), it counts as unlimited, so the install goes
            // ahead.
            val availableBytesSpace = storageManager.availableSpaceInBytes ?: Long.MAX_VALUE
            // The check allows equality: a map exactly the size of the free space still installs.
            // Otherwise the snackbar reports the shortfall (size minus free space), converted to
            // megabytes. Example: 1,500,000,000 bytes needed with 1,000,000,000 free reports the
            // 500,000,000-byte gap in megabytes.
            if (mapEntry.size <= availableBytesSpace) {
                downloadManager.installMap(mapEntry)
            } else {
                showSnackBarSignal.value = Components.SnackBarComponent(
                    FormattedString.from(R.string.not_enough_space_message,
                        UnitFormatUtils.DataSize.convertBytesToMegaBytes(mapEntry.size - availableBytesSpace)))
            }
        }
    }

    /**
     * Raises the close signal. Whoever observes close decides how to leave the screen.
     */
    fun onNavigationClick() {
        closeSignal.call()
    }

    /**
     * Disposing the subscriptions stops the download manager from calling into this view model or
     * touching its adapter after the screen is gone.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
    }

    /**
     * Assisted factory: callers pass only the parent entry, and everything else comes from the
     * graph.
     */
    @AssistedFactory
    interface Factory {
        fun create(parentMapEntry: MapEntry): CountrySplitMapFragmentViewModel
    }
}
