/*
 * Returns the token from repo.fetchAuthToken, or null when there is no repository or the fetch
 * yields null.
 */
package com.veldanix.bikeapp.ui.compose.devoptions

import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import kotlinx.coroutines.CoroutineScope

class FetchPurchaseInfoLambda(private val repo: UserProfileRepository?) : suspend (CoroutineScope) -> String? {

    override suspend fun invoke(scope: CoroutineScope): String? {
        return repo?.fetchAuthToken()?.authToken
    }
}
