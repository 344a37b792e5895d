/*
 * The garage graph's establishingConnectionDialog: a progress dialog shown while the Bluetooth connect
 * dialog's connection attempt runs. It cannot be cancelled; the connect dialog pops it off the back
 * stack with itself when the attempt succeeds or fails.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.veldanix.bikeapp.viewmodel.dialog.EstablishingConnectionViewModel
import com.veldanix.databinding.DialogProgressEstablishingConnectionBinding

class EstablishingConnectionDialogFragment : DialogFragment() {
    private val viewModel: EstablishingConnectionViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCancelable = false
        val binding = DialogProgressEstablishingConnectionBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }
}
