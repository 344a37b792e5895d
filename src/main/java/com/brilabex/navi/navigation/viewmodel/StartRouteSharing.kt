/*
 * Starts route sharing and publishes the returned share data through shareRouteSignal. On any
 * exception the signal is left untouched and a generic error toast is shown.
 */
package com.brilabex.navi.navigation.viewmodel

import com.brilabex.navi.R
import com.brilabex.navi.utils.Components

internal suspend fun NavigationFragmentViewModel.startRouteSharing() {
    try {
        val shareData = routeSharingManager.start()
        shareRouteSignal.value = shareData
    } catch (e: Exception) {
        toastPublisher.showToast(Components.ToastComponent(R.string.sorry_something_went_wrong, true))
        e.printStackTrace()
    }
}
