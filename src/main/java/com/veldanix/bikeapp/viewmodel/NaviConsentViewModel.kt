/*
 * Drives a navigation consent screen. loadNavigationConsent fetches the consent schema and any
 * stored grant, then fills the description, the button visibility and the checkbox. submit sends
 * the checkbox state back through the sync service. A shared loading flag disables both the
 * checkbox and submit while a fetch or sync is running. Failures from either call come out once
 * through authenticationErrors, and submit only syncs once a fetch has stored a schema.
 */
package com.veldanix.bikeapp.viewmodel

import android.text.Spanned
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.veldanix.bikeapp.extension.androidx.lifecycle.transformations.zipLiveData
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent
import com.veldanix.bikeapp.repo.AppSettings
import com.veldanix.bikeapp.services.ConsentSyncService
import com.veldanix.bikeapp.services.OnboardingStateMachine
import com.renletra.profile.models.AuthenticationError
import com.renletra.profile.models.SchemaConsent

class NaviConsentViewModel(
    val naviPreparation: OnboardingStateMachine,
    private val consentSyncService: ConsentSyncService,
    private val appSettings: AppSettings,
) :
    ViewModel() {

    val authenticationErrors = SingleLiveEvent<AuthenticationError>()

    /** The rider's answer, once the sign-in service has taken it (kept as the navigation terms' acceptance). */
    val termsAnswered = SingleLiveEvent<Boolean>()

    /**
     * Starts true, so the checkbox and submit stay disabled until the first fetch or sync
     * finishes.
     */
    private val loading = MutableLiveData<Boolean>(true)

    val checkBoxEnabled = MutableLiveData<Boolean>(true)
    val checkBoxChecked = MutableLiveData<Boolean>(false)
    val description = MutableLiveData<Spanned?>()
    val progressVisibility = MutableLiveData(View.INVISIBLE)
    val buttonVisibility = MutableLiveData(View.GONE)

    /**
     * Enabled only when the checkbox itself is enabled and nothing is loading; for example,
     * loading true with checkBoxEnabled true yields false.
     */
    val checkBoxEnabledState = loading.zipLiveData(checkBoxEnabled).map { it.second && !it.first }
    /**
     * Submit becomes available only when the box is ticked and no request is in flight.
     */
    val submitEnabled = loading.zipLiveData(checkBoxChecked).map { it.second && !it.first }

    /**
     * Written by each successful fetch, possibly to null; syncSchemaConsent posts a null error
     * instead of syncing while it is null.
     */
    private var schemaConsent: SchemaConsent? = null

    /**
     * Posts rather than sets values so it can run from service callbacks; the spinner is visible
     * exactly while loading is true.
     */
    private fun applyLoading(loading: Boolean) {
        this.loading.postValue(loading)
        this.progressVisibility.postValue(if (loading) View.VISIBLE else View.INVISIBLE)
    }

    private fun syncSchemaConsent() {
        if (schemaConsent != null) {
            applyLoading(true)
            // The grant sent is the checkbox value at call time, while the value passed to
            // setTermsAccepted is re-read when the success callback runs.
            consentSyncService.syncConsent(
                schemaConsent = schemaConsent!!,
                isGranted = checkBoxChecked.value ?: false,
                onSuccess = {
                    applyLoading(false)
                    appSettings.navTermsAndConditionsAccepted = checkBoxChecked.value ?: false
                    naviPreparation.setTermsAccepted(checkBoxChecked.value ?: false)
                    termsAnswered.postValue(checkBoxChecked.value ?: false)
                },
                onFailure = {
                    applyLoading(false)
                    authenticationErrors.postValue(it)
                }
            )
        } else {
            // No consent loaded yet
            authenticationErrors.postValue(null)
        }
    }

    /**
     * Each call sets loading again and replaces the stored schema with whatever the fetch returns.
     */
    fun loadNavigationConsent() {
        applyLoading(true)
        consentSyncService.fetchConsent(
            type = FeatureType.NAVIGATION,
            onSuccess = {
                applyLoading(false)
                schemaConsent = it.first
                val consent = it.second
                if (schemaConsent != null) {
                    // The submit button appears only when a schema came back, and its description
                    // is rendered from HTML.
                    buttonVisibility.postValue(View.VISIBLE)
                    description.postValue(
                        HtmlCompat.fromHtml(
                            schemaConsent!!.description,
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                    )
                } else {
                    buttonVisibility.postValue(View.GONE)
                }
                if (consent != null) {
                    // A stored consent overwrites the checkbox; without one the box keeps its
                    // current value, initially false.
                    checkBoxChecked.postValue(consent.isGranted)
                }
            },
            onFailure = {
                applyLoading(false)
                authenticationErrors.postValue(it)
            }
        )
    }

    fun submit() {
        syncSchemaConsent()
    }
}
