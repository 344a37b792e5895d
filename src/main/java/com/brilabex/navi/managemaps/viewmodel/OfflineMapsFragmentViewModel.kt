/*
 * Drives the offline maps screen: it keeps the list of installed and installing countries in the
 * adapter, tracks map updates from check to finish, and handles selection mode for deleting maps.
 * Streams from the download manager and the selection model are observed on the main thread, and
 * each feeds handlers that change the data-bound properties and the signals the fragment observes.
 * All update state passes through updateStatus, which takes one of the status codes from the
 * companion object and derives the flags, the FAB look and the offline snackbar from it. The
 * pending update sets in mapsToUpdate and requirementsToUpdate fill up until clear() empties them,
 * after a check that found nothing, a finished update, or onCleared.
 */
package com.brilabex.navi.managemaps.viewmodel

import android.content.DialogInterface
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.Bindable
import androidx.lifecycle.LiveData
import com.google.android.material.snackbar.Snackbar
import com.brilabex.navi.BR
import com.brilabex.navi.R
import com.brilabex.navi.bindableviewmodel.bindable
import com.brilabex.navi.managemaps.Check
import com.brilabex.navi.managemaps.Country
import com.brilabex.navi.managemaps.Install
import com.brilabex.navi.managemaps.MapEntry
import com.brilabex.navi.managemaps.MapOpError
import com.brilabex.navi.managemaps.MapUpdateDateResource
import com.brilabex.navi.managemaps.NonMapEntry
import com.brilabex.navi.managemaps.Update
import com.brilabex.navi.managemaps.UpdateResource
import com.brilabex.navi.managemaps.adapter.OfflineMapEntriesAdapter
import com.brilabex.navi.managemaps.mapVersion
import com.brilabex.navi.managemaps.model.ManageMapsSelectionModel
import com.brilabex.navi.managemaps.progress
import com.brilabex.navi.managemaps.viewmodel.mapentry.MapEntryViewModel
import com.brilabex.navi.managers.download.DownloadManager
import com.brilabex.navi.managers.network.ConnectivityChangedListener
import com.brilabex.navi.managers.network.ConnectivityManager
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger
import com.brilabex.navi.utils.ColorInfo
import com.brilabex.navi.utils.Components
import com.brilabex.navi.utils.FormattedString
import com.brilabex.navi.utils.ToastPublisher
import com.brilabex.navi.utils.UnitFormatUtils
import com.brilabex.navi.utils.livedata.SignalingLiveData
import com.brilabex.navi.utils.livedata.ValuelessSignalingLiveData
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.sdk.map.MapInstaller
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class OfflineMapsFragmentViewModel @Inject constructor(
    private val downloadManager: DownloadManager,
    private val connectivityManager: ConnectivityManager,
    private val manageMapsSelectionModel: ManageMapsSelectionModel,
    private val toastPublisher: ToastPublisher,
    private val logger: BrilabexLogger,
    @get:Bindable
    val adapter: OfflineMapEntriesAdapter
) : BaseManageMapsFragmentViewModel(), MapEntryViewModel.OnClickListener, ConnectivityChangedListener {

    /**
     * Maps waiting for an update, keyed by ISO; entries are added in onUpdate and removed only by
     * clear().
     */
    private val mapsToUpdate: MutableMap<String, MapEntry> = mutableMapOf()
    /**
     * Requirements being installed, keyed like mapsToUpdate; together they feed the update
     * progress.
     */
    private val requirementsToUpdate: MutableMap<String, NonMapEntry> = mutableMapOf()
    private val compositeDisposable = CompositeDisposable()

    // Signals
    private val openContinentsSignal = ValuelessSignalingLiveData()
    private val openSplitMapSignal = SignalingLiveData<MapEntry>()
    private val showDialogSignal = SignalingLiveData<Components.DialogFormattedMessageComponent>()
    private val showSnackbarSignal = SignalingLiveData<Components.ActionSnackBarComponent>()
    private val closeFragmentSignal = ValuelessSignalingLiveData()

    val openContinent: LiveData<Void> = openContinentsSignal
    val openSplitMap: LiveData<MapEntry> = openSplitMapSignal
    val showDialog: LiveData<Components.DialogFormattedMessageComponent> = showDialogSignal
    val showSnackbar: LiveData<Components.ActionSnackBarComponent> = showSnackbarSignal
    val closeFragment: LiveData<Void> = closeFragmentSignal

    // Bindables
    @get:Bindable
    var hasContent: Boolean by bindable(false, BR.hasContent)
        private set

    @get:Bindable
    var fabEnabled: Boolean by bindable(true, BR.fabEnabled)
        private set

    @get:Bindable
    @get:DrawableRes
    var fabIcon: Int by bindable(R.drawable.ic_plus_big, BR.fabIcon)
        private set

    @get:Bindable
    var fabBackgroundColor: ColorInfo by bindable(ColorInfo.PRIMARY, BR.fabBackgroundColor)
        private set

    @get:Bindable
    var upToDate: Boolean by bindable(false, BR.upToDate)
        private set

    @get:Bindable
    var updateAvailable: Boolean by bindable(false, BR.updateAvailable)
        private set

    @get:Bindable
    var updating: Boolean by bindable(false, BR.updating)
        private set

    @get:Bindable
    var updateSize: Long by bindable(DEFAULT_SIZE, BR.updateSize)
        private set

    @get:Bindable
    var updateProgress: Int by bindable(START_PROGRESS, BR.updateProgress)
        private set

    @get:Bindable
    var currentMapVersion: FormattedString by bindable(FormattedString.empty(), BR.currentMapVersion)
        private set

    @get:Bindable
    var selectionMode: Boolean by bindable(false, BR.selectionMode)
        private set

    @get:Bindable
    var selectionCount: Int by bindable(DEFAULT_COUNT, BR.selectionCount)
        private set

    @get:Bindable
    @get:StringRes
    var toolbarTitle: Int by bindable(R.string.manage_maps, BR.toolbarTitle)
        private set

    @get:Bindable
    var updateResource: UpdateResource by bindable(UpdateResource.DefaultUpdateResource, BR.updateResource)

    private var isOnline: Boolean = false
    private var updateStarted: Boolean = false
    private var currentStatus: Int = NO_INFO

    init {
        adapter.clickListener = this
        adapter.manageMapsSelectionModel = manageMapsSelectionModel

        // The online state is read before any stream is subscribed, so the first updateStatus
        // already knows whether to show the offline snackbar.
        isOnline = connectivityManager.isNetworkAvailable
        updateStarted = false
        refreshingEnabled = true

        connectivityManager.registerConnectivityChangedListener(this)

        compositeDisposable += manageMapsSelectionModel.observeSelectionMode()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { selectionMode ->
                this.selectionMode = selectionMode.enabled
                // The toolbar and the FAB both read selectionMode and selectionCount, so those two
                // fields are set before either is updated.
                selectionCount = selectionMode.count
                updateToolbar()
                updateFab()
                // Leaving selection mode also clears the row highlights in the adapter.
                if (!this.selectionMode) {
                    adapter.deselect()
                }
            }

        compositeDisposable += manageMapsSelectionModel.observeSelection()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { selection ->
                adapter.select(selection.maps)
            }

        // Countries that are still installing are added to the installed ones, so a download in
        // progress shows as a row. The installed values are put in last, so where both maps hold
        // the same ISO the installed entry wins.
        compositeDisposable += downloadManager.observeInstalledCountries
            .map { installedCountries ->
                val allMapList: MutableMap<String, MapEntry> =
                    downloadManager.getInstallingEntries()?.filter { (_, mapEntry) -> mapEntry is Country }
                        ?.toMutableMap()
                        ?: mutableMapOf()

                allMapList.putAll(installedCountries)

                allMapList
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { countries -> onOfflineMapList(countries) }

        // Each installing country updates its own row. The entries whose ISO is already waiting
        // for an update go to onUpdate so that its progress is recomputed.
        compositeDisposable += downloadManager.observeInstallingEntries
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { maps ->
                maps.filter { (_, mapEntry) -> mapEntry is Country }
                    .values
                    .forEach { mapEntry: MapEntry ->
                        updateItem(mapEntry)
                    }

                maps.filter { (iso, _) -> mapsToUpdate.keys.contains(iso) }
                    .takeIf { it.isNotEmpty() }
                    ?.let { onUpdate(it) }
            }

        // Requirements are only added, never replaced as a set, so progress covers every
        // requirement seen since the last clear().
        compositeDisposable += downloadManager.observeInstallingRequirements
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { requirements ->
                requirementsToUpdate.putAll(requirements)
                onUpdateProgress()
            }

        compositeDisposable += downloadManager.observeUpdatableEntries
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onUpdate)

        // Check, update and install errors all take the same path, so any failure resets the
        // update state to NO_INFO.
        compositeDisposable += downloadManager.notifyMapError
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { error: MapOpError ->
                when (error) {
                    is Check -> handleOnError(error.error)
                    is Update -> handleOnError(error.error)
                    is Install -> handleOnError(error.error)
                    else -> Unit
                }
            }

        // Starting in CHECK_UPDATE sets refreshing, which blocks deleting maps and opening the
        // download screen until the check reports back through onUpdate or an error.
        updateStatus(CHECK_UPDATE)
        downloadManager.checkForUpdates()
    }

    /**
     * Resets all update tracking and ends in UP_TO_DATE, which sets upToDate only while the list
     * has content.
     */
    private fun clear() {
        requirementsToUpdate.clear()
        mapsToUpdate.clear()
        updateProgress = START_PROGRESS
        updateSize = DEFAULT_SIZE
        updateResource = UpdateResource.DefaultUpdateResource
        updateStarted = false
        updateStatus(UP_TO_DATE)
    }

    private fun deleteMaps() {
        // Deleting while a check is running is refused with a toast.
        if (refreshing) {
            toastPublisher.showToast(Components.ToastComponent(R.string.update_in_progress))
            return
        }

        showDialogSignal.value = Components.DialogFormattedMessageComponent(
            R.string.delete_map_dialog_title,
            FormattedString.empty(),
            R.string.delete,
            DialogInterface.OnClickListener { _, _ ->
                adapter.getMapList().filter { it.selected }.forEach {
                    // A selected map that is still downloading has its install cancelled; every
                    // other selected map is uninstalled.
                    if (it.downloading()) {
                        downloadManager.cancelInstall(it.iso)
                    } else {
                        downloadManager.uninstallMap(it.iso)
                    }
                }

                // Selection mode is turned off only when the user confirms; pressing cancel keeps
                // the selection.
                manageMapsSelectionModel.disableSelectionMode()
            },
            R.string.cancel,
            null
        )
    }

    private fun onOfflineMapList(offlineMaps: Map<String, MapEntry>) {
        when {
            offlineMaps.isEmpty() -> {
                // Index 1 is the empty view. With no maps there is nothing to update, so the
                // status falls back to NO_INFO.
                displayedViewIndex = 1
                adapter.setMapList(emptyList())
                updateStatus(NO_INFO)
            }
            else -> {
                displayedViewIndex = 0
                adapter.setMapList(offlineMaps.values)
            }
        }
    }

    /**
     * Called with a check result or with the installing entries that are waiting for an update. An
     * empty set means the check found nothing while no update was pending, or the pending update
     * has finished, and in both cases clear() runs.
     */
    private fun onUpdate(newMapsToUpdate: Map<String, MapEntry>) {
        mapsToUpdate.putAll(newMapsToUpdate)

        when {
            !updateAvailable && newMapsToUpdate.isEmpty() -> onUpdateNotRequired()
            updateAvailable && newMapsToUpdate.isEmpty() -> onUpdateSuccess()
            else -> {
                // The size shown is fixed while an update runs. Otherwise it is the sum of the
                // entries in this call only, converted from bytes to megabytes.
                if (updating.not()) {
                    updateSize = UnitFormatUtils.DataSize.convertBytesToMegaBytes(
                        newMapsToUpdate.values.sumOf { it.size }
                    )
                }
                onUpdateProgress()
            }
        }
    }

    private fun onUpdateError() {
        logger.e(TAG, "Maps update failed")
        updateStatus(NO_INFO)
        updateSize = DEFAULT_SIZE
        updateProgress = START_PROGRESS
        updateResource = UpdateResource.DefaultUpdateResource
    }

    private fun onUpdateNotRequired() {
        logger.d(TAG, "Check completed without items to update.")
        clear()
    }

    /**
     * Progress counts both maps and requirements. Before the user has started the update, a value
     * below 1 or of 100 and above still shows UPDATE_AVAILABLE with a zero bar, and only a value
     * such as 40 shows IN_PROGRESS. After onUpdateButtonClicked, any value, even 0, shows
     * IN_PROGRESS.
     */
    private fun onUpdateProgress() {
        val progress = mapsToUpdate.values.progress(requirementsToUpdate.values)
        if (!updateStarted && (1 > progress || progress >= TOTAL_PROGRESS)) {
            updateProgress = START_PROGRESS
            updateStatus(UPDATE_AVAILABLE)
        } else {
            updateProgress = progress
            updateStatus(IN_PROGRESS)
        }
    }

    private fun onUpdateSuccess() {
        logger.d(TAG, "Maps update success, total size $updateSize (MB), items count ${mapsToUpdate.size}")
        clear()
    }

    private fun updateFab() {
        // In selection mode the FAB is always the enabled red delete button. Otherwise it is the
        // add button, enabled only when online, not checking, and with no update offered.
        if (selectionMode) {
            fabIcon = R.drawable.ic_delete
            fabEnabled = true
            fabBackgroundColor = ColorInfo.fromColor(R.color.remove)
        } else {
            fabIcon = R.drawable.ic_plus_big
            fabEnabled = isOnline && !refreshing && !updateAvailable
            if (fabEnabled) {
                fabBackgroundColor = ColorInfo.PRIMARY
            } else {
                fabBackgroundColor = ColorInfo.fromColor(R.color.fabDisabled)
            }
        }
    }

    /**
     * Only the first row with a matching ISO is handled, and the method returns even when the
     * entry is neither downloaded nor downloading. An entry with no row is inserted at the top,
     * but only if it is downloaded or downloading.
     */
    private fun updateItem(mapEntry: MapEntry) {
        adapter.getMapList().forEachIndexed { index, entry ->
            if (entry.iso == mapEntry.iso) {
                if (mapEntry.downloadedOrDownloading()) {
                    displayedViewIndex = 0
                    adapter.itemChanged(index, entry, mapEntry)
                }
                return
            }
        }

        if (mapEntry.downloadedOrDownloading()) {
            adapter.insertItem(0, mapEntry)
            displayedViewIndex = 0
        }
    }

    /**
     * Status codes are ordered, so `status > CHECK_UPDATE` is true for both UPDATE_AVAILABLE and
     * IN_PROGRESS. With no status, the updating, refreshing and upToDate flags keep their values
     * and only updateAvailable is derived again from the last status.
     */
    private fun updateStatus(status: Int? = null) {
        status?.let {
            currentStatus = it
            updating = status == IN_PROGRESS
            refreshing = status == CHECK_UPDATE
            updateAvailable = status > CHECK_UPDATE
            upToDate = status == UP_TO_DATE
        } ?: run {
            updateAvailable = currentStatus > CHECK_UPDATE
        }

        // The FAB is set before the next lines mask the flags with hasContent, so it reads the
        // unmasked updateAvailable.
        updateFab()

        updateAvailable = updateAvailable && hasContent
        upToDate = upToDate && hasContent

        // The version label changes only when installed countries exist and a version can be
        // derived from them; otherwise it keeps its last value.
        downloadManager.getInstalledCountries()?.let {
            it.values.mapVersion()?.let {
                currentMapVersion = MapUpdateDateResource(it.month, it.year).title
            }
        }

        if (!isOnline) {
            showSnackbarSignal.value = Components.ActionSnackBarComponent(
                R.string.you_are_offline,
                0,
                View.OnClickListener { /* nothing to do */ },
                Snackbar.LENGTH_INDEFINITE
            )
        } else {
            // Setting null takes the offline snackbar away once the device is online again.
            showSnackbarSignal.value = null
        }
    }

    private fun updateToolbar() {
        // Example: in selection mode with 3 maps selected the title is selected_maps; with 0
        // selected it is selection_enabled.
        toolbarTitle = when {
            selectionMode && selectionCount > 0 -> R.string.selected_maps
            selectionMode -> R.string.selection_enabled
            else -> R.string.manage_maps
        }
    }

    fun downloadMaps() {
        // Ignored while a check is running. Otherwise selection mode ends before the continents
        // screen opens.
        if (refreshing) {
            return
        }

        manageMapsSelectionModel.disableSelectionMode()
        openContinentsSignal.call()
    }

    /**
     * The LoadResult itself is not looked at; every error resets the update state in the same way.
     */
    override fun handleOnError(error: MapInstaller.LoadResult) {
        updateToolbar()
        onUpdateError()
    }

    override fun onActionButtonClick() {
        if (isOnline) {
            downloadMaps()
        } else {
            toastPublisher.showToast(Components.ToastComponent(R.string.no_internet_connection))
        }
    }

    /**
     * The listener and the subscriptions are released first, so clear() cannot be followed by late
     * stream events.
     */
    override fun onCleared() {
        super.onCleared()
        connectivityManager.unregisterConnectivityChangedListener(this)

        compositeDisposable.clear()

        manageMapsSelectionModel.disableSelectionMode()

        clear()
    }

    /**
     * The connection type is not used. The state is read again from the connectivity manager, and
     * updateStatus with no status refreshes the FAB and the snackbar without changing the update
     * phase.
     */
    override fun onConnectionChanged(connectionType: ConnectivityManager.ConnectionType) {
        isOnline = connectivityManager.isNetworkAvailable
        updateStatus()
    }

    override fun onContentUpdate() {
        // hasContent follows the list view being shown; the update flags are then derived again,
        // because updateStatus masks them with it.
        hasContent = displayedViewIndex == 0
        updateStatus()
        updateToolbar()
    }

    fun onFabClick() {
        if (selectionMode) {
            deleteMaps()
        } else {
            downloadMaps()
        }
    }

    override fun onItemClick(mapEntry: MapEntry) {
        when {
            // Split countries open their regions and leave selection mode. A downloading entry is
            // cancelled on tap, and other entries do nothing.
            mapEntry.countrySplit -> {
                manageMapsSelectionModel.disableSelectionMode()
                openSplitMapSignal.value = mapEntry
            }

            mapEntry.downloading() -> downloadManager.cancelInstall(mapEntry.iso)
            else -> Unit
        }
    }

    fun onNavigationClick() {
        // In selection mode, back only leaves selection mode; otherwise the fragment closes.
        if (!selectionMode) {
            closeFragmentSignal.call()
        }

        manageMapsSelectionModel.disableSelectionMode()
    }

    /**
     * Same as the initial check in init: refreshing is turned on and a new check is requested.
     */
    override fun onSwipeRefresh() {
        updateStatus(CHECK_UPDATE)
        downloadManager.checkForUpdates()
    }

    fun onUpdateButtonClicked() {
        // An update is requested for each pending ISO. updateStarted then makes onUpdateProgress
        // report IN_PROGRESS even before any progress arrives.
        mapsToUpdate.forEach { downloadManager.updateMap(it.key) }
        updateStarted = true
        updateStatus(IN_PROGRESS)
    }

    companion object {
        /**
         * The order of these values matters, because updateStatus compares them with `>`.
         */
        const val NO_INFO = 0
        const val UP_TO_DATE = 1
        const val CHECK_UPDATE = 2
        const val UPDATE_AVAILABLE = 3
        const val IN_PROGRESS = 4

        private const val TAG = "OfflineMapsFragmentVM"
    }
}

/*
 * Sums a Long selector over any Iterable, starting from DEFAULT_SIZE (0L), so an empty iterable
 * returns 0.
 */
fun <T> Iterable<T>.sumByLong(selector: (T) -> Long): Long {
    var sum: Long = DEFAULT_SIZE
    for (element in this) {
        sum += selector(element)
    }
    return sum
}

private const val DEFAULT_COUNT = 0
private const val TOTAL_PROGRESS = 100
private const val START_PROGRESS = 0
private const val DEFAULT_SIZE = 0L
