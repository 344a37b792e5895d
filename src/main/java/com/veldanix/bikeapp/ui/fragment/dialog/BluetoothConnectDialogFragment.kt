/*
 * Runs a Bluetooth connection attempt to one device inside a dialog. The device address comes from
 * the navigation arguments and is handed to the view model. The fragment holds no connection
 * logic: it binds the view model to the layout and turns each one-off event from the view model
 * into a navigation step, a permission request or a system prompt. Outcomes that end the attempt
 * first pop the back stack to parentFragmentId and then open the result dialog. Both
 * activity-result launchers are registered as fields, before the fragment starts, and each one
 * calls connect again when the user supplies what was missing.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.veldanix.R
import com.veldanix.bikeapp.ui.SnackbarHelper
import com.veldanix.bikeapp.ui.fragment.NavigationUtils
import com.veldanix.bikeapp.ui.fragment.compose.BluetoothPairingFragmentDirections
import com.veldanix.bikeapp.util.SettingsIntentProvider
import com.veldanix.bikeapp.viewmodel.BluetoothConnectViewModel
import com.veldanix.databinding.FragmentBluetoothConnectBinding
import com.veldanix.mobsdk.transport.BtControl
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class BluetoothConnectDialogFragment : DialogFragment() {

    /**
     * Set in onCreateView. The binding accessor below throws if it is read before that.
     */
    private var _binding: FragmentBluetoothConnectBinding? = null
    private val binding get() = _binding!!
    private val navArgs: BluetoothConnectDialogFragmentArgs by navArgs()
    /**
     * The device address from the navigation arguments is passed as the view model's constructor
     * parameter. The arguments must therefore be present when the view model is first read, which
     * happens in onCreateView.
     */
    private val viewModel by viewModel<BluetoothConnectViewModel> { parametersOf(navArgs.garageEntryId) }

    // Retries the connection once the user has turned Bluetooth on.
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The activity result code is ignored and the live adapter state is checked instead. A
        // connection is retried only if Bluetooth really is enabled now; otherwise the dialog
        // stays open and waits.
        when (BtControl.getInstance().state) {
            BtControl.State.ENABLED -> viewModel.connect()
            else -> return@registerForActivityResult
        }
    }

    /**
     * If the permission is denied, a snackbar is shown whose action opens the settings screen.
     * show is reached only when the snackbar helper returns a non-null snackbar.
     */
    private val connectPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) viewModel.connect() else SnackbarHelper.createActionSnackbar(
            view = binding.root,
            context = requireContext(),
            message = getString(R.string.nearby_permission_needed),
            action = {
                val intent = SettingsIntentProvider.settingsIntent(requireContext())
                ContextCompat.startActivity(requireContext(), intent, null)
            }
        )?.show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBluetoothConnectBinding.inflate(inflater, container, false)
        // Lets the layout's binding expressions observe the view model's LiveData for as long as
        // the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Removes the window's default background so the layout's own background gives the dialog
        // its shape.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // Back presses go through the navigation controller, so this dialog leaves the navigation
        // back stack. The callback is tied to the view lifecycle and is removed together with the
        // view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            findNavController().navigateUp()
        }

        viewModel.closeEvent.observe(viewLifecycleOwner, Observer {
            findNavController().navigateUp()
        })

        viewModel.connectingEvent.observe(viewLifecycleOwner, Observer {
            NavigationUtils.navigateDirectionsIfPresent(findNavController(), BluetoothConnectDialogDirections.toEstablishingConnectionDialog())
        })

        viewModel.errorCodeEvent.observe(viewLifecycleOwner, Observer {
            // With inclusive set to false, the parent stays on the stack while this dialog and
            // anything above it are removed. The error dialog then opens directly over the parent.
            findNavController().popBackStack(navArgs.parentFragmentId, false)
            NavigationUtils.navigateDirectionsIfPresent(
                findNavController(),
                BluetoothConnectDialogDirections.toCustomErrorDialog(
                    errorTextRes = it,
                    errorHeaderRes = R.string.CONNECTIONERROR
                )
            )
        })

        viewModel.connectionFailureEvent.observe(viewLifecycleOwner, Observer {
            findNavController().popBackStack(navArgs.parentFragmentId, false)
            NavigationUtils.navigateDirectionsIfPresent(
                findNavController(),
                BluetoothConnectDialogDirections.toCustomErrorDialog(
                    errorHeaderRes = R.string.CONNECTIONERROR,
                    errorText = "${getString(it.second)}\n\nDEBUG INFO:\n${it.first}"
                )
            )
        })

        viewModel.timeoutEvent.observe(viewLifecycleOwner, Observer {
            findNavController().popBackStack(navArgs.parentFragmentId, false)
            NavigationUtils.navigateDirectionsIfPresent(
                findNavController(),
                BluetoothConnectDialogDirections.toCustomErrorDialog(
                    errorTextRes = R.string.cuo_connection_timeout,
                    errorHeaderRes = R.string.CONNECTIONERROR
                )
            )
        })

        viewModel.errorMessageEvent.observe(viewLifecycleOwner, Observer {
            findNavController().popBackStack(navArgs.parentFragmentId, false)
            NavigationUtils.navigateDirectionsIfPresent(
                findNavController(),
                BluetoothConnectDialogDirections.toCustomErrorDialog(
                    errorHeaderRes = R.string.CONNECTIONERROR,
                    errorText = "${getString(R.string.cuo_connection_timeout)}\n\nDEBUG INFO:\n${it}"
                )
            )
        })

        // Unlike the other outcomes, this path does not pop the back stack. It uses a global
        // action and passes the same string as both title and body.
        viewModel.deniedEvent.observe(viewLifecycleOwner, Observer {
            NavigationUtils.navigateDirectionsIfPresent(
                findNavController(),
                BluetoothPairingFragmentDirections.globalCustomErrorDialog(
                    R.string.cuo_denied_connection,
                    R.string.cuo_denied_connection
                )
            )
        })

        viewModel.connectedEvent.observe(viewLifecycleOwner, Observer {
            findNavController().popBackStack(navArgs.parentFragmentId, false)
            NavigationUtils.navigateDirectionsIfPresent(findNavController(), BluetoothConnectDialogDirections.toConnectionSuccessfulDialog())
        })

        viewModel.permissionMissingEvent.observe(viewLifecycleOwner, Observer {
            // From Android 12 on, connecting needs BLUETOOTH_CONNECT; earlier releases ask for
            // fine location instead. Both requests report to the same callback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                connectPermissionLauncher.launch(Manifest.permission.BLUETOOTH_CONNECT)
            } else {
                connectPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        })

        viewModel.bluetoothDisabledEvent.observe(viewLifecycleOwner, Observer {
            // Shows the system prompt to turn on Bluetooth. permissionLauncher handles the result
            // and retries if the adapter ends up enabled.
            permissionLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        })

        // Only opens a warning dialog. Nothing here retries the connection afterwards.
        viewModel.locationDisabledEvent.observe(viewLifecycleOwner, Observer {
            NavigationUtils.navigateDirectionsIfPresent(findNavController(), BluetoothConnectDialogDirections.toLocationDisabledWarningDialog())
        })
    }
}
