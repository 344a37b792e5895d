/*
 * Shows a cancelable, full-screen two-button popup that offers a firmware update for the entry id
 * passed in the navigation arguments. onCreateView inflates the binding and attaches the view
 * model and view lifecycle to it. onViewCreated then fills in the title, body, icon and button
 * labels from string resources and subscribes to the view model's confirm and cancel events. Both
 * events first mark the entry dismissed through the injected FirmwareDismissAction. Confirm then
 * moves to the firmware update destination for the same entry id, while cancel pops back.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.veldanix.R
import com.veldanix.bikeapp.extension.google.android.NavigationHelper
import com.veldanix.bikeapp.actions.FirmwareDismissAction
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.util.toUpperCaseIfSet
import com.veldanix.bikeapp.viewmodel.dialog.FirmwareAvailableViewModel
import com.veldanix.databinding.DialogInfoTwoButtonsBinding
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FirmwareAvailableDialogFragment : DialogFragment() {
    companion object {
        const val TAG = "[FirmwareAvailableDialogFragment]"
    }

    /**
     * Assigned in onCreateView; the non-null assertions in onViewCreated rely on that call coming
     * first.
     */
    private var binding: DialogInfoTwoButtonsBinding? = null

    /**
     * Supplies entryId, which both event handlers use for the dismiss flag and, on confirm, for
     * the update destination.
     */
    private val navArgs: FirmwareAvailableDialogFragmentArgs by navArgs()

    val viewModel: FirmwareAvailableViewModel by viewModel()

    private val actionDispatcher: FirmwareDismissAction by inject()

    /**
     * Resolved from the fragment's Koin scope when the instance is constructed, unlike the lazy
     * delegates above.
     */
    private val logger: AppLogger = getKoinScope().get()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A back press or outside touch closes the dialog without going through cancelEvent, so
        // setDismissed is only called from the two buttons.
        isCancelable = true
        binding = DialogInfoTwoButtonsBinding.inflate(inflater, container, false)
        binding!!.viewModel = viewModel
        // Lets LiveData used in the layout's binding expressions update, and stop updating, with
        // the view's lifecycle.
        binding!!.lifecycleOwner = viewLifecycleOwner
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // Stretch the dialog window over the whole screen and center its content
        dialog!!.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )

        dialog!!.window?.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        logger.info("$TAG Showing popup after initial claiming")

        // Clears the window background so only the layout's own content shows over the full-screen
        // window set in onResume.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        binding!!.titleText.text =
            requireContext().resources.getString(R.string.ota_update_dialog_title)
                .toUpperCaseIfSet()
        binding!!.textViewInfoText.text =
            requireContext().resources.getString(R.string.ota_update_dialog_body)
        binding!!.errorImg.visibility = View.VISIBLE
        binding!!.btnConfirm.text =
            requireContext().resources.getString(R.string.update_now).toUpperCaseIfSet()
        binding!!.btnCancel.text =
            requireContext().resources.getString(R.string.do_it_later).toUpperCaseIfSet()

        // Tied to viewLifecycleOwner, so the observer is removed with the view and a recreated
        // view subscribes again.
        viewModel.confirmEvent().observe(viewLifecycleOwner, Observer {
            // The dismissed flag is written before navigating, so it is recorded even if no
            // navigation follows.
            actionDispatcher.setDismissed(navArgs.garageEntryId, true)
            NavigationHelper.navigateDirectionsIfPresent(
                findNavController(),
                FirmwareAvailableDialogFragmentDirections.toCuoOtaUpdate(navArgs.garageEntryId),
            )
        })

        viewModel.cancelEvent().observe(viewLifecycleOwner, Observer {
            actionDispatcher.setDismissed(navArgs.garageEntryId, true)
            findNavController().navigateUp()
        })
    }
}
