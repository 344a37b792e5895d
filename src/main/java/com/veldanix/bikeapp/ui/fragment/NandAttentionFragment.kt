/*
 * Shows an attention overlay backed by NavNandViewModel. It logs that it was shown, together with
 * the entry id from the navigation arguments, and routes the system back button to the view model.
 * It closes itself by popping the back stack whenever confirmEvent emits.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.veldanix.bikeapp.viewmodel.NavNandViewModel
import com.veldanix.databinding.FragmentOverlayNandAttentionBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class NandAttentionFragment : Fragment() {

    private val viewModel: NavNandViewModel by viewModel()
    private val args: AttentionFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the fragment as owner, this callback replaces the default back navigation only
        // while the fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            viewModel.onBackPressed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentOverlayNandAttentionBinding.inflate(inflater, container, false).apply {
            this.viewModel = this@NandAttentionFragment.viewModel
            this.lifecycleOwner = this@NandAttentionFragment.viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so returning to the fragment logs the event again.
        viewModel.logNavNandAttentionShown(args.garageEntryId)
        viewModel.confirmEventLive.observe(viewLifecycleOwner) {
            findNavController().popBackStack()
        }
    }
}
