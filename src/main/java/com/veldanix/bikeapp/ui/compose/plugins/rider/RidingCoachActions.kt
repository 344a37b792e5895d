/*
 * The riding coach's consent actions, handed together to the riding coach screens that open as
 * destinations of their own (ChoosePlanScreen, ConsentScreen): loading the consent text and
 * sending the rider's choice.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import com.veldanix.bikeapp.actions.LoadRidingCoachConsentAction
import com.veldanix.bikeapp.actions.UpdateRidingCoachConsentAction

class RidingCoachActions(
    val loadConsentAction: LoadRidingCoachConsentAction,
    val updateConsentAction: UpdateRidingCoachConsentAction
)
