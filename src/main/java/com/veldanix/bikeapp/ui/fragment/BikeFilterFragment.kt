/*
 * Shows a filter screen for the bike list, with a RecyclerView of segments taken from
 * BikeListViewModel and an autocomplete field filled with its year options. onCreateView creates
 * the binding and onDestroyView drops it, so getBinding only works between those calls.
 * onViewCreated wires the toolbar and dividers and starts the observers. A search event writes
 * both controls back into the view model, and the reset menu item clears them.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController

import com.veldanix.R
import com.veldanix.bikeapp.extension.androidx.navigation.ui.setupToolbarWithNavController
import com.veldanix.bikeapp.model.impl.AppBikeData
import com.veldanix.bikeapp.ui.SelectableDividerItemDecoration
import com.veldanix.bikeapp.ui.adapter.BikeFilterAdapter
import com.veldanix.bikeapp.util.ActionDispatcher
import com.veldanix.bikeapp.viewmodel.BikeListViewModel
import com.veldanix.databinding.FragmentBikeFilterBinding

import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Fragments displaying filter list
 */
class BikeFilterFragment : ScopeFragment() {

    private var binding: FragmentBikeFilterBinding? = null

    private val viewModel: BikeListViewModel by activityViewModel()

    private val adapter: BikeFilterAdapter by inject()

    /**
     * Throws a NullPointerException before onCreateView or after onDestroyView, because binding is
     * null then.
     */
    private val getBinding
        get() = binding!!

    private fun addDividers() {
        val dividerItemDecoration = SelectableDividerItemDecoration()
        ContextCompat.getDrawable(getBinding.bikeListRecyclerView.context,
                R.drawable.list_item_divider)?.let {
            dividerItemDecoration.setDrawable(it)
        }
        ContextCompat.getDrawable(getBinding.bikeListRecyclerView.context,
                R.drawable.list_item_divider_selected)?.let {
            dividerItemDecoration.setSelectedDrawable(it)
        }
        getBinding.bikeListRecyclerView.addItemDecoration(dividerItemDecoration)
    }

    private fun observeData() {
        // The year options are read once, when the observers are set up, and an empty list is used
        // if the LiveData holds no value.
        getBinding.autoCompleteYear.setAdapter(ArrayAdapter(
                requireContext(),
                R.layout.item_simple,
                viewModel.yearFilterExposed().value ?: listOf()))
        viewModel.bikesLiveDataExposed.observe(viewLifecycleOwner) {
            // Nulls and empty strings are dropped and only the first of each duplicate is kept.
            // For example, Street, null, empty, Offroad, Street gives Street, Offroad.
            adapter.items = viewModel.bikes.map(AppBikeData::segment)
                    .filterNotNull()
                    .filter { it != "" }
                    .distinct()
            adapter.selectFilter(viewModel.yearFilter.value)
            adapter.notifyDataSetChanged()
            // The text is only restored when modelFilter is non-empty. Passing false keeps the
            // field from filtering its dropdown.
            if (!viewModel.modelFilter.value.isNullOrEmpty()) {
                getBinding.autoCompleteYear.setText(viewModel.modelFilter.value, false)
            }
        }
        viewModel.searchEventExposed.observe(viewLifecycleOwner) {
            // Both filters are written to the view model before navigateUp leaves the screen.
            viewModel.yearFilter.value = adapter.selectedLabelLiveData.value.toString()
            viewModel.modelFilter.value = getBinding.autoCompleteYear.text.toString()
            findNavController().navigateUp()
        }
    }

    /**
     * Returns true only for the reset item, which marks the click as handled.
     */
    private fun handleMenuItem(item: MenuItem) = when (item.itemId) {
        R.id.menu_bike_filter_reset -> {
            // Clears the selected segment and the entered year
            ActionDispatcher.dispatch {
                adapter.selectFilter(null)
                adapter.notifyDataSetChanged()
                getBinding.autoCompleteYear.setText("", false)
            }
            true
        }
        else -> false
    }

    @Suppress("SpellCheckingInspection")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentBikeFilterBinding.inflate(inflater, container, false)
        getBinding.also {
            it.viewModel = viewModel
            it.adapter = adapter
            // The view lifecycle owner lets the layout's LiveData bindings update with the view
            // and stop when it is destroyed.
            it.lifecycleOwner = viewLifecycleOwner
        }
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding.toolbar.setupToolbarWithNavController(findNavController())
        getBinding.toolbar.setOnMenuItemClickListener {
            handleMenuItem(it)
        }
        addDividers()
        observeData()
    }
}
