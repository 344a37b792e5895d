/*
 * Shows a text-input dialog whose title, filters, input type and positive-button state come from a
 * view model that is created in onCreate and registered as a lifecycle observer. onCreateDialog
 * picks one of two layouts. One is a plain Dialog with data-bound vertical buttons and an optional
 * third button. The other is an AlertDialog whose positive button follows a subscription to the
 * view model's positiveButtonEnabled stream. That subscription is disposed in onDestroyView, the
 * observer is removed in onDestroy, and the typed text is saved through the view model in
 * onSaveInstanceState.
 */
package com.brilabex.navi.alertdialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.brilabex.navi.R
import com.brilabex.navi.databinding.LayoutDialogTextinputVerticalButtonsBinding
import com.brilabex.navi.databinding.LayoutTextInputAlertBinding
import io.reactivex.disposables.Disposable

abstract class BaseTextInputAlertDialogFragment : DialogFragment() {

    protected lateinit var viewModel: BaseTextInputAlertDialogViewModel

    /**
     * Holds only the positive-button subscription from the AlertDialog branch and stays null in
     * the vertical-buttons branch.
     */
    private var disposable: Disposable? = null

    abstract fun createViewModel(savedInstanceState: Bundle?): BaseTextInputAlertDialogViewModel

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.onDialogCanceled()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The saved bundle is passed on so the view model can restore text the user typed earlier.
        viewModel = createViewModel(savedInstanceState)
        // Registering here lets the view model start and stop its own validation subscription
        // together with this fragment's onCreate and onDestroy.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return if (viewModel.verticalButtons) {
            val binding = DataBindingUtil.inflate<LayoutDialogTextinputVerticalButtonsBinding>(
                LayoutInflater.from(context),
                R.layout.layout_dialog_textinput_vertical_buttons, null, false
            ).apply {
                // The vertical layout receives the view model through data binding, and no button
                // listeners are set in code for this branch.
                viewModel = this@BaseTextInputAlertDialogFragment.viewModel

                editText.filters = this@BaseTextInputAlertDialogFragment.viewModel.inputFilters().toTypedArray()
                editText.inputType = this@BaseTextInputAlertDialogFragment.viewModel.inputType()
                this@BaseTextInputAlertDialogFragment.viewModel.inputValidatingTextWatcher()?.let { inputValidatingTextWatcher ->
                    editText.addTextChangedListener(inputValidatingTextWatcher)
                }

                // A third-button name of 0 means there is no string resource, so the button is
                // hidden. Any other value is used as the button's text resource id.
                if (this@BaseTextInputAlertDialogFragment.viewModel.thirdButtonName == 0) {
                    thirdButton.visibility = View.GONE
                } else {
                    thirdButton.visibility = View.VISIBLE
                    thirdButton.setText(this@BaseTextInputAlertDialogFragment.viewModel.thirdButtonName)
                }
            }

            Dialog(
                requireContext(),
                R.style.NaviAlertDialogTheme
            ).apply {
                setContentView(binding.root)
                setTitle(viewModel.title)
                // Both branches let the dialog show over the lock screen and open the soft
                // keyboard right away.
                window?.apply {
                    addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
                    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                }
            }
        } else {
            val binding =
                LayoutTextInputAlertBinding.inflate(LayoutInflater.from(context), null, false)
                    .apply {
                        viewModel = this@BaseTextInputAlertDialogFragment.viewModel

                        editText.filters = this@BaseTextInputAlertDialogFragment.viewModel.inputFilters().toTypedArray()
                        editText.inputType = this@BaseTextInputAlertDialogFragment.viewModel.inputType()
                        this@BaseTextInputAlertDialogFragment.viewModel.inputValidatingTextWatcher()?.let { inputValidatingTextWatcher ->
                            editText.addTextChangedListener(inputValidatingTextWatcher)
                        }
                    }

            AlertDialog.Builder(requireContext(), R.style.NaviAlertDialogTheme)
                .setTitle(viewModel.title)
                .setPositiveButton(viewModel.positiveButtonName) { _, _ -> viewModel.onPositiveButtonClick() }
                .setNegativeButton(viewModel.negativeButtonName) { _, _ -> viewModel.onNegativeButtonClick() }
                .setView(binding.root)
                .apply {
                    // A message id of 0 is skipped, so the dialog shows no message unless a
                    // subclass overrides the message.
                    viewModel.message.takeIf { it != 0 }?.let(::setMessage)
                    // This subscribes before create(). setButtonEnabled looks up the fragment's
                    // current dialog, so an emission that arrives while no dialog exists changes
                    // nothing.
                    disposable =
                        viewModel.positiveButtonEnabled.subscribe {
                            setButtonEnabled(
                                AlertDialog.BUTTON_POSITIVE,
                                it
                            )
                        }
                }
                .create()
                .apply {
                    window?.apply {
                        addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
                        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                    }
                }
        }
    }

    /**
     * Reads the fragment's dialog property and casts it to AlertDialog. If the dialog is null or
     * the button is missing, nothing changes.
     */
    private fun setButtonEnabled(buttonId: Int, enabled: Boolean) {
        (dialog as AlertDialog?)?.getButton(buttonId)?.isEnabled = enabled
    }

    override fun onDestroy() {
        lifecycle.removeObserver(viewModel)
        super.onDestroy()
    }

    override fun onDestroyView() {
        disposable?.dispose()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The view model writes its text before the superclass saves the rest of the state.
        viewModel.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }
}
