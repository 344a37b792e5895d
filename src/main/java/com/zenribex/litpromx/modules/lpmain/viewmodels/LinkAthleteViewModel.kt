/*
 * Links an athlete's account with a teammate's through sharing keys: it fetches the athlete's own
 * key, looks up the account behind a teammate's key, and links the two accounts. Each action
 * launches in viewModelScope, awaits the repository, then switches to Dispatchers.Main before
 * publishing results through the LiveData fields or the one-shot newTeammateEvent. A null lookup
 * or a failed link shows the shared error dialog through message. The cached sharing key is
 * fetched at most once while it holds a non-blank value.
 */
package com.zenribex.litpromx.modules.lpmain.viewmodels

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.hadilq.liveevent.LiveEvent
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.models.AthleteRequestingLinking
import com.zenribex.litpromx.modules.lpmain.repository.AthleteManagerRepositoryImpl
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.MessageType
import com.zenribex.litpromx.modules.lpmain.util.Response
import com.zenribex.litpromx.modules.lpmain.util.UIComponentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class LinkAthleteViewModel(private val repository: AthleteManagerRepositoryImpl) :
    BaseViewModel() {

    /**
     * Exposed as read-only LiveData; the class updates it only through its set helpers.
     */
    val sharingKeyLD: LiveData<String?> = MutableLiveData()
    val accountFromSharingKeyLD: LiveData<AthleteRequestingLinking?> = MutableLiveData()

    var qrCode: Bitmap? = null

    /**
     * One-shot event, so a successful link notifies observers once rather than replaying on
     * resubscription.
     */
    val newTeammateEvent = LiveEvent<Unit>()
    val message: LiveData<Response?> = MutableLiveData()
    val clearAthleteCache: LiveData<Unit?> = MutableLiveData()

    fun getAccountFromTeammateSharingKey(sharingKey: String) {
        viewModelScope.launch {
            val response = repository.getAccountFromTeammateSharingKey(sharingKey)
            withContext(Dispatchers.Main) {
                if (response != null) {
                    // The non-null response is treated as a JsonObject with string fields
                    // userAccount, profilePicURL and alias; all three plus the queried key form
                    // the published AthleteRequestingLinking.
                    val userAccount = (response as JsonObject)["userAccount"].asString
                    val profilePicURL = (response as JsonObject)["profilePicURL"].asString
                    val alias = (response as JsonObject)["alias"].asString
                    setAccountFromSharingKeyLD(
                        AthleteRequestingLinking(
                            sharingKey,
                            userAccount!!,
                            profilePicURL!!,
                            alias!!
                        )
                    )
                } else {
                    Timber.e("NZN_LINK_ATHLETE: getAccountFromTeammateSharingKey: response is null")
                    displayAccountLinkErrorMessage()
                }
            }
        }
    }

    fun getSharingKeyForAthlete() {
        //check if sharing key is already set
        if (sharingKeyLD.value.isNullOrBlank()) {
            viewModelScope.launch {
                val response = repository.getAthleteSharingKey()
                withContext(Dispatchers.Main) {
                    // The repository result is cast to String here, so a non-String response fails
                    // the cast.
                    val key = response as String
                    setSharingKey(key)
                }
            }
        }
    }

    fun linkAccountsUsingSharingKey(sharingKey: String) {
        Timber.d("NZN_LINK_ATHLETE: linkAccountsUsingSharingKey")
        viewModelScope.launch {
            val response = repository.linkAccountsUsingSharingKey(sharingKey)
            withContext(Dispatchers.Main) {
                if (response) {
                    //notify athlete of new teammate
                    newTeammateEvent.set(Unit)
                } else {
                    //display error message
                    displayAccountLinkErrorMessage()
                }
                // Runs after both the success and failure branches, so observers are told to clear
                // athlete data whatever the link result.
                setClearAthleteCache()
            }
        }
    }

    /**
     * Defaults to Unit so callers can signal without an argument.
     */
    fun setClearAthleteCache(execute: Unit? = Unit) {
        clearAthleteCache.set(execute)
    }

    internal fun displayAccountLinkErrorMessage() {
        // Builds a dialog Response whose body and title both come from string resources read
        // through LPSessionManager.appContext.
        setMessage(
            Response(
                LPSessionManager.appContext.getString(
                    R.string.link_account_error
                ),
                UIComponentType.Dialog,
                MessageType.Title,
                LPSessionManager.appContext.getString(
                    R.string.link_account_error_title
                )
            )
        )
    }

    internal fun setSharingKey(newSharingKey: String?) {
        sharingKeyLD.set(newSharingKey)
    }

    fun setMessage(message: Response?) {
        this.message.set(message)
    }

    fun setAccountFromSharingKeyLD(newAccount: AthleteRequestingLinking?) {
        accountFromSharingKeyLD.set(newAccount)
    }
}
