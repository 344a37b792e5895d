/*
 * PreferencesRepository is the older navigation module's settings store under the name the billing
 * side injects (InAppPurchaseRepositoryImpl writes its premium state there, which the module's
 * licence reads): com.brilabex.navi.managers.settings.SettingsManager.
 */
package com.veldanix.bikeapp.repo

typealias PreferencesRepository = com.brilabex.navi.managers.settings.SettingsManager
