/*
 * Tells that the chosen bike model needs its VIN to be added; its button opens the enter-VIN
 * dialog for that model, the close button dismisses it.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.veldanix.R

class VinMissingDialogFragment : DialogFragment() {
    private val args: VinMissingDialogFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_vin_missing, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<Button>(R.id.confirmationButton).setOnClickListener {
            findNavController().navigate(
                VinMissingDialogDirections.actionVinMissingDialogFragmentToVinEnterDialogFragment(args.selectedBikeModel)
            )
        }
        view.requireViewById<Button>(R.id.cancelButton).setOnClickListener { dismiss() }
    }
}
