/*
 * The riding coach's legal settings, as the legal settings screen opens them
 * (LegalSettingsNavigation.legalToRidingCoachSettings): the riding coach terms, whose consent
 * screen (RidingCoachSettingsDirections.toRidingCoachConsent) opens for the current bike's garage
 * entry and comes back here once accepted or declined; the leaderboard consent
 * (RidingCoachSettingsDirections.toLeaderboardConsent); the privacy policy page
 * (RidingCoachSettingsDirections.toPrivacyPolicy).
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.veldanix.R
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.extension.androidx.navigation.ui.setupToolbar

class RidingCoachSettingsFragment : Fragment(R.layout.fragment_settings_riding_coach) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.toolbar)!!
            .setupToolbar(findNavController(), getString(R.string.garage_action_service_riding_coach))
        view.findViewById<View>(R.id.ridingCoachTermsButton)!!.setOnClickListener {
            val garageEntryId = AppContainer.getInstance().currentBike?.garageEntryId.orEmpty()
            NavigationUtils.navigateDirectionsIfPresent(
                findNavController(),
                RidingCoachSettingsDirections.toRidingCoachConsent(garageEntryId, navFromSettings = true)
            )
        }
        view.findViewById<View>(R.id.ridingCoachLeaderboardConsentButton)!!.setOnClickListener {
            NavigationUtils.navigateDirectionsIfPresent(findNavController(), RidingCoachSettingsDirections.toLeaderboardConsent())
        }
        view.findViewById<View>(R.id.ridingCoachPrivacyPolicyButton)!!.setOnClickListener {
            NavigationUtils.navigateDirectionsIfPresent(findNavController(), RidingCoachSettingsDirections.toPrivacyPolicy())
        }
    }
}
