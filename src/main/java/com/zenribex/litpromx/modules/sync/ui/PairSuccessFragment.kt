/*
 * Shows a confirmation after a device is paired and asks whether its laps should be shared
 * publicly. The device id, nickname and a completion flag arrive as fragment arguments and are
 * copied into PairViewModel. Either button sends the choice through setPublicLapSettings. When the
 * view model's performSegue turns true, the fragment marks the devices cache stale and navigates
 * on. Arguments must be read before initViews, which formats the message with the nickname.
 */
package com.zenribex.litpromx.modules.sync.ui

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.zenribex.litpromx.modules.lpmain.di.LPKoinComponent
import com.zenribex.litpromx.modules.lpmain.repository.LPCache
import com.zenribex.litpromx.modules.lpmain.ui.BaseFragment
import com.zenribex.litpromx.modules.lpmain.viewmodels.PairViewModel
import com.zenribex.litpromx.modules.sync.R
import com.zenribex.litpromx.modules.sync.databinding.FragmentPairSuccessBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class PairSuccessFragment : BaseFragment<FragmentPairSuccessBinding>(), LPKoinComponent, View.OnClickListener {

    private val viewModel: PairViewModel by viewModel()

    override fun bind(): FragmentPairSuccessBinding = FragmentPairSuccessBinding.inflate(layoutInflater)

    /**
     * Retrieve arguments passed from other fragments
     */
    private fun getNavArgs() {
        // With no arguments the view model keeps its earlier values, and both string keys must be
        // present or the !! throws. Clearing arguments afterwards means later view creations keep
        // the view model's values instead of reading the bundle again.
        val args: Bundle = arguments ?: return
        viewModel.deviceUDID = args.getString("deviceUDID")!!
        viewModel.deviceNickname = args.getString("deviceNickname")!!
        viewModel.navMobileOnCompletion = args.getBoolean("navMobileOnCompletion", false)
        arguments = null
    }

    private fun initViews() {
        binding.helpTxt.text = getString(R.string.device_pair_success_msg, viewModel.deviceNickname)
    }


    /**
     * Navigates to mobile tracking or add data fragment on completion
     */
    private fun navigateOnCompletion() {

        // Signal to other fragment they should reload devices cache
        LPCache.devicesCacheSufficient = false

        // Navigate to the next destination
        try {
            if (viewModel.navMobileOnCompletion == true) {
                // The mobile tracking destination receives the paired device under the key
                // selectedDeviceUDID; the other branch passes no arguments.
                val args: Bundle = Bundle().apply { putString("selectedDeviceUDID", viewModel.deviceUDID) }
                findNavController().navigate(R.id.action_pairSuccessFragment_to_mobileTrackingFragment, args)

            } else {
                findNavController().navigate(R.id.action_pairSuccessFragment_to_addDataFragment)
            }

        } catch (e: NullPointerException) {
            // Only a NullPointerException is caught here; it is logged and the fragment stays
            // where it is.
            Timber.d("bluetooth device selected: Failed to navigate")
        }
    }


    /**
     * Observe changes to the viewModel's data
     */
    private fun subscribeObservers() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, and only a
        // true value triggers navigation.
        viewModel.performSegue.observe(viewLifecycleOwner) {
            if (it) {
                Timber.d("Device sharing enabled. Navigating back to start")
                navigateOnCompletion()
            }
        }
    }

    override fun onSafeViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onSafeViewCreated(view, savedInstanceState)

        getNavArgs()

        binding.enableSharingBtn.setOnClickListener(this)
        binding.disableSharingBtn.setOnClickListener(this)
        subscribeObservers()
        initViews()
    }

    override fun onClick(v: View?) {
        if (v!! == binding.enableSharingBtn) {
            viewModel.setPublicLapSettings(viewModel.deviceUDID, viewModel.deviceNickname, true)

        } else if (v == binding.disableSharingBtn) {
            viewModel.setPublicLapSettings(viewModel.deviceUDID, viewModel.deviceNickname, false)
        }
    }
}
