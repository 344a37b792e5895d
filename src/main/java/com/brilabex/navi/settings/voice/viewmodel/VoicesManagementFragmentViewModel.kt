/*
 * Builds and drives the voice list for one language: it loads the online voice list, keeps only
 * entries for the selected language, splits them into a standard group and a TTS group, and hands
 * the rows to the adapter. Row clicks come back through onVoiceClick, which cancels a download,
 * starts an install whose progress updates rows in place, or activates the voice and stores it in
 * settings, depending on the row's status. The stored positions (group ends and selected row) all
 * index into adapterItems and only hold for the list built by the latest reload.
 */
package com.brilabex.navi.settings.voice.viewmodel

import com.brilabex.navi.BR
import com.brilabex.navi.R
import com.brilabex.navi.managers.network.ConnectivityManager
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.managers.storage.StorageManager
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger
import com.brilabex.navi.managers.voice.VoiceManager
import com.brilabex.navi.settings.voice.adapter.VoiceEntryListItem
import com.brilabex.navi.settings.voice.adapter.VoiceGroupListItem
import com.brilabex.navi.settings.voice.adapter.VoiceListItem
import com.brilabex.navi.settings.voice.adapter.VoicesManagementAdapter
import com.brilabex.navi.utils.Components
import com.brilabex.navi.utils.FormattedString
import com.brilabex.navi.utils.UnitFormatUtils
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.sdk.rx.voice.RxVoiceDownload
import com.brilabex.sdk.voice.VoiceEntry
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class VoicesManagementFragmentViewModel @AssistedInject constructor(
        voiceManager: VoiceManager, connectivityManager: ConnectivityManager,
        private val settingsManager: SettingsManager,
        @Assisted private val selectedLanguage: String,
        private val adapter: VoicesManagementAdapter,
        logger: BrilabexLogger,
        private val storageManager: StorageManager
) : BaseVoicesFragmentViewModel(voiceManager, connectivityManager, logger),
        VoicesManagementAdapter.VoiceClickListener {

    /**
     * Assisted-injection factory, so the language is given at creation while the other
     * dependencies come from the graph.
     */
    @AssistedFactory
    interface Factory {
        fun create(selectedLanguage: String): VoicesManagementFragmentViewModel
    }

    /**
     * Index of the last row of the standard group, or -1 when that group is absent, and -1 never
     * matches a real row.
     */
    private var endOfStandardVoice: Int = -1
    private var endOfTtsVoice: Int = -1
    private var selectedVoicePosition = -1

    /**
     * Mirror of the adapter's rows, so the positions passed to click handling are read from this
     * list.
     */
    private var adapterItems: MutableList<VoiceListItem> = mutableListOf()

    /**
     * Holds only the latest click action, separate from compositeDisposable, so a new click can
     * dispose the previous one.
     */
    private var clickDisposable: Disposable? = null

    /**
     * The click listener must be set before reload fills the list, so every row is clickable once
     * shown.
     */
    init {
        setObservableAdapter(adapter)
        adapter.clickListener = this
        reload()
    }

    /**
     * Linear scan that returns the index of the first matching entry row, or -1 when none matches.
     */
    private fun findVoiceEntryPosition(voiceEntry: VoiceEntry): Int {
        adapterItems.forEachIndexed { index, voiceListItem ->
            if (voiceListItem is VoiceEntryListItem && voiceListItem == voiceEntry) {
                return index
            }
        }
        return -1
    }

    /**
     * Casts the row, so the position must point at an entry row and not a group header.
     */
    private fun setSelectedItemAt(position: Int) {
        val newSelectedItem = adapterItems[position] as VoiceEntryListItem
        // only items in status 1 or 2 can be marked as selected
        when (newSelectedItem.status) {
            1, 2 -> {
                // Clears the old selection and redraws its row before marking the new one, so at
                // most one row shows as selected; for other statuses the old selection is kept.
                if (selectedVoicePosition >= 0) {
                    (adapterItems[selectedVoicePosition] as VoiceEntryListItem).apply {
                        selected = false
                    }
                    adapter.notifyItemChanged(selectedVoicePosition)
                }
                newSelectedItem.selected = true
                adapter.notifyItemChanged(position)
                selectedVoicePosition = position
            }
            else -> {
            }
        }
    }

    /**
     * Rebuilds the rows from scratch, each present group being a header followed by its voices.
     * With 3 standard and 2 TTS voices: header 0, voices 1 to 3, so endOfStandardVoice is 3;
     * header 4, voices 5 and 6, so endOfTtsVoice is 6.
     */
    private fun updateAdapterItems(voiceList: List<VoiceEntry>) {
        adapterItems.clear()
        selectedVoicePosition = -1
        endOfStandardVoice = -1
        endOfTtsVoice = -1

        voiceList.asSequence().filter { it.language == selectedLanguage }
                .groupBy { it.isTts() }
                .apply {
                    this[false]?.apply {
                        adapterItems.add(VoiceGroupListItem(R.string.human_standard_voice, R.string.standard_voices_description))
                        adapterItems.addAll(this.map { voiceEntry -> VoiceEntryListItem(voiceEntry) })
                        endOfStandardVoice = adapterItems.size - 1
                    }
                    this[true]?.apply {
                        adapterItems.add(VoiceGroupListItem(R.string.computer_tts_voice, R.string.tts_voices_description))
                        adapterItems.addAll(this.map { voiceEntry -> VoiceEntryListItem(voiceEntry) })
                        endOfTtsVoice = adapterItems.size - 1
                    }
                }

        // Marks the voice saved in settings as selected, and only if its status allows it; with no
        // saved id nothing is selected.
        settingsManager.selectedVoiceId
                ?.let { selectedVoiceId ->
                    for (itemPosition in adapterItems.indices) {
                        val item = adapterItems[itemPosition]
                        if (item is VoiceEntryListItem && item.permanentId == selectedVoiceId) {
                            setSelectedItemAt(itemPosition)
                            break
                        }
                    }
                }
        adapter.setItems(adapterItems)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes any running click action, such as an install subscription, when the view model
        // goes away.
        clickDisposable?.dispose()
    }

    override fun onVoiceClick(position: Int) {
        // Disposing first means an earlier install or cancel stops being observed once another row
        // is clicked.
        clickDisposable?.dispose()

        setSelectedItemAt(position)

        val item = adapterItems[position] as VoiceEntryListItem
        when (item.status) {
            5 -> {
                clickDisposable = voiceManager.cancelDownload(item.voiceEntry)
                        .subscribe({ reload() }, this::onError)
            }
            3 -> {
                if (connectivityManager.isNetworkAvailable) {
                    // When free space is unknown it counts as unlimited, so the check never
                    // blocks. A 120 MB voice with 100 MB free shows a message with the 20 MB
                    // shortfall.
                    val availableSpaceInBytes = storageManager.availableSpaceInBytes ?: Long.MAX_VALUE
                    if (item.sizeOnDisk > availableSpaceInBytes) {
                        snackBarSignal.onNext(Components.SnackBarComponent(FormattedString.from(R.string.not_enough_space_message,
                                UnitFormatUtils.DataSize.convertBytesToMegaBytes(item.sizeOnDisk - availableSpaceInBytes))))
                    } else {
                        clickDisposable = voiceManager.installVoice(item.voiceEntry)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ install ->
                                    when (install) {
                                        is RxVoiceDownload.VoiceInstall.Progress -> {
                                            // Progress events look up the row again by entry
                                            // instead of reusing the clicked position.
                                            findVoiceEntryPosition(install.voiceEntry).let { position ->
                                                (adapterItems[position] as VoiceEntryListItem).apply {
                                                    downloadedSize = install.bytesDownloaded
                                                    voiceEntry = install.voiceEntry
                                                }
                                                // The payload 0 asks the adapter for a partial
                                                // update of the row, while the installed case below
                                                // redraws it fully.
                                                adapter.notifyItemChanged(position, 0)
                                            }
                                        }
                                        is RxVoiceDownload.VoiceInstall.Installed -> {
                                            findVoiceEntryPosition(install.voiceEntry).let { position ->
                                                (adapterItems[position] as VoiceEntryListItem).voiceEntry = install.voiceEntry
                                                adapter.notifyItemChanged(position)
                                            }
                                        }
                                        else -> {
                                        }
                                    }
                                }, this::onError)
                    }
                } else {
                    actionSnackBarSignal.onNext(connectionSnackBarComponent)
                }
            }
            else -> {
                // The remaining statuses activate the voice, and only once that succeeds are its
                // id, name and language saved and a sample played.
                clickDisposable = voiceManager.setVoice(item.voiceEntry)
                        .subscribe({
                            settingsManager.selectedVoiceId = item.permanentId
                            settingsManager.selectedVoiceName = item.name
                            settingsManager.selectedVoiceLanguageIso = item.languageIso
                            voiceManager.playSample(item.voiceEntry)
                        }, this::onError)
            }
        }
    }

    override fun reload() {
        // Index 0 is shown while the list loads and switches to 1 after the rows are set, and on
        // error onError handles it instead.
        displayedViewIndex = 0
        notifyPropertyChanged(BR.displayedViewIndex)
        compositeDisposable += voiceManager.loadOnlineVoiceList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ voiceList ->
                    updateAdapterItems(voiceList)

                    // The offline message is shown after the list is displayed, whatever it
                    // contains.
                    if (!connectivityManager.isNetworkAvailable) {
                        actionSnackBarSignal.onNext(connectionSnackBarComponent)
                    }

                    displayedViewIndex = 1
                    notifyPropertyChanged(BR.displayedViewIndex)
                }, this::onError)
    }

    /**
     * True for the last row of each group, so a divider closes the standard and TTS sections.
     */
    override fun shouldShowDivider(position: Int): Boolean =
            position == endOfStandardVoice || position == endOfTtsVoice
}
