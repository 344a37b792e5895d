/*
 * The CUO firmware update screen of a garage entry (OtaUpdateFragmentArgs). It shows the
 * CuoOtaUpdateViewModel's texts and states and hands the action button to the view model. When
 * the view model is ready to upload, a CuoWifiManager joins the phone to the CUO's Wi-Fi (the
 * view model is its callback and uploads once connected); after the upload the Wi-Fi is left
 * again, which lets the view model execute the update over Bluetooth. A CUO that is not connected
 * sends the rider to the Bluetooth connect dialog.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.veldanix.R
import com.veldanix.bikeapp.extension.google.android.NavigationHelper
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.viewmodel.CuoOtaUpdateViewModel
import com.veldanix.mobsdk.cuo.CuoWifiManager
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CuoOtaUpdateFragment : Fragment() {
    private val navArgs: OtaUpdateFragmentArgs by navArgs()
    private val viewModel: CuoOtaUpdateViewModel by viewModel { parametersOf(navArgs.garageEntryId) }
    private var wifiManager: CuoWifiManager? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_cuo_ota_update, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showText(view.requireViewById(R.id.otaCurrentVersion), viewModel.currentVersionText)
        showText(view.requireViewById(R.id.otaFirmwareVersion), viewModel.firmwareVersionText)
        showText(view.requireViewById(R.id.otaChangelog), viewModel.changelogText)
        showText(view.requireViewById(R.id.otaStatus), viewModel.statusText)
        showText(view.requireViewById(R.id.otaMessage), viewModel.messageText)
        showVisibility(view.requireViewById(R.id.otaSpinner), viewModel.spinnerVisibility)
        showVisibility(view.requireViewById(R.id.otaCheckmark), viewModel.checkmarkVisibility)
        showVisibility(view.requireViewById(R.id.otaError), viewModel.errorVisibility)
        val button = view.requireViewById<Button>(R.id.otaActionButton)
        viewModel.buttonLabelRes.observe(viewLifecycleOwner) { button.setText(it) }
        viewModel.progressVisible.observe(viewLifecycleOwner) { button.isEnabled = it }
        button.setOnClickListener { viewModel.onActionButtonClick() }

        wifiManager = viewModel.rpc?.let {
            CuoWifiManager(it, requireContext(), viewModel, getKoin().getOrNull<AppLogger>(), getKoin().getOrNull<FirebaseEventLogger>())
        }?.also { it.onViewCreated() }
        viewModel.uploadReady.observe(viewLifecycleOwner) {
            viewLifecycleOwner.lifecycleScope.launch { wifiManager?.prepareConnection() }
        }
        viewModel.upload.observe(viewLifecycleOwner) { wifiManager?.disconnect() }
        viewModel.firmwareReady.observe(viewLifecycleOwner) {
            NavigationHelper.navigateDirectionsIfPresent(
                findNavController(),
                CuoOtaUpdateFragmentDirections.actionToBluetoothConnect(navArgs.garageEntryId, R.id.cuoOtaUpdateFragment),
            )
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadCurrentFirmwareInfo()
            viewModel.autoconnectIfClaimed()
        }
        viewModel.onDeveloperOptionsReady()
    }

    override fun onDestroyView() {
        wifiManager?.clear()
        wifiManager = null
        super.onDestroyView()
    }

    private fun showText(view: TextView, text: LiveData<out CharSequence?>) =
        text.observe(viewLifecycleOwner) { view.text = it }

    private fun showVisibility(view: View, visibility: LiveData<Int>) =
        visibility.observe(viewLifecycleOwner) { view.visibility = it }
}
