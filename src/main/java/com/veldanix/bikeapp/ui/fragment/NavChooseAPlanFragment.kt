/*
 * Shows a plan selection screen with a two-column feature table and basic and premium buttons, and
 * starts store flows or leaves the screen in response to view-model events. onCreateView inflates
 * the data-bound layout and attaches the PurchaseViewModel. onViewCreated registers LiveData
 * observers that render plan state and react to selection, purchase and basic-selected events.
 * onResume asks the view model to refresh plan state and resume any pending plan, and the
 * observers render whatever it then publishes. The binding and every observer are tied to the view
 * lifecycle, so they exist only between onCreateView and onDestroyView.
 */
package com.veldanix.bikeapp.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.veldanix.R
import com.veldanix.bikeapp.repo.BillingRepository
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.ui.activity.MainActivity
import com.veldanix.bikeapp.ui.customviews.FeatureTable
import com.veldanix.bikeapp.ui.fragment.NavigationUtils.navigateDirectionsIfPresent
import com.veldanix.bikeapp.util.formatCurrency
import com.veldanix.bikeapp.util.SplashScreenLauncher
import com.veldanix.bikeapp.viewmodel.PurchaseViewModel
import com.veldanix.databinding.FragmentNavChooseAPlanBinding
import com.brilabex.navi.BrilabexEventHandler
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class NavChooseAPlanFragment : Fragment() {
    /**
     * Held only while the view exists; onDestroyView clears it so the fragment does not keep the
     * old view hierarchy.
     */
    private var binding: FragmentNavChooseAPlanBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, so use it
     * only while the view exists; the viewLifecycleOwner-bound observers below keep to that
     * window.
     */
    private val getBinding get() = binding!!

    private val viewModel: PurchaseViewModel by viewModel()
    private val brilabexLogger: BrilabexLogger by inject()
    private val brilabexEventHandler: BrilabexEventHandler by inject()
    private val analytics: FirebaseEventLogger by inject()
    private val purchaseRepository: BillingRepository by inject()

    /**
     * Supplies finishOnBack, shouldNavigateToBrilabex and garageEntry, which decide how back and
     * purchase completion leave this screen.
     */
    private val args: NavChooseAPlanFragmentArgs by navArgs()

    /**
     * Kept so each new plan state can cancel the running label cycler before starting another;
     * otherwise two cyclers could write to the same button.
     */
    private var purchaseJob: Job? = null

    /**
     * Each row has two inclusion entries, one per plan column in FeatureTable order; the first
     * three rows are included in both columns, the last four only in the second. It uses
     * getString, so it needs an attached context.
     */
    private fun buildFeatureList() = listOf(
        FeatureTable.FeatureData(
            getString(R.string.navigation_choose_a_plan_features_save_favorites),
            listOf(FeatureTable.FeatureInclusion.Included, FeatureTable.FeatureInclusion.Included)),
        FeatureTable.FeatureData(
            getString(R.string.navigation_choose_a_plan_features_2D_map),
            listOf(FeatureTable.FeatureInclusion.Included, FeatureTable.FeatureInclusion.Included)),
        FeatureTable.FeatureData(
            getString(R.string.navigation_choose_a_plan_features_POIs_around),
            listOf(FeatureTable.FeatureInclusion.Included, FeatureTable.FeatureInclusion.Included)),
        FeatureTable.FeatureData(
            getString(R.string.navigation_choose_a_plan_features_additional_infos_on_map),
            listOf(FeatureTable.FeatureInclusion.NotIncluded,
                FeatureTable.FeatureInclusion.Included)),
        FeatureTable.FeatureData(
            getString(R.string.navigation_choose_a_plan_features_curvy_route),
            listOf(FeatureTable.FeatureInclusion.NotIncluded,
                FeatureTable.FeatureInclusion.Included)),
        FeatureTable.FeatureData(
            getString(R.string.navigation_choose_a_plan_features_audio_warnings),
            listOf(FeatureTable.FeatureInclusion.NotIncluded,
                FeatureTable.FeatureInclusion.Included)),
        FeatureTable.FeatureData(
            getString(R.string.navigation_choose_a_plan_features_gpx),
            listOf(FeatureTable.FeatureInclusion.NotIncluded,
                FeatureTable.FeatureInclusion.Included))
    )

    /**
     * Matches the system back callback: logs the event, then finishes the hosting activity when
     * finishOnBack is set, otherwise navigates up one destination; the button argument is unused.
     */
    private fun onToolbarNavigationClick(button: View) {
        analytics.log("nav_purchase_choose_plan_back_pressed", null)

        if (args.finishOnBack) {
            requireActivity().finish()
        } else {
            findNavController().navigateUp()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding =
                DataBindingUtil.inflate(
                        inflater, R.layout.fragment_nav_choose_a_plan, container, false)
        // Using the view lifecycle lets the layout's LiveData bindings start and stop with the
        // view instead of the fragment.
        getBinding.lifecycleOwner = viewLifecycleOwner
        getBinding.viewModel = viewModel

        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    /**
     * Runs on every return to the foreground, including after the store or subscription screens
     * started here close, so plan state is reloaded before the user acts again.
     */
    override fun onResume() {
        super.onResume()

        viewModel.refreshPlanState()
        viewModel.resumePendingPlan()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so the callback is removed with the view and never
        // intercepts back presses after the view is gone.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            analytics.log("nav_purchase_choose_plan_back_pressed", null)

            if (args.finishOnBack) {
                requireActivity().finish()
            } else {
                findNavController().navigateUp()
            }
        }

        getBinding.toolbar.setNavigationOnClickListener { button: View -> onToolbarNavigationClick(button) }

        FeatureTable(getBinding.tableLayoutFeatures).setFeatures(buildFeatureList())

        // BASIC opens subscription management and MONTHLY starts the purchase flow for the product
        // id "nav_premium_monthly"; null or any other value only logs an error. Both store calls
        // run in the view lifecycle scope, which cancels them if the view is destroyed.
        viewModel.planSelectedLive.observe(viewLifecycleOwner) { type ->
            when (type) {
                PurchaseViewModel.PendingPlan.BASIC -> viewLifecycleOwner.lifecycleScope.launch {
                    purchaseRepository.launchManageSubscriptions(requireActivity())
                }

                PurchaseViewModel.PendingPlan.MONTHLY -> viewLifecycleOwner.lifecycleScope.launch {
                    purchaseRepository.launchPurchaseFlow(requireActivity(),
                        "nav_premium_monthly")
                }

                else -> Timber.tag("NavChooseAPlanFragment")
                    .e("Couldn't navigate to purchase " + "because type is null or unknown ")
            }
        }

        // When shouldNavigateToBrilabex is set, starts the splash screen with MainActivity's class
        // name and garageEntry before popping; otherwise it only pops. Either way this screen
        // leaves the back stack.
        viewModel.purchaseEventLive.observe(viewLifecycleOwner, {
            if (args.shouldNavigateToBrilabex) {
                SplashScreenLauncher.startFromActivity(requireActivity(), brilabexLogger,
                    brilabexEventHandler,
                    MainActivity::class.java.name,
                    args.garageEntryId)

                findNavController().popBackStack()
            } else {
                findNavController().popBackStack()
            }
        })

        viewModel.basicSelectedEventLive.observe(viewLifecycleOwner, {
            findNavController().navigateDirectionsIfPresent(ChooseAPlanNavigation.toTermsFragment(true))
        })

        // LinkMovementMethod makes anchor spans from the parsed HTML respond to taps instead of
        // showing only as styled text.
        getBinding.andManyMoreLink.linksClickable = true
        getBinding.andManyMoreLink.movementMethod = LinkMovementMethod.getInstance()
        getBinding.andManyMoreLink.text =
                HtmlCompat.fromHtml(getString(R.string.navigation_choose_a_plan_many_more),
                        HtmlCompat.FROM_HTML_MODE_LEGACY)


        // Every state re-renders all plan controls, and each control sets both visibility and
        // content, so values from the previous state do not linger.
        viewModel.planStateLive.observe(viewLifecycleOwner) { state ->
            getBinding.buttonBasic.run {
                // Shown only when a basic price is known and the user has no plan, so a price
                // alone does not show it for a BASIC or PREMIUM user. With no price the text
                // becomes null.
                visibility = if (state.basicPrice != null &&
                        state.actualPlan == PurchaseViewModel.PlanType.NONE) View.VISIBLE
                             else View.GONE
                text = state.basicPrice?.let {
                    getString(R.string.navigation_choose_a_plan_basic_button_label,
                        formatCurrency(it.price, it.currencyCode))
                }
            }

            getBinding.buttonPremium.run {
                // A premium subscriber sees this button even without a monthly price, because it
                // then acts as the change-plan button.
                visibility =
                        if (state.premiumMonthlyPrice != null || state.actualPlan == PurchaseViewModel.PlanType.PREMIUM) View.VISIBLE
                        else View.GONE

                // Cancelled before the new text is chosen so an earlier cycle cannot overwrite the
                // label set below.
                purchaseJob?.cancel()

                if (state.actualPlan == PurchaseViewModel.PlanType.PREMIUM) {
                    text = getString(R.string.navigation_choose_a_plan_change_plan)
                } else if (state.premiumTrialAvailable) {
                    // repeatOnLifecycle(RESUMED) runs the block only while the view is resumed,
                    // cancelling it on pause and starting it again on resume. The block passes
                    // 2000 and the two labels (monthly price, free trial) to
                    // TextCycler.cycleValues, whose callback writes each value into the button.
                    state.premiumMonthlyPrice?.let { monthly ->
                        purchaseJob =
                                viewLifecycleOwner.lifecycleScope.launch {
                                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                                        val monthlyPrice = getString(
                                            R.string.navigation_choose_a_plan_premium_button_label,
                                            formatCurrency(monthly.price,
                                                monthly.currencyCode))
                                        val freeTrial = getString(
                                            R.string.navigation_choose_a_plan_premium_button_label2)
                                        val prices = listOf(monthlyPrice, freeTrial)
                                        TextCycler.cycleValues(2000, prices) { text ->
                                            this@run.text = text
                                        }
                                    }
                                }
                    }
                } else {
                    // With no monthly price the text is left unchanged from the previous state.
                    state.premiumMonthlyPrice?.let {
                        text = getString(R.string.navigation_choose_a_plan_premium_button_label,
                            formatCurrency(it.price, it.currencyCode))
                    }
                }

                // Premium subscribers get the Play subscriptions page for this app's package, and
                // the screen pops even if startActivity throws, because the exception is
                // swallowed. Everyone else triggers selectPremiumMonthlyPlan on the view model.
                if (state.actualPlan == PurchaseViewModel.PlanType.PREMIUM) {
                    setOnClickListener {
                        val url = "https://play.google.com/store/account/subscriptions?package=" +
                                requireContext().applicationContext.packageName
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        } catch (ignored: Exception) {
                            /* no-op */
                        }
                        findNavController().popBackStack()
                    }
                } else {
                    setOnClickListener { viewModel.selectPremiumMonthlyPlan() }
                }
            }

            getBinding.textViewActualPlanText.run {
                visibility = if (state.actualPlan == PurchaseViewModel.PlanType.NONE) View.GONE
                             else View.VISIBLE
                // Exhaustive over the three plan types; NONE clears the text, and the view is
                // hidden in that case anyway.
                text = when (state.actualPlan) {
                    PurchaseViewModel.PlanType.PREMIUM -> getString(R.string.navigation_choose_a_plan_actual_plan_premium)
                    PurchaseViewModel.PlanType.BASIC -> getString(R.string.navigation_choose_a_plan_actual_plan_basic)
                    PurchaseViewModel.PlanType.NONE -> null
                }
            }

            getBinding.viewActualPlanBorder.visibility =
                    if (state.actualPlan == PurchaseViewModel.PlanType.NONE) View.GONE
                    else View.VISIBLE

            // The "or" separator appears only when there is no plan, which is the only state in
            // which the basic button can show beside the premium one.
            getBinding.textViewOr.visibility =
                    if (state.actualPlan == PurchaseViewModel.PlanType.NONE) View.VISIBLE
                    else View.GONE
        }
    }
}
