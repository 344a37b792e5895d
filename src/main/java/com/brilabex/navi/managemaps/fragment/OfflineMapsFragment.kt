/*
 * Shows the offline maps list and turns the view model's one-shot events into navigation, dialogs
 * and a snackbar. Injection in onAttach must finish before onCreate asks the factory for the view
 * model. The binding created in onCreateView is then filled in onViewCreated with the view model's
 * own adapter. Events can open continents or a country split map in the shared fragment container,
 * show a dialog, show or clear a single snackbar, or close the screen.
 */
package com.brilabex.navi.managemaps.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar
import com.brilabex.navi.databinding.FragmentOfflineMapsBinding
import com.brilabex.navi.di.utils.ViewModelFactory
import com.brilabex.navi.managemaps.MapEntry
import com.brilabex.navi.managemaps.viewmodel.OfflineMapsFragmentViewModel
import com.brilabex.navi.utils.GuiUtils
import com.brilabex.navi.utils.fragments.Container
import com.brilabex.navi.utils.fragments.FragmentAnim
import com.brilabex.navi.utils.fragments.BrilabexFragmentManager

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class OfflineMapsFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var binding: FragmentOfflineMapsBinding
    private lateinit var viewModel: OfflineMapsFragmentViewModel
    private var snackbar: Snackbar? = null

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach sets viewModelFactory before onCreate reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, so it and its adapter outlive view
        // recreation, such as returning from the back stack.
        viewModel = ViewModelProvider(this, viewModelFactory).get(OfflineMapsFragmentViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentOfflineMapsBinding.inflate(inflater, container, false)
        binding.recycler.layoutManager = LinearLayoutManager(context)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel

        binding.recycler.adapter = viewModel.adapter

        // Observers tied to viewLifecycleOwner are dropped when the view is destroyed, so a
        // recreated view never gets duplicate observers or a stale binding.
        viewModel.openContinent.observe(viewLifecycleOwner, Observer {
            openContinentsScreen()
        })
        viewModel.openSplitMap.observe(viewLifecycleOwner, Observer {
            openCountrySplitMap(it)
        })
        viewModel.showDialog.observe(viewLifecycleOwner, Observer { component ->
            GuiUtils.showDialog(requireContext(), component)
        })
        viewModel.showSnackbar.observe(viewLifecycleOwner, Observer { component ->
            if (component != null) {
                // A visible snackbar is kept, not replaced: if two non-null components arrive in a
                // row while the first is showing, only the first appears.
                if (snackbar?.isShown == true)
                    return@Observer
                // Reached only when no snackbar is held or it is no longer shown.
                snackbar?.dismiss()
                snackbar = GuiUtils.createActionSnackBar(binding.manageMapsContent, component).also { it.show() }
            } else {
                // A null component dismisses any snackbar and clears the reference.
                snackbar?.dismiss()
                snackbar = null
            }
        })
        viewModel.closeFragment.observe(viewLifecycleOwner, Observer {
            // Closing goes through the activity's back handling, as if the user pressed Back.
            requireActivity().onBackPressed()
        })
    }

    private fun openContinentsScreen() {
        // Both navigation methods replace this screen under the same tag and container, and add
        // the change to the back stack so Back returns here.
        BrilabexFragmentManager.getBuilder(parentFragmentManager, ContinentsFragment.newInstance(),
            "manage_maps_fragment_tag", Container.FRAGMENT_CONTAINER)
            .addToBackStack()
            .setAnimations(FragmentAnim.FADE_IN, FragmentAnim.FADE_OUT)
            .replace()
    }

    private fun openCountrySplitMap(mapEntry: MapEntry) {
        BrilabexFragmentManager.getBuilder(parentFragmentManager, OfflineCountrySplitMapFragment.newInstance(mapEntry),
            "manage_maps_fragment_tag", Container.FRAGMENT_CONTAINER)
            .addToBackStack()
            .setAnimations(FragmentAnim.FADE_IN, FragmentAnim.FADE_OUT)
            .replace()
    }

    companion object {
        fun newInstance() = OfflineMapsFragment()
    }
}
