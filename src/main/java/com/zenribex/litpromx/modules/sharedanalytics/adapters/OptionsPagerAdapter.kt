/*
 * Builds the pages of an options pager, one page per OptionPage entry, and turns the choices made
 * on them into settings on the shared LapDetailOptionsViewModel. Each page is inflated and wired
 * in full inside onCreateViewHolder, because every position has its own view type, so
 * onBindViewHolder has nothing to do. Report settings use four TabLayouts whose tab positions map
 * to enum ordinals and are also saved through LPKeyValueData. Extra data views use a checkable
 * list that fills two data-view slots, and comparison settings use an athlete spinner that feeds a
 * sessions list. The views are kept in fields so that setComparisonAthletes and cleanup can reach
 * them later, which means those calls only act once the matching page has been created.
 */
package com.zenribex.litpromx.modules.sharedanalytics.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayout
import com.zenribex.litpromx.modules.lpmain.di.LPKoinComponent
import com.zenribex.litpromx.modules.lpmain.models.DraggableDataMode
import com.zenribex.litpromx.modules.lpmain.models.Session
import com.zenribex.litpromx.modules.lpmain.session.LPKeyValueData
import com.zenribex.litpromx.modules.lpmain.session.LPKeys
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.setTypeface
import com.zenribex.litpromx.modules.lpmain.util.setKTMBoldTitleTheme
import com.zenribex.litpromx.modules.lpmain.util.setKTMSubtitleTheme
import com.zenribex.litpromx.modules.lpmain.util.setKTMTitleTheme
import com.zenribex.litpromx.modules.lpmain.viewmodels.GhostLapSyncOption
import com.zenribex.litpromx.modules.lpmain.viewmodels.HeatmapOption
import com.zenribex.litpromx.modules.lpmain.viewmodels.LapDetailOptionsViewModel
import com.zenribex.litpromx.modules.lpmain.viewmodels.SecondaryMetricsOption
import com.zenribex.litpromx.modules.sharedanalytics.R
import com.zenribex.litpromx.modules.sharedanalytics.databinding.IncludeOptionsComparisonSettingsBinding
import com.zenribex.litpromx.modules.sharedanalytics.databinding.IncludeOptionsExtraDataViewsBinding
import com.zenribex.litpromx.modules.sharedanalytics.databinding.IncludeOptionsReportSettingsBinding
import com.zenribex.litpromx.modules.sharedanalytics.ui.styleFix
import com.zenribex.litpromx.modules.sharedanalytics.views.LineDividerItemDecoration
import kotlinx.serialization.json.Json
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Adapter for the options pages that is also the listener for the checkable data-view list, the
 * sessions list and the athlete spinner, so every tap on a page's inner widget comes back here and
 * is routed to the view model. tabSelector must be assigned before the report settings page is
 * created, and typeface must be set before then for it to apply, because both are read only while
 * that page is being built.
 */
class OptionsPagerAdapter(
    private val activity: Activity,
    private val lapDetailOptionsViewModel: LapDetailOptionsViewModel
) : androidx.recyclerview.widget.RecyclerView.Adapter<OptionsPagerAdapter.ViewHolder>(),
    CheckableItemListener,
    LPKoinComponent,
    SessionsListAdapter.Interaction, android.widget.AdapterView.OnItemSelectedListener {


    /**
     * Holds any ViewBinding, so the three different page bindings can share one holder type.
     */
    inner class ViewHolder(val binding: ViewBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)

    /**
     * Resolved lazily through Koin's inject delegate on first access.
     */
    val json: Json by inject()
    /**
     * These view and adapter references are filled in only when their page is created, stay null
     * until then, and point at the most recently created page.
     */
    private var optionsItemRecycler: androidx.recyclerview.widget.RecyclerView? = null
    private var optionsItemAdapter: OptionsItemAdapter? = null
    private var sessionsRecycler: androidx.recyclerview.widget.RecyclerView? = null
    private var sessionsRecyclerAdapter: SessionsListAdapter? = null
    private var athleteSpinner: androidx.appcompat.widget.AppCompatSpinner? = null
    private var athleteSpinnerAdapter: AthleteSpinnerAdapter? = null
    private var loadingSpinnerView: com.google.android.material.progressindicator.CircularProgressIndicator? =
        null
    private var emptyMessageTextView: TextView? = null

    /**
     * Applied to the report tabs in configure when it is non-null; a value assigned after that
     * page is built is not picked up.
     */
    var typeface: Typeface? = null

    /**
     * Sessions of the currently selected comparison athlete, replaced on each spinner selection.
     * It starts empty, so a session tap before any athlete has been chosen fails the bounds check
     * in onItemSelected(position, item) and is only logged.
     */
    private var jsonSessionsForSelectedAthlete = listOf<Session>()
    /**
     * Left margin used when the non-KTM heatmap and secondary tab rows are re-anchored to the
     * parent's start edge.
     */
    private val tabMargin =
        activity.resources.getDimensionPixelSize(R.dimen.card_margin_inner)
    /**
     * Must be initialised before the report settings page is created, because configure reads it
     * and an unset lateinit throws.
     */
    lateinit var tabSelector: ColorStateList
    /**
     * Read once at construction; the extra data views page reads isKTM again from the view model
     * instead of using this copy.
     */
    private val isKTM = lapDetailOptionsViewModel.isKTM

    /**
     * Spinner callback. The position indexes selectableAthletes directly, which lines up with the
     * spinner because setComparisonAthletes builds the spinner adapter from a copy of that same
     * list.
     */
    override fun onItemSelected(
        parent: android.widget.AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        Timber.d("ACME_LAPCOMPARE: comparison athlete selected at pos: $position")
        val athlete = lapDetailOptionsViewModel.selectableAthletes[position]
        lapDetailOptionsViewModel.compareAthleteSelected = athlete
        jsonSessionsForSelectedAthlete =
            lapDetailOptionsViewModel.sessionsForAthlete(athlete)
        // map returns the same Session objects, so the reportingSession flag set here is also
        // visible through jsonSessionsForSelectedAthlete, which later session taps index into.
        val sessionsForAthlete = jsonSessionsForSelectedAthlete
            .map { session ->
                if (session.metadataFile == lapDetailOptionsViewModel.sessionMetadata)
                    session.reportingSession = true
                session
            }
        // indexOfFirst yields -1 when none of the athlete's sessions matches the last requested
        // metadata.
        val selectedSessionIndex =
            sessionsForAthlete.indexOfFirst { it.metadataFile == lapDetailOptionsViewModel.lastSessionMetadataRequested }

        sessionsRecyclerAdapter?.setPositionOfSelectedCompareSession(selectedSessionIndex)
        sessionsRecyclerAdapter?.submitList(
            sessionsForAthlete,
            false,
            true,
            false,
            true
        )
    }

    override fun onNothingSelected(parent: android.widget.AdapterView<*>?) {
        // no op
    }

    /**
     * Runs once for each view type, and since the view type equals the position,
     * OptionPage.entries[viewType] picks the page: viewType 0 builds entries[0], and so on.
     */
    @SuppressLint("UseCompatTextViewDrawableApis")
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val viewBinding =
            when (OptionPage.entries[viewType]) {
                OptionPage.ReportSettings -> {
                    val binding = IncludeOptionsReportSettingsBinding.inflate(
                        LayoutInflater.from(activity),
                        parent,
                        false
                    )
                    if (isKTM) {
                        binding.title.setKTMBoldTitleTheme()
                        binding.tabTitlePlayback.setKTMSubtitleTheme()
                        binding.tabTitleHeatmap.setKTMSubtitleTheme()
                        binding.tabTitleSecondary.setKTMSubtitleTheme()
                        binding.tabTitleGhostLap.setKTMSubtitleTheme()
                        binding.driftCorrectionTextButton.setKTMSubtitleTheme()
                    } else {
                        // Outside KTM styling the drift correction label is shown in lower case
                        // instead of being themed.
                        binding.driftCorrectionTextButton.text =
                            binding.driftCorrectionTextButton.text.toString().lowercase()
                    }
                    binding.driftCorrectionTextButton.apply {
                        // One colour state list tints both the text and the compound drawable, so
                        // the icon follows the text through the selector's states.
                        val selGrayText = androidx.core.content.ContextCompat.getColorStateList(
                            activity,
                            R.drawable.selector_gray_text
                        )
                        setCompoundDrawableTintList(selGrayText)
                        setTextColor(selGrayText)
                        setOnClickListener {
                            lapDetailOptionsViewModel.dismissForDriftCorrection()
                        }
                    }

                    // Each string array supplies the tab titles in order, and the tab index is
                    // later used as an enum ordinal, so the array order must match the order of
                    // the matching option enum.
                    val playbackOptions = LPSessionManager.appContext.resources.getStringArray(R.array.report_tab_values_playback).toList()

                    var heatmapOptions =
                        LPSessionManager.appContext.resources.getStringArray(R.array.report_tab_values_heatmap).toList()

                    var secondaryMetricsOptions =
                        LPSessionManager.appContext.resources.getStringArray(R.array.report_tab_values_secondary).toList()

                    val ghostLapSyncFuncOptions =
                        LPSessionManager.appContext.resources.getStringArray(R.array.report_tab_values_ghost_lap).toList()

                    // Removing the last heatmap and secondary titles means the final HeatmapOption
                    // and SecondaryMetricsOption values get no tab here.
                    if (!isKTM) {
                        heatmapOptions = heatmapOptions.dropLast(1)
                        secondaryMetricsOptions = secondaryMetricsOptions.dropLast(1)
                        // resize tab layouts since options were cut
                        val cs = androidx.constraintlayout.widget.ConstraintSet()
                        // The heatmap and secondary rows lose their END constraint, are pinned to
                        // the parent's start with tabMargin and are sized WRAP_CONTENT, so each
                        // row only takes up the width of its tabs instead of stretching.
                        cs.clone(binding.tabsConstraintLayout)
                        cs.clear(binding.tabLayoutHeatmap.id, androidx.constraintlayout.widget.ConstraintSet.END)
                        cs.connect(binding.tabLayoutHeatmap.id, androidx.constraintlayout.widget.ConstraintSet.START, androidx.constraintlayout.widget.ConstraintSet.PARENT_ID, androidx.constraintlayout.widget.ConstraintSet.START, tabMargin)
                        cs.clear(binding.tabLayoutSecondary.id, androidx.constraintlayout.widget.ConstraintSet.END)
                        cs.connect(binding.tabLayoutSecondary.id, androidx.constraintlayout.widget.ConstraintSet.START, androidx.constraintlayout.widget.ConstraintSet.PARENT_ID, androidx.constraintlayout.widget.ConstraintSet.START, tabMargin)
                        cs.applyTo(binding.tabsConstraintLayout)
                        binding.tabLayoutHeatmap.layoutParams = binding.tabLayoutHeatmap.layoutParams.apply {
                            width = androidx.constraintlayout.widget.ConstraintSet.WRAP_CONTENT
                        }
                        binding.tabLayoutSecondary.layoutParams = binding.tabLayoutSecondary.layoutParams.apply {
                            width = androidx.constraintlayout.widget.ConstraintSet.WRAP_CONTENT
                        }
                    }

                    binding.tabLayoutPlayback.configure(
                        tabTitles = playbackOptions,
                        tabSet = ReportTabs.LapPlaybackSpeedMultiplier
                    )

                    binding.tabLayoutHeatmap.configure(
                        tabTitles = heatmapOptions,
                        tabSet = ReportTabs.HeatmapFunction
                    )

                    binding.tabLayoutSecondary.configure(
                        tabTitles = secondaryMetricsOptions,
                        tabSet = ReportTabs.SecondaryMetric
                    )

                    binding.tabLayoutGhostLap.configure(
                        tabTitles = ghostLapSyncFuncOptions,
                        tabSet = ReportTabs.GhostLapSyncFunction
                    )

                    binding
                }

                OptionPage.ExtraDataViews -> {
                    val binding = IncludeOptionsExtraDataViewsBinding.inflate(
                        LayoutInflater.from(activity),
                        parent,
                        false
                    )

                    if (isKTM) {
                        binding.title.setKTMBoldTitleTheme()
                        binding.subtitle.setKTMTitleTheme()
                        binding.body.setKTMSubtitleTheme()
                    }

                    // The inner list sends item taps to this adapter through onItemTapped.
                    binding.dataViewRecycler.apply {
                        val ktm = lapDetailOptionsViewModel.isKTM
                        layoutManager =
                            androidx.recyclerview.widget.LinearLayoutManager(context)
                        itemAnimator = null
                        optionsItemAdapter = OptionsItemAdapter(
                            ktm,
                            this@OptionsPagerAdapter
                        )
                        adapter = optionsItemAdapter

                        addItemDecoration(
                            LineDividerItemDecoration(
                                context,
                                R.drawable.divider_black,
                                LPSessionManager.appContext.resources.getDimensionPixelSize(R.dimen.option_item_padding_horz)
                            )
                        )
                        // A mode is kept unless it needs IMU data while hasIMUDataForAirtime is
                        // false, or is KTM-only while ktm is false.
                        val allowedModes =
                            DraggableDataMode.entries.filter { mode ->
                                !(mode.requiresIMU &&
                                        !lapDetailOptionsViewModel.hasIMUDataForAirtime)
                                        && !(mode.isKTMOnly && !ktm)
                            }

                        // An item starts checked when its mode is in either dataViewMode1 or
                        // dataViewMode2. The drop(1) below runs after filtering, so it removes the
                        // first mode that is left in the filtered list.
                        optionsItemAdapter?.submitList(
                            allowedModes
                                .map { mode ->
                                    CheckableItem(
                                        mode,
                                        activity.getString(mode.titleStringResId),
                                        activity.getString(
                                            if (LPSessionManager.unitTypeIsImperial && mode.subtitleStringResId == R.string.water_temp_desc_celsius) {
                                                // With imperial units the Celsius water temperature
                                                // description is swapped for the Fahrenheit one, and
                                                // every other subtitle is used as it is.
                                                R.string.water_temp_desc_fahrenheit
                                            } else {
                                                mode.subtitleStringResId
                                            }
                                        ),
                                        lapDetailOptionsViewModel.dataViewMode1 == mode || lapDetailOptionsViewModel.dataViewMode2 == mode
                                    )
                                }
                                .drop(1) /* the first option is not offered as a data view */
                        )

                        optionsItemRecycler = this
                    }

                    binding
                }

                OptionPage.ComparisonSettings -> {
                    val binding = IncludeOptionsComparisonSettingsBinding.inflate(
                        LayoutInflater.from(activity),
                        parent,
                        false
                    )

                    if (isKTM) {
                        binding.title.setKTMBoldTitleTheme()
                        binding.subtitle.setKTMTitleTheme()
                        binding.body.setKTMSubtitleTheme()
                    }

                    // These views stay hidden or empty here; setComparisonAthletes switches their
                    // visibility once athletes are available.
                    emptyMessageTextView = binding.emptyMessage
                    loadingSpinnerView = binding.loadingSpinner
                    if (isKTM) binding.emptyMessage.setKTMTitleTheme()
                    athleteSpinner = binding.athleteSpinner
                    sessionsRecycler = binding.sessionsRecycler.apply {
                        layoutManager =
                            androidx.recyclerview.widget.LinearLayoutManager(context)
                        itemAnimator = null
                        // Session taps come back through onItemSelected(position, item) below.
                        sessionsRecyclerAdapter = SessionsListAdapter(
                            this@OptionsPagerAdapter,
                            isKTM
                        )
                        adapter = sessionsRecyclerAdapter
                        addItemDecoration(
                            LineDividerItemDecoration(
                                context,
                                R.drawable.divider_black,
                                LPSessionManager.appContext.resources.getDimensionPixelSize(R.dimen.option_item_padding_horz)
                            )
                        )
                    }

                    binding
                }
            }

        return ViewHolder(viewBinding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // no op - bound in onCreateViewHolder()
    }

    override fun leaderboardClicked() {
        // not used
    }

    override fun hideOrUnhideSession(session: Session, hideSession: Boolean) {
        // not used
    }

    override fun showHiddenSessions(show: Boolean) {
        // not used
    }

    /**
     * The position is looked up in jsonSessionsForSelectedAthlete, not taken from item, and only
     * indexes up to lastIndex are forwarded to the view model.
     */
    override fun onItemSelected(position: Int, item: Session) {
        if (position <= jsonSessionsForSelectedAthlete.lastIndex) {
            lapDetailOptionsViewModel.setCompareLapSessionSelected(jsonSessionsForSelectedAthlete[position])
        } else {
            Timber.e("ACME_COMPARE_LAP: skipping compareLapSessionSelected for invalid index $position")
        }
    }

    /**
     * Adds one tab per title, connects a listener that writes the selected position to both the
     * view model and stored preferences, and then selects the tab for the current setting. The
     * tabs are added before the listener is attached, so the automatic selection of the first
     * added tab stores nothing.
     */
    private fun TabLayout.configure(
        tabTitles: List<String>,
        tabSet: ReportTabs
    ) {
        styleFix()

        setTabIconTint(tabSelector)
        setTabTextColors(tabSelector)

        tabTitles.forEachIndexed { _, tabTitle ->
            addTab(
                newTab().setText(tabTitle)
            )
        }

        // The tab position becomes the enum ordinal through values()[position]; for example tab 2
        // on the heatmap row sets HeatmapOption.values()[2] and stores its name.
        addOnTabSelectedListener(object : com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: com.google.android.material.tabs.TabLayout.Tab?) {
                tab?.run {
                    when (tabSet) {
                        ReportTabs.LapPlaybackSpeedMultiplier -> {
                            // The playback speed is kept as the raw tab index, while the other
                            // three rows store the enum name.
                            LPKeyValueData.putLPValue(
                                LPSessionManager.appContext,
                                LPKeys.LAP_SPEED_MULTIPLIER,
                                position
                            )
                            lapDetailOptionsViewModel.speedMultiplierOption =
                                position
                        }

                        ReportTabs.HeatmapFunction -> {
                            lapDetailOptionsViewModel.heatmapOption =
                                HeatmapOption.values()[position]
                            LPKeyValueData.putLPValue(
                                LPSessionManager.appContext,
                                LPKeys.LAP_HEATMAP,
                                lapDetailOptionsViewModel.heatmapOption.name
                            )
                        }

                        ReportTabs.SecondaryMetric -> {
                            lapDetailOptionsViewModel.secondaryMetricOption =
                                SecondaryMetricsOption.values()[position]
                            LPKeyValueData.putLPValue(
                                LPSessionManager.appContext,
                                LPKeys.LAP_SECONDARY_METRIC,
                                lapDetailOptionsViewModel.secondaryMetricOption.name
                            )
                        }

                        ReportTabs.GhostLapSyncFunction -> {
                            lapDetailOptionsViewModel.ghostLapSyncFuncOption =
                                GhostLapSyncOption.values()[position]
                            LPKeyValueData.putLPValue(
                                LPSessionManager.appContext,
                                LPKeys.LAP_GHOST_LAP_SYNC,
                                lapDetailOptionsViewModel.ghostLapSyncFuncOption.name
                            )
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: com.google.android.material.tabs.TabLayout.Tab?) {
                // no op
            }

            override fun onTabReselected(tab: com.google.android.material.tabs.TabLayout.Tab?) {
                // no op
            }
        })

        // Select the tab matching the current setting
        when (tabSet) {
            // Because the listener is already attached, selecting a tab other than the current one
            // runs onTabSelected and writes the same value back. If the index is already 0 the tab
            // counts as reselected, which is a no-op. getTabAt returns null for an index that has
            // no tab.
            ReportTabs.LapPlaybackSpeedMultiplier -> {
                selectTab(getTabAt(lapDetailOptionsViewModel.speedMultiplierOption))
            }

            ReportTabs.HeatmapFunction -> {
                selectTab(getTabAt(lapDetailOptionsViewModel.heatmapOption.ordinal))
            }

            ReportTabs.SecondaryMetric -> {
                selectTab(getTabAt(lapDetailOptionsViewModel.secondaryMetricOption.ordinal))
            }

            ReportTabs.GhostLapSyncFunction -> {
                selectTab(getTabAt(lapDetailOptionsViewModel.ghostLapSyncFuncOption.ordinal))
            }
        }

        this@OptionsPagerAdapter.typeface?.let {
            setTypeface(it)
        }
    }

    /**
     * Detaches the inner adapters from their views. The stored adapter fields themselves are left
     * in place.
     */
    fun cleanup() {
        optionsItemRecycler?.adapter = null
        athleteSpinner?.adapter = null
        sessionsRecycler?.adapter = null
    }

    /**
     * One view type per position, so each page is created by its own branch in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = position

    /**
     * The page count follows OptionPage.entries, so adding an entry needs a matching branch in
     * onCreateViewHolder.
     */
    override fun getItemCount() = OptionPage.entries.size

    /**
     * Manages the two data-view slots and returns in oldMode the mode that was pushed out, which
     * then gets unchecked in the list. A checked item is expected to sit in one of the two slots,
     * and mostRecentlySetDataView is expected to be 1 or 2 when both slots are full; any other
     * state throws.
     */
    override fun onItemTapped(item: CheckableItem) {
        // Unchecking clears the slot that holds the mode and gives None, so no other item changes.
        val oldMode = if (item.isChecked) {
            when {
                lapDetailOptionsViewModel.dataViewMode1 == item.mode -> {
                    lapDetailOptionsViewModel.dataViewMode1 =
                        DraggableDataMode.None
                    DraggableDataMode.None
                }

                lapDetailOptionsViewModel.dataViewMode2 == item.mode -> {
                    lapDetailOptionsViewModel.dataViewMode2 =
                        DraggableDataMode.None
                    DraggableDataMode.None
                }

                else -> {
                    throw RuntimeException()
                }
            }
        } else {
            // An empty slot is filled first, slot 1 before slot 2. When both are full, the slot
            // that was not set most recently is replaced. Example: slot1 A, slot2 B, last set 2,
            // tapping C puts C in slot1, unchecks A and marks 1, and a later tap on D then
            // replaces B.
            when {
                lapDetailOptionsViewModel.dataViewMode1 == DraggableDataMode.None -> {
                    val old = lapDetailOptionsViewModel.dataViewMode1
                    lapDetailOptionsViewModel.dataViewMode1 = item.mode
                    lapDetailOptionsViewModel.mostRecentlySetDataView = 1
                    old
                }

                lapDetailOptionsViewModel.dataViewMode2 == DraggableDataMode.None -> {
                    val old = lapDetailOptionsViewModel.dataViewMode2
                    lapDetailOptionsViewModel.dataViewMode2 = item.mode
                    lapDetailOptionsViewModel.mostRecentlySetDataView = 2
                    old
                }

                else -> {
                    when (lapDetailOptionsViewModel.mostRecentlySetDataView) {
                        1 -> {
                            val old = lapDetailOptionsViewModel.dataViewMode2
                            lapDetailOptionsViewModel.dataViewMode2 = item.mode
                            lapDetailOptionsViewModel.mostRecentlySetDataView = 2
                            old
                        }

                        2 -> {
                            val old = lapDetailOptionsViewModel.dataViewMode1
                            lapDetailOptionsViewModel.dataViewMode1 = item.mode
                            lapDetailOptionsViewModel.mostRecentlySetDataView = 1
                            old
                        }

                        else -> {
                            throw RuntimeException()
                        }
                    }
                }
            }
        }

        // The flag is flipped only after the slots have changed, and both it and the displaced
        // item are refreshed by their index in the adapter's current list.
        item.isChecked = !item.isChecked
        optionsItemAdapter?.apply {
            notifyItemChanged(currentList.indexOf(item))
            if (oldMode != DraggableDataMode.None) {
                val itemToUncheck =
                    currentList.firstOrNull { it.mode == oldMode }
                itemToUncheck?.apply {
                    this.isChecked = false
                    notifyItemChanged(currentList.indexOf(itemToUncheck))
                }
            }
        }
    }

    /**
     * Called once the view model's selectableAthletes is ready. It hides the loading spinner and
     * shows the empty message only when there are no athletes. When compareAthleteSelected is null
     * it returns before the spinner gets an adapter.
     */
    fun setComparisonAthletes(requestManager: com.bumptech.glide.RequestManager) {
        val selectableAthletes = lapDetailOptionsViewModel.selectableAthletes
        loadingSpinnerView?.visibility = View.GONE
        emptyMessageTextView?.visibility =
            if (selectableAthletes.isEmpty()) View.VISIBLE else View.GONE
        athleteSpinner?.visibility = View.VISIBLE
        sessionsRecycler?.visibility = View.VISIBLE

        lapDetailOptionsViewModel.compareAthleteSelected ?: return

        // The spinner gets a copy of the list, so its positions match selectableAthletes as long
        // as that list is not changed afterwards.
        athleteSpinnerAdapter = AthleteSpinnerAdapter(
            isKTM,
            activity,
            requestManager,
            ArrayList(selectableAthletes)
        )
        athleteSpinner?.adapter = athleteSpinnerAdapter
        athleteSpinner?.onItemSelectedListener = (this as android.widget.AdapterView.OnItemSelectedListener)
        // Setting the selection with the listener already attached lets onItemSelected load that
        // athlete's sessions.
        athleteSpinner?.setSelection(selectableAthletes.indexOf(lapDetailOptionsViewModel.compareAthleteSelected!!))
    }

}
