/*
 * The bike's operating condition (the garage's bike errors screen, destination operatingConditionFragment
 * with the arguments garageEntryId and garageTitle): the active errors and DTCs OperatingConditionViewModel
 * merges, when they were read, and a reload button. A reload while the bike is not connected connects it.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.veldanix.R
import com.veldanix.bikeapp.viewmodel.OperatingConditionViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The layout passed to the constructor is inflated by Fragment itself, so only onViewCreated is
 * overridden.
 */
class OperatingConditionFragment : Fragment(R.layout.fragment_operating_condition) {
    /**
     * The parameter lambda runs on first access to viewModel, in onViewCreated below.
     * requireArguments then throws if the fragment has no arguments, and a missing garageEntryId
     * reaches the view model as null.
     */
    private val viewModel by viewModel<OperatingConditionViewModel> {
        parametersOf(requireArguments().getString("garageEntryId"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This line reads arguments with a safe call, so a missing garageTitle leaves the title
        // empty rather than throwing.
        view.requireViewById<TextView>(R.id.operatingConditionTitle).text = arguments?.getString("garageTitle")
        val lastUpdate = view.requireViewById<TextView>(R.id.operatingConditionLastUpdate)
        val noErrors = view.requireViewById<TextView>(R.id.operatingConditionNoErrors)
        val errors = view.requireViewById<LinearLayout>(R.id.operatingConditionErrors)
        // requireViewById throws when an id is missing from the layout, instead of returning null.
        val reload = view.requireViewById<Button>(R.id.operatingConditionReload)

        viewModel.lastUpdate.observe(viewLifecycleOwner) { lastUpdate.text = it }
        viewModel.errorVisibilityLive.observe(viewLifecycleOwner) { noErrors.visibility = it }
        viewModel.bikeErrorListLive.observe(viewLifecycleOwner) { list ->
            errors.removeAllViews()
            list.forEach { error -> errors.addView(TextView(requireContext()).apply { text = error.description }) }
        }
        viewModel.reloadButtonLabel.observe(viewLifecycleOwner) { reload.setText(it) }
        viewModel.reloadButtonEnabled.observe(viewLifecycleOwner) { reload.isEnabled = it }
        // A tap only asks the view model to sync. Any connecting it triggers comes back through
        // reloadEvent.
        reload.setOnClickListener { viewModel.syncOperatingCondition() }
        viewModel.reloadEvent.observe(viewLifecycleOwner) {
            // Launched in the view's lifecycle scope, so the connection attempt is cancelled when
            // the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch { viewModel.connectBle() }
        }
    }
}
