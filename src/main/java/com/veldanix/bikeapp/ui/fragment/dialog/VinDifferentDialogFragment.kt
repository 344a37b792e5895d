/*
 * Tells that the VIN entered belongs to another bike model than the one chosen, showing the VIN;
 * the close button dismisses it.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.veldanix.R

class VinDifferentDialogFragment : DialogFragment() {
    private val args: VinDifferentDialogFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_vin_different, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<TextView>(R.id.elementText).text =
            getString(R.string.vin_corresponds_to_another_bike) + "\n" + args.vinOfDifferentBike
        view.requireViewById<Button>(R.id.cancelButton).setOnClickListener { dismiss() }
    }
}
