/*
 * Base of the card dialogs (dialog_card): the subclass's view model gives the title, the dismiss
 * button's label and the layouts of the body and of the extra buttons, which are inflated into the
 * card; a DialogViewModel's body text fills the body's text; the dialog closes when the view model
 * fires its dismiss event.
 */
package com.veldanix.bikeapp.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.veldanix.R
import com.veldanix.bikeapp.viewmodel.dialog.DialogCardViewModel
import com.veldanix.bikeapp.viewmodel.dialog.DialogViewModel
import com.veldanix.databinding.DialogCardBinding

abstract class BaseDialogFragment : DialogFragment() {
    abstract val viewModel: DialogCardViewModel

    /** The dialog view model whose body text the card shows, where the dialog has one. */
    open val baseViewModel: DialogViewModel?
        get() = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogCardBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        inflater.inflate(viewModel.bodyLayoutId, binding.cardBodyContainer, true)
        inflater.inflate(viewModel.extraButtonsLayoutId, binding.extraButtonsContainer, true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        baseViewModel?.let { view.findViewById<TextView>(R.id.elementText)?.setText(it.bodyStringResourceId) }
        viewModel.dismissEvent?.observe(viewLifecycleOwner) { dismiss() }
    }
}
