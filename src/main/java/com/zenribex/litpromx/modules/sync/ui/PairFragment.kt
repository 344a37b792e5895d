/*
 * Builds the receiver selection screen: four cards, each filled with a formatted caption and a
 * logo, and each opening a bottom sheet of choices when tapped. onSafeViewCreated wires everything
 * once the view exists. It calls initMenuCards for the cards and then attaches the shop and help
 * prompts that open the helpdesk. Sheet choices either show a pairing sheet directly or run
 * selection callbacks built by helper functions that receive this fragment. openLink opens a web
 * page in a coroutine tied to the fragment's lifecycle, handing BrowserUtils the analytics object
 * and the given event key.
 */
package com.zenribex.litpromx.modules.sync.ui

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.zenribex.litpromx.modules.lpmain.di.LPKoinComponent
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.ui.BaseFragment
import com.zenribex.litpromx.modules.lpmain.ui.BottomSheetFragment
import com.zenribex.litpromx.modules.lpmain.ui.MenuOptionColorType
import com.zenribex.litpromx.modules.lpmain.util.BrowserUtils
import com.zenribex.litpromx.modules.lpmain.util.HelpdeskKeywords
import com.zenribex.litpromx.modules.lpmain.util.animateViewClick
import com.zenribex.litpromx.modules.lpmain.util.launchHelpdesk
import com.zenribex.litpromx.modules.sync.R
import com.zenribex.litpromx.modules.sync.databinding.FragmentPairBinding
import kotlinx.coroutines.launch

/**
 * This fragment allows the user to select different receivers to pair with
 * The receiver options are displayed in cards, and each card has instructions
 */
class PairFragment : BaseFragment<FragmentPairBinding>(), LPKoinComponent {

    override fun bind(): FragmentPairBinding = FragmentPairBinding.inflate(layoutInflater)

    /**
     * Fills and wires all four cards in one pass. It reads binding and requireContext, so it must
     * run only after the view is created, as onSafeViewCreated does. The first three cards share
     * one pattern: every option uses the SPECIAL colour type, and each sheet has a nevermind close
     * button and opens unexpanded.
     */
    private fun initMenuCards() {
        // The name is inserted into the record_laps_with format string, so one resource serves
        // every card, and the result is reused as both the card caption and the sheet title.
        val raceboxTheme: String = getString(R.string.record_laps_with, "RaceBox")
        (binding.raceboxCard.description).text = raceboxTheme
        // getDrawable returns null when the resource cannot be loaded, and setImageDrawable then
        // leaves the image empty rather than failing.
        val raceboxImage: Drawable? = AppCompatResources.getDrawable(
                requireContext(), R.drawable.racebox_logo)
        binding.raceboxCard.image.setImageDrawable(raceboxImage)
        // A new sheet instance is built on each tap, so its strings are resolved at tap time. It
        // is shown on childFragmentManager, so it belongs to this fragment rather than to the
        // activity.
        binding.raceboxCard.root.setOnClickListener {
            it.animateViewClick()
            // The first option shows the pairing sheet itself, while the shop and instructions
            // options take callbacks built from this fragment.
            BottomSheetFragment.newInstance(
                    title = raceboxTheme,
                    head = getString(R.string.pair_a_racebox_info),
                    menuOptions = arrayListOf(
                            BottomSheetFragment.MenuOption(
                                    label = getString(R.string.i_have_a_racebox),
                                    onSelection = {
                                        // Show the RaceBox pairing sheet if it isn't already displayed
                                        val f: Fragment? = requireActivity().supportFragmentManager.findFragmentByTag(
                                                "RBPairingFragment")
                                        if (f == null || !f.isVisible) {
                                            // The pairing sheet goes on the activity's fragment
                                            // manager under the same tag the lookup above uses, so
                                            // selecting again while it is visible does nothing; if
                                            // it exists but is not visible, another one is shown.
                                            RBPairingFragment().show(
                                                    requireActivity().supportFragmentManager, "RBPairingFragment")
                                        }
                                    },
                                    optionColorType = MenuOptionColorType.SPECIAL
                            ),
                            BottomSheetFragment.MenuOption(
                                    label = getString(R.string.shop_racebox_mini_s),
                                    onSelection = raceboxShopAction(this),
                                    optionColorType = MenuOptionColorType.SPECIAL
                            ),
                            BottomSheetFragment.MenuOption(
                                    label = getString(R.string.show_instructions),
                                    onSelection = raceboxInstructionsAction(this),
                                    optionColorType = MenuOptionColorType.SPECIAL
                            )
                    ),
                    closeBtnText = getString(R.string.nevermind),
                    shouldExpand = false
            ).show(childFragmentManager, "dialog")
        }

        // Same pattern as the first card, but the sheet heading formats link_with_third_party_info
        // with two names, and the first option links an account through a callback instead of
        // opening a sheet.
        val garminTheme: String = getString(R.string.record_laps_with, "Garmin")
        (binding.garminCard.description).text = garminTheme
        val garminImage: Drawable? = AppCompatResources.getDrawable(requireContext(), R.drawable.garmin)
        binding.garminCard.image.setImageDrawable(garminImage)
        binding.garminCard.root.setOnClickListener {
            it.animateViewClick()
            BottomSheetFragment.newInstance(
                    title = garminTheme,
                    head = getString(R.string.link_with_third_party_info, "Garmin", "Garmin Connect"),
                    menuOptions = arrayListOf(
                            BottomSheetFragment.MenuOption(
                                    label = getString(R.string.link_garmin_account),
                                    onSelection = garminLinkAction(this),
                                    optionColorType = MenuOptionColorType.SPECIAL
                            ),
                            BottomSheetFragment.MenuOption(
                                    label = getString(R.string.shop_garmin_watches),
                                    onSelection = garminShopAction(this),
                                    optionColorType = MenuOptionColorType.SPECIAL
                            ),
                            BottomSheetFragment.MenuOption(
                                    label = getString(R.string.show_instructions),
                                    onSelection = garminInstructionsAction(this),
                                    optionColorType = MenuOptionColorType.SPECIAL
                            )
                    ),
                    closeBtnText = getString(R.string.nevermind),
                    shouldExpand = false
            ).show(childFragmentManager, "dialog")
        }

        // Like the previous card but with only two options, account linking and instructions; this
        // sheet has no shop option.
        val polarTheme: String = getString(R.string.record_laps_with, "Polar")
        (binding.polarCard.description).text = polarTheme
        val polarImage: Drawable? = AppCompatResources.getDrawable(requireContext(), R.drawable.polar)
        binding.polarCard.image.setImageDrawable(polarImage)
        binding.polarCard.root.setOnClickListener {
            it.animateViewClick()
            BottomSheetFragment.newInstance(
                    title = polarTheme,
                    head = getString(R.string.link_with_third_party_info, "Polar", "Polar Flow"),
                    menuOptions = arrayListOf(
                            BottomSheetFragment.MenuOption(
                                    label = getString(R.string.link_polar_account),
                                    optionColorType = MenuOptionColorType.SPECIAL,
                                    onSelection = polarLinkAction(this)
                            ),
                            BottomSheetFragment.MenuOption(
                                    label = getString(R.string.show_instructions),
                                    optionColorType = MenuOptionColorType.SPECIAL,
                                    onSelection = polarInstructionsAction(this)
                            )
                    ),
                    closeBtnText = getString(R.string.nevermind),
                    shouldExpand = false
            ).show(childFragmentManager, "dialog")
        }

        // The phone card differs from the others: its sheet title comes from a separate string
        // instead of reusing this caption.
        val phoneTheme: String = getString(R.string.record_laps_with, "this phone")
        binding.phoneCard.description.text = phoneTheme
        val phoneImage: Drawable? = AppCompatResources.getDrawable(requireContext(), R.drawable.android_mobile_logo)
        binding.phoneCard.image.setImageDrawable(phoneImage)
        binding.phoneCard.root.setOnClickListener {
            it.animateViewClick()

            // Unlike the other sheets, whether this one opens expanded depends on the session
            // manager's user check, evaluated at tap time.
            BottomSheetFragment.newInstance(
                    title = getString(R.string.enable_lap_tracking_with_this_phone),
                    head = getString(R.string.mobile_lap_tracking_description),
                    menuOptions = arrayListOf(
                            BottomSheetFragment.MenuOption(
                                    label = getString(R.string.setup_this_phone),
                                    optionColorType = MenuOptionColorType.SPECIAL,
                                    onSelection = phoneSetupAction(this)
                            ),
                            BottomSheetFragment.MenuOption(
                                    label = getString(R.string.show_instructions),
                                    optionColorType = MenuOptionColorType.SPECIAL,
                                    onSelection = phoneInstructionsAction(this)

                            )
                    ),
                    closeBtnText = getString(R.string.nevermind),
                    shouldExpand = LPSessionManager.isKTMUser()

            ).show(childFragmentManager, "dialog")
        }
    }

    /**
     * The browser call runs in lifecycleScope, so it is cancelled if the fragment is destroyed
     * first. requireContext is read inside the coroutine when it runs, not when openLink is
     * called.
     */
    fun openLink(url: String, eventKey: String) {
        lifecycleScope.launch {

            BrowserUtils().openBrowserWithLink(url, requireContext(), firebaseAnalytics, eventKey)
        }
    }

    override fun onSafeViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onSafeViewCreated(view, savedInstanceState)
        initMenuCards()

        // Both prompts open the helpdesk in lifecycleScope with the same context and analytics
        // object; they differ only in keyword, SHOP_ALL_RECEIVERS here and BEGIN_ALL_RECEIVERS
        // below.
        binding.shopPrompt.setOnClickListener {
            it.animateViewClick()
            launchHelpdesk(lifecycleScope, HelpdeskKeywords.SHOP_ALL_RECEIVERS, requireContext(), firebaseAnalytics)
        }

        binding.helpPrompt.setOnClickListener {
            it.animateViewClick()
            launchHelpdesk(lifecycleScope, HelpdeskKeywords.BEGIN_ALL_RECEIVERS, requireContext(), firebaseAnalytics)
        }
    }
}
