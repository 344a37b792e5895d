/*
 * A card dialog (layout dialog_card) for the info dialogs: the subclass names its
 * DialogCardViewModel; the card's body layout is inflated into the card (a text body shows the
 * view model's body string) and the dialog closes
 * when the view model fires its dismiss event.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.veldanix.bikeapp.viewmodel.dialog.DialogCardViewModel
import com.veldanix.databinding.DialogCardBinding

abstract class BaseInfoDialogFragment : DialogFragment() {

    abstract val viewModel: DialogCardViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogCardBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        inflater.inflate(viewModel.bodyLayoutId, binding.cardBodyContainer, true)
        // The simple body is one text: the view model's body string.
        viewModel.body?.observe(viewLifecycleOwner) { body ->
            (binding.cardBodyContainer.getChildAt(0) as? TextView)?.let { if (body != null && body != 0) it.setText(body) }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        viewModel.dismissEvent?.observe(viewLifecycleOwner) { dismiss() }
    }
}
