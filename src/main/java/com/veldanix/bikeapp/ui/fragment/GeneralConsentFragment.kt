/*
 * Shows the consent screen, backed by a Koin-provided ConsentViewModel bound to the layout, and
 * routes the view model's outcome events to navigation. Before inflating, it copies the
 * navFromSettings argument into the view model's privacyAccepted flag, which setupView later reads
 * to relabel the toolbar and the confirm button. Once the view exists, it loads consents, sets up
 * back handling and clickable links, and observes the continue, auth-error, offline and empty-list
 * events. A dialog-dismiss event on the shared EventBus also closes the screen.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.veldanix.R
import com.veldanix.bikeapp.util.EventBus
import com.veldanix.bikeapp.viewmodel.ConsentViewModel
import com.veldanix.databinding.FragmentGeneralConsentBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

@StabilityInferred(parameters = 0)
class GeneralConsentFragment : Fragment() {

    val navArgs by navArgs<GeneralConsentFragmentArgs>()

    val viewModel by viewModel<ConsentViewModel>()

    private var _binding: FragmentGeneralConsentBinding? = null
    private val binding: FragmentGeneralConsentBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Set before the binding receives the view model, so the layout and setupView both see it.
        // For example, arriving from general app settings sets it to true.
        viewModel.privacyAccepted = navArgs.navFromSettings

        _binding = FragmentGeneralConsentBinding.inflate(
            /* inflater = */ LayoutInflater.from(context),
            /* parent = */ container,
            /* attachToParent = */ false
        )
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()

        viewModel.loadConsents()

        // Registered with the view lifecycle, so it is removed with the view. A back press then
        // behaves like the toolbar's up arrow.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner) {
                findNavController().navigateUp()
            }

        binding.infoPrivacyPolicyText.movementMethod = LinkMovementMethod.getInstance()

        binding.toolbar.setNavigationOnClickListener { navigateUpOnClick(it) }

        viewModel.continueEvent.observe(viewLifecycleOwner) {
            findNavController().popBackStack()
        }

        viewModel.authErrorEvent.observe(viewLifecycleOwner) {
            // Error code 400106 leads to the offline notice, everything else to the general error
            when (it?.errorCode) {
                400106 -> NavigationUtils.navigateDirectionsIfPresent(
                    findNavController(),
                    ConsentNavDirections.actions.toOfflineNotice()
                )

                // it?.errorCode is null both when the event value itself is null and when it
                // carries no code.
                null -> NavigationUtils.navigateDirectionsIfPresent(
                    findNavController(),
                    ConsentNavDirections.actions.toGeneralError()
                )

                else -> NavigationUtils.navigateDirectionsIfPresent(
                    findNavController(),
                    ConsentNavDirections.actions.toGeneralError()
                )
            }
        }

        viewModel.offlineEvent.observe(viewLifecycleOwner) {
            NavigationUtils.navigateDirectionsIfPresent(
                findNavController(),
                ConsentNavDirections.actions.toOfflineNotice()
            )
        }

        viewModel.emptyListEvent.observe(viewLifecycleOwner) {
            NavigationUtils.navigateDirectionsIfPresent(
                findNavController(),
                ConsentNavDirections.actions.toGeneralError()
            )
        }

        // Close this screen when a dialog dismiss event is published
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the fragment's view is at least CREATED. It is cancelled when
            // the view is destroyed and starts again when a new view is created.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                EventBus.events.collect {
                    if (it == EventBus.EventType.DialogDismissEvent) {
                        findNavController().popBackStack()
                    }
                }
            }
        }
    }

    private fun navigateUpOnClick(view: View) {
        findNavController().navigateUp()
    }

    private fun setupView() {
        with(binding) {
            cbText.setLinksClickable(true)
            cbText.movementMethod = LinkMovementMethod.getInstance()

            cbMarketingText.setLinksClickable(true)
            cbMarketingText.movementMethod = LinkMovementMethod.getInstance()

            // True when the screen is opened from settings. It then shows the terms-and-conditions
            // title and a save button instead of the default texts.
            if (this@GeneralConsentFragment.viewModel.privacyAccepted) {
                binding.toolbar.title = getString(R.string.profile_consent_title_terms_and_conditions)
                binding.generalConfirmationButton.text = getString(R.string.profile_button_save)
            }
        }
    }
}
