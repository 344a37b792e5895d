/*
 * Shows the online maps of one continent and hands all logic to OnlineMapsFragmentViewModel. The
 * continent travels from newInstance through the arguments bundle into the view model factory.
 * Injection in onAttach must come before onCreate, because onCreate builds the view model from the
 * injected factory. Once the view exists, the fragment binds the view model and turns its
 * snackbar, close and open-country events into UI actions.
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
import com.brilabex.navi.databinding.FragmentOnlineMapsBinding
import com.brilabex.navi.managemaps.Continent
import com.brilabex.navi.managemaps.MapEntry
import com.brilabex.navi.managemaps.viewmodel.OnlineMapsFragmentViewModel
import com.brilabex.navi.utils.GuiUtils
import com.brilabex.navi.utils.fragments.Container
import com.brilabex.navi.utils.fragments.FragmentAnim
import com.brilabex.navi.utils.fragments.BrilabexFragmentManager
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class OnlineMapsFragment : Fragment() {

    companion object {
        const val ARGUMENT_KEY_CONTINENT = "continent_wrapper"

        /**
         * The factory is given the whole arguments bundle, and requireArguments throws if the
         * fragment was created without one, so instances should be made here.
         */
        fun newInstance(continent: Continent): OnlineMapsFragment {
            return OnlineMapsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARGUMENT_KEY_CONTINENT, continent)
                }
            }
        }
    }

    @Inject
    lateinit var onlineMapsFragmentViewModelFactory: OnlineMapsFragmentViewModel.Factory

    private lateinit var binding: FragmentOnlineMapsBinding
    private lateinit var viewModel: OnlineMapsFragmentViewModel

    override fun onAttach(context: Context) {
        // The factory field must be filled before onCreate reads it; otherwise the lateinit access
        // throws.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider keeps the instance in this fragment's store, so create runs only the
        // first time and later calls, for example after rotation, reuse it.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <A : ViewModel> create(modelClass: Class<A>): A {
                // The cast is unchecked, but only OnlineMapsFragmentViewModel is ever requested
                // from this provider.
                return onlineMapsFragmentViewModelFactory.create(requireArguments()) as A
            }
        }).get(OnlineMapsFragmentViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentOnlineMapsBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is set on the binding only after the view exists, so binding expressions
        // never see an uninitialised field.
        binding.viewModel = viewModel
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not stack duplicates.
        viewModel.showSnackBar.observe(viewLifecycleOwner) { message ->
            GuiUtils.showSnackBar(binding.coordinatorLayout, message)
        }
        viewModel.close.observe(viewLifecycleOwner) {
            requireActivity().onBackPressed()
        }

        viewModel.openCountrySplitMap.observe(viewLifecycleOwner) { mapEntry ->
            openCountrySplitMap(mapEntry)
        }
    }

    private fun openCountrySplitMap(mapEntry: MapEntry) {
        // The country screen replaces this one in the shared container, and the back stack entry
        // lets back navigation return here.
        BrilabexFragmentManager.getBuilder(parentFragmentManager,
            CountrySplitMapFragment.newInstance(mapEntry),
            "manage_maps_fragment_tag",
            Container.FRAGMENT_CONTAINER).addToBackStack()
            .setAnimations(FragmentAnim.FADE_IN, FragmentAnim.FADE_OUT)
            .replace()
    }
}
