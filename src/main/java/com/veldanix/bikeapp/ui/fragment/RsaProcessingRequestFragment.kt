/*
 * Shown while a sent roadside assistance request waits for the assistance provider: the rider's
 * cases are polled while the screen is resumed, and once the case is in progress the shared case
 * view model selects it (with the rider's position) and the assistance-in-progress screen opens.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.veldanix.R
import com.veldanix.bikeapp.viewmodel.RsaCaseViewModel
import com.veldanix.bikeapp.viewmodel.RsaCasesViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class RsaProcessingRequestFragment : Fragment() {

    private val mainViewModel: RsaCaseViewModel by sharedViewModel()

    private val viewModel: RsaCasesViewModel by viewModel { parametersOf(mainViewModel) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_rsa_processing_request, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainViewModel.caseId = arguments?.getString("caseId")
        val caseNumber = view.requireViewById<TextView>(R.id.rsaCaseNumber)
        viewModel.selectedCaseIdData.observe(viewLifecycleOwner) { caseNumber.text = it }
        // The case is in progress: let the shared view model select it and keep the rider's position.
        viewModel.callEvent.observe(viewLifecycleOwner) { mainViewModel.loadCases(null) }
        mainViewModel.caseSelectedEvent.observe(viewLifecycleOwner) { caseId ->
            findNavController().navigate(ProcessingRequestDirections.actionToAssistanceInProgress(caseId))
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.startPolling()
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopPolling()
    }
}
