/*
 * First screen of a roadside assistance request, opened from the garage's roadside entry of a bike
 * whose service is active and eligible: it shows the assistance number of the bike's country (the
 * garage entry's roadside country code, mapped by the shared case view model), dials it on demand,
 * and opens the request form for the garage entry the garage selected.
 */
package com.veldanix.bikeapp.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.veldanix.R
import com.veldanix.bikeapp.viewmodel.PluginViewModel
import com.veldanix.bikeapp.viewmodel.RsaCaseViewModel
import com.veldanix.bikeapp.viewmodel.dialog.RoadsideAssistanceViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class RsaStartAssistanceFragment : Fragment() {

    /** The garage entry whose roadside entry was chosen in the garage. */
    private val pluginViewModel: PluginViewModel by sharedViewModel()

    private val rsaCaseViewModel: RsaCaseViewModel by sharedViewModel()

    private val viewModel: RoadsideAssistanceViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_rsa_start_assistance, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val phoneNumberText = view.requireViewById<TextView>(R.id.rsaPhoneNumber)
        viewModel.phoneNumber.observe(viewLifecycleOwner) { phoneNumberText.text = it }
        viewModel.countryCodeEvent.observe(viewLifecycleOwner) { countryCode ->
            viewModel.bindInfo(rsaCaseViewModel.roadsideAssistanceForCountry(countryCode))
        }
        viewModel.phoneNumberEvent.observe(viewLifecycleOwner) { number ->
            try {
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
            } catch (exception: Exception) {
                Toast.makeText(context, getString(R.string.profile_generic_error), Toast.LENGTH_SHORT).show()
            }
        }
        viewModel.requestEvent.observe(viewLifecycleOwner) {
            pluginViewModel.garageEntryId?.let {
                findNavController().navigate(StartAssistanceNavigation.toCreateRequestFragment(it))
            }
        }
        view.requireViewById<View>(R.id.rsaCallButton).setOnClickListener { viewModel.emitPhoneNumber() }
        view.requireViewById<View>(R.id.rsaRequestButton).setOnClickListener { viewModel.triggerRequest() }
        viewModel.loadCountryCode(pluginViewModel.garageEntryId)
    }
}
