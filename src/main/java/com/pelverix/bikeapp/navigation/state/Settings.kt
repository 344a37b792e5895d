/*
 * Holds user preferences as separate Compose state properties, so any composable reading one
 * recomposes when it changes; each starts at the default shown.
 */
package com.pelverix.bikeapp.navigation.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.pelverix.navigation.core.navi.Curvyness
import java.util.Locale

class Settings {

    var navWelcomeShown by mutableStateOf(false)

    /**
     * Read once from the device's default locale when the instance is created, as a language code
     * such as "en".
     */
    var voiceCommandLanguage by mutableStateOf<String>(Locale.getDefault().language)
    var voiceInstructionsEnabled by mutableStateOf(true)
    var avoidHighways by mutableStateOf(false)
    var avoidTollRoads by mutableStateOf(false)
    var avoidGravelRoads by mutableStateOf(true)
    var avoidFerries by mutableStateOf(false)

    var mapStyle by mutableStateOf(MapStyle.Auto)
    var showSpeedLimit by mutableStateOf(true)
    var showCurrentSpeed by mutableStateOf(true)
    var twistyRoad by mutableStateOf(Curvyness.NONE)
    var twistyAvoidMainRoads by mutableStateOf(false)
    var twistyAvoidSmallRoads by mutableStateOf(false)
    var twistyAvoidSameRoads by mutableStateOf(false)

    var doNotShowGpxIntro by mutableStateOf(false)

    /**
     * Starts null, so readers must handle a unit that has not been chosen yet.
     */
    var mileageUnit by mutableStateOf<MileageUnit?>(null)
}
