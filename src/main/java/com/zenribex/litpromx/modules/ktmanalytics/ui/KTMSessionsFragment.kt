/*
 * Lists the viewed account's sessions and lets the user filter them by track and date through
 * bottom sheets, hide rows by swiping, and open one in a detail screen. All state lives in a
 * SessionsViewModel shared at activity scope. onSafeViewCreated first restores saved state, then
 * seeds the filters from the arguments and calls refreshData. It then subscribes observers that
 * react to filteredSessions, the two filter queries and one-off click events. Each
 * filteredSessions emission refills the adapter, rebuilds the seat-time graph and updates the
 * profile image badges. A global layout listener picks the initially selected row once data
 * exists.
 */
package com.zenribex.litpromx.modules.ktmanalytics.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.zenribex.litpromx.modules.ktmanalytics.R
import com.zenribex.litpromx.modules.ktmanalytics.adapters.KTMSessionsListAdapter
import com.zenribex.litpromx.modules.ktmanalytics.databinding.FragmentKtmSessionsBinding
import com.zenribex.litpromx.modules.lpmain.di.LPKoinComponent
import com.zenribex.litpromx.modules.lpmain.models.AthleteSeatTimeMetrics
import com.zenribex.litpromx.modules.lpmain.models.LPAccessory
import com.zenribex.litpromx.modules.lpmain.models.Session
import com.zenribex.litpromx.modules.lpmain.session.LPNotificationHandler
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.ui.BaseFragment
import com.zenribex.litpromx.modules.lpmain.ui.BottomSheetFragment
import com.zenribex.litpromx.modules.lpmain.ui.SwipeRefreshListener
import com.zenribex.litpromx.modules.lpmain.util.Animations
import com.zenribex.litpromx.modules.lpmain.util.DateUtils
import com.zenribex.litpromx.modules.lpmain.util.FilterHelper
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
import com.zenribex.litpromx.modules.lpmain.util.SessionUtils
import com.zenribex.litpromx.modules.lpmain.viewmodels.SessionsViewModel
import com.zenribex.litpromx.modules.lpmain.util.addThemedItemDecoration
import com.zenribex.litpromx.modules.sharedanalytics.util.SessionsSeatTimeUtils
import com.zenribex.litpromx.modules.sharedanalytics.util.SwipeToHideCallback
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

/**
 * Acts as the callback target for the list adapter, the filter bottom sheet, pull-to-refresh and
 * touch events on the two click areas, so every user action funnels back into the shared view
 * model.
 */
class KTMSessionsFragment : BaseFragment<FragmentKtmSessionsBinding>(),
    LPKoinComponent,
    SwipeRefreshListener,
    KTMSessionsListAdapter.Interaction,
    BottomSheetFragment.Interaction,
    View.OnTouchListener{

    /**
     * Created in initRecyclerView, which onSafeViewCreated runs before subscribeObservers, so the
     * filteredSessions observer always finds it initialised.
     */
    private lateinit var recyclerAdapter: KTMSessionsListAdapter

    /**
     * Activity-scoped, so the filters, the selected position and flags like refreshCausedByFilter
     * survive navigating to the detail screen and back.
     */
    private val viewModel: SessionsViewModel by sharedViewModel()

    /**
     * Null before setupGlide and after onDestroyView; initProfileViews loads through safe calls,
     * so a load outside that window is silently skipped.
     */
    private var requestManager: RequestManager? = null

    /**
     * ------------------------------------------------------------------------------------
     * Touch handling
     * ------------------------------------------------------------------------------------
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // The animated view defaults to the touched one, but each click area swaps in a smaller
        // inner view so only that label or icon fades.
        var viewToAnimate: View? = v
        // Every branch returns false, so the event is never consumed and the views' own click
        // handling still receives it.
        return when (v) {
            binding.sessionsEditFilterClickArea -> {
                viewToAnimate = binding.filtersLabel
                Animations.onTouchEvent(viewToAnimate, event, "alpha")
                return false
            }
            binding.seatTimeClickArea -> {
                viewToAnimate = binding.sessionsSeatTimeInfoIcon
                Animations.onTouchEvent(viewToAnimate, event, "alpha")
                return false
            }
            else -> {
                Animations.onTouchEvent(viewToAnimate, event, "alpha")
                return false
            }
        }
    }

    /**
     * ------------------------------------------------------------------------------------
     * BottomSheet
     * ------------------------------------------------------------------------------------
     */
    override fun onItemSelected(position: Int, item: String, callTag: String) {
        // Delegates with isKtm = true; callTag tells FilterHelper which bottom sheet produced the
        // choice.
        FilterHelper.onItemSelected(isKTM = true, this, viewModel, item, callTag)
    }

    /**
     * ------------------------------------------------------------------------------------
     * loadData
     * ------------------------------------------------------------------------------------
     */
    override fun onRefreshRequested() {
        // Pull-to-refresh keeps the current track and date filters rather than resetting them.
        viewModel.refreshData(refreshSessions = true)
    }

    /**
     * ------------------------------------------------------------------------------------
     * RecyclerView
     * ------------------------------------------------------------------------------------
     */
    override fun onItemSelected(position: Int, item: Session) {
        // Stored in the shared view model so onLayoutReady can restore this row on return, unless
        // a filter change forces a fresh pick.
        viewModel.selectedItemPos = position

        val bundle = Bundle().apply {
            putString("metadataKey", item.metadataFile)
            putString("driftCorrection", item.driftCorrection?.let { "${it.lat},${it.lon}" })
            putString("viewingAccountEmail", viewModel.viewingAccountEmail)
            putString("selectedDeviceUDID", item.deviceUDID)
            // Besides filling the bundle, this also records the device globally in
            // LPSessionManager before navigating.
            LPSessionManager.selectedDeviceUDID = item.deviceUDID
        }
        // navigate throws when the current destination has no such action; the exception is only
        // logged at debug level and the tap is dropped.
        try {
            findNavController().navigate(R.id.action_sessionsFragment_to_detailSessionFragment, bundle)
        }catch (e: Exception) {
            Timber.d("onItemSelected: Session selected from recyclerview: message: ${e.message}")
        }

    }

    /**
     * ------------------------------------------------------------------------------------
     * SaveInstanceState
     *
     * Values are only put in outState once the view model holds a first name, so that
     * null values are not saved and restored.
     * ------------------------------------------------------------------------------------
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (viewModel.firstName != null) {
            outState.putString(
                "viewingAccountEmail",
                viewModel.viewingAccountEmail
            )
            outState.putString("firstName", viewModel.firstName)
            outState.putString("lastName", viewModel.lastName)
            outState.putString(
                "trackFilterQuery",
                viewModel.trackFilterQuery.value
            )
            outState.putString(
                "dateFilterQuery",
                viewModel.dateFilterQuery.value
            )
            super.onSaveInstanceState(outState)
        }
    }

    /**
     * Inflates with the fragment's own layoutInflater, not the inflater later passed to
     * onCreateView.
     */
    override fun bind() = FragmentKtmSessionsBinding.inflate(layoutInflater)

    /**
     * Ignores both bundles and reports lost state when the process has restarted or no
     * authenticated email is held.
     */
    override fun hasLostState(savedInstanceState: Bundle?, arguments: Bundle?): Boolean {
        return !LPSessionManager.isProcessAlive || LPSessionManager.safeAuthEmail == null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.viewModel = viewModel
        // Using viewLifecycleOwner ties layout data-binding updates to the view, not the fragment,
        // so they stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onSafeViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onSafeViewCreated(view, savedInstanceState)
        // If restoring fails, the error is logged and setup stops here, leaving the view without
        // listeners, adapter or observers.
        try{
            restoreInstanceState(savedInstanceState)
        }catch(e: Exception){
            Timber.e(e)
            return
        }
        setToolbarTitle(getString(R.string.sessions))
        setupGlide()
        initClickListeners()
        initRecyclerView()
        // Runs before the filters are seeded from arguments, so the first refresh starts from a
        // clean filtered list.
        viewModel.clearPreviouslyFilteredSessions()
        initSearchFiltersFromBundle()
        initProfileViews()
        // Filters from the arguments or the sync filter are already in place here, so this first
        // load uses them.
        viewModel.refreshData(refreshSessions = true)
        // Subscribed last; LiveData delivers any current value on subscription, and by now the
        // adapter and click listeners exist.
        subscribeObservers()
    }

    /**
     * ------------------------------------------------------------------------------------
     * Subscribe to Live Data
     * ------------------------------------------------------------------------------------
     */
    private fun subscribeObservers(){
        // Only the first REFRESH_SESSIONS notification is acted on and then removed, so it
        // triggers one refresh; other notification IDs are left in place.
        LPNotificationHandler.persistedNotifications.observe(viewLifecycleOwner, Observer {
            if (it.isNullOrEmpty()) return@Observer
            val notification = it.firstOrNull { notification ->
                notification.notificationID == LPNotificationHandler.NotificationID.REFRESH_SESSIONS
            }
            if (notification != null) {
                Timber.d("APP_DEBUG: observed noti in ktmSessionsFragment. ID: ${notification.notificationID}")
                viewModel.refreshData(refreshSessions = true)
                LPNotificationHandler.removePersistedNotification(notification.notificationID)
            }
        })

        // Shows the same dialog as helpClickedLD.
        viewModel.requestTwelveWeekSeatDialogLD.observe(viewLifecycleOwner, Observer {
            KTMTwelveWeekSeatTimeDialog(requireContext()).show()
        })

        viewModel.showNoFilterLD.observe(viewLifecycleOwner, Observer {
            showNoFilterLabel()
        })

        // Runs on every new filtered list, including one already held when the observer
        // subscribes.
        viewModel.filteredSessions.observe(viewLifecycleOwner, { filteredSessions ->

            refreshFinished("filteredSessions observed")
            // Resets the badges to demo-only before the real ring and thumb values are applied
            // further down, so the real values win.
            initProfileViews()
            // The label follows makeLeaderboardAvailable, matching the destination chosen in the
            // leaderBoardClickedLD observer.
            binding.leaderboardButton.text = if (viewModel.makeLeaderboardAvailable) getString(R.string.view_track_leaderboard) else getString(R.string.all_sessions_summary)
            // "%" stands for all tracks, so any specific track filter marks the list as a quick
            // session view.
            recyclerAdapter.submitList(
                sessions = filteredSessions,
                isQuickSession = viewModel.trackFilterQuery.value != "%",
                showingHiddenSessions = viewModel.showingHiddenSessions
            )

            // The seat time graph needs both the filtered and all sessions
            if(viewModel.filteredSessions.value != null && viewModel.allSessions.value != null) {
                // Shadows the lambda parameter and re-reads the LiveData values the null check
                // just confirmed.
                val filteredSessions = viewModel.filteredSessions.value!!
                val allSessions = viewModel.allSessions.value!!

                val filteredSessionsSeatTimeArray = SessionsSeatTimeUtils.getSeatTimeArrayForSessions(filteredSessions)

                // Seat time for the whole account follows the same hidden rule as the list: hidden
                // sessions count only while they are being shown.
                val allSessionsSeatTimeArray = SessionUtils.getSessionsByHiddenStatus(
                    allSessions,
                    viewModel.showingHiddenSessions,
                ).let{ sessionList ->
                    SessionsSeatTimeUtils.getSeatTimeArrayForSessions(sessionList)
                }

                // Sums entries 0 through 11, so the array must have at least twelve entries;
                // twelve entries of 100 give 1200.
                var trackSummarySeatTime: Float = 0f
                for(i in 0..11){
                    trackSummarySeatTime += allSessionsSeatTimeArray[i]
                }
                // An empty array makes maxOrNull return null, which falls back to 0.
                val highestSeatTimeForQuickSummaryAllSessions = allSessionsSeatTimeArray.maxOrNull() ?: 0f
                val dateArray = SessionsSeatTimeUtils.getDateArrayForSeatTimeView()

                binding.seatTimeGraph.setAthleteSeatTimeMetrics(
                    AthleteSeatTimeMetrics(
                        mostSeatTime = highestSeatTimeForQuickSummaryAllSessions,
                        totalSeatTime = trackSummarySeatTime,
                        filteredWeekSeatTime = filteredSessionsSeatTimeArray,
                        unfilteredWeekSeatTime = allSessionsSeatTimeArray,
                        weekDateString = dateArray
                    )
                )

                viewModel.sendBoundData(trackSummarySeatTime, highestSeatTimeForQuickSummaryAllSessions)

                // Enabled whenever the account has any session, even if all are hidden; the click
                // observer then shows a toast instead of navigating.
                binding.leaderboardButton.isEnabled = allSessions.isNotEmpty()

                // The ring needs seat time in either of the last two of the twelve entries; for
                // example, entry 10 = 0 and entry 11 = 5 sets it.
                viewModel.hasProRing = allSessionsSeatTimeArray[10] > 0 || allSessionsSeatTimeArray[11] > 0
                // Strictly greater: twelve entries of 3000 sum to exactly 36000 and do not earn
                // the thumb.
                viewModel.hasProStatusThumb = trackSummarySeatTime > 36000f

                // Demo mode forces both badges on regardless of the computed values.
                viewModel.hasProRing?.let {
                    binding.sessionsProfileImage.setHasProRing(it || isDemoAccountMode())
                }

                viewModel.hasProStatusThumb?.let {
                    binding.sessionsProfileImage.setHasThumbsUp(it || isDemoAccountMode())
                }

            }


        })
        // Ignored when no unique track names are loaded, so the tap opens nothing.
        viewModel.showTrackNameOptions.observe(viewLifecycleOwner, {
            if (viewModel.trackNameListUnique.isNotEmpty()) {
                FilterHelper.trackFilterSelectionBottomSheet(
                    isKTM = true,
                    this,
                    viewModel.trackNameListUnique
                )
            }
        })
        viewModel.showDateOptions.observe(viewLifecycleOwner, {
            if (viewModel.dateMap.isNotEmpty()) {
                // Passes the current track so the date sheet can offer dates for that track; the
                // track query must already be set, which the argument seeding guarantees.
                FilterHelper.dateFilterBottomSheetFromSessions(
                    isKTM = true,
                    this,
                    trackName = viewModel.trackFilterQuery.value!!,
                    dateMap = viewModel.dateMap
                )
            }
        })
        viewModel.trackFilterQuery.observe(viewLifecycleOwner, { trackQuery ->
            binding.leaderboardButton.visibility = if (!trackQuery.startsWith("quick-session", ignoreCase = true)) View.VISIBLE else View.GONE
            // While the view model clears filters, the labels are left as they are.
            if (!viewModel.clearingFilters) {
                // In sync-filter mode the track label is blanked and the value reads as a single
                // session.
                binding.sessionsTrackLabel.text =
                    if (viewModel.metadataFileSyncFilter != null) "" else getString(R.string.track_label)
                if (viewModel.metadataFileSyncFilter != null) {
                    binding.sessionsTrackValue.text = getString(R.string.one_session)
                } else if (trackQuery == "%") {
                    binding.sessionsTrackValue.text = getString(R.string.all_tracks)
                } else {
                    binding.sessionsTrackValue.text = trackQuery
                }
                hideNoFilterLabel()
            }
        })
        // The date query is either "%" or the seconds since epoch as a string.
        viewModel.dateFilterQuery.observe(viewLifecycleOwner, { dateQuery ->
            if (!viewModel.clearingFilters) {
                binding.sessionsDaysLabel.text =
                    if (viewModel.metadataFileSyncFilter != null) getString(R.string.type_label) else getString(
                        R.string.days_label)
                if (viewModel.metadataFileSyncFilter != null) {
                    binding.sessionsDaysValue.text = getString(R.string.sync_caps)
                } else if (dateQuery == "%") {
                    binding.sessionsDaysValue.text = getString(R.string.all_days)
                } else {
                    // Any value other than "%" is parsed with toInt, so it must be an integer
                    // string.
                    binding.sessionsDaysValue.text =
                        DateUtils.convertSecondsSinceEpochToDateStringWithYear(
                            dateQuery.toInt(),
                            requireContext()
                        )
                }
                hideNoFilterLabel()
            }
        })
        // A non-null message ends the refresh indicator and is handed on, with a retry that
        // repeats a filter-keeping refresh.
        viewModel.message.observe(
            viewLifecycleOwner,
            { response ->
                response?.let {
                    refreshFinished("message observed")
                    onResponseReceived(
                        response,
                        { onRefreshRequested() }
                    )
                }
            })
        viewModel.helpClickedLD.observe(viewLifecycleOwner, {
            KTMTwelveWeekSeatTimeDialog(requireContext()).show()
        })
        viewModel.editFilterClickedLD.observe(viewLifecycleOwner, {
            FilterHelper.editFilter(true, this, viewModel)
        })
        viewModel.leaderBoardClickedLD.observe(viewLifecycleOwner, {
            // Counts only visible sessions; null filteredSessions is treated as empty, so the
            // toast is shown.
            val filteredSessions = viewModel.filteredSessions.value?.filter { !it.isHidden } ?: emptyList()
            if(filteredSessions.isEmpty()){
                Toast.makeText(context, getString(R.string.all_sessions_hidden), Toast.LENGTH_SHORT).show()
                return@observe
            }
            // The destination mirrors the button label set in the filteredSessions observer.
            if(viewModel.makeLeaderboardAvailable)
                findNavController().navigate(R.id.actionLeaderboardFragment)
            else
                findNavController().navigate(R.id.actionAthleteFragment)
        })

    }

    /**
     * ------------------------------------------------------------------------------------
     * Initializes the search filters from the fragment arguments.
     * Missing track or date filters default to "%".
     * ------------------------------------------------------------------------------------
     */
    private fun initSearchFiltersFromBundle() {

        // A sync filter takes precedence over track and date arguments. Both paths null the
        // arguments, so they are applied only once and not again when the view is recreated.
        if(checkForSyncFilter()) {
            arguments = null
            return
        }

        arguments?.let{
            viewModel.setTrackFilterQuery(it.getString("trackName") ?: "%")
            viewModel.setDateFilterQuery(it.getString("dateFilter") ?: "%")
            // When arguments are present they must carry "email"; a missing key throws here.
            viewModel.viewingAccountEmail = it.getString("email")!!
            viewModel.firstName = LPSessionManager.authenticatedUser.firstName
            viewModel.lastName = LPSessionManager.authenticatedUser.lastName
            // Clears any earlier sync mode so the track and date filters take effect.
            viewModel.metadataFileSyncFilter = null
            arguments = null
        }
    }

    /**
     * Returns true only when the arguments carry a sync filter. In that case both queries are
     * reset to "%" and the authenticated user becomes the viewed account.
     */
    private fun checkForSyncFilter(): Boolean {
        arguments?.let{
            it.getString("metadataFileSyncFilter")?.let{ metadataFileSyncFilter ->
                viewModel.metadataFileSyncFilter = metadataFileSyncFilter
                viewModel.setTrackFilterQuery("%")
                viewModel.setDateFilterQuery("%")
                viewModel.viewingAccountEmail = LPSessionManager.authEmail
                viewModel.firstName = LPSessionManager.authenticatedUser.firstName
                viewModel.lastName = LPSessionManager.authenticatedUser.lastName
                return true
            }
        }
        return false
    }

    /**
     * Hides the no-filter label and shows the current filter values.
     */
    private fun hideNoFilterLabel(){
        binding.noFilterLabel.visibility = View.GONE
        binding.filtersLabel.text = getString(R.string.filters)
        binding.sessionsDaysValue.visibility = View.VISIBLE
        binding.sessionsTrackValue.visibility = View.VISIBLE
    }

    /**
     * The inverse of hideNoFilterLabel: it hides both values and prompts the user to add filters.
     */
    private fun showNoFilterLabel(){
        binding.sessionsDaysValue.visibility = View.GONE
        binding.sessionsTrackValue.visibility = View.GONE
        binding.noFilterLabel.visibility = View.VISIBLE
        binding.filtersLabel.text = getString(R.string.add_filters)
    }

    /**
     * ------------------------------------------------------------------------------------
     * Init
     * ------------------------------------------------------------------------------------
     */
    private fun initAnimation(): Boolean{
        // With arguments present, both trackName and dateFilter must be longer than one character,
        // so "%" fails. With no arguments, the view model's track query decides. If arguments
        // exist but fail the test, let still returns a value, so run is skipped and the result is
        // false.
        arguments?.let {
            if (it.getString("trackName")?.length ?: 0 > 1 &&
                it.getString("dateFilter")?.length ?: 0 > 1) {
                return true
            }
        } ?: run {
            if( viewModel.trackFilterQuery.value?.length ?: 0 > 1) return true
        }
        return false
    }

    /**
     * Determines which session to initially select: the first session with fastest lap
     * rank 1, otherwise the last session with the lowest fastest lap rank.
     */
    private fun initSelectedSessionPos(filteredSessions: List<Session>): Int? {

        // Walks the list keeping the lowest rank seen. Because ties use <=, the last of equal
        // ranks wins. Ranks [3,2,2,5] give position 2, while [3,1,1] returns 1 at once. It returns
        // null when initAnimation is false.
        if(this.initAnimation() && filteredSessions.isNotEmpty()) {
            var initialFastestLapRank = filteredSessions[0].fastestLapRank.toInt()
            var initialSelectedPos = 0

            filteredSessions.forEachIndexed { index, session ->
                val rank = session.fastestLapRank.toInt()
                if (rank <= initialFastestLapRank) {
                    initialFastestLapRank = rank
                    if(rank == 1){ // Short circuit for first place sessions
                        return index
                    }
                    initialSelectedPos = index
                }
            }
            return initialSelectedPos
        }
        return null
    }

    /**
     * ------------------------------------------------------------------------------------
     * RecyclerView
     * ------------------------------------------------------------------------------------
     */
    private fun initRecyclerView(){
        binding.sessionsRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            // With no item animator, rows swap in place when the adapter receives a new list.
            itemAnimator = null
            recyclerAdapter = KTMSessionsListAdapter(this@KTMSessionsFragment, context)
            adapter = recyclerAdapter

            // A swipe hides the row through the adapter at the swiped position.
            val swipeCallback = SwipeToHideCallback(context) { position ->
                recyclerAdapter.hideItem(position)
            }
            ItemTouchHelper(swipeCallback).attachToRecyclerView(this)

            // Fires after every layout pass until filtered sessions exist, so the initial
            // selection is computed once data has arrived rather than on an empty first layout.
            viewTreeObserver.addOnGlobalLayoutListener(
                object: ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Layout callbacks can arrive after the view is torn down; without
                        // binding, nothing is done.
                        if (!isBindingAvailable()) return
                        onLayoutReady()
                        // Cleared after onLayoutReady so a filter-caused refresh ignores the
                        // stored position only once.
                        viewModel.refreshCausedByFilter = false
                        val filteredSessions = viewModel.filteredSessions.value
                        // Remove global listener only when data is ready
                        if(!filteredSessions.isNullOrEmpty()) {
                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    }
                }
            )
            addThemedItemDecoration(
                R.drawable.list_divider_1dp,
                ContextCompat.getColor(requireContext(), R.color.rule)
            )
        }
    }

    private fun initClickListeners(){
        binding.apply {
            seatTimeClickArea.setOnTouchListener(this@KTMSessionsFragment)
            sessionsEditFilterClickArea.setOnTouchListener(this@KTMSessionsFragment)
        }
    }

    private fun initProfileViews(){
        // Falls back to a drawable resource ID, so the value handed to Glide is either a bitmap or
        // a resource.
        val bmp = LPSessionManager.ktmAuthUserProfileBitmap ?: R.drawable.blank_profile_icon
        val isDemoAccount = isDemoAccountMode()

        val profilePic = if (isDemoAccount) KTMThemeHelper.profileDemoData else bmp

        binding.sessionsProfileImage.setHasProRing(isDemoAccount)
        binding.sessionsProfileImage.setHasThumbsUp(isDemoAccount)

        // Demo accounts load the demo profile data instead of the user's picture.
        requestManager?.load(profilePic)?.into(binding.sessionsProfileImage)

        // The display name is also switched for demo accounts.
        viewModel.updateDisplayName(isDemoAccount)
    }

    private fun restoreInstanceState(savedInstanceState: Bundle?){
        savedInstanceState?.let{
            viewModel.setFromInstanceState(it)
        }
    }

    /**
     * An empty or null list is never demo mode; every listed session must come from a demo-data
     * device.
     */
    private fun isDemoAccountMode(): Boolean{
        val filteredSessions = viewModel.filteredSessions.value
        return !filteredSessions.isNullOrEmpty() && filteredSessions.all { session -> LPAccessory.isDeviceDemoDataType(session.deviceUDID) }
    }

    private fun onLayoutReady() {

        val filteredSessions = viewModel.filteredSessions.value
        var initialItemPos: Int? = null

        initialItemPos =
            // Check if a selected position has been set previously
            if(viewModel.selectedItemPos != null && viewModel.refreshCausedByFilter.not()) {
                viewModel.selectedItemPos
            } else {
                // Set initial selected session
                if (!filteredSessions.isNullOrEmpty()) {
                    // Set the initial selection if any
                    initSelectedSessionPos(filteredSessions!!)
                } else {
                    null
                }
            }

        // A null result leaves the current selection untouched.
        if(initialItemPos != null){
            viewModel.selectedItemPos = initialItemPos
        }

    }

    /**
     *------------------------------------------------------------------------------------
     * Shows or hides the hidden sessions and refreshes the data.
     * ------------------------------------------------------------------------------------
     */
    override fun showHiddenSessions(show: Boolean) {
        // Marking the refresh as filter-caused makes onLayoutReady pick a new row instead of
        // reusing the old position.
        viewModel.refreshCausedByFilter = true
        viewModel.showingHiddenSessions = show
        // Unlike the other refresh calls, this one passes false for retaining filters.
        viewModel.refreshData(false)
    }

    override fun hideOrUnhideSession(session: Session, hideSession: Boolean) {
        viewModel.hideOrUnhideSession(session, hideSession)
    }


    /**
     * ------------------------------------------------------------------------------------
     * Memory Handling
     * ------------------------------------------------------------------------------------
     */
    override fun onDestroyView() {
        // Detaching the adapter before super lets the RecyclerView drop its adapter, which holds
        // this fragment as its interaction target.
        binding.sessionsRecycler.adapter = null
        super.onDestroyView()
        requestManager = null
    }

    override fun onResume() {
        super.onResume()
        // When both queries are "%", no filter is active, so the prompt to add filters is shown
        // again on every resume.
        if(viewModel.trackFilterQuery.value == "%" && viewModel.dateFilterQuery.value == "%") {
            showNoFilterLabel()
        }
    }

    private fun setupGlide(){
        // Images are loaded without transformation, and the blank profile icon shows until the
        // real image arrives.
        val options = RequestOptions.noTransformation()
            .placeholder(R.drawable.blank_profile_icon)
        requestManager = Glide.with(this).applyDefaultRequestOptions(options)
    }



}
