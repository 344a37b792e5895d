/*
 * Shows the split parts of one country map, given as a MapEntry in the fragment arguments. The
 * fragment is injected in onAttach, then onCreate builds the view model from that entry through
 * the injected assisted factory. onViewCreated binds the view model to the layout and turns its
 * events into snackbars or a back press.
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
import com.brilabex.navi.databinding.FragmentCountrySplitMapBinding
import com.brilabex.navi.managemaps.MapEntry
import com.brilabex.navi.managemaps.viewmodel.CountrySplitMapFragmentViewModel
import com.brilabex.navi.utils.GuiUtils
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class CountrySplitMapFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    private lateinit var binding: FragmentCountrySplitMapBinding
    private lateinit var viewModel: CountrySplitMapFragmentViewModel

    @Inject
    lateinit var countrySplitMapFragmentViewModelFactory: CountrySplitMapFragmentViewModel.Factory

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The anonymous factory ignores modelClass and always builds from the MapEntry.
        // ViewModelProvider calls it only when no instance is stored for this fragment yet, so
        // after recreation the existing view model is reused.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The key must match the one newInstance writes; without that entry, creation
                // fails with IllegalArgumentException.
                return countrySplitMapFragmentViewModelFactory.create(arguments?.getParcelable<MapEntry>("ARGUMENT_KEY_MAP_ENTRY")
                        ?: throw IllegalArgumentException("Argument ARGUMENT_KEY_MAP_ENTRY is missing.")) as T
            }
        }).get(CountrySplitMapFragmentViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return FragmentCountrySplitMapBinding.inflate(inflater, container, false).apply {
            binding = this
            recyclerView.layoutManager = LinearLayoutManager(context)
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel

        viewModel.showSnackBar.observe(viewLifecycleOwner) { snackBarComponent ->
            GuiUtils.showSnackBar(binding.coordinatorLayout, snackBarComponent)
        }

        // Closing goes through the activity's back handling rather than popping this fragment
        // directly, so whatever the activity does on back applies.
        viewModel.close.observe(viewLifecycleOwner) {
            requireActivity().onBackPressed()
        }
    }

    companion object {

        /**
         * Puts the required MapEntry into the arguments; a fragment built any other way fails in
         * onCreate.
         */
        fun newInstance(mapEntry: MapEntry): CountrySplitMapFragment {
            return CountrySplitMapFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("ARGUMENT_KEY_MAP_ENTRY", mapEntry)
                }
            }
        }
    }
}
