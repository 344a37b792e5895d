/*
 * Pairs a bike kit by matching a scanned QR code against the Bluetooth devices that the BLE
 * service reports. Starting the service and registering this fragment as its delegate wait for
 * Bluetooth permissions. onServiceReady then enables the scan button, and didUpdatePeripheralSet
 * keeps the list of candidate devices current. When a scan matches a device, the callback pairs
 * it, updates the instruction text and posts an ownership change through the view model. The view
 * model's newDeviceOwner observer then navigates to the success screen.
 */
package com.zenribex.litpromx.modules.sync.ui

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import com.google.zxing.integration.android.IntentIntegrator
import com.zenribex.litpromx.modules.lpmain.di.LPKoinComponent
import com.zenribex.litpromx.modules.lpmain.models.LPAccessory
import com.zenribex.litpromx.modules.lpmain.session.BKBLEDelegate
import com.zenribex.litpromx.modules.lpmain.session.BKBLEInterface
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.ui.BluetoothBaseFragment
import com.zenribex.litpromx.modules.lpmain.viewmodels.PairViewModel
import com.zenribex.litpromx.modules.lpmain.views.showLoadingScreen
import com.zenribex.litpromx.modules.sync.R
import com.zenribex.litpromx.modules.sync.databinding.FragmentBkPairingBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class BKPairingFragment : BluetoothBaseFragment<FragmentBkPairingBinding>(), LPKoinComponent, BKBLEDelegate {

    private val pairViewModel: PairViewModel by viewModel()
    private var intentIntegrator: IntentIntegrator? = null
    /**
     * Replaced in full by each didUpdatePeripheralSet call. The scan callback looks devices up
     * here by exact name, so a code scanned before its device is reported falls back to the
     * turn-on prompt.
     */
    private val discoveredBikeKits = mutableListOf<BluetoothDevice>()
    private lateinit var bkbleInterface: BKBLEInterface
    private var mDeviceAddress: String? = null

    private val gattCharacteristics =
        ArrayList<ArrayList<BluetoothGattCharacteristic>>()

    private var qrScanIntegrator: ActivityResultLauncher<Intent>? = null

    override fun bind(): FragmentBkPairingBinding = FragmentBkPairingBinding.inflate(layoutInflater)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // registerForActivityResult must be called before the fragment is started, which is why
        // the launcher is created here and not in the click handler.
        setupScanner()

        return super.onCreateView(inflater, container, savedInstanceState)
    }


    private fun setupScanner() {

        qrScanIntegrator = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { Result ->
            val result = IntentIntegrator.
                            parseActivityResult(Result.resultCode, Result.data)
            Timber.d("NZN_BK_PAIR: scan result: ${result.contents}")

            result.contents?.let { contents ->
                if (!contents.startsWith(getString(R.string.litpro_bk))) return@registerForActivityResult

                discoveredBikeKits.find {
                    contents == it.name
                }?.run {

                    bkbleInterface.addPairedBikeKit(this)

                    binding.instruction.text = getString(R.string.pairing_xxx_spec, contents)
                    // The UDID is built from the matched device's name and the session's auth
                    // email before the owner change is posted.
                    val deviceUDID =
                        LPAccessory.deviceUDIDForBKAccessory(name, LPSessionManager.authEmail)
                    pairViewModel.postDeviceOwnerChange(deviceUDID, getString(R.string.bike_kit))

                } ?: run {
                    binding.instruction.text = getString(R.string.turn_on_bikekit)
                }

            }

        }

        // The integrator only builds the scan intent. The result comes back through the
        // qrScanIntegrator launcher, not through IntentIntegrator's own result handling.
        intentIntegrator =
            IntentIntegrator(requireActivity()).apply {
            setBeepEnabled(true)
            setOrientationLocked(true)
            setPrompt(getString(R.string.bikekit_qr))
        }

    }

    override fun onSafeViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onSafeViewCreated(view, savedInstanceState)
        binding.loading.showLoadingScreen(false)
        // The scan button stays disabled, at 0.3 alpha, until onServiceReady, so no scan can start
        // before the service can report devices.
        toggleScanButtonEnabled(false)

        subscribeObservers()

        // If the integrator is null, the click is only logged. If it returns no intent, nothing
        // happens.
        binding.scanBtn.setOnClickListener {
            intentIntegrator?.run{
                val intent = createScanIntent()
                intent?.run {
                    qrScanIntegrator?.launch(this)
                }

            } ?: lpInterface?.loggingForLITPro("BKPairing", "intentIntegrator null")

        }

        // The host activity must implement BKBLEInterface, or this cast throws.
        bkbleInterface = requireActivity() as BKBLEInterface

        // The callback runs once permissions are granted. The service is started first and this
        // fragment is set as its delegate afterwards.
        setBTPermissionsGrantedCallback {
            bkbleInterface.startBKBLEService()
            bkbleInterface.setDelegate(this@BKPairingFragment)
        }
        requestBluetoothPermissions()
    }


    private fun subscribeObservers() {

        pairViewModel.newDeviceOwner.observe(viewLifecycleOwner) { deviceOwner ->
            deviceOwner?.let {
                binding.loading.showLoadingScreen(false)

                val bundle = Bundle().apply {
                    putString("deviceUDID", it.deviceUDID)
                    putString("deviceNickname", it.deviceNickname)
                }
                findNavController().navigate(R.id.action_BKPairingFragment_to_pairSuccessFragment, bundle)
                // Resetting the value to null makes the null check above skip it, so the same
                // owner is not navigated to again when the observer is re-attached.
                pairViewModel.setNewDeviceOwner(null)
            }
        }
    }


    private fun toggleScanButtonEnabled(isEnabled: Boolean) {
        binding.scanBtn.run {
            this.isEnabled = isEnabled
            alpha = if (isEnabled) 1.0f else 0.3f
        }
    }

    override fun onServiceReady() {
        super.onServiceReady()

        toggleScanButtonEnabled(true)

    }

    /**
     * An empty set clears every candidate, so a later scan shows the turn-on prompt.
     */
    override fun didUpdatePeripheralSet(deviceSet: MutableSet<BluetoothDevice>) {

        Timber.d("NZN_BK_PAIR: didUpdatePeripheralSet size ${deviceSet.size}")

        discoveredBikeKits.run {
            clear()
            addAll(deviceSet)
        }

    }
}
