/*
 * Exposes a team's sharing settings, a teammate-removed flag and an error flag to the UI as
 * LiveData. Coroutines launched in viewModelScope fill these from the repository. A settings fetch
 * posts the returned JsonObject. An update or unlink turns its boolean result into a flag on the
 * main dispatcher. Glide cache clearing splits memory and disk work across dispatchers.
 */
package com.zenribex.litpromx.modules.lpmain.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.zenribex.litpromx.modules.lpmain.repository.AthleteManagerRepositoryImpl
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TeamSettingsViewModel(private val mainRepository: AthleteManagerRepositoryImpl) :
    BaseViewModel() {

    private var unlinkAccountJob: Job? = null

    val sharingSettingsLD: LiveData<JsonObject> = MutableLiveData()
    val teammateRemovedLD: LiveData<Boolean> = MutableLiveData()
    val displayError: LiveData<Boolean> = MutableLiveData()

    private fun postSharingSettings(settings: JsonObject) {
        sharingSettingsLD.postValue(settings)
    }

    /**
     * The error flag is the negation of the repository result, so a failed update shows the error
     * and a successful one clears it.
     */
    fun changeTeamSetting(setHotLapsPublic: String?, setDailyEmail: String?) {
        viewModelScope.launch {
            val response = mainRepository.updateAccountTeamSettings(setHotLapsPublic, setDailyEmail)
            withContext(Dispatchers.Main) {
                setDisplayError(!response)
            }
        }
    }

    fun clearGlideCache() {
        // viewModelScope runs on the main dispatcher by default, which is where Glide expects
        // clearMemory to be called.
        viewModelScope.launch { Glide.get(LPSessionManager.appContext).clearMemory() }
        // Disk cache must be cleared off the main thread
        viewModelScope.launch(Dispatchers.IO) {
            Glide.get(LPSessionManager.appContext).clearDiskCache()
        }
    }

    fun getAccountTeamSharingSettings() {
        // The job goes into the same field that unlinkAccount uses, so onCleared cancels whichever
        // of the two was launched last.
        unlinkAccountJob = viewModelScope.launch {
            val response = mainRepository.getAccountTeamSharingSettings()
            postSharingSettings(response)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Only the last stored job is cancelled here; other launches end when viewModelScope
        // itself is cancelled.
        unlinkAccountJob?.cancel()
    }

    fun setDisplayError(shouldDisplay: Boolean) {
        displayError.set(shouldDisplay)
    }

    fun setTeammateRemoved(isRemoved: Boolean) {
        teammateRemovedLD.set(isRemoved)
    }

    /**
     * Success sets only the removed flag and failure sets only the error flag; neither resets the
     * other.
     */
    fun unlinkAccount(accountEmail: String) {
        unlinkAccountJob = viewModelScope.launch {
            val removed = mainRepository.unlinkAccounts(accountEmail)
            withContext(Dispatchers.Main) {
                if (removed) {
                    setTeammateRemoved(true)
                } else {
                    setDisplayError(true)
                }
            }
        }
    }
}
