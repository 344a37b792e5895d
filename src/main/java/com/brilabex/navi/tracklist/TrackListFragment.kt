/*
 * Shows recorded route tracks in a two-column grid and forwards every tap, button press and dialog
 * choice to TrackListViewModel as an Action. It renders the view model's state flow and reacts to
 * its one-off event flow, which can open dialogs, finish the activity or return a track's
 * coordinates. Injection in onAttach must run before onCreate, because onCreate builds the view
 * model from the injected factory. The view's listeners and both flow collectors are set up in
 * onViewCreated, after the binding has been inflated.
 */
package com.brilabex.navi.tracklist

import android.app.Activity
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
import com.brilabex.navi.routetrack.RouteTrack
import com.brilabex.navi.tracklist.TrackListViewModel.Action
import com.brilabex.navi.tracklist.TrackListViewModel.Action.AddClicked
import com.brilabex.navi.tracklist.TrackListViewModel.Action.NavigationItemClicked
import com.brilabex.navi.tracklist.TrackListViewModel.Event.GoBack
import com.brilabex.navi.tracklist.TrackListViewModel.Event.GoBackWithResult
import com.brilabex.navi.tracklist.TrackListViewModel.Event.ShowEditDialog
import com.brilabex.navi.tracklist.TrackListViewModel.Event.ShowOpenTrackDialog
import com.brilabex.navi.tracklist.TrackListViewModel.Event.ShowRenameDialog
import com.brilabex.navi.tracklist.TrackListViewModel.State.Content
import com.brilabex.navi.tracklist.TrackListViewModel.State.Empty
import com.brilabex.navi.tracklist.TrackListViewModel.State.Loading
import com.brilabex.navi.tracklist.dialog.TrackListOpenDialog
import com.brilabex.navi.tracklist.dialog.TrackListRenameDialog
import dagger.android.support.AndroidSupportInjection
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

class TrackListFragment : Fragment() {

    private lateinit var binding: FragmentMultidayListBinding
    private lateinit var viewModel: TrackListViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Both lambdas read viewModel only when a row is clicked, so building the adapter at
     * construction time, before onCreate assigns the lateinit field, does not touch it.
     */
    private val recyclerAdapter: TrackListAdapter =
        TrackListAdapter({ item -> viewModel.onAction(Action.EditClicked(item)) },
                         { item -> viewModel.onAction(Action.ItemClicked(item)) })

    companion object {
        // Key under which the chosen track's coordinates travel back in the result Intent.
        const val RESULT_COORDINATES = "RESULT_COORDINATES"
        fun newInstance() = TrackListFragment()
    }

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach fills viewModelFactory, which onCreate needs to build
        // the view model.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model instance is returned while the fragment
        // is retained across configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(TrackListViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMultidayListBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()

        // Each emitted state decides what is on screen; Loading only hides the empty text and
        // leaves whatever list was shown before.
        viewModel.state.onEach { state ->
            when (state) {
                is Content -> contentState(state)
                is Loading -> loadingState()
                is Empty -> emptyState()
            }
        }.launchIn(lifecycleScope)

        viewModel.event.onEach { event ->
            when (event) {
                is GoBack -> requireActivity().finish()
                is ShowEditDialog -> showEditDialog(event.item)
                is ShowRenameDialog -> showRenameDialog(event.item)
                is GoBackWithResult -> {
                    // The coordinates are copied into an ArrayList because
                    // putParcelableArrayListExtra takes one; setResult runs before finish so the
                    // caller receives RESULT_OK with the data.
                    requireActivity().setResult(Activity.RESULT_OK,
                        Intent().putParcelableArrayListExtra(RESULT_COORDINATES,
                            ArrayList(event.coordinates)))
                    requireActivity().finish()
                }
                is ShowOpenTrackDialog -> showOpenTrackDialog(event.item, event.recordedId)
            }
        }.launchIn(lifecycleScope)
    }

    private fun contentState(content: Content) {
        // Hiding the message matters when Content follows Empty, otherwise the empty text would
        // stay over the new items.
        binding.txtEmpty.isGone = true
        recyclerAdapter.submitList(content.items)
    }

    private fun emptyState() {
        binding.txtEmpty.setText(R.string.track_list_empty)
        binding.txtEmpty.isVisible = true
        // Clearing the adapter removes items left from an earlier Content state.
        recyclerAdapter.submitList(emptyList())
    }

    private fun loadingState() {
        // The adapter is left untouched, so a previously shown list stays visible during loading.
        binding.txtEmpty.isGone = true
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            adapter = recyclerAdapter
            // Two columns, so items fill the grid row by row, two per row.
            layoutManager = GridLayoutManager(requireContext(), 2)
        }
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            setNavigationOnClickListener { viewModel.onAction(NavigationItemClicked) }
            setTitle(R.string.track_list)
        }
    }

    private fun setupView() {
        setupRecyclerView()
        setupToolbar()
        binding.addButton.setOnClickListener { viewModel.onAction(AddClicked) }
    }

    private fun showEditDialog(routeTrack: RouteTrack) {
        // Only the Rename and Delete buttons send an action; dismissing the dialog sends nothing
        // to the view model.
        AlertDialog.Builder(requireContext()).setTitle(R.string.multiday_list_options)
            .setNeutralButton(R.string.rename) { _, _ ->
                viewModel.onAction(Action.RenameClicked(routeTrack))
            }.setNegativeButton(R.string.delete) { _, _ ->
                viewModel.onAction(Action.DeleteClicked(routeTrack))
            }.show()
    }

    /**
     * trackId comes from the event's recordedId and is sent back with the entered name when the
     * primary button is chosen.
     */
    private fun showOpenTrackDialog(item: RouteTrack, trackId: Long) {
        TrackListOpenDialog.newInstance(R.string.track_open_recording_dialog,
            R.string.track_save_and_open,
            R.string.track_continue_recording,
            0,
            object : TrackListOpenDialog.Callback {
                override fun onPrimary(name: String) {
                    viewModel.onAction(Action.SaveAndOpenClicked(name, trackId, item))
                }

                // The secondary and tertiary choices send no action to the view model.
                override fun onSecondary() {}

                override fun onTertiary() {}
            })
            .show(parentFragmentManager, "fragment_tracking_stop_dialog")
    }

    private fun showRenameDialog(item: RouteTrack) {
        // The dialog receives the track's id and current name; the tag identifies this dialog in
        // the parent fragment manager.
        TrackListRenameDialog.newInstance(item.id,
            item.name,
            R.string.track_list_rename_title)
            .show(parentFragmentManager, "dialog_track_list_rename_tag")
    }
}
