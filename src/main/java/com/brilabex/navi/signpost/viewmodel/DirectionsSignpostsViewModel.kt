/*
 * View model of the direction signposts shown while navigating; the navigation screens bind it
 * to their layout.
 */
package com.brilabex.navi.signpost.viewmodel

import androidx.lifecycle.ViewModel
import com.brilabex.navi.managers.resources.ResourcesManager
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.navigation.tbt.TbtManager
import com.brilabex.sdk.rx.navigation.RxNavigationManager
import javax.inject.Inject

class DirectionsSignpostsViewModel @Inject constructor(
    private val rxNavigationManager: RxNavigationManager,
    private val settingsManager: SettingsManager,
    private val resourcesManager: ResourcesManager,
    private val tbtManager: TbtManager
) : ViewModel()
