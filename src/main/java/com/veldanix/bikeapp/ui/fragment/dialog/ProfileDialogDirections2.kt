/*
 * Exposes the profile graph's global no-internet action as a static factory.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import com.veldanix.NavigationGraphProfileDirections

class ProfileDialogDirections2 private constructor() {
  companion object {
    fun actionNoInternet() = NavigationGraphProfileDirections.actionGlobalNoInternetDialog()
  }
}
