/*
 * Builds the filter bottom sheets for the sessions and leaderboard screens, then turns the option
 * the user picks into SessionsViewModel filter calls. Each sheet is a BottomSheetFragment shown in
 * the calling fragment's child fragment manager. The fragment is cast to
 * BottomSheetFragment.Interaction as the listener, so it must implement that interface. The picked
 * label and the sheet's call tag come back through the fragment to onItemSelected or
 * handleLeaderboardFilterSelection. Those methods match the label against the same string
 * resources that built the list. Track and date filters are query strings in the view model, where
 * "%" means no filter, and editFilter reads them to choose which sheet to show.
 */
package com.zenribex.litpromx.modules.lpmain.util

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.di.LPKoinComponent
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.ui.BottomSheetFragment
import com.zenribex.litpromx.modules.lpmain.viewmodels.SessionsViewModel
import kotlinx.coroutines.launch

object FilterHelper: LPKoinComponent {

    /**
     * Read from LPSessionManager on every access rather than stored, so the object holds no
     * Context of its own.
     */
    private val context: Context get() = LPSessionManager.appContext

    /**
     * Labels are resolved here and later compared by text in onItemSelected, so a label and its
     * handler must use the same resource ID.
     */
    private fun getString(strResId: Int): String {
        return context.getString(strResId)
    }

    /**
     * Shown when both track and date filters are set. The view model inserts its hide or show
     * hidden sessions entry after the track and day choices, and Clear filter is appended after it
     * so it is always last.
     */
    private fun ifBothFilterBottomSheet(
        isKTM: Boolean,
        fragment: Fragment,
        viewModel: SessionsViewModel
    ) {
        val listOfOptions = ArrayList<String>()
        listOfOptions.add(getString(R.string.all_days_at_track))
        listOfOptions.add(getString(R.string.choose_a_different_day))
        listOfOptions.add(getString(R.string.choose_a_different_track))
        viewModel.addHideOrShowHiddenSessions(listOfOptions)
        listOfOptions.add(getString(R.string.clear_filter))
        // The "bothFilter" tag matches no callTag branch in onItemSelected, so these options are
        // handled by their label alone.
        val bottomSheetFragment = BottomSheetFragment.newInstance(
            isKTM,
            listOfOptions,
            fragment as BottomSheetFragment.Interaction,
            "bothFilter",
            getString(R.string.edit_filter_options)
        )
        bottomSheetFragment.show(fragment.childFragmentManager, "dialog")
    }

    /**
     * Shown when no track filter is set: it offers only choosing a track and the hidden-sessions
     * toggle, with no Clear filter entry.
     */
    private fun ifNoFilterBottomSheet(
        isKTM: Boolean,
        fragment: Fragment,
        viewModel: SessionsViewModel
    ) {
        val listOfOptions = ArrayList<String>()
        listOfOptions.add(getString(R.string.choose_a_different_track))
        viewModel.addHideOrShowHiddenSessions(listOfOptions)
        val bottomSheetFragment = BottomSheetFragment.newInstance(
            isKTM,
            listOfOptions,
            fragment as BottomSheetFragment.Interaction,
            "trackFilter",
            getString(R.string.edit_filter_options)
        )
        bottomSheetFragment.show(fragment.childFragmentManager, "dialog")
    }

    /**
     * Shown when a track is set but the date query is "%": it offers picking a day, where the
     * both-filters sheet offers a different day or all days.
     */
    private fun ifTrackFilterBottomSheet(
        isKTM: Boolean,
        fragment: Fragment,
        viewModel: SessionsViewModel
    ) {
        val listOfOptions = ArrayList<String>()
        listOfOptions.add(getString(R.string.choose_a_day))
        listOfOptions.add(getString(R.string.choose_a_different_track))
        viewModel.addHideOrShowHiddenSessions(listOfOptions)
        listOfOptions.add(getString(R.string.clear_filter))
        val bottomSheetFragment = BottomSheetFragment.newInstance(
            isKTM,
            listOfOptions,
            fragment as BottomSheetFragment.Interaction,
            "trackFilter",
            getString(R.string.edit_filter_options)
        )
        bottomSheetFragment.show(fragment.childFragmentManager, "dialog")
    }

    /**
     * Date picker for the leaderboard; its selection goes to handleLeaderboardFilterSelection
     * rather than onItemSelected.
     */
    fun dateFilterBottomSheetFromLeaderboard(
        isKTM: Boolean,
        fragment: Fragment,
        trackName: String,
        dateFilterQuery: String,
        dateMap: Map<String, Int>
    ) {
        val dateFilterOptions: ArrayList<String> = ArrayList()
        //show all time option if not equal to all
        if (dateFilterQuery != "%") {
            dateFilterOptions.add(context.getString(R.string.filter_all_time))
        }
        // Keys are added in the map's iteration order, and each key's Int value becomes the date
        // query when that key is picked.
        for (key in dateMap.keys) {
            dateFilterOptions.add(key)
        }
        // Always the last entry; picking it asks the view model to remove the sync filter instead
        // of setting a date.
        dateFilterOptions.add(context.getString(R.string.remove_filter_shows_summary))
        val bottomSheetFragment = BottomSheetFragment.newInstance(
            isKTM,
            dateFilterOptions,
            fragment as BottomSheetFragment.Interaction,
            "selectDateFilter",
            context.getString(R.string.choose_track_day),
            context.getString(R.string.filter_desc_showing_track_days, trackName)
        )
        bottomSheetFragment.show(fragment.childFragmentManager, "dialog")
    }

    /**
     * Same picker for the sessions screen, listing only the date keys with no all-time or remove
     * entries; the "selectDateFilter" tag sends the pick to the last branch of onItemSelected.
     */
    fun dateFilterBottomSheetFromSessions(
        isKTM: Boolean,
        fragment: Fragment,
        trackName: String,
        dateMap: Map<String, Int>
    ) {
        val dateFilterOptions: ArrayList<String> = ArrayList()
        for (key in dateMap.keys) {
            dateFilterOptions.add(key)
        }
        val bottomSheetFragment = BottomSheetFragment.newInstance(
            isKTM,
            dateFilterOptions,
            fragment as BottomSheetFragment.Interaction,
            "selectDateFilter",
            context.getString(R.string.choose_track_day),
            context.getString(R.string.filter_desc_showing_track_days, trackName)
        )
        bottomSheetFragment.show(fragment.childFragmentManager, "dialog")
    }

    /**
     * A non-null metadataFileSyncFilter takes priority over the track and date filters and leaves
     * only Clear filter, shown with an empty call tag.
     */
    fun editFilter(isKTM: Boolean, fragment: Fragment, viewModel: SessionsViewModel) {
        if (viewModel.metadataFileSyncFilter != null) {
            val listOfOptions = arrayListOf<String>()
            listOfOptions.add(getString(R.string.clear_filter))
            val bottomSheetFragment: BottomSheetFragment =
                BottomSheetFragment.newInstance(
                    isKTM,
                    listOfOptions,
                    fragment as BottomSheetFragment.Interaction,
                    "",
                    getString(R.string.edit_filter_options)
                )
            bottomSheetFragment.show(fragment.childFragmentManager, "dialog")
        } else {
            //check if both have values
            val trackQuery = viewModel.trackFilterQuery.value
            // A null query counts as "%". The track check comes first, so a null or "%" track
            // shows the no-filter sheet whatever the date query holds.
            if (trackQuery ?: "%" == "%") {
                //handle no filtering condition
                ifNoFilterBottomSheet(isKTM, fragment, viewModel)
            } else if (viewModel.dateFilterQuery.value ?: "%" == "%") {
                //handle track filter only condition
                ifTrackFilterBottomSheet(isKTM, fragment, viewModel)
            } else {
                //handle both filters condition
                ifBothFilterBottomSheet(isKTM, fragment, viewModel)
            }
        }
    }

    /**
     * Only the selectDateFilter tag changes the date query, but the refresh and smart summary
     * request below run for every tag.
     */
    fun handleLeaderboardFilterSelection(item: String, callTag: String, sessionsViewModel: SessionsViewModel) {
        if (callTag == "selectDateFilter") {
            if (item == context.getString(R.string.filter_all_time)) {
                sessionsViewModel.setDateFilterQuery("%")
            } else if (item == context.getString(R.string.remove_filter_shows_summary)) {
                sessionsViewModel.requestRemoveSyncFilter()
            } else {
                // An item missing from dateMap falls back to "%", which has the same effect as
                // picking all time.
                sessionsViewModel.setDateFilterQuery(
                    (sessionsViewModel.dateMap[item]
                        ?: "%").toString()
                )
            }
        }
        //refresh data to show updated filter
        sessionsViewModel.refreshData(false)
        // Refresh smart summary
        sessionsViewModel.postSmartSummaryRequest()
    }

    // Performs the action for the option chosen in the bottom sheet.
    fun onItemSelected(
        isKTM: Boolean,
        fragment: Fragment,
        viewModel: SessionsViewModel,
        item: String,
        callTag: String
    ) {
        // Fixed labels are checked before callTag. A track name or date key that equals one of
        // these labels therefore runs the label's action and is not used as a filter value.
        if (item == getString(R.string.clear_filter)) {
            viewModel.clearFilter()
        } else if (item == getString(R.string.show_hidden_sessions)) {
            viewModel.showingHiddenSessions = true
            viewModel.refreshCausedByFilter = true
            viewModel.refreshData(false)
        } else if (item == getString(R.string.hide_hidden_sessions)) {
            viewModel.showingHiddenSessions = false
            viewModel.refreshCausedByFilter = true
            viewModel.refreshData(false)
        } else if (item == getString(R.string.show_twelve_week_target)) {
            viewModel.requestTwelveWeekSeatDialog()
        } else if (item == getString(R.string.add_track_filter)) {
            editFilter(isKTM, fragment, viewModel)
        } else if (item == getString(R.string.choose_a_different_track)) {
            //launch search tracks
            viewModel.setDateFilterQuery("%")
            // The date filter was reset to "%" just above, before the search starts. The search
            // runs in the view's lifecycle scope and is cancelled when the view is destroyed, and
            // viewLifecycleOwner throws if the fragment has no view.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                viewModel.searchTrackNames()
            }
        } else if (item == getString(R.string.choose_a_different_day) || item == getString(R.string.choose_a_day)) {
            //launch choose date
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                viewModel.searchDates()
            }
        } else if (item == getString(R.string.all_days_at_track)) {
            // Marked as a filter-caused refresh before refreshData, in the same order as the other
            // filter branches below.
            viewModel.refreshCausedByFilter = true
            viewModel.setDateFilterQuery("%")
            //refresh data to show updated filter
            viewModel.refreshData(false)
        } else if (callTag == "selectTrackFilter") {
            // Reached from trackFilterSelectionBottomSheet: the item is the chosen track name and
            // is stored as the track query unchanged.
            viewModel.refreshCausedByFilter = true
            viewModel.setTrackFilterQuery(item)
            //refresh data to show updated filter
            viewModel.refreshData(false)
        } else if (callTag == "selectDateFilter") {
            viewModel.refreshCausedByFilter = true
            // The label is looked up in dateMap and its Int is stored as text. A label not in the
            // map resets the date to "%".
            viewModel.setDateFilterQuery((viewModel.dateMap[item] ?: "%").toString())
            //refresh data to show updated filter
            viewModel.refreshData(false)
        }
    }

    /**
     * The names are copied into a new ArrayList for the sheet. The "selectTrackFilter" tag routes
     * the chosen name to setTrackFilterQuery in onItemSelected.
     */
    fun trackFilterSelectionBottomSheet(isKTM: Boolean, fragment: Fragment, trackNameSet: List<String>) {
        val fragList: ArrayList<String> = ArrayList(trackNameSet)
        val bottomSheetFragment = BottomSheetFragment.newInstance(
            isKTM,
            fragList,
            fragment as BottomSheetFragment.Interaction,
            "selectTrackFilter",
            context.getString(R.string.choose_a_track),
            context.getString(R.string.filter_desc_showing_all_tracks)
        )
        bottomSheetFragment.show(fragment.childFragmentManager, "dialog")
    }

}
