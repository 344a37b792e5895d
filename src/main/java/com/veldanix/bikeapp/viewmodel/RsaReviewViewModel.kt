/*
 * Submits a star rating and an optional comment as an update to one case. triggerSubmit only
 * signals the UI. The UI then calls submitRating, which builds the request, fetches an auth token
 * and calls updateCase. completionEvent fires on both success and failure, but not when the token
 * fetch fails.
 */
package com.veldanix.bikeapp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.Optional
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.BikeServiceRepository
import com.veldanix.bikeapp.repo.CaseRepository
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import kotlinx.coroutines.launch

class RsaReviewViewModel(
    val numStars: Int?,
    val caseId: String,
    val resolverRepository: BikeServiceRepository,
    val rsaResolverRepository: CaseRepository,
    val userProfileRepository: UserProfileRepository,
    private val logger: AppLogger?
) : ViewModel() {
    internal val submitEvent = SingleLiveEvent<Void?>()
    internal val completionEvent = SingleLiveEvent<Void?>()

    internal val commentText = MutableLiveData<String>()


    /**
     * A failed token result is logged and turned into null for the caller.
     */
    private suspend fun fetchAuthToken(): String? {
        val result =
            userProfileRepository.fetchAuthToken()

        return if (result.hasError) {
            logger?.error("-- AUTH ERROR -- ${result.error}")
            null
        } else {
            result.authToken
        }
    }

    fun triggerSubmit() = submitEvent.postCall()

    /**
     * rating.toInt() truncates, so 4.7 becomes 4. A null commentText.value is still wrapped as
     * present.
     */
    fun submitRating(rating: Float) {
        // Prepare rating
        val ratingInput = BikeInputTypes.RatingInput(
            rating = Optional.present(rating.toInt()),
            comment = Optional.present(commentText.value)
        )

        // Request parameters
        val request = BikeInputTypes.CaseUpdate(Optional.present(ratingInput))

        viewModelScope.launch {
            // If there is no token, the coroutine ends here, so no completionEvent is posted.
            val caseResult = rsaResolverRepository.updateCase(authToken = fetchAuthToken() ?: return@launch,
                request = request,
                caseId = caseId
            )

            // Both outcomes post completionEvent, so the screen gets the same signal either way
            // and only the log entry differs.
            caseResult.onSuccess  {
                completionEvent.postCall()
                logger?.debug("RSA review created")
            }

            caseResult.onFailure {
                completionEvent.postCall()
                logger?.error("-- RSA CREATE REQUEST ERROR -- $it")
            }
        }
    }
}
