/*
 * The list of saved multi-day trips: it shows the view model's state (trips, empty text), opens a
 * trip or a new one in the multi-day planner, shows the options (rename, delete) and the rename
 * dialog, and hands a planner's result on to the map screen.
 */
package com.brilabex.navi.multiday.trip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.brilabex.navi.R
import com.brilabex.navi.databinding.FragmentMultidayListBinding
import com.brilabex.navi.di.utils.ViewModelFactory
import com.brilabex.navi.multiday.MultidayPlannerActivity
import com.brilabex.navi.multiday.MultidayPlannerFragment
import com.brilabex.navi.multiday.dialog.MultiDayRenameDialogFragment
import dagger.android.support.AndroidSupportInjection
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

class MultidayListFragment : Fragment() {

    private lateinit var binding: FragmentMultidayListBinding
    private lateinit var viewModel: MultidayListViewModel

    /**
     * Must be set before onCreate builds the view model; onAttach injects it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Built with the fragment, before viewModel is assigned; the lambdas read viewModel only when
     * a row is tapped, by which time onCreate has run.
     */
    private val recyclerAdapter = MultidayListAdapter(
        { item -> viewModel.onAction(MultiDayListAction.EditClicked(item)) },
        { item -> viewModel.onAction(MultiDayListAction.ItemClicked(item)) })

    companion object {
        // Marks the planner's result in onActivityResult.
        private const val PLANNER_REQUEST_CODE = 301
        fun newInstance() = MultidayListFragment()
    }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach so viewModelFactory is ready for onCreate.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model and its state outlive configuration
        // changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(MultidayListViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A new binding is made for each view; the flows below are tied to that view's lifecycle,
        // not the fragment's.
        binding = FragmentMultidayListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = recyclerAdapter
        // Trips are laid out in two columns.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.toolbar.setNavigationOnClickListener { viewModel.onAction(MultiDayListAction.NavigationItemClicked) }
        binding.toolbar.setTitle(R.string.multiday_list)
        binding.addButton.setOnClickListener { viewModel.onAction(MultiDayListAction.AddClicked) }

        // Collected in the view lifecycle scope, so collection ends with the view and restarts
        // with the new binding; the state flow hands its latest value at once, so a recreated view
        // shows the current list.
        viewModel.state.onEach { state ->
            when (state) {
                is MultiDayListState.Content -> {
                    // With trips present the empty text is hidden and the adapter diffs the new
                    // rows against the old.
                    binding.txtEmpty.isGone = true
                    recyclerAdapter.submitList(state.items)
                }
                MultiDayListState.Empty -> {
                    binding.txtEmpty.setText(R.string.multiday_list_empty)
                    binding.txtEmpty.isVisible = true
                    // Submitting an empty list removes rows left from an earlier Content state.
                    recyclerAdapter.submitList(emptyList())
                }
                // Loading only hides the empty text; rows already shown stay.
                MultiDayListState.Loading -> binding.txtEmpty.isGone = true
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Events come from a conflated channel: each is handled once, and while no view collects,
        // only the newest one waits.
        viewModel.event.onEach { event ->
            when (event) {
                // Back closes the host activity without setting a result.
                MultiDayListEvent.GoBack -> requireActivity().finish()
                is MultiDayListEvent.GoToMultiDayPlanner -> startActivityForResult(
                    MultidayPlannerActivity.newInstance(requireContext(), event.item?.id), PLANNER_REQUEST_CODE)
                is MultiDayListEvent.ShowEditDialog -> showEditDialog(event.item)
                is MultiDayListEvent.ShowRenameDialog -> MultiDayRenameDialogFragment.newInstance(
                    event.item.id, event.item.name, R.string.multiday_list_rename_title)
                    .show(parentFragmentManager, "dialog_multiday_rename_tag")
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Rename is the neutral button and delete the negative one; delete goes straight to the view
     * model as an action.
     */
    private fun showEditDialog(item: MultiDayTrip) {
        AlertDialog.Builder(requireContext()).setTitle(R.string.multiday_list_options)
            .setNeutralButton(R.string.rename) { _, _ -> viewModel.onAction(MultiDayListAction.RenameClicked(item)) }
            .setNegativeButton(R.string.delete) { _, _ -> viewModel.onAction(MultiDayListAction.DeleteClicked(item)) }
            .show()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A route the planner chose to drive goes on to the map screen, which started this list.
        if (requestCode == PLANNER_REQUEST_CODE && data?.hasExtra(MultidayPlannerFragment.ARG_RESULT_DATA) == true) {
            // The planner's result code and intent pass unchanged to the activity that opened the
            // list, and the list then closes.
            requireActivity().setResult(resultCode, data)
            requireActivity().finish()
        } else {
            // Other request codes, and planner results without the result extra, get the default
            // handling.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
