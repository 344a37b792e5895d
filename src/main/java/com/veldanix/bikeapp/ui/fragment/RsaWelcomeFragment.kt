/*
 * The roadside assistance welcome, as the garage's roadside entry opens it (RsaWelcomeFragmentArgs):
 * continuing stores that the welcome was shown (RsaTermsViewModel.markWelcomeShown), then goes on to
 * the start of the assistance request when the terms are accepted, else to the terms.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.veldanix.R
import com.veldanix.bikeapp.viewmodel.RsaTermsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class RsaWelcomeFragment : Fragment(R.layout.fragment_rsa_welcome) {

    private val args: RsaWelcomeFragmentArgs by navArgs()

    private val viewModel: RsaTermsViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.navigation.observe(viewLifecycleOwner) {
            NavigationUtils.navigateDirectionsIfPresent(
                findNavController(),
                if (viewModel.isTermsAccepted()) RsaWelcomeFragmentDirections.toRsaStartAssistanceFragment()
                else RsaWelcomeFragmentDirections.toConsentFragment(args.garageEntryId)
            )
        }
        view.requireViewById<View>(R.id.rsaWelcomeContinueButton).setOnClickListener { viewModel.markWelcomeShown() }
    }
}
