/*
 * Shows the main activity feed in a swipe-to-refresh list, loads further pages as the user scrolls
 * to the end, and turns taps on feed cards, athlete rows and bottom-sheet choices into navigation
 * to the sessions screen or into browser links. onSafeViewCreated wires things in a fixed order:
 * Glide is set up before the adapter that needs its RequestManager, and the adapter is built
 * before the observers that submit lists to it. FeedViewModel keeps the list and the scroll
 * position across view recreation, and the saved position decides whether a new view reloads.
 * imageSharingPositionMap ties each route image URL to the list positions showing it, so track-set
 * updates can redraw the list.
 */
package com.zenribex.litpromx.modules.ktmanalytics.ui

import android.animation.ObjectAnimator
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.JsonParser
import com.zenribex.litpromx.modules.ktmanalytics.adapters.KTMFeedListAdapter
import com.zenribex.litpromx.modules.ktmanalytics.databinding.FragmentKtmFeedBinding
import com.zenribex.litpromx.modules.ktmanalytics.R
import com.zenribex.litpromx.modules.lpmain.di.LPKoinComponent
import com.zenribex.litpromx.modules.lpmain.models.Athlete
import com.zenribex.litpromx.modules.lpmain.models.Feed
import com.zenribex.litpromx.modules.lpmain.models.TrackAsset
import com.zenribex.litpromx.modules.lpmain.repository.LPCache
import com.zenribex.litpromx.modules.lpmain.session.LPNotificationHandler
import com.zenribex.litpromx.modules.lpmain.ui.BaseFragment
import com.zenribex.litpromx.modules.lpmain.ui.BottomSheetFragment
import com.zenribex.litpromx.modules.lpmain.ui.SwipeRefreshListener
import com.zenribex.litpromx.modules.lpmain.util.BrowserUtils
import com.zenribex.litpromx.modules.lpmain.util.EventNotification
import com.zenribex.litpromx.modules.lpmain.util.KTMTheme
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
import com.zenribex.litpromx.modules.lpmain.util.addThemedItemDecoration
import com.zenribex.litpromx.modules.lpmain.util.postEventNotification
import com.zenribex.litpromx.modules.lpmain.viewmodels.FeedViewModel
import com.zenribex.litpromx.modules.sharedanalytics.adapters.AthleteListAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class KTMFeedFragment: BaseFragment<FragmentKtmFeedBinding>(), LPKoinComponent, KTMFeedListAdapter.Interaction,
    AthleteListAdapter.Interaction, BottomSheetFragment.Interaction, SwipeRefreshListener {

    /**
     * Set by setupGlide and cleared in onDestroyView; initFeedRecView force-unwraps it, so
     * setupGlide must run first on every new view.
     */
    private var requestManager: RequestManager? = null
    internal val viewModel: FeedViewModel by viewModel()
    /**
     * Written when a track card is tapped and read later when an athlete is picked from the bottom
     * sheet, so the sheet's callback depends on a track tap having happened first.
     */
    private lateinit var trackNamePassedToSessionsFragment: String
    lateinit var feedRecyclerAdapter: KTMFeedListAdapter

    /**
     * Keyed by simplifiedRouteURL, each set holds every feed index whose item has that URL; for
     * example, if items 0 and 3 share URL A, then A maps to {0, 3}. This class only ever adds to
     * it.
     */
    internal val imageSharingPositionMap = mutableMapOf<String, MutableSet<Int>>()
    /**
     * Chooses the floating button's role: when true it shows the theme name and opens the theme
     * menu, otherwise it shows an add icon and starts a coaching session through lpInterface.
     */
    private var fabIsThemeSwitcher = false

    /**
     * Observes the one-shot notification LiveData; only VIEW_SESSIONS_USING_SYNC_FILTER navigates,
     * forwarding its metadataFileSyncFilter entry to the sessions screen.
     */
    private fun checkForImmediateNavigation(){
        LPNotificationHandler.notificationLD.observe(viewLifecycleOwner){ notification ->
            notification?.let{
                when(it.notificationID){
                    LPNotificationHandler.NotificationID.VIEW_SESSIONS_USING_SYNC_FILTER -> {
                        findNavController().navigate(R.id.action_mainFeed_to_sessionsFragment, bundleOf("metadataFileSyncFilter" to it.data["metadataFileSyncFilter"]))
                    }
                    else -> {}
                }
                // Any non-null notification is cleared after handling, so it is not acted on again
                // when a later view re-observes; the posted null is skipped by the let above.
                LPNotificationHandler.postNotification(null)
            }
        }
    }

    override fun bind(): FragmentKtmFeedBinding {
        return FragmentKtmFeedBinding.inflate(layoutInflater)
    }

    override fun onDestroyView(binding: FragmentKtmFeedBinding) {
        // Cleans up the swiper before the base class tears down the binding.
        binding.feedRecyclerSwiper.cleanup()
        super.onDestroyView(binding)
    }

    override fun onDestroyView() {
        // Saves the first visible index in the view model so it outlives this view; -1 is stored
        // if the layout manager is not linear. onSafeViewCreated treats any value of 0 or less as
        // a reason to reload.
        viewModel.lastScrollPosition = if (binding.feedRecyclerSwiper.recycler.layoutManager is LinearLayoutManager) {
            (binding.feedRecyclerSwiper.recycler.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        } else {
            -1
        }
        // Drops the RecyclerView's link to the adapter, which holds this fragment as its
        // interaction callback.
        binding.feedRecyclerSwiper.recycler.adapter = null

        super.onDestroyView()

        // Cleared after the base teardown; setupGlide assigns a fresh one for the next view.
        requestManager = null
    }

    //************************************************************************************
    //************************************************************************************
    //*********** FEED SWIPER recyclerView callbacks *************************************
    //************************************************************************************
    //************************************************************************************
    override fun onItemSelected(
        position: Int,
        item: Athlete
    ) {
        // if the user taps here, then the add a friend AlertDialog will trigger
        if(item.pk == "--ghost-athlete--") {
            // The dialog cannot be cancelled by tapping outside it or by pressing back, so the
            // only exits are the two buttons.
            MaterialAlertDialogBuilder(requireContext(), R.style.ThemeOverlay_App_MaterialAlertDialog)
                .setCancelable(false)
                .setTitle(resources.getString(R.string.add_a_friend))
                .setMessage(resources.getString(R.string.add_an_athlete_info))
                .setPositiveButton(resources.getString(R.string.continue1)) { dialog, _ ->
                    lifecycleScope.launch(IO) {
                        // The browser call runs in a coroutine on IO, and the dialog is dismissed
                        // at once without waiting for it.
                        BrowserUtils().openBrowserWithLink(
                            url = "https://app.company.example/account/linkedAccounts",
                            activityContext = requireContext(),
                            firebaseAnalytics = firebaseAnalytics,
                            linkTag = getString(R.string.link_click_add_friend)
                        )
                    }
                    dialog.dismiss()
                }
                .setNeutralButton(resources.getString(R.string.cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }else {
            // A tap on an athlete row passes only the email and names, with no trackName or
            // dateFilter.
            val bundle = Bundle()
            bundle.putString("email", item.email)
            bundle.putString("firstName", item.firstName)
            bundle.putString("lastName", item.lastName)

            try {
                // A NullPointerException from navigation is logged rather than allowed to crash
                // the screen.
                findNavController().navigate(R.id.action_mainFeed_to_sessionsFragment, bundle)
            } catch (e: NullPointerException) {
                Timber.e(
                    e,
                    "onItemSelected: Navigate to sessionFragment by athlete selection",
                )
            }
        }
    }

    //************************************************************************************
    //************************************************************************************
    //******************* FeedRecyclerItem was selected **********************************
    //************************************************************************************
    //************************************************************************************
    override fun onItemSelected(position: Int, item: Feed, tag: String) {
        // Dispatches on the activityType string; any unknown type only logs an error.
        when(item.activityType) {
            // User selected Track Type
            "trackType" -> {
                // trackConfiguration must be non-null for track items; the JSON element's text has
                // its quotes stripped, so "\"Track A\"" becomes Track A.
                trackNamePassedToSessionsFragment = item.trackConfiguration!!["trackName"].toString().replace("\"", "")
                val athleteUsernames = item.usernames
                val namesList = arrayListOf<String>()
                // usernames is parsed as a JSON array of athlete emails.
                val namesArray = JsonParser.parseString(athleteUsernames).asJsonArray
                // pass the list of athlete names invovled in the Track Only if there are more than one. If only one, then no sense creating bottomsheet
                if(namesArray.size() > 1){
                    // Each email is resolved against LPCache, and emails with no cached athlete
                    // are skipped, so the sheet can list fewer names than the array holds.
                    namesArray.forEach {
                        val name = it.toString().replace("\"", "")
                        val foundAthlete = LPCache.athletes.firstOrNull { it.email == name }
                        if(foundAthlete != null) {
                            namesList.add(foundAthlete.firstLastName)
                        }

                    }
                    // The sheet reports the choice back through onItemSelected(position, String,
                    // callTag) with the tag mainFeedAthleteSelection, which then reads
                    // trackNamePassedToSessionsFragment set above.
                    BottomSheetFragment.newInstance(true, namesList, this, "mainFeedAthleteSelection", getString(R.string.choose_an_athlete)).show(childFragmentManager, "dialog")
                }else{ // pass the name of athlete who owns the Track
                    val email = namesArray[0].toString().replace("\"", "")
                    // startTime becomes the date filter as text, with % when it is absent.
                    val dateFilter = item.startTime?.toString() ?: "%"
                    navigateToSessionsFragmentFromRecViewSelection(email, trackNamePassedToSessionsFragment, dateFilter)
                }
            }
            // User tapped SessionGroup Type
            "sessionGroupType" -> {
                // Fades the tapped row's background from white to light gray over 300 ms before
                // navigating; findViewByPosition gives null for a row that is not laid out.
                val recView = binding.feedRecyclerSwiper.recycler.layoutManager as LinearLayoutManager
                val currentView = recView.findViewByPosition(position)
                val anim = ObjectAnimator.ofArgb(currentView, "backgroundColor", android.graphics.Color.WHITE, android.graphics.Color.LTGRAY)
                anim.duration = 300
                anim.start()
                viewModel.selectedItemPos = position
                val email = item.username!!
                val trackName = item.trackName ?: "%"
                // The fastest-lap session's startTime is read as a Long and turned into text, so a
                // startTime of 12345 gives "12345"; with no fastest lap the filter is %.
                val dateFilter = item.fastestLapSession?.let { it["startTime"].asLong.toString() } ?: "%"
                navigateToSessionsFragmentFromRecViewSelection(email, trackName, dateFilter)
            }
            // user tapped Challenge Type
            "challengeActivityType" -> {
                // The tag "action" opens the item's url in a browser, or the fallback address when
                // url is null; any other tag dismisses the in-app message through the view model,
                // keyed by activity type and expiry.
                if(tag == "action"){ // launch a browser
                    lifecycleScope.launch(IO) {
                        BrowserUtils().openBrowserWithLink(
                            url = item.url ?: "https://app.company.example/",
                            activityContext = requireContext(),
                            firebaseAnalytics = firebaseAnalytics,
                            linkTag = getString(R.string.link_click_challenge))
                    }
                }else {
                    viewModel.dismissInAppMessage(item.activityType!!, item.expires!!)
                }
            }
            else -> {
                // A fresh Exception is passed only so that the log carries a stack trace.
                Timber.e(Exception(), "onItemSelected: KTMFeedFragment. Item selected doesn't adhere to any type")
            }
        }
    }

    // called when an Athlete name is chosen by tapping on the AlertDialog box that implements the BottomSheetFragment
    override fun onItemSelected(position: Int, item: String, callTag: String) {
        // Dispatches on the tag the bottom sheet was created with.
        when(callTag) {
            "mainFeedAthleteSelection" -> {
                val allAthletes = LPCache.athletes
                var index = 0
                // Scans for the athlete whose firstLastName equals the chosen text, the same names
                // the sheet was built from; if two athletes share a name, the earlier one wins.
                while (item != allAthletes[index].firstLastName) {
                    index++
                }
                val athleteEmail = allAthletes[index].email
                // A null dateFilter is turned into % by the helper.
                navigateToSessionsFragmentFromRecViewSelection(
                    athleteEmail,
                    trackNamePassedToSessionsFragment,
                    null
                )
            }
            "NewUserLinkAccounts" -> {
                // Only the option equal to the link_polar_account string opens the first page;
                // every other option opens the second page.
                if (item == resources.getString(R.string.link_polar_account)) {
                    lifecycleScope.launch(IO) { BrowserUtils().openBrowserWithLink(
                        url = "https://app.company.example/about-polar",
                        activityContext = requireContext(),
                        firebaseAnalytics = firebaseAnalytics,
                        linkTag = getString(R.string.link_click_gps_watch)
                    ) }
                }else { // any other option opens the Garmin page
                    lifecycleScope.launch(IO) { BrowserUtils().openBrowserWithLink(
                        url = "https://app.company.example/about-garmin",
                        activityContext = requireContext(),
                        firebaseAnalytics = firebaseAnalytics,
                        linkTag = getString(R.string.link_click_gps_watch)
                    ) }
                }
            }
        }
    }

    /**
     * Lists every KTMTheme in a popup and puts a check mark before the currently selected one.
     */
    private fun handleFabClick(view: View){
        val popup = PopupMenu(requireContext(), view)
        val menu = popup.menu
        KTMTheme.values().forEach { theme ->
            menu.add("${if(theme == KTMThemeHelper.selectedTheme) "✔ " else ""}${theme.name}")
        }
        popup.setOnMenuItemClickListener { item: MenuItem? ->
            popup.dismiss()
            // The title includes any check-mark prefix, for example "✔ GG", and a null item gives
            // an empty value that is ignored.
            val value = item?.title ?: ""
            if (value.isNotEmpty()) {
                if(value != KTMThemeHelper.actualSelectedTheme.name) {
                    KTMThemeHelper.actualSelectedTheme = (
                        when {
                            // Themes are matched by substring in this order: HQV, GG, KTM, LP,
                            // with KTM as the fallback; "✔ GG" therefore maps to GG.
                            value.contains("HQV") -> KTMTheme.HQV
                            value.contains("GG") -> KTMTheme.GG
                            value.contains("KTM") -> KTMTheme.KTM
                            value.contains("LP") -> KTMTheme.LP
                            else -> KTMTheme.KTM
                        }
                    )
                    // Navigates to restartFeedFragment so that the feed is rebuilt with the new
                    // theme's colors.
                    findNavController().navigate(R.id.restartFeedFragment)
                }
            }
            // Returning true marks the menu click as handled.
            return@setOnMenuItemClickListener true
        }
        popup.show()
    }

    private fun initFeedRecView(){
        binding.feedRecyclerSwiper.recycler.apply {
            layoutManager = LinearLayoutManager(context)
            // With no item animator, list updates are drawn without add, remove or change
            // animations.
            itemAnimator = null
            setBackgroundColor(KTMThemeHelper.viewBackgroundColor)
            addThemedItemDecoration(R.drawable.list_divider_18dp, KTMThemeHelper.viewBackgroundColor)
            // Needs requestManager already set by setupGlide; the adapter reports taps back to
            // this fragment.
            feedRecyclerAdapter = KTMFeedListAdapter(requestManager!!, this@KTMFeedFragment)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                private var loading = true
                var visibleItemCount = 0
                var totalItemCount = 0
                var pastVisibleItems = 0

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Only downward scrolls can trigger paging.
                    if (dy > 0) { //check for scroll down
                        val layoutManager =
                            recyclerView.layoutManager as LinearLayoutManager?
                        visibleItemCount = layoutManager!!.childCount
                        totalItemCount = layoutManager.itemCount
                        pastVisibleItems = layoutManager.findFirstVisibleItemPosition()
                        if (loading) {
                            // True once the last visible row reaches the end; for example, 5
                            // visible children starting at index 15 in a 20-item list gives 5 + 15
                            // = 20 ≥ 20, which requests the next page.
                            if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                                // The flag is cleared around the call and set back right after, so
                                // every qualifying scroll event calls nextPage.
                                loading = false
                                viewModel.nextPage()
                                loading = true
                            }
                        }
                    }
                }
            })

            adapter = feedRecyclerAdapter
        }
    }

    /**
     * Looks up the athlete's names in LPCache for the sessions screen; an unknown email leaves
     * both names empty.
     */
    private fun navigateToSessionsFragmentFromRecViewSelection(email: String, trackName: String, dateFilter: String?) {
        var firstName = ""
        var lastName = ""
        val selectedAthlete = LPCache.athletes.firstOrNull { it.email == email }
        selectedAthlete?.let {
            firstName = it.firstName ?: ""
            lastName = it.lastName ?: ""
        }

        val bundle = Bundle()
        bundle.putString("email", email)
        bundle.putString("trackName", trackName)
        bundle.putString("firstName", firstName)
        bundle.putString("lastName", lastName)
        // A null dateFilter becomes %, the same default that the callers use.
        bundle.putString("dateFilter", dateFilter ?: "%")

        try {
            findNavController().navigate(R.id.action_mainFeed_to_sessionsFragment, bundle)
        } catch (e: NullPointerException) {
            Timber.e(
                e,
                "navigateToSessionsFragmentFromRecViewSelection: ERROR: Failed to navigate",
            )
        }
    }

    private fun setupGlide() {
        // Glide.with(this) ties image requests to this fragment's lifecycle.
        val glide = Glide.with(this)
        requestManager = glide
    }

    private fun setupOnBackPressedObserver() {
        // The callback is registered against viewLifecycleOwner, so it is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Reports the back press through lpInterface, then disables this callback and
                    // dispatches back again, so the next callback or the default behaviour runs
                    // instead of this one.
                    lpInterface?.postEventNotification(EventNotification.CUO_BACK_PRESSED)
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            },
        )
    }

    private fun subscribeObservers(){
        // Rebuilds the URL-to-positions map from each new list before handing the list to the
        // adapter.
        viewModel.feedList.observe(viewLifecycleOwner) { list ->
            list?.forEachIndexed { i, e ->
                val kArtifact = e.simplifiedRouteURL
                kArtifact?.let {
                    // The first position seen for a URL creates its set, and later positions are
                    // added to it.
                    if (imageSharingPositionMap[it] == null) {
                        imageSharingPositionMap[it] = mutableSetOf<Int>(i)
                    } else {
                        imageSharingPositionMap[it]!!.add(i)
                    }
                }
            }
            feedRecyclerAdapter.submitList(list)
        }
        viewModel.feedRefreshFinished.observe(viewLifecycleOwner) {
            // Ends the refresh spinner that onSafeViewCreated turns on.
            refreshFinished("observed feedRefreshFinished")
        }
        // Hands each non-null message to the base class together with onRefreshRequested.
        viewModel.message.observe(viewLifecycleOwner) { response ->
            response?.let { onResponseReceived(it, ::onRefreshRequested) }
        }
        // Each updated ID is looked up in imageSharingPositionMap, and when it has positions the
        // whole adapter is redrawn on the main thread.
        viewModel.updatedTrackSet.observe(viewLifecycleOwner) { updatedImageUrls ->
            lifecycleScope.launch(Dispatchers.Main) {
                updatedImageUrls.forEach { trackID ->
                    imageSharingPositionMap[trackID]?.let { set ->
                        set.forEach {
                            feedRecyclerAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
        // A persisted REFRESH_MAIN_FEED notification refetches the feed and is then removed so
        // that it is not processed again.
        LPNotificationHandler.persistedNotifications.observe(viewLifecycleOwner){  list ->
            list?.let{
                if(it.isNotEmpty()){
                    it.firstOrNull { it.notificationID == LPNotificationHandler.NotificationID.REFRESH_MAIN_FEED }?.let {
                        Timber.d("DEV_DEBUG: observed noti in feedFragment so going to invalidate cache and fetch the feed again. ID: ${it.notificationID}")
                        viewModel.getFeed()
                        LPNotificationHandler.removePersistedNotification(it.notificationID)
                    }
                }
            }
        }
    }

    /**
     * Applies the floating button's look for the role chosen by fabIsThemeSwitcher.
     */
    private fun updateFab(){
        if(fabIsThemeSwitcher){
            binding.themeButtonText.text = KTMThemeHelper.selectedTheme.name
        }else {
            binding.themeButtonBkgd.setImageResource(R.drawable.ic_baseline_add_24)
            // Tints the add icon with the theme's offset text color.
            binding.themeButtonBkgd.setColorFilter(KTMThemeHelper.offsetThemeTextColor, PorterDuff.Mode.SRC_IN)
        }
    }

    override fun onSafeViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onSafeViewCreated(view, savedInstanceState)
        // Setup order matters: the adapter needs requestManager, and the observers submit to the
        // adapter, so Glide comes before the list, and the list comes before the observers.
        checkForImmediateNavigation()
        setSwiper(binding.feedRecyclerSwiper.swiper, this)
        setupGlide()
        initFeedRecView()
        subscribeObservers()
        setupOnBackPressedObserver()

        // Reloads when there is no cached list or the saved position is 0 or -1; for example, a
        // return with a cached list and a saved position of 12 keeps the existing list and skips
        // the update.
        val shouldUpdate = viewModel.feedList.value.isNullOrEmpty() || viewModel.lastScrollPosition <= 0
        viewModel.refreshData(shouldUpdate)

        // The spinner stays on until getFeedRefreshFinished fires.
        binding.feedRecyclerSwiper.swiper.isRefreshing = true
        updateFab()

        // Click Listensers
        binding.themeButtonBkgd.setOnClickListener { view ->
            if(fabIsThemeSwitcher) {
                handleFabClick(view)
            }else{
                lpInterface?.startRidingCoachSession()
            }
        }

        setToolbarTitle(null)
    }

    /**
     * A swipe refresh refetches the whole feed.
     */
    override fun onRefreshRequested() { viewModel.getFeed() }

    /**
     * Returns null until the view model has loaded a track under that key.
     */
    override fun getTrackAsset(trackNameKey: String): TrackAsset? = viewModel.loadedTracks[trackNameKey]

    /**
     * Forwards the adapter's download request to the view model unchanged.
     */
    override fun downloadTrackAsset(simplifiedRouteURL: String, trackNameKey: String, viewWidth: Float, viewHeight: Float, hdTrackMap: String, startTime: Long, trackName: String, trackGHash: String) {
        viewModel.downloadTrackAsset(simplifiedRouteURL, trackNameKey, viewWidth, viewHeight, hdTrackMap, startTime)
    }
}
