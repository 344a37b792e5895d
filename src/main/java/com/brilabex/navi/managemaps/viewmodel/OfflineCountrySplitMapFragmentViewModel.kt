/*
 * Drives a screen listing the regions of one country map: it binds an adapter, keeps the toolbar
 * title and selection flags in step with the shared selection model, and fills the adapter from
 * the download manager's installed and installing streams. All subscriptions are made in init,
 * deliver on the main thread and are held in one CompositeDisposable that onCleared clears. User
 * actions go to the selection model or the download manager, and results reach the view through
 * one-shot signals for dialogs, snackbars and closing.
 */
package com.brilabex.navi.managemaps.viewmodel

import androidx.annotation.StringRes
import androidx.databinding.Bindable
import androidx.lifecycle.LiveData
import com.brilabex.navi.BR
import com.brilabex.navi.R
import com.brilabex.navi.bindableviewmodel.BindableViewModel
import com.brilabex.navi.bindableviewmodel.bindable
import com.brilabex.navi.managemaps.MapEntry
import com.brilabex.navi.managemaps.Region
import com.brilabex.navi.managemaps.adapter.OfflineCountrySplitMapAdapter
import com.brilabex.navi.managemaps.model.ManageMapsSelectionModel
import com.brilabex.navi.managemaps.viewmodel.mapentry.MapEntryViewModel
import com.brilabex.navi.managers.download.DownloadManager
import com.brilabex.navi.utils.Components.DialogFormattedMessageComponent
import com.brilabex.navi.utils.Components.SnackBarComponent
import com.brilabex.navi.utils.FormattedString
import com.brilabex.navi.utils.livedata.SignalingLiveData
import com.brilabex.navi.utils.livedata.ValuelessSignalingLiveData
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.sdk.map.MapInstaller.LoadResult
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class OfflineCountrySplitMapFragmentViewModel @AssistedInject constructor(
    @Assisted private val parentMapEntry: MapEntry,
    private val downloadManager: DownloadManager,
    private val manageMapsSelectionModel: ManageMapsSelectionModel,
    @get:Bindable val adapter: OfflineCountrySplitMapAdapter
) : BindableViewModel(), MapEntryViewModel.OnClickListener {

    private val showDialogSignal = SignalingLiveData<DialogFormattedMessageComponent>()
    private val downloadErrorSignal = SignalingLiveData<SnackBarComponent>()
    private val closeSignal = ValuelessSignalingLiveData()

    /**
     * Read-only views of the private signals, so only this class can emit dialogs, errors and
     * close requests.
     */
    val downloadError = downloadErrorSignal as LiveData<SnackBarComponent>
    val showDialog = showDialogSignal as LiveData<DialogFormattedMessageComponent>
    val closeFragment = closeSignal as LiveData<Void?>

    @get:Bindable
    var toolbarTitle: FormattedString by bindable(FormattedString.from(parentMapEntry.name), BR.toolbarTitle)

    @get:Bindable
    var selectionMode: Boolean by bindable(false, BR.selectionMode)

    @get:Bindable
    var selectionCount: Int by bindable(0, BR.selectionCount)

    private val compositeDisposable = CompositeDisposable()

    init {
        adapter.clickListener = this
        adapter.manageMapsSelectionModel = manageMapsSelectionModel
        compositeDisposable += manageMapsSelectionModel.observeSelectionMode()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                selectionMode = it.enabled
                selectionCount = it.count
                // For example, selection enabled with 3 items gives selected_maps with 3, enabled
                // with 0 gives selection_enabled, and disabled falls back to the parent's name.
                toolbarTitle = if (selectionMode && selectionCount > 0) {
                    FormattedString.from(R.string.selected_maps, selectionCount)
                } else {
                    if (selectionMode) {
                        FormattedString.from(R.string.selection_enabled)
                    } else {
                        FormattedString.from(parentMapEntry.name)
                    }
                }
                // Leaving selection mode clears the adapter's selection marks, so stale checks do
                // not survive into normal mode.
                if (!selectionMode) {
                    adapter.deselect()
                }
            }
        compositeDisposable += manageMapsSelectionModel.observeSelection()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { adapter.select(it.maps) }

        // installed regions plus those of this country that are still being installed
        compositeDisposable += downloadManager.observeInstalledRegions
            .map { it.toMutableMap() }
            .map {
                // installingEntries may be null; when present, this country's installing entries
                // are merged in, and putAll overwrites, so a region both installed and installing
                // shows its installing entry.
                downloadManager.getInstallingEntries()?.let { installingEntries ->
                    it.putAll(
                        installingEntries
                            .filter { entry -> parentMapEntry.regions.contains(entry.key) }
                            .map { entry -> entry.key to entry.value as Region }
                    )
                }
                it
            }
            .map {
                // Installed regions of other countries are dropped here, and the adapter's list is
                // then replaced wholesale with the remaining values.
                it.filter { entry -> parentMapEntry.regions.contains(entry.key) }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                adapter.setMapList(it.values)
            }

        // Progress updates are applied item by item through updateItem rather than rebuilding the
        // whole list.
        compositeDisposable += downloadManager.observeInstallingEntries
            .map {
                it.filter { entry -> parentMapEntry.regions.contains(entry.key) }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { mapEntries ->
                for (mapEntry in mapEntries.values) {
                    updateItem(mapEntry)
                }
            }

        // Cancelled and Success results are filtered out, so a download the user stopped, or a
        // load that succeeded, shows no error snackbar.
        compositeDisposable += downloadManager.notifyMapError
            .filter { it.error != LoadResult.Cancelled && it.error != LoadResult.Success }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { handleOnError(it.error) }
    }

    private fun deleteMaps() {
        showDialogSignal.value = DialogFormattedMessageComponent(
            R.string.delete_map_dialog_title,
            FormattedString.empty(),
            R.string.delete,
            { _, _ ->
                val mapList = adapter.getMapList()
                // On confirm, a selected entry that is still downloading has its install cancelled
                // before it is uninstalled.
                for (mapEntry in mapList) {
                    if (mapEntry.selected) {
                        if (mapEntry.downloading()) {
                            downloadManager.cancelInstall(mapEntry.iso)
                        }
                        downloadManager.uninstallMap(mapEntry.iso)
                    }
                }
                // When every item was selected, nothing remains, so the screen closes; an empty
                // list also satisfies all and closes.
                if (mapList.all { it.selected }) {
                    closeSignal.call()
                }
                // Runs in every case; the selection-mode subscription then resets the title and
                // deselects the adapter.
                manageMapsSelectionModel.disableSelectionMode()
            },
            R.string.cancel,
            null
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every subscription from init, so no stream keeps updating the adapter after the
        // view model is gone.
        compositeDisposable.clear()
    }

    /**
     * Maps a load failure to a message, for example ServerError to server_error; any result not
     * listed gets the generic message.
     */
    private fun handleOnError(error: LoadResult) {
        when (error) {
            LoadResult.ConnectionError -> showError(R.string.network_disconnect_message)
            LoadResult.ConnectionTimeout -> showError(R.string.connection_to_server_failed)
            LoadResult.BadRequestError, LoadResult.ServerError,
            LoadResult.InvalidServerResponse,
            LoadResult.UnknownError -> showError(R.string.server_error)
            else -> showError(R.string.sorry_something_went_wrong)
        }
    }

    private fun showError(@StringRes detail: Int) {
        downloadErrorSignal.value = SnackBarComponent(FormattedString.from(detail))
    }

    /**
     * Items are matched by iso: a match that is downloaded or downloading is updated in place, a
     * match in neither state is left unchanged, and an unmatched active entry is inserted at index
     * 0.
     */
    private fun updateItem(mapEntry: MapEntry) {
        for ((index, item) in adapter.getMapList().withIndex()) {
            if (item.iso == mapEntry.iso) {
                if (mapEntry.downloadedOrDownloading()) {
                    adapter.itemChanged(index, item, mapEntry)
                }
                return
            }
        }
        if (mapEntry.downloadedOrDownloading()) {
            adapter.insertItem(0, mapEntry)
        }
    }

    fun onFabClick() {
        deleteMaps()
    }

    /**
     * A click only cancels a running download; clicks on other entries do nothing.
     */
    override fun onItemClick(mapEntry: MapEntry) {
        if (mapEntry.downloading()) {
            downloadManager.cancelInstall(mapEntry.iso)
        }
    }

    /**
     * Back closes the screen only outside selection mode; inside it, back just leaves selection
     * mode.
     */
    fun onNavigationClick() {
        if (!selectionMode) {
            closeSignal.call()
        }
        manageMapsSelectionModel.disableSelectionMode()
    }

    /**
     * The parent entry is supplied at creation time, while the other dependencies are injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(parentMapEntry: MapEntry): OfflineCountrySplitMapFragmentViewModel
    }
}
