/*
 * The navigation terms as a step of the navigation preparation (GarageFragmentDirections.actionToNavTermsAndConditions,
 * NavWelcomeFragmentDirections.toConsentForNaviPreparationFragment) and of the plan chooser when a plan is picked
 * before the terms are accepted (ChooseAPlanNavigation.toTermsFragment): the navigation consent page
 * (NavConsentFragment on NaviConsentViewModel, which keeps the answer and tells the preparation). Once the rider's
 * acceptance is taken, it goes back to the screen that opened it, which goes on: the preparation's next step, or
 * the picked plan's purchase.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController

class NavConsentForNaviPreparationFragment : NavConsentFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.termsAnswered.observe(viewLifecycleOwner) { accepted -> if (accepted) findNavController().popBackStack() }
    }
}
