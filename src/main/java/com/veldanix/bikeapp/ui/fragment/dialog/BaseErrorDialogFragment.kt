/*
 * Shows an error dialog that cannot be cancelled, with texts from constructor arguments and button
 * clicks passed to subclasses. The layout is bound to a fragment-scoped ErrorDialogViewModel.
 * onViewCreated fills that view model's LiveData, then forwards its primary and secondary action
 * events to onPrimaryAction and onSecondaryAction.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.veldanix.R
import com.veldanix.bikeapp.viewmodel.dialog.ErrorDialogViewModel
import com.veldanix.databinding.DialogErrorMsgBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class BaseErrorDialogFragment(protected var errorTextRes: Int? = null,
                              protected var errorHeaderRes: Int? = null,
                              protected var additionalBtnTextRes: Int? = null,
                              protected var errorText: String? = null
                              ) :
    DialogFragment() {
    val viewModel: ErrorDialogViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Back presses and outside taps cannot close the dialog.
        isCancelable = false
        val binding = DataBindingUtil.inflate<DialogErrorMsgBinding>(inflater,R.layout.dialog_error_msg,container,false)
        binding.viewModel = viewModel
        // Lets the binding observe the view model's LiveData while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // errorText is used only when errorTextRes is null, and postValue delivers each value on
        // the main thread later.
        errorTextRes?.let { viewModel.errorMessage().postValue(getString(it)) } ?: errorText?.let { viewModel.errorMessage().postValue(it) }
        // The extra button is shown and enabled only when its label resource is given.
        additionalBtnTextRes?.let {
            viewModel.additionalButtonText().postValue(getString(it))
            viewModel.additionalButtonVisible().postValue(true)
            viewModel.additionalButtonEnabled().postValue(true)
        }
        errorHeaderRes?.let { viewModel.errorHeader().postValue(getString(it)) }
        // Observers tied to viewLifecycleOwner end with the view, so a recreated view does not add
        // duplicate observers.
        viewModel.primaryActionEvent().observe(viewLifecycleOwner) {
            onPrimaryAction()
        }
        viewModel.secondaryActionEvent().observe(viewLifecycleOwner) {
            onSecondaryAction()
        }
    }

    // Does nothing unless a subclass handles the secondary action.
    open fun onSecondaryAction(){

    }

    abstract fun onPrimaryAction()
}
