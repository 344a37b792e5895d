/*
 * Loads sessions for one account email and turns them into a stat summary, exposed through
 * statSummary; any error response is exposed through message. A refresh reads sessions from
 * LPCache when an entry exists for the email, and otherwise fetches them from the athlete manager
 * repository. Either way, the filtered sessions go to the sessions repository's getStatSummary.
 * Only one load runs at a time. It is tracked in getStatsJob, which onCleared cancels.
 */
package com.zenribex.litpromx.modules.lpmain.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zenribex.litpromx.modules.lpmain.models.StatSummaryBundle
import com.zenribex.litpromx.modules.lpmain.repository.AthleteManagerRepositoryImpl
import com.zenribex.litpromx.modules.lpmain.repository.LPCache
import com.zenribex.litpromx.modules.lpmain.repository.SessionsRepositoryImpl
import com.zenribex.litpromx.modules.lpmain.util.Response
import com.zenribex.litpromx.modules.lpmain.util.SessionUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StatSummaryViewModel(
        private val sessionsRepository: SessionsRepositoryImpl,
        private val athleteManagerRepository: AthleteManagerRepositoryImpl
) : BaseViewModel() {

    private var getStatsJob: Job? = null

    val statSummary: LiveData<StatSummaryBundle> = MutableLiveData()

    val message: LiveData<Response?> = MutableLiveData()


    var viewingAccountEmail: String? = null
    var lastName: String? = null
    var firstName: String? = null

    fun refreshData(viewingAccountEmail: String) {
        getSessions(viewingAccountEmail)
    }

    private fun getSessions(viewingAccountEmail: String) {
        // If the previous load is still active, the new refresh is dropped rather than queued, so
        // its email is ignored.
        getStatsJob?.let { job ->
            if (job.isActive) return
        }

        // Any cached entry, even an empty list, takes the cache path; only a missing entry goes to
        // the API.
        when (LPCache.sessions[viewingAccountEmail]) {
            null -> getSessionsFromApi(viewingAccountEmail)
            else -> getSessionsFromCache(viewingAccountEmail)
        }
    }

    private fun getSessionsFromApi(email: String) {
        getStatsJob = viewModelScope.launch {
            val sdaBundle = athleteManagerRepository.getSessionsDevicesAndAthletes(email)
            withContext(Dispatchers.Main) {
                // Data and error are checked separately, so a bundle carrying both updates the
                // summary and the message.
                sdaBundle.data?.let { data ->
                    val filteredSessions =
                            SessionUtils.getSessionsByHiddenStatus(data.unfilteredSessions, false)
                    val getStats = sessionsRepository.getStatSummary(filteredSessions)
                    setStatSummary(getStats)
                }
                sdaBundle.errorResponse?.let { error -> setMessage(error) }
            }
        }
    }

    private fun getSessionsFromCache(viewingAccountEmail: String) {
        val filteredSessions = SessionUtils.filterSessions(
                LPCache.sessions[viewingAccountEmail] ?: listOf(),
                "%",
                "%",
                null)

        // If no sessions are left after filtering, no job is started, so statSummary keeps its
        // previous value.
        if (filteredSessions.isNotEmpty()) {
            getStatsJob = viewModelScope.launch {

                val getStats = sessionsRepository.getStatSummary(filteredSessions)
                setStatSummary(getStats)
            }
        }
    }

    /**
     * Switches to Main before setting, so callers on any dispatcher can publish the value.
     */
    private suspend fun setStatSummary(newStatSummary: StatSummaryBundle) {
        withContext(Dispatchers.Main) {
            statSummary.set(newStatSummary)
        }
    }

    override fun onCleared() {
        super.onCleared()
        getStatsJob?.cancel()
    }

    fun setMessage(newMessage: Response?) {
        message.set(newMessage)
    }
}
