/*
 * Shows the diagnostics screen for one garage entry, whose id and title come from the fragment
 * arguments. The view model is created lazily with garageEntryId, so onCreateView reads the
 * arguments before it first touches viewModel. The binding exists only between onCreateView and
 * onDestroyView, and the toolbar is set up in onViewCreated with the stored title.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.veldanix.bikeapp.extension.androidx.navigation.ui.setupToolbar
import com.veldanix.bikeapp.viewmodel.AppDiagnosticsViewModel
import com.veldanix.databinding.FragmentAppDiagnosticsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AppDiagnosticsFragment : Fragment() {

    private var _binding: FragmentAppDiagnosticsBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding: FragmentAppDiagnosticsBinding get() = _binding!!

    private val viewModel by viewModel<AppDiagnosticsViewModel>{
        parametersOf(garageEntryId)
    }
    private var garageEntryId: String? = null
    private var garageTitle: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With no arguments both fields stay null, and the view model then gets a null id.
        arguments?.let {
            garageEntryId = it.getString("garageEntryId")
            garageTitle = it.getString("garageTitle")
        }
        _binding = FragmentAppDiagnosticsBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Lets bound LiveData follow the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setupToolbar(findNavController(), garageTitle)
    }
}
