/*
 * The roadside assistance's legal settings, as the legal settings screen opens them
 * (LegalSettingsNavigation.legalToRsaSettings): the RSA terms, whose consent screen
 * (RsaSettingsNavigation.toRsaConsentFragment) opens for the current bike's garage entry and comes
 * back here once answered, and the privacy policy page.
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

class RsaSettingsFragment : Fragment(R.layout.fragment_rsa_settings) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<Toolbar>(R.id.toolbar)
            .setupToolbar(findNavController(), getString(R.string.garage_action_rsa))
        view.requireViewById<View>(R.id.rsaTermsButton).setOnClickListener {
            NavigationUtils.navigateDirectionsIfPresent(
                findNavController(),
                RsaSettingsNavigation.toRsaConsentFragment(AppContainer.getInstance().currentBike?.garageEntryId, navFromSettings = true)
            )
        }
        view.requireViewById<View>(R.id.rsaPrivacyPolicyButton).setOnClickListener {
            NavigationUtils.navigateDirectionsIfPresent(findNavController(), RsaSettingsNavigation.toPrivacyPolicyFragment())
        }
    }
}
