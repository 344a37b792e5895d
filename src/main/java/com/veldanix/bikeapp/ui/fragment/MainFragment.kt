/*
 * Hosts the main screen. On creation it sends users to login unless they are authenticated and
 * past the email consent, wipes local user data once when a stored account-deletion flag is set,
 * and syncs certificates in the background. Once the view exists, it wires the bottom bar to three
 * per-tab navigation graphs through NavigationHelper, gives the garage tab's controller to
 * AddBikeViewModel, and attaches one destination listener per controller to show or fade the bar.
 * After a pause, and on view-state restore, it refreshes remote config and redirects to the start
 * destinations when the configured minimum version exceeds the built-in one.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.veldanix.R
import com.veldanix.bikeapp.extension.google.android.NavigationHelper
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.services.CertificationService
import com.veldanix.bikeapp.viewmodel.AddBikeViewModel
import com.veldanix.bikeapp.viewmodel.MainViewModel
import com.veldanix.databinding.FragmentMainBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@Suppress("DEPRECATION")
class MainFragment : Fragment() {

    /**
     * Gets the garage tab's controller and reports whether the launch intent's deep link was
     * already handled.
     */
    private val navViewModel: AddBikeViewModel by viewModel()
    private val sessionViewModel: MainViewModel by activityViewModel()

    private var _binding: FragmentMainBinding? = null

    //binding must be not null after onViewCreated and onDestroyView() it should be set null
    private val binding get() = _binding!!

    /**
     * Set in onPause and cleared in onResume, so the remote-config check in onResume runs only
     * when coming back from a pause, never on the first resume.
     */
    private var paused = false
    /**
     * Emits the controller of the tab NavigationHelper shows, and is reassigned each time
     * setupNavigation runs.
     */
    private var navControllerData: LiveData<NavController>? = null

    // controllers that already have a destination listener attached
    private val navControllers: MutableSet<NavController> = mutableSetOf()

private val platform: AppLogger by inject()
private val services: CertificationService by inject()
    /**
     * Key of a boolean in the default shared preferences. When it is true at creation, local data
     * is wiped and the key is reset to false, so one set flag causes one wipe.
     */
    private val deleteAccountSharedPreferenceName = "USER_ACCOUNT_DELETE_ACCEPTED"

    init {
        platform.tag = MainFragment::class.java.simpleName
    }

    /**
     * A getter, so each access builds a fresh NavOptions with the slide animations used for the
     * login redirect.
     */
    private val defaultNavOptions: NavOptions
        get() = NavOptions.Builder()
                .setEnterAnim(R.anim.slide_in_left)
                .setExitAnim(R.anim.slide_out_right)
                .setPopEnterAnim(R.anim.slide_in_right)
                .setPopExitAnim(R.anim.slide_out_left)
                .build()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isAuthenticated = sessionViewModel.isLoggedIn()
        when {
            // A logged-in user who still owes the email consent falls through to the login
            // redirect like an unauthenticated one.
            isAuthenticated && !sessionViewModel.currentUser().mustSeeEmailConsent -> {
                val userAccountDeletedAccepted = PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean(
                        deleteAccountSharedPreferenceName, false)
                if (userAccountDeletedAccepted) {
                    // commit writes synchronously, so the flag is already false before the wipe
                    // below runs.
                    PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putBoolean(
                            deleteAccountSharedPreferenceName, false).commit()
                    context?.let { sessionViewModel.userRepository().clearUserData(it) }
                    services.clearCertificates()
                    services.clearLocalData()
                }
            }
            else -> navigateToLogin(defaultNavOptions)
        }

        // Uses the login state captured above, so sync also runs for a logged-in user who was just
        // redirected to login for the consent.
        lifecycleScope.launch {
            if (isAuthenticated) {
                services.syncCertificates()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val mainFragmentBinding = FragmentMainBinding.inflate(inflater, container, false)

        mainFragmentBinding.viewModel = sessionViewModel
        mainFragmentBinding.lifecycleOwner = viewLifecycleOwner

        // Until onDestroyView nulls it again, binding can be read without throwing.
        _binding = mainFragmentBinding

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { sessionViewModel.initialize(it.applicationContext) }
        with(sessionViewModel) {
            logoutEvent().observe(viewLifecycleOwner) {
                navigateToLogin(defaultNavOptions)
            }

            // This resolves to the fragment's own method, not the view model's. It reads binding,
            // so it has to run after onCreateView.
            setupNavigation()

            loadData()
        }
    }

    private fun setupNavigation() {
        val navGraphIds = listOf(
                R.navigation.navigation_graph_profile,
                R.navigation.navigation_graph_garage,
                R.navigation.navigation_graph_settings
             )

        val mainFragmentBinding = binding

        val bottomNavigation = mainFragmentBinding.mainBottomNavigationView

        // Garage is selected before the helper wires the bar, so the bar starts on the garage
        // item.
        bottomNavigation.selectedItemId = R.id.navigation_graph_garage

        navControllerData = NavigationHelper.setupWithNavController(bottomNavigation, navGraphIds, childFragmentManager,
                                                       R.id.mainBottomNavigationFragmentContainerView, requireActivity().intent
                                                      )
        navControllerData?.observe(viewLifecycleOwner, Observer { controller ->
            if (navControllers.add(controller)) {
                controller.addOnDestinationChangedListener(DestinationChangedListener(this))
            }
        })

        // Tag index 1 matches garage's position in navGraphIds, so AddBikeViewModel always gets
        // the garage controller, whichever tab is showing.
        NavigationHelper.obtainNavHostFragment(
                childFragmentManager,
                NavigationHelper.getFragmentTag(1), R.navigation.navigation_graph_garage,
                R.id.mainBottomNavigationFragmentContainerView
        ).let {
            navViewModel.setNavController(it.navController)
            sessionViewModel.setNavController(it.navController)
        }
    }

    private fun handleDestinationChanged(@IdRes destId: Int, controller: NavController) {
        // The bar shows on the listed information dialogs and on the graph's start destination.
        // Every other destination fades it out.
        if (destId == R.id.notYetImplementedInformationDialogFragment
                || destId == R.id.bluetoothInformationDialogFragment
                || destId == R.id.notConnectedInformationDialogFragmentWithNavBar
                || destId == R.id.bikeLimitReachedInformationDialogFragment
                || destId == controller.graph.startDestinationId) {
            //show bottom nav on the start destination and on information dialogs
            val mainFragmentBinding = binding
            // binding is captured before launching, so the delayed block never reads _binding
            // again.
            lifecycleScope.launch {
                // After 100 ms, a GONE or INVISIBLE bar is made visible and faded to full alpha
                // over 300 ms. A bar that is already visible is left alone.
                delay(100)
                val bottomNav = mainFragmentBinding.mainBottomNavigationView
                if(bottomNav.visibility == View.GONE || bottomNav.visibility == View.INVISIBLE) {
                    bottomNav.animate().
                            alpha(1.0f).
                            withStartAction{
                                bottomNav.visibility = View.VISIBLE
                            }.setDuration(300)
                }
            }

        } else {
            fadeOutBottomNav()
        }
    }
    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        when(paused) {
            true -> {
                // The callback runs asynchronously, after paused has already been reset below.
                FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener {
                    if(_binding != null && isUpdateRequired()) {
                        navigateToStart()
                    }
                }
                paused = false
            }
            false -> {}
        }
        super.onResume()
        // If the launch intent carries data that the add-bike view model has not marked handled,
        // garage is selected again so the link lands on that tab.
        if (requireActivity().intent.data != null && !navViewModel.isDeepLinkHandled()) {
            val mainFragmentBinding = binding
            mainFragmentBinding.mainBottomNavigationView.selectedItemId = R.id.navigation_graph_garage
        }
    }

    /**
     * Runs after onViewCreated on every view creation, so the version check and setupNavigation
     * run again here, and the bar is forced visible.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener {
           if(_binding != null && isUpdateRequired()) {
               navigateToStart()
           }
        }
        setupNavigation()
        val mainFragmentBinding = binding
        mainFragmentBinding.mainBottomNavigationView.visibility = View.VISIBLE

        super.onViewStateRestored(savedInstanceState)
    }

    private fun navigateToStart() {
        val mainFragmentBinding = binding
        // Hides the bar, then asks NavigationUtils to follow the action to the start destinations.
        mainFragmentBinding.mainBottomNavigationView.visibility = View.INVISIBLE
        NavigationUtils.navigateDirectionsIfPresent(
                findNavController(),
                MainFragmentDirections.actionMainFragmentToStartDestinations()
                                                       )
    }

    private fun navigateToLogin(navOptions: NavOptions) {
        findNavController().navigate(R.id.loginFragment, null, navOptions)
    }

    private fun fadeOutBottomNav() {
        val mainFragmentBinding = binding
        val bottomNav = mainFragmentBinding.mainBottomNavigationView
        when(bottomNav.visibility) {
            // Only a VISIBLE bar is faded to zero alpha over 100 ms and then set to GONE. A GONE
            // or INVISIBLE bar is untouched.
            View.VISIBLE -> bottomNav.animate().alpha(0f).withEndAction {
                bottomNav.visibility = View.GONE
            }.setDuration(100)
        }
    }

    // compares the built-in version code with the remotely configured minimum
    private fun isUpdateRequired(): Boolean {
        // The comparison is strict: a remote minimum equal to the constant gives false, and one
        // that is one greater gives true.
        return 2032100301L < FirebaseRemoteConfig.getInstance().getLong("minimumRequiredVersionCode")
    }

    /**
     * Forwards each destination change to the fragment. setupNavigation attaches one instance per
     * controller tracked in navControllers.
     */
    private class DestinationChangedListener(val mainFragment: MainFragment): NavController.OnDestinationChangedListener {
        override fun onDestinationChanged(
            controller: NavController,
            destination: NavDestination,
            arguments: Bundle?
        ) = mainFragment.handleDestinationChanged(destination.id, controller)

    }
}
