/*
 * Fetches the basic and marketing consent schemas with the user's current choices through
 * ConsentSyncService, turns them into LiveData for two checkboxes, and saves the chosen values
 * back. Both fetch and save run only when FlagsStore.isEnabled; otherwise offlineEvent fires
 * instead. The schemas remembered by loadConsents are what saveConsents later sends, so a save
 * made before any fetch sends an empty map. Service callbacks update state with postValue, so they
 * may run off the main thread. privacyAccepted must be set before loadConsents for it to affect
 * the marketing checkbox.
 */
package com.veldanix.bikeapp.viewmodel

import android.text.Spanned
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.veldanix.R
import com.veldanix.bikeapp.extension.androidx.lifecycle.transformations.zipLiveData
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent
import com.veldanix.bikeapp.services.ConsentSyncService
import com.veldanix.bikeapp.ui.MainApplication
import com.renletra.profile.models.AuthenticationError
import com.renletra.profile.models.SchemaConsent
import flags.FlagsStore
import java.util.HashMap

class ConsentViewModel(private val consentSyncService: ConsentSyncService) : ViewModel() {

    val continueEvent = SingleLiveEvent<Void>()
    val authErrorEvent = SingleLiveEvent<AuthenticationError>()

    private val isLoading: MutableLiveData<Boolean> = MutableLiveData(true)

    private val basicEnabled = MutableLiveData(true)
    val basicConsentGranted = MutableLiveData(false)
    /**
     * In the zipped pair, first is the loading flag and second the enable flag; for example,
     * loading=false and enabled=true gives true, and any loading=true gives false.
     */
    val basicCheckBoxEnabled = isLoading.zipLiveData(basicEnabled).map { it.second && !it.first }

    private val marketingCheckBoxEnabled = MutableLiveData(true)
    val marketingConsentGranted = MutableLiveData(false)
    @get:JvmName("getMarketingCheckBoxEnabled")
    val marketingCheckBoxEnabledLive = isLoading.zipLiveData(marketingCheckBoxEnabled).map { it.second && !it.first }

    val offlineEvent = SingleLiveEvent<Void>()
    val emptyListEvent = SingleLiveEvent<Void>()

    val basicDescription = MutableLiveData<Spanned>()
    val marketingDescription = MutableLiveData<Spanned>()
    val privacyPolicyInfo = MutableLiveData<Spanned>()

    // Off while loading, forced on once the privacy policy is accepted, else the granted state
    val basicSwitchChecked = isLoading.zipLiveData(basicConsentGranted).map {
        when {
            it.first -> false
            privacyAccepted -> true
            else -> it.second
        }
    }
    /**
     * A plain field, not LiveData, so changing it does not re-run the basicSwitchChecked mapping;
     * the new value is only seen on the next isLoading or basicConsentGranted emission, or on the
     * next fetch.
     */
    var privacyAccepted = false

    /**
     * Set only by loadConsents; saveConsents adds an entry only for a schema that was found here.
     */
    private var basicConsent: SchemaConsent? = null
    private var marketingConsent: SchemaConsent? = null

    val progressVisibility = MutableLiveData(View.INVISIBLE)
    val basicVisibility = MutableLiveData(View.GONE)
    val marketingVisibility = MutableLiveData(View.GONE)

    /**
     * Posts rather than sets so it works from service callbacks, and keeps the progress indicator
     * in step with the loading flag.
     */
    private fun setLoading(isLoading: Boolean) {
        this.isLoading.postValue(isLoading)
        progressVisibility.postValue(if (isLoading) View.VISIBLE else View.INVISIBLE)
    }

    private fun saveConsents() {
        if (FlagsStore.isEnabled) {
            val consents = HashMap<SchemaConsent, Boolean>()
            // A granted value that was never set counts as not granted.
            basicConsent?.let { consents[it] = basicConsentGranted.value ?: false }
            marketingConsent?.let { consents[it] = marketingConsentGranted.value ?: false }
            setLoading(true)
            consentSyncService.save(consents, {
                setLoading(false)
                continueEvent.postCall()
            }, {
                setLoading(false)
                authErrorEvent.postValue(it)
            })
        } else {
            offlineEvent.postCall()
        }
    }

    fun loadConsents() {
        if (FlagsStore.isEnabled) {
            setLoading(true)
            consentSyncService.fetch({
                setLoading(false)
                // The privacy policy text is posted on every successful fetch, including an empty
                // result.
                privacyPolicyInfo.postValue(HtmlCompat.fromHtml(MainApplication.AppContextHolder.appContext().getString(R.string.privacy_policy_info), HtmlCompat.FROM_HTML_MODE_LEGACY))
                if (!it.isNullOrEmpty()) {
                    it.forEach { pair ->
                        when (pair.first?.id) {
                            FeatureType.BASIC.getKey() -> {
                                basicConsent = pair.first
                                val consent = pair.second
                                val schema = basicConsent
                                if (schema != null) {
                                    // Once a basic schema is present, the basic checkbox stays
                                    // disabled, because nothing in this class sets basicEnabled
                                    // back to true.
                                    basicEnabled.postValue(false)
                                    basicVisibility.postValue(View.VISIBLE)
                                    basicDescription.postValue(HtmlCompat.fromHtml(schema.description, HtmlCompat.FROM_HTML_MODE_LEGACY))
                                } else {
                                    basicVisibility.postValue(View.GONE)
                                }
                                // A null consent keeps the previous granted value, which starts as
                                // false.
                                if (consent != null) {
                                    basicConsentGranted.postValue(consent.isGranted)
                                }
                            }
                            FeatureType.MARKETING.getKey() -> {
                                marketingConsent = pair.first
                                val consent = pair.second
                                val schema = marketingConsent
                                if (schema != null) {
                                    // This runs only if privacy was accepted before the fetch: a
                                    // required schema then locks the checkbox and an optional one
                                    // unlocks it. Otherwise the checkbox keeps its initial enabled
                                    // state.
                                    if (privacyAccepted) {
                                        marketingCheckBoxEnabled.postValue(!schema.isRequired)
                                    }
                                    marketingVisibility.postValue(View.VISIBLE)
                                    marketingDescription.postValue(HtmlCompat.fromHtml(schema.description, HtmlCompat.FROM_HTML_MODE_LEGACY))
                                } else {
                                    marketingVisibility.postValue(View.GONE)
                                }
                                if (consent != null) {
                                    marketingConsentGranted.postValue(consent.isGranted)
                                }
                            }
                        }
                    }
                } else {
                    // Covers both a null and an empty result.
                    emptyListEvent.postCall()
                }
            }, {
                setLoading(false)
                authErrorEvent.postValue(it)
            })
        } else {
            offlineEvent.postCall()
        }
    }

    fun onSaveClicked() {
        saveConsents()
    }
}
