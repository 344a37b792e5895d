/*
 * Hosts the onboarding welcome screen. It inflates a data-bound layout tied to
 * NavWelcomeViewModel, then watches that view model's onboarding state machine and turns each
 * screen event into one navigation step. Every forward route carries the entryId navigation
 * argument, either as a directions argument or passed to the splash launcher. The toolbar's back
 * arrow and any unmatched event both pop the back stack, the first one down to the garage
 * destination.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.veldanix.R
import com.veldanix.bikeapp.extension.google.android.NavigationHelper
import com.veldanix.bikeapp.services.OnboardingStateMachine.OnboardingScreen
import com.veldanix.bikeapp.ui.activity.MainActivity
import com.veldanix.bikeapp.util.SplashScreenLauncher
import com.veldanix.bikeapp.viewmodel.NavWelcomeViewModel
import com.veldanix.databinding.FragmentNavWelcomeBinding
import com.brilabex.navi.BrilabexEventHandler
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class NavWelcomeFragment : Fragment() {

    private var _binding: FragmentNavWelcomeBinding? = null
    /**
     * Usable only after onCreateView has assigned _binding; any earlier access fails the !!
     * assertion and throws.
     */
    private val binding get() = _binding!!

    private val viewModel: NavWelcomeViewModel by viewModel()

    private val logger: BrilabexLogger by inject()

    private val brilabexEventHandler: BrilabexEventHandler by inject()

    private val args: NavWelcomeFragmentArgs by navArgs()

    private fun navigateToGarage(view: View) {
        // Pops everything above garageFragment but keeps garageFragment itself, because inclusive
        // is false, so the garage screen becomes visible again.
        findNavController().popBackStack(R.id.garageFragment, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_nav_welcome, container, false)
        // Makes LiveData bound in the layout follow the view's lifecycle rather than the
        // fragment's, so binding updates stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { navigateToGarage(it) }
        // Observing with viewLifecycleOwner ties the subscription to this view, so a recreated
        // view registers its own fresh observer.
        viewModel.onboardingStateMachine().screenEvent().observe(viewLifecycleOwner, Observer {
            when(it) {
                OnboardingScreen.ShowChoosePlan -> NavigationHelper.navigateDirectionsIfPresent(
                    findNavController(),
                    NavWelcomeFragmentDirections.toNavChooseAPlanFragment(true, garageEntryId = args.garageEntryId)
                )
                OnboardingScreen.ShowNandAttention -> NavigationHelper.navigateDirectionsIfPresent(
                    findNavController(),
                    NavWelcomeFragmentDirections.toNandAttentionFragment(args.garageEntryId)
                )
                // Hands the activity, logger, event handler, MainActivity's class name and the
                // entry id to the splash launcher, then pops this fragment so that going back does
                // not land on the welcome screen again.
                OnboardingScreen.OpenBrilabexNav -> {
                    SplashScreenLauncher.startFromActivity(requireActivity(), logger, brilabexEventHandler, MainActivity::class.java.name, args.garageEntryId)
                    findNavController().popBackStack()
                }
                OnboardingScreen.PromptForTermsAndConditionsConfirmation -> NavigationHelper.navigateDirectionsIfPresent(
                    findNavController(),
                    NavWelcomeFragmentDirections.toConsentForNaviPreparationFragment(args.garageEntryId)
                )
                // No screen to show: leave this fragment
                else ->  findNavController().popBackStack()

            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
