/*
 * Hosts the riding coach consent (RidingCoachConsentContent) as a navigation destination, as the
 * riding coach settings open it (RidingCoachSettingsDirections.toRidingCoachConsent). Accepting
 * goes back to the settings it came from, else on to the plan chooser while no plan is active, or
 * to auto-logging; declining goes back.
 */
package com.veldanix.bikeapp.ui.fragment.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.nav.navigateDirectionsIfPresent
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.ui.compose.global.AppTheme
import com.veldanix.bikeapp.ui.compose.plugins.rider.isSubscribed

class RidingCoachConsentFragment : Fragment() {

    private val args: RidingCoachConsentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            val content = RidingCoachConsentContent(this@RidingCoachConsentFragment)
            setContent {
                AppTheme { content.content(AppContainer.getInstance()) }
            }
        }

    fun acceptConsent() {
        when {
            args.navFromSettings -> findNavController().navigateUp()
            !isSubscribed() -> findNavController().navigateDirectionsIfPresent(
                RidingCoachConsentDirections.consentToChoosePlan(garageEntryId = args.garageEntryId)
            )
            else -> findNavController().navigateDirectionsIfPresent(
                RidingCoachConsentDirections.consentToAutoLogging(args.garageEntryId)
            )
        }
    }

    fun declineConsent() {
        findNavController().navigateUp()
    }
}
