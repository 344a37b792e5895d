/*
 * Start screen of the profile tab (navigation_graph_profile): binds fragment_profile to the
 * profile view model and turns the view model's one-shot events into moves out of the screen.
 * Photo, dealer, log-off and delete-account go through ProfileNavigation (only where the graph
 * knows the action); editing the profile and resetting the password open the sign-in module's
 * profile and reset-password screens, and the names are read again when the edit form closes.
 * The log-off and delete-account dialogs' confirmations come back through view models they share
 * with this screen: logging off signs the rider out of the app (LoginManager), deleting the account
 * deletes it at the sign-in service and then signs out; the main screen then returns to sign-in.
 */
package com.veldanix.bikeapp.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.renletra.profile.activites.ResetPasswordActivity
import com.renletra.profile.manager.AuthenticationManager
import com.veldanix.bikeapp.extension.google.android.NavigationHelper
import com.veldanix.bikeapp.login.LoginManager
import com.veldanix.bikeapp.viewmodel.ProfileViewModel
import com.veldanix.bikeapp.viewmodel.ProfileViewModel2
import com.veldanix.bikeapp.viewmodel.dialog.ConfirmEventViewModel
import com.veldanix.bikeapp.viewmodel.dialog.LogoffViewModel
import com.veldanix.databinding.FragmentProfileBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileFragment : Fragment() {

    private var _binding: FragmentProfileBinding? = null
    private val binding: FragmentProfileBinding
        get() = _binding!!

    private val viewModel: ProfileViewModel2 by viewModel()
    private val logoffViewModel: LogoffViewModel by activityViewModel()
    private val deleteAccountViewModel: ConfirmEventViewModel by activityViewModel()
    private val loginManager: LoginManager by inject()

    /** Set while the sign-in module's edit form is in front. */
    private var editOpened = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listOf(
            binding.firstNameInput, binding.lastNameInput, binding.nicknameInput, binding.riderNumberInput,
            binding.emailInput, binding.ccuPassword, binding.bodyWeightInput, binding.gearWeightInput
        ).forEach { it.setLifecycleOwner(viewLifecycleOwner) }

        // the dealer list stores the preferred dealer while this view model lives on: show the stored one
        (viewModel as? ProfileViewModel)?.run { preferredDealerText.value = getPreferredDealer()?.name }
        val navController = findNavController()
        viewModel.takePhotoEvent.observe(viewLifecycleOwner) {
            NavigationHelper.navigateDirectionsIfPresent(navController, ProfileNavigation.photoSourceBottomSheetDialog())
        }
        viewModel.preferredDealerEvent.observe(viewLifecycleOwner) {
            NavigationHelper.navigateDirectionsIfPresent(navController, ProfileNavigation.dealerListFragment())
        }
        viewModel.logoffEvent.observe(viewLifecycleOwner) {
            NavigationHelper.navigateDirectionsIfPresent(navController, ProfileNavigation.confirmLogoffDialog())
        }
        viewModel.deleteAccountEvent.observe(viewLifecycleOwner) {
            NavigationHelper.navigateDirectionsIfPresent(navController, ProfileNavigation.confirmDeleteAccountDialog())
        }
        viewModel.editProfileEvent.observe(viewLifecycleOwner) {
            editOpened = true
            AuthenticationManager.startUpdateProfileProcess(requireContext().applicationContext)
        }
        viewModel.passwordResetEvent.observe(viewLifecycleOwner) {
            startActivity(Intent(requireContext(), ResetPasswordActivity::class.java))
        }
        (viewModel as? ProfileViewModel)?.let { profile ->
            logoffViewModel.logoffEvent().observe(viewLifecycleOwner) { profile.onLogoutConfirmed() }
            profile.logoutConfirmedEvent().observe(viewLifecycleOwner) {
                loginManager.logout(requireContext().applicationContext)
            }
            deleteAccountViewModel.confirmEvent.observe(viewLifecycleOwner) { profile.onDeleteClicked() }
            profile.deleteEvent().observe(viewLifecycleOwner) {
                val context = requireContext().applicationContext
                AuthenticationManager.deleteAccount({ loginManager.logout(context) }, {
                    NavigationHelper.navigateDirectionsIfPresent(navController, ProfileNavigation.genericErrorDialog())
                })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (editOpened) {
            editOpened = false
            (viewModel as? ProfileViewModel)?.loadFromLoginManager()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
