/*
 * The roadside assistance terms, as the garage's roadside entry (a bike whose service is active but
 * whose terms are not accepted), the RSA welcome screen and the RSA settings open them
 * (RsaConsentFragmentArgs): the check box shows the stored answer, and confirming stores the
 * ticked answer through RsaTermsViewModel. Accepted terms go on to the start of the assistance
 * request; from the settings, or when declined, the screen closes.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.veldanix.R
import com.veldanix.bikeapp.viewmodel.RsaTermsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class RsaConsentFragment : Fragment(R.layout.fragment_rsa_consent) {

    private val args: RsaConsentFragmentArgs by navArgs()

    private val viewModel: RsaTermsViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val checkBox = view.requireViewById<CheckBox>(R.id.rsaConsentCheckBox)
        checkBox.isChecked = viewModel.isTermsAccepted()
        view.requireViewById<View>(R.id.rsaConsentConfirmButton).setOnClickListener {
            viewModel.setTermsAccepted(checkBox.isChecked)
            if (checkBox.isChecked && !args.navFromSettings) {
                NavigationUtils.navigateDirectionsIfPresent(
                    findNavController(),
                    RsaConsentDirections.getRsaConsentToStartAssistanceDirections()
                )
            } else {
                findNavController().navigateUp()
            }
        }
    }
}
