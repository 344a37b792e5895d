/*
 * Backs a confirmation screen whose checkbox state lives in navConfirmed, seeded from the stored
 * preference. A permanent observer copies every change of it into loadingFlag. confirmNavNand
 * persists the choice, fires a one-shot confirm event and passes the same value to the onboarding
 * state machine.
 */
package com.veldanix.bikeapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.repo.AppSettings
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.services.OnboardingStateMachine

class NavNandViewModel(
    private val appSettingsRepository: AppSettings,
    private val garageEntriesRepository: GarageEntryRepository,
    private val naviPreparation: OnboardingStateMachine,
    private val analyticsLogger: FirebaseEventLogger,
) : ViewModel() {

    val navConfirmed = MutableLiveData(appSettingsRepository.navNandAttentionConfirmed)
    private val confirmedChanged = Observer<Boolean> {
        loadingFlag.value = it
    }

    private val confirmEvent = SingleLiveEvent<Unit>()
    val confirmEventLive: LiveData<Unit> = confirmEvent
    private val loadingFlag = MutableLiveData<Boolean>(false)
    val loadingFlagLive: LiveData<Boolean> = loadingFlag

    fun onBackPressed() {

    }

    /**
     * Runs after loadingFlag is initialised, because observeForever delivers navConfirmed's
     * initial value at once and the observer writes it into loadingFlag.
     */
    init {
        navConfirmed.observeForever(confirmedChanged)
    }

    override fun onCleared() {
        super.onCleared()
        // observeForever is not tied to a lifecycle, so the observer must be removed here or it
        // keeps this ViewModel reachable.
        navConfirmed.removeObserver(confirmedChanged)
    }

    fun logNavNandAttentionShown(garageEntryId: String?) {
        val bikeArticleId = garageEntryId
            ?.let(garageEntriesRepository::findById)
            ?.articleId

        analyticsLogger.log(
            message = "nav_nand_attention_shown",
            params = bikeArticleId?.let {
                hashMapOf("article_id" to it)
            },
        )
    }

    fun confirmNavNand() {
        // An unset value counts as false, so the stored flag and the state machine always receive
        // a non-null Boolean.
        appSettingsRepository.navNandAttentionConfirmed = navConfirmed.value ?: false
        confirmEvent.call()
        naviPreparation.setNandAttentionAccepted(navConfirmed.value ?: false)
    }
}
