/*
 * Drives a stack-based menu screen for handlebar remote control. A list of MenuArgs keys decides
 * which menu is on top, showMenu rebuilds that menu's items from the turn-by-turn controller's
 * current values, and pushMenu and popMenus change the stack and the breadcrumb together. Input
 * comes from touch through the RcmMenuView click listener and from handlebar buttons through an
 * RCMListener registered in onResume and removed in onPause. Both paths end in highlight moves or
 * handleItemClick. Guidance callbacks and several controller flows only call reloadTopMenu, so the
 * visible menu is rebuilt from fresh controller state while the stack and the per-menu remembered
 * highlights persist.
 */
package com.veldanix.bikeapp.ui.fragment

import android.content.Context
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.veldanix.R
import com.veldanix.bikeapp.extension.google.android.NavigationHelper
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.services.RcmManager
import com.veldanix.bikeapp.ui.fragment.RcmNavigation.RcmNavigationActions
import com.veldanix.bikeapp.ui.customviews.ContextMenuItem
import com.veldanix.bikeapp.ui.customviews.ContextMenuStyles
import com.veldanix.bikeapp.ui.customviews.RcmMenuView
import com.veldanix.bikeapp.util.tbt.BccuTbtPlusManager
import com.veldanix.bikeapp.viewmodel.RcmViewModel
import com.veldanix.databinding.FragmentRcmMainBinding
import com.veldanix.mobsdk.AndroidBleClientRegistry
import com.veldanix.mobsdk.bccu.BCcuClient
import com.veldanix.mobsdk.bccu.rcm.HandlebarButton
import com.veldanix.mobsdk.bccu.rcm.RCMListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows the RCM menus for navigation: last searched destinations, favorites, POIs and volume.
 * The menus are operated by touch or by the handlebar buttons (Up, Down, Back, Set), while
 * [BccuTbtPlusManager] provides the turn-by-turn state.
 */
class RcmMainFragment : Fragment() {

    /** View binding instance, valid only between [onCreateView] and [onDestroyView]. */
    private var _binding: FragmentRcmMainBinding? = null
    /**
     * Throws IllegalStateException when used outside the view lifecycle, for example from a
     * callback that arrives after onDestroyView.
     */
    private val binding get() = checkNotNull(_binding)

    /** Menu view showing the items of the current menu. */
    private var menuView: RcmMenuView? = null

    /**
     * While true, rcmListener drops every handlebar button event.
     */
    private var handlebarLocked = false

    val viewModel: RcmViewModel by viewModel()

    private val tbtController: BccuTbtPlusManager by inject()
    private val deviceService: RcmManager by inject()
    private val analyticsLogger: FirebaseEventLogger by inject()
    /**
     * Resolved again in each onResume from the current device id. It is null when no device id is
     * known, and then no handlebar input is received.
     */
    private var bccuClient: BCcuClient? = null

    /**
     * Remembers the highlighted item of each menu so it is restored when going back to it.
     */
    private val highlightedItems = mutableMapOf<ArgsMarker, ContextMenuItem?>()

    /** Stack of opened menus; the last one is shown. */
    private var menuStack: List<ArgsMarker> = emptyList()

    /**
     * Handles the handlebar buttons while they are not locked.
     */
    private val rcmListener = object : RCMListener {
        // Reacts on button release. Each action is launched on the view lifecycle scope, so it
        // runs on the main thread and is cancelled once the view is destroyed.
        override fun onHandlebarButtonUp(button: HandlebarButton) {
            if (!handlebarLocked) {
                when (button) {
                    HandlebarButton.Down -> viewLifecycleOwner.lifecycleScope.launch { selectNextItem() }

                    HandlebarButton.Up -> viewLifecycleOwner.lifecycleScope.launch { selectPreviousItem() }

                    // Back pops one menu. At the root, popMenus returns false and nothing changes.
                    HandlebarButton.Back -> viewLifecycleOwner.lifecycleScope.launch { popMenus() }

                    HandlebarButton.Set -> viewLifecycleOwner.lifecycleScope.launch {
                        // Set acts like tapping the highlighted item. With no highlighted item
                        // nothing happens.
                        menuView?.highlightedItem?.let { handleItemClick(it) }
                    }

                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Reacts to guidance changes and route errors reported by [BccuTbtPlusManager].
     */
    private val tbtListener = object : BccuTbtPlusManager.NavigationListener {
        override fun onGuidanceToggled() {
            // Guidance state decides which root items appear (skip waypoint, volume, stop), so the
            // current top menu is rebuilt.
            viewLifecycleOwner.lifecycleScope.launch { reloadTopMenu() }
        }

        @Suppress("detekt:MagicNumber")
        override fun onRouteError() {
            // Two localized strings joined by a newline, shown as one long toast.
            val str =
                "${getString(R.string.cannot_create_route)}\n${getString(R.string.edit_and_try_again)}"
            viewLifecycleOwner.lifecycleScope.launch {
                Toast.makeText(requireContext(), str, Toast.LENGTH_LONG).show()
            }

        }

        override fun onGuidanceError() {
            viewLifecycleOwner.lifecycleScope.launch { reloadTopMenu() }
        }
    }

    /**
     * Rebuilds only the top menu and leaves the stack untouched. With an empty stack nothing
     * happens.
     */
    private fun reloadTopMenu() {
        menuStack.lastOrNull()?.let { showMenu(it) }
    }

    /** Picks the dark or light theme from the system night mode. */
    private fun resolveTheme(context: Context): ThemeMode =
        if ((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
        ) {
            ThemeMode.Dark
        } else {
            ThemeMode.Light
        }

    private fun updatePathText() {
        binding.textViewPath.text = buildPathText()
    }

    /**
     * Colors the root, title, path and logo. SRC_ATOP tints the logo's visible pixels with the
     * color and keeps the drawable's alpha.
     */
    private fun applyTheme(theme: ThemeMode) {
        when (theme) {
            ThemeMode.Dark -> {
                binding.root.setBackgroundColor(requireContext().getColor(R.color.rcm_background))
                binding.textViewTitle.setTextColor(requireContext().getColor(R.color.rcm_title))
                binding.textViewPath.setTextColor(requireContext().getColor(R.color.rcm_path))
                binding.imageViewLogo.setColorFilter(
                    requireContext().getColor(R.color.rcm_logo),
                    PorterDuff.Mode.SRC_ATOP
                )
            }

            ThemeMode.Light -> {
                binding.root.setBackgroundColor(requireContext().getColor(R.color.rcm_light_background))
                binding.textViewTitle.setTextColor(requireContext().getColor(R.color.rcm_light_title))
                binding.textViewPath.setTextColor(requireContext().getColor(R.color.rcm_light_path))
                binding.imageViewLogo.setColorFilter(
                    requireContext().getColor(R.color.rcm_light_logo),
                    PorterDuff.Mode.SRC_ATOP
                )
            }
        }
    }

    /** Builds the breadcrumb text for the menu on top of the stack. */
    private fun buildPathText(): String? = menuStack.lastOrNull()?.let {
        // Maps each menu key to a title. A POI group appends its own title, so the path reads "/
        // <POIs> / <group title>".
        val title = when (it) {
            SuccessState -> getString(R.string.rcm_root_menu)
            NoArgs -> getString(R.string.favorites)
            IdleState -> getString(R.string.rcm_last_searched)
            ReadyState -> getString(R.string.rcm_nav_volume)
            ErrorState -> getString(R.string.rcm_pois)
            is TbtPoiGroupState -> "${getString(R.string.rcm_pois)} / ${it.group.title}"
            else -> throw Error("invalid menu")
        }
        "/ $title"
    }

    /** Highlights the next item and remembers it for the current menu. */
    private fun selectNextItem() {
        menuView?.highlightNextItem()
        // menuStack.last() throws on an empty stack; the stack is non-empty once onViewCreated has
        // pushed the root menu. The stored item lets showMenu restore the highlight after
        // rebuilds.
        highlightedItems[menuStack.last()] = menuView?.highlightedItem
    }

    /** Highlights the previous item and remembers it for the current menu. */
    private fun selectPreviousItem() {
        menuView?.highlightPreviousItem()
        highlightedItems[menuStack.last()] = menuView?.highlightedItem
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding gets the view lifecycle owner, so its data-bound expressions on viewModel
        // update only while the view exists.
        _binding =
            FragmentRcmMainBinding.inflate(inflater, container, false).also {
                it.lifecycleOwner = viewLifecycleOwner
            }.apply {
                this.viewModel = this@RcmMainFragment.viewModel
            }

        // The theme is read once from the night-mode configuration at inflation. A recreated view
        // reads it again.
        applyTheme(resolveTheme(requireContext()))

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with addListener in onViewCreated, so guidance callbacks stop once the view and
        // viewLifecycleOwner are gone.
        _binding = null
        tbtController.removeListener(tbtListener)
    }

    override fun onPause() {
        // Removed before super.onPause, mirroring registration after super.onResume, so handlebar
        // events arrive only while resumed.
        bccuClient?.removeRcmListener(rcmListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // No device id gives a null client, and no RCM listener is added.
        bccuClient = deviceService.activeDeviceAddress?.let {
            AndroidBleClientRegistry.bccuClient(it)
        }
        bccuClient?.addRcmListener(rcmListener)

        // Only an explicit false leads to the error screen; null is ignored. The navigation runs
        // after a 500 ms wait and is cancelled if the view is destroyed first.
        if (deviceService.navWelcomeResult == false) {
            viewLifecycleOwner.lifecycleScope.launch {
                delay(500)
                NavigationHelper.navigateDirectionsIfPresent(
                    findNavController(),
                    RcmNavigationActions.customErrorDialog(
                        errorTextRes = R.string.rcm_error_navi_not_set_up_description,
                        errorHeaderRes = R.string.rcm_error_navi_not_set_up_title,
                        additionalBtnTextRes = R.string.rcm_error_navi_not_set_up_action
                    )
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Register back press callback
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
        }
        // Create the menu view with the style of the current theme
        menuView =
            RcmMenuView(
                requireContext(),
                object : RcmMenuView.ItemClickListener {
                    // Tapping the highlighted item activates it. Tapping any other item only moves
                    // the highlight one step, with the direction taken from the sign of
                    // middleDelta. For example, middleDelta -2 calls highlightPreviousItem once,
                    // while 0 or any positive value moves to the next item.
                    override fun onItemClick(item: ContextMenuItem, middleDelta: Int) {
                        if (item == menuView?.highlightedItem) {
                            handleItemClick(item)
                        } else {
                            if (middleDelta < 0) {
                                menuView?.highlightPreviousItem()
                            } else {
                                menuView?.highlightNextItem()
                            }
                        }
                    }
                },
                when (resolveTheme(requireContext())) {
                    // The menu style follows the same night-mode check as applyTheme.
                    ThemeMode.Dark -> ContextMenuStyles(requireContext()).createDarkMenuConfig()
                    ThemeMode.Light -> ContextMenuStyles(requireContext()).createLightMenuConfig()
                }
            )
        // -1 is MATCH_PARENT for both width and height.
        binding.menuContainer.addView(menuView, FrameLayout.LayoutParams(-1, -1))
        // The root menu is pushed before the listener and the collectors start, so reloadTopMenu
        // and menuStack.last() find a non-empty stack.
        pushMenu(SuccessState)
        tbtController.addListener(tbtListener)

        // Each controller flow is collected only while the fragment is RESUMED. Each emission
        // rebuilds the top menu from the controller's current values, not from the emitted value
        // itself.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                tbtController.poiCategoriesFlow.collect { reloadTopMenu() }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                tbtController.poisStateFlow.collect { reloadTopMenu() }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                tbtController.volumeFlow.collect { reloadTopMenu() }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                tbtController.searchText.collect { reloadTopMenu() }
            }
        }

        // The block finishes at once, so the breadcrumb is refreshed when CREATED is reached and
        // not repeated while the fragment stays created.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                updatePathText()
            }
        }

        // Each return to RESUMED rebuilds the top menu, which picks up changes made while paused.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                reloadTopMenu()
            }
        }
    }

    /**
     * Runs the action of the selected menu item.
     *
     * @param item The selected menu item.
     */
    fun handleItemClick(item: ContextMenuItem) {
        // The clicked item is remembered for the current menu before any push, so going back later
        // highlights it again.
        highlightedItems[menuStack.last()] = item
        when (item) {
            is LastSearchedItem -> {
                pushMenu(IdleState)
            }

            is FavoritesMenuItem -> {
                pushMenu(NoArgs)
            }

            is SkipWaypointItem -> {
                tbtController.refreshRoute()
                logRcmEvent("rcm_skip_waypoint")
            }

            is StopNavigationItem -> {
                tbtController.resetNavigation()
                logRcmEvent("rcm_navigation_stop")
            }

            is VolumeMenuItem -> {
                pushMenu(ReadyState)
            }

            is VolumeUpItem -> {
                tbtController.volumeUp()
                logRcmEvent("rcm_volume_change")
            }

            is VolumeDownItem -> {
                tbtController.volumeDown()
                logRcmEvent("rcm_volume_change")
            }

            is FavoriteRouteItem -> {
                if (item.isEnabled) {
                    tbtController.selectRoute(item.favoriteData.id)
                    // Starting a route pops one level, from the favorites or last-searched list
                    // back to the root.
                    popMenus()
                    // The analytics source is taken from the list that built the item.
                    val source =
                        when (item.source) {
                            NoArgs -> "Favorite"
                            IdleState -> "Last Search"
                            else -> TODO()
                        }
                    logRcmEvent(
                        "rcm_navigation_start",
                        hashMapOf(
                            "source" to source
                        )
                    )
                }
            }

            is PoisMenuItem -> {
                pushMenu(ErrorState)
            }

            is TbtPoiGroupItem -> {
                // POIs are requested before the menu is pushed. The list is first built from
                // poisStateFlow's current value and is rebuilt each time that flow emits.
                tbtController.loadPois(item.poiGroup.id)
                pushMenu(TbtPoiGroupState(item.poiGroup))
            }

            is TbtPoiDataItem -> {
                tbtController.selectPoi(item.poiData.poiHandle)
                // Pops both the POI list and the POI group list. For example, [root, POIs, group]
                // becomes [root].
                popMenus(2)
                logRcmEvent("rcm_navigation_start", hashMapOf("source" to "POI"))
            }

            else -> {
                // Items with no specific action only show their title in a short toast.
                Toast.makeText(requireContext(), "${item.title} selected", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * Logs an RCM analytics event together with the bike's article id and VIN.
     *
     * @param name      The event name.
     * @param bundle    Additional event parameters.
     */
    private fun logRcmEvent(name: String, bundle: HashMap<String, String>? = null) {
        // A missing garage entry or value is logged as the literal string "null".
        val articleId = tbtController.garageEntry?.articleId ?: "null"
        val vin = tbtController.garageEntry?.vin ?: "null"
        val params = hashMapOf(
            "article_id" to articleId,
            "vin" to vin
        )
        if (bundle != null) {
            // Extra parameters are merged last, so an article_id or vin key in bundle overrides
            // the defaults.
            params.putAll(bundle)
        }
        analyticsLogger.log(name, params)
    }

    /** Appends the menu to the stack, updates the path and shows the menu. */
    private fun pushMenu(menu: ArgsMarker) {
        // menuStack is a read-only list, so += replaces it with a new list that has the menu at
        // the end.
        menuStack += menu
        updatePathText()
        showMenu(menu)
    }

    /**
     * Removes [popCount] menus from the stack and shows the new top menu.
     *
     * @return false if the stack would become empty; nothing is removed then.
     */
    internal fun popMenus(popCount: Int = 1): Boolean = if (menuStack.size > popCount) {
        // Example: for [root, POIs, group] with popCount 2, size 3 > 2 gives [root]. With popCount
        // 3 nothing is removed, so at least one menu always stays.
        menuStack = menuStack.dropLast(popCount)
        updatePathText()
        showMenu(menuStack.last())
        true
    } else {
        false
    }

    /** Fills the menu view with the items of the given menu and restores its highlighted item. */
    private fun showMenu(menu: ArgsMarker) {
        when (menu) {
            SuccessState -> menuView?.apply {
                // During active navigation the root shows extra items. The skip-waypoint item
                // appears only when waypointText has a value, and listOfNotNull drops it
                // otherwise.
                val items = if (tbtController.navigating) {
                    val waypointText = tbtController.searchText.value
                    listOfNotNull(
                        LastSearchedItem(context),
                        FavoritesMenuItem(context),
                        waypointText?.let { SkipWaypointItem(context, it) },
                        VolumeMenuItem(context),
                        StopNavigationItem(context),
                        PoisMenuItem(context)
                    )
                } else {
                    listOfNotNull(
                        LastSearchedItem(context),
                        FavoritesMenuItem(context),
                        PoisMenuItem(context)
                    )
                }
                menuItems = items
            }

            // Shows at most 10 non-favorite routes. Each is tagged with IdleState, so a click can
            // report "Last Search" as its source.
            IdleState -> {
                // Recently searched destinations
                @Suppress("detekt:MagicNumber")
                val items = tbtController.getLastDestinations().take(10)
                    .map { FavoriteRouteItem(it, IdleState) }
                menuView?.menuItems = items
            }

            // Shows at most 10 favorites, each tagged with NoArgs so a click reports "Favorite".
            NoArgs -> {
                // Favorite destinations
                @Suppress("detekt:MagicNumber")
                val tbtFavRoutes = tbtController.getFavorites().take(10)
                menuView?.menuItems = tbtFavRoutes.map { FavoriteRouteItem(it, NoArgs) }
            }

            ReadyState -> {
                val volume = tbtController.volumeFlow.value
                // Without a known volume the menu is empty.
                val items = if (volume != null) {
                    listOf(
                        VolumeUpItem(requireContext(), volume),
                        VolumeDownItem(requireContext(), volume)
                    )
                } else {
                    emptyList()
                }
                menuView?.menuItems = items
            }

            ErrorState -> {
                // A null group list gives an empty menu.
                val items =
                    (tbtController.poiCategoriesFlow.value ?: emptyList()).map { TbtPoiGroupItem(it) }
                menuView?.menuItems = items
            }

            is TbtPoiGroupState -> {
                // Shows up to 15 POIs of the loaded group; a null list becomes empty.
                @Suppress("detekt:MagicNumber")
                val items = tbtController.poisStateFlow.value.pois.orEmpty().take(15)
                menuView?.menuItems = items.map { TbtPoiDataItem(it) }
            }
        }
        // Items are newly created on each rebuild, so the remembered item is restored only if an
        // equal item is in the new list; otherwise the first item is highlighted.
        val stateItem = highlightedItems[menu]
        if (menuView?.menuItems?.contains(stateItem) == true && stateItem != null) {
            menuView?.highlightedItem = stateItem
        } else {
            menuView?.highlightedItemIndex = 0
        }
    }
}
