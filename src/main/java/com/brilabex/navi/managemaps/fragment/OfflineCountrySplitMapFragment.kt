/*
 * The installed regions of one split country (opened from the installed maps): the list, its
 * download errors as snackbars, its dialogs, and closing when the country has no region left.
 */
package com.brilabex.navi.managemaps.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.brilabex.navi.databinding.FragmentOfflineCountrySplitMapBinding
import com.brilabex.navi.managemaps.MapEntry
import com.brilabex.navi.managemaps.viewmodel.OfflineCountrySplitMapFragmentViewModel
import com.brilabex.navi.utils.GuiUtils
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class OfflineCountrySplitMapFragment : Fragment() {

    private lateinit var binding: FragmentOfflineCountrySplitMapBinding
    private lateinit var viewModel: OfflineCountrySplitMapFragmentViewModel

    @Inject
    lateinit var offlineCountrySplitMapFragmentViewModelFactory: OfflineCountrySplitMapFragmentViewModel.Factory

    override fun onAttach(context: Context) {
        // Injection precedes super.onAttach so the factory field is set before onCreate reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The anonymous factory runs only when this fragment has no stored view model yet; after a
        // configuration change the existing one comes back and the arguments are not read again.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // A missing map entry argument fails here with IllegalArgumentException, so the
                // fragment has to be made through newInstance; the cast to T holds because only
                // OfflineCountrySplitMapFragmentViewModel is requested.
                return offlineCountrySplitMapFragmentViewModelFactory.create(arguments?.getParcelable<MapEntry>(ARGUMENT_KEY_MAP_ENTRY)
                        ?: throw IllegalArgumentException("Argument $ARGUMENT_KEY_MAP_ENTRY is missing.")) as T
            }
        }).get(OfflineCountrySplitMapFragmentViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return FragmentOfflineCountrySplitMapBinding.inflate(inflater, container, false).apply {
            binding = this
            // The layout manager is set at inflation; the binding is kept for the snackbar
            // observer, which needs its coordinator layout.
            recyclerView.layoutManager = LinearLayoutManager(context)
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        // All three observers use viewLifecycleOwner, so they stop with the view and are
        // registered again for each new view without doubling up.
        viewModel.downloadError.observe(viewLifecycleOwner) { snackBarComponent ->
            GuiUtils.showSnackBar(binding.coordinatorLayout, snackBarComponent)
        }
        viewModel.showDialog.observe(viewLifecycleOwner) { dialogComponent ->
            GuiUtils.showDialog(requireContext(), dialogComponent)
        }
        // Closing goes through the activity's back press, so whatever back handling the activity
        // has also applies here.
        viewModel.closeFragment.observe(viewLifecycleOwner) {
            requireActivity().onBackPressed()
        }
    }

    companion object {
        private const val ARGUMENT_KEY_MAP_ENTRY = "ARGUMENT_KEY_MAP_ENTRY"

        /**
         * The only place that writes the map entry argument onCreate requires.
         */
        fun newInstance(mapEntry: MapEntry): OfflineCountrySplitMapFragment {
            return OfflineCountrySplitMapFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARGUMENT_KEY_MAP_ENTRY, mapEntry)
                }
            }
        }
    }
}
