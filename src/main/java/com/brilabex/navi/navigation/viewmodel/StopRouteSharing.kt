/*
 * Stops route sharing from the navigation view model. Any exception is caught, shown as a generic
 * error toast, and its stack trace printed.
 */
package com.brilabex.navi.navigation.viewmodel

import com.brilabex.navi.R
import com.brilabex.navi.utils.Components

internal suspend fun NavigationFragmentViewModel.stopRouteSharing() {
    try {
        routeSharingManager.stop()
    } catch (e: Exception) {
        toastPublisher.showToast(Components.ToastComponent(R.string.sorry_something_went_wrong, true))
        e.printStackTrace()
    }
}
