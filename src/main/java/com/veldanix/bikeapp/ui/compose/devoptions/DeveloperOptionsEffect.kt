/*
 * Forwards the scope, the store and the caller's busy and route state holders to
 * launchAuthRefresh. The state holders are passed by reference, so the caller's composition reads
 * whatever that call writes into them.
 */
package com.veldanix.bikeapp.ui.compose.devoptions

import androidx.compose.runtime.MutableState

import com.veldanix.bikeapp.repo.realm.RealmStore

import kotlinx.coroutines.CoroutineScope

class DeveloperOptionsEffect(
    private val scope: CoroutineScope,
    private val realm: RealmStore,
    private val isBusy: MutableState<Boolean>,
    private val routeState: MutableState<RealmStore.AppStateValue?>,
) {
    suspend operator fun invoke() {
        launchAuthRefresh(
            scope = scope,
            realm = realm,
            isBusy = isBusy,
            routeState = routeState,
        )
    }
}
