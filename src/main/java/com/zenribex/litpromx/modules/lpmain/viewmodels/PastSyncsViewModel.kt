/*
 * Loads sync rows page by page from the repository and publishes them, with offline sessions and a
 * status message, through LiveData. Each request passes the last evaluated timestamp as a cursor.
 * A null cursor marks the first page, whose rows replace the list, while later pages are appended.
 * Only one fetch runs at a time, and a refresh clears the cursor and done flag before fetching.
 */
package com.zenribex.litpromx.modules.lpmain.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zenribex.litpromx.modules.lpmain.autolap.BKOfflineSession
import com.zenribex.litpromx.modules.lpmain.models.LPSyncTableRow
import com.zenribex.litpromx.modules.lpmain.repository.SyncRepositoryImpl
import com.zenribex.litpromx.modules.lpmain.util.Response

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PastSyncsViewModel(private val syncRepository: SyncRepositoryImpl) : BaseViewModel() {

    /**
     * Paging cursor taken from the previous response; null means the next result is treated as a
     * first page.
     */
    var lastEvaluatedTimestamp: Long? = null
    /**
     * Taken from the repository response; once true, nextPage requests nothing more.
     */
    var isDoneLoading = false

    private var getSyncsJob: Job? = null

    val syncList: LiveData<List<LPSyncTableRow>> = MutableLiveData()
    val message: LiveData<Response?> = MutableLiveData()

    var offlineSessions = emptyList<BKOfflineSession>()

    private suspend fun addSyncs(newSyncs: List<LPSyncTableRow>) {
        withContext(Dispatchers.Main) {
            // Copies the current rows and appends the new page, so a new list instance is
            // published.
            val updateSyncs = syncList.value!!.toMutableList()
            updateSyncs.addAll(newSyncs)
            syncList.set(updateSyncs)
        }
    }

    private fun getSyncsFromApi() {
        getSyncsJob = viewModelScope.launch {
            val dataBundle = syncRepository.getSyncListFromApi(lastEvaluatedTimestamp)
            withContext(Dispatchers.Main) {
                dataBundle.data?.let { bundle ->
                    offlineSessions = bundle.offlineSessions
                    // This must run before the cursor is updated, because handleNewSyncs reads the
                    // old cursor to choose between replacing and appending.
                    handleNewSyncs(bundle.syncList)
                    lastEvaluatedTimestamp = bundle.lastEvaluatedTimestamp
                    isDoneLoading = bundle.isDoneLoading
                }
                // Clears the message even when the response carried no data.
                setMessage(null)
            }
        }
    }

    // The first page replaces the list; later pages are appended to it.
    internal suspend fun handleNewSyncs(newSyncs: List<LPSyncTableRow>) {
        if (lastEvaluatedTimestamp == null) {
            setSyncs(newSyncs)
        } else {
            addSyncs(newSyncs)
        }
    }

    private fun refreshSyncs() {
        // With the cursor cleared, the next response replaces the list instead of extending it.
        lastEvaluatedTimestamp = null
        isDoneLoading = false
        getSyncsFromApi()
    }

    private suspend fun setSyncs(syncs: List<LPSyncTableRow>) {
        withContext(Dispatchers.Main) {
            syncList.set(syncs)
        }
    }

    fun getSyncs(isRefreshing: Boolean) {
        // Calls made while a fetch is still active are ignored, so the same page is not requested
        // twice.
        if (getSyncsJob?.isActive != true) {
            if (isRefreshing) {
                refreshSyncs()
            } else {
                getSyncsFromApi()
            }
        }
    }

    fun nextPage() {
        if (!isDoneLoading) {
            getSyncs(false)
        }
    }

    override fun onCleared() {
        super.onCleared()
        getSyncsJob?.cancel()
    }

    fun refreshData() {
        // Clears the cursor and reloads from the first page.
        getSyncs(true)
    }

    fun setMessage(newMessage: Response?) {
        message.set(newMessage)
    }
}
