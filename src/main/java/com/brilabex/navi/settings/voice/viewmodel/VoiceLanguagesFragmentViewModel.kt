/*
 * Loads the available voice languages, turns each ISO code into a readable name and shows them
 * sorted by that name, under an optional header for the currently selected voice. Results from
 * voiceManager arrive on the main thread, are cached in languageListItems and handed to the
 * adapter. displayedViewIndex is 0 while loading and 1 once the list is set. Taps on a language
 * row or on the selected-voice entry both go out as ShowLanguageVoicesEvent through
 * languageVoices(). onResume rebuilds the list from the cache, so the header follows the current
 * settings without reloading.
 */
package com.brilabex.navi.settings.voice.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.brilabex.navi.BR
import com.brilabex.navi.R
import com.brilabex.navi.managers.network.ConnectivityManager
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger
import com.brilabex.navi.managers.voice.VoiceManager
import com.brilabex.navi.settings.voice.adapter.BaseListItem
import com.brilabex.navi.settings.voice.adapter.LabelListItem
import com.brilabex.navi.settings.voice.adapter.LanguageListItem
import com.brilabex.navi.settings.voice.adapter.SelectedVoiceListItem
import com.brilabex.navi.settings.voice.adapter.VoiceLanguagesAdapter
import com.brilabex.navi.utils.FormattedString
import com.brilabex.navi.utils.rx.SignalingObservable
import com.brilabex.navi.utils.rx.plusAssign

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.Locale

import javax.inject.Inject

class VoiceLanguagesFragmentViewModel @Inject constructor(
        voiceManager: VoiceManager,
        connectivityManager: ConnectivityManager,
        private val settingsManager: SettingsManager,
        private val adapter: VoiceLanguagesAdapter = VoiceLanguagesAdapter(),
        logger: BrilabexLogger
) : BaseVoicesFragmentViewModel(voiceManager,connectivityManager,logger), VoiceLanguagesAdapter.OnVoiceLanguageClickListener, DefaultLifecycleObserver {

    /**
     * Stays null until the first successful load, so onResume has nothing to rebuild before then.
     */
    private var languageListItems: List<LanguageListItem>? = null

    /**
     * Index of the last list item; with a selected voice and three languages the list is label,
     * selected, label, three rows, so the index is 5.
     */
    private var endOfVoices = -1
    /**
     * Set to 1, the index of the selected-voice row, when a selected language exists, and
     * otherwise left at -1.
     */
    private var endOfSelectedLanguage = -1

    private val languageVoicesSignal = SignalingObservable<ShowLanguageVoicesEvent>()

    /**
     * The click listener is registered and loading starts as soon as the view model is
     * constructed.
     */
    init {
        setObservableAdapter(adapter)
        adapter.clickListener = this@VoiceLanguagesFragmentViewModel
        reload()
    }

    /**
     * Example: "en-US" splits into two parts and gives Locale("en", "US"), and "en" gives
     * Locale("en"). A code with three or more parts, such as "a-b-c", gives null.
     */
    private fun getLocale(languageCode: CharSequence): Locale? {
        val splitIsoCode = languageCode.split("-")
        return if (splitIsoCode.size == 2) {
            Locale(splitIsoCode[0], splitIsoCode[1])
        } else if (splitIsoCode.size == 1) {
            Locale(splitIsoCode[0])
        } else null
    }

    /**
     * When getLocale returns null, the name falls back to the unknown_language string resource.
     */
    private fun isoToLanguageName(it: String) = getLocale(it)?.let { locale -> FormattedString.from(locale.displayName.capitalize()) }
            ?: FormattedString.from(R.string.unknown_language)

    private fun updateListItems(languageItems: List<LanguageListItem>) {
        val listItems = mutableListOf<BaseListItem>()

        // Both markers are reset on every rebuild, so a header that has disappeared does not leave
        // a stale index.
        endOfSelectedLanguage = -1
        endOfVoices = -1

        settingsManager.selectedVoiceLanguageIso?.let {
            listItems.add(LabelListItem(R.string.selected))
            listItems.add(SelectedVoiceListItem(isoToLanguageName(it), settingsManager.selectedVoiceName ?: ""))
            endOfSelectedLanguage = 1
        }

        listItems.add(LabelListItem(R.string.all_available_voices))
        listItems += languageItems
        // This is computed after the language rows are appended, so it always points at the final
        // row.
        endOfVoices = listItems.size - 1

        adapter.setItems(listItems)
        // Switches the view from the loading state, index 0, to the list, index 1.
        displayedViewIndex = 1
        notifyPropertyChanged(BR.displayedViewIndex)
    }

    fun languageVoices(): Observable<ShowLanguageVoicesEvent> = languageVoicesSignal

    override fun onLanguageClick(languageListItem: LanguageListItem) {
        languageVoicesSignal.onNext(ShowLanguageVoicesEvent(languageListItem.languageCode, languageListItem.displayName))
    }

    override fun onResume(owner: LifecycleOwner) {
        // Rebuilds only when the list is already shown, never during a load that is still running.
        if (displayedViewIndex == 1) {
            languageListItems?.let { updateListItems(it) }
        }
    }

    override fun shouldShowDivider(position: Int): Boolean = false

    override fun onSelectedVoiceClicked() {
        // Does nothing when no voice language is selected.
        settingsManager.selectedVoiceLanguageIso?.let {
            languageVoicesSignal.onNext(ShowLanguageVoicesEvent(it, isoToLanguageName(it)))
        }
    }

    override fun reload() {
        // Puts the view in its loading state before the asynchronous request starts.
        displayedViewIndex = 0
        notifyPropertyChanged(BR.displayedViewIndex)
        compositeDisposable += voiceManager.loadVoiceLanguages()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ languages ->
            val languageItems = languages.map { lang -> LanguageListItem(lang, isoToLanguageName(lang)) }.toMutableList()

            if (languageItems.size > 1) {
                // Sorting uses the displayed names, so the order follows the readable language
                // names rather than the ISO codes.
                languageItems.sortBy { it.displayName.toString() }
            }

            languageListItems = languageItems

            updateListItems(languageItems)

            // The list is still shown when offline, and the connection snackbar is emitted as
            // well.
            if (!connectivityManager.isNetworkAvailable) {
                actionSnackBarSignal.onNext(connectionSnackBarComponent)
            }
        }, this@VoiceLanguagesFragmentViewModel::onError)
    }

    /**
     * Container for signaling that some voices of specific language have been requested.
     *
     * @property languageCode code of requested voices language
     * @property displayName name of requested voices language
     */
    data class ShowLanguageVoicesEvent(
            val languageCode: String,
            val displayName: FormattedString
    )
}
