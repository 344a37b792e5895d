/*
 * Signs in with a bike that has track logging and a connectivity unit, opens the riding coach
 * settings from the legal page, and runs three branches in one session against a local garage
 * backend. Compose pages are read through their semantics trees: composeRoots finds each
 * ViewRootForTest under a view, nodesOf and dialogNodes lay those roots out and gather merged
 * nodes from the current page or from the latest showing dialog, and texts reads a node's strings.
 * Buttons are pressed by invoking their OnClick semantics action, and a step then waits for the
 * page or setting the press should lead to. Native graphics mode makes the drawn bitmap hold real
 * pixels for the contrast check.
 */
package com.veldanix.bikeapp.ui

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.core.graphics.ColorUtils
import androidx.core.view.drawToBitmap
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.veldanix.R
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.repo.AppSettings
import com.veldanix.bikeapp.repo.UrlRepository
import com.veldanix.bikeapp.ui.compose.consents.ConsentSheetAcceptTestTag
import com.veldanix.bikeapp.ui.fragment.LegalSettingsFragment
import com.veldanix.bikeapp.ui.fragment.PrivacyPolicyFragment
import com.veldanix.bikeapp.ui.fragment.RidingCoachSettingsFragment
import com.veldanix.bikeapp.ui.fragment.compose.RidingCoachConsentFragment
import com.veldanix.bikeapp.ui.fragment.compose.RidingCoachLeaderboardConsentFragment
import com.veldanix.databinding.FragmentSettingsLegalBinding
import com.veldanix.mob.resolver.datamodel.BikeModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import kotlin.reflect.KClass

/**
 * From the app's start, the settings tab → legal → riding coach (listed for a bike with track logging): the terms open
 * the riding coach consent, its text readable on the screen, and its cancel comes back; the leaderboard
 * consent, once joined, is kept in the app's settings and leads back; the privacy policy row opens the privacy policy page.
 */
@OptIn(InternalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RidingCoachLegalPagesTest {

    @Test
    fun leaderboardConsentIsKeptAndPrivacyPolicyOpensFromTheRidingCoachSettings() {
        val server = GarageBackendServer().startServer()
        try {
            val steps = LegalSettingsSteps(
                "rc-legal@example.com",
                AppStartSteps.BackendBike(
                    BikeModel().apply { articleId = "A-RC"; articleDescription = "Adventure 2024"; plugins.trackLogging.available = true },
                    nickname = "Coach", connectivityUnit = "CUO",
                ),
            )
            val activity = steps.activity
            fun page(): Fragment? = steps.page()
            fun <T : ViewDataBinding> bound(): T = steps.bound()
            fun open(next: KClass<out Fragment>, row: View) = steps.open(next, row)
            // The row must be visible. That depends on the bike's track logging plugin being
            // available.
            open(RidingCoachSettingsFragment::class, bound<FragmentSettingsLegalBinding>().ridingCoachButton.also { assertTrue(it.isShown) })

            // the riding coach terms: the riding coach consent, whose text reads on what is drawn under it, and whose cancel comes back
            open(RidingCoachConsentFragment::class, page()!!.requireView().findViewById(R.id.ridingCoachTermsButton)!!)
            // Polls until the node tagged as the accept button exists without the Disabled
            // property, and only then measures the text.
            AppStartSteps.step("the consent's text") {
                nodesOf(page()!!).any { it.config.getOrNull(SemanticsProperties.TestTag) == ConsentSheetAcceptTestTag && it.config.getOrNull(SemanticsProperties.Disabled) == null }
            }
            // The topmost node carrying text, ranked by the top of its window bounds, is the text
            // whose contrast is checked.
            val text = nodesOf(page()!!).filter { it.texts().isNotEmpty() }.minBy { it.boundsInWindow.top }
            // GetTextLayoutResult appends the node's layout to the list, and single() requires
            // exactly one. The colour comes from that layout's text style.
            val color = mutableListOf<TextLayoutResult>().also { text.config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single().layoutInput.style.color
            val screen = activity.window.decorView.drawToBitmap()
            // Collects every pixel inside the node's bounds and takes the most frequent colour as
            // the background. For example, a 200 by 20 box holds 4000 pixels, and if 3100 of them
            // share one colour, that colour wins.
            val under = text.boundsInWindow.run { (left.toInt() until right.toInt()).flatMap { x -> (top.toInt() until bottom.toInt()).map { screen.getPixel(x, it) } } }
                .groupingBy { it }.eachCount().maxBy { it.value }.key
            // calculateContrast throws when the background is not opaque, so the alpha byte is
            // forced to full. The text must reach a contrast ratio of at least 4.5.
            assertTrue("${text.texts()} reads", ColorUtils.calculateContrast(color.toArgb(), under or 0xFF000000.toInt()) >= 4.5)
            val cancel = activity.getString(R.string.button_cancel)
            // Looks the button up by its label and a click action, and is rebuilt on each call
            // because the semantics tree is re-read every time.
            fun cancelButton() = nodesOf(page()!!).firstOrNull { cancel in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null }
            AppStartSteps.step("the consent's cancel") { cancelButton() != null }
            cancelButton()!!.config[SemanticsActions.OnClick].action!!.invoke()
            AppStartSteps.step("riding coach settings again") { page() is RidingCoachSettingsFragment && page()!!.view != null }

            // Fetched from the app's Koin container, so the flags read here are the ones the
            // leaderboard page writes.
            val appSettings = GlobalContext.get().get<AppSettings>()
            // Starts false, so a true value later can only come from the join.
            assertFalse(appSettings.ridingCoachLeaderboardConsentAccepted)
            open(RidingCoachLeaderboardConsentFragment::class, page()!!.requireView().findViewById(R.id.ridingCoachLeaderboardConsentButton)!!)
            val join = activity.getString(R.string.yes_join_leaderboards)
            // The leaderboard consent opens as a dialog, so its button is searched in the latest
            // dialog's Compose roots rather than in the page.
            fun joinButton() = dialogNodes().firstOrNull { join in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null }
            AppStartSteps.step("leaderboard consent") { joinButton() != null }
            joinButton()!!.config[SemanticsActions.OnClick].action!!.invoke()
            AppStartSteps.step("riding coach settings") { page() is RidingCoachSettingsFragment && page()!!.view != null }
            // The flag is polled because it may be stored after the page has changed.
            AppStartSteps.step("leaderboard consent kept") { appSettings.ridingCoachLeaderboardConsentAccepted }
            assertTrue(appSettings.ridingCoachLeaderboardConsentShown)

            open(PrivacyPolicyFragment::class, page()!!.requireView().findViewById(R.id.ridingCoachPrivacyPolicyButton)!!)
            // The riding coach settings lead to the same privacy policy URL as the navigation
            // settings.
            assertEquals(UrlRepository.PRIVACY_POLICY_URL, shadowOf(page()!!.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        } finally {
            AppStartSteps.closeTheApp()
            server.stop()
        }
    }

    /**
     * measureAndLayoutForTest runs a layout pass before the nodes are read, since no frame lays
     * these roots out here.
     */
    private fun nodesOf(page: Fragment): List<SemanticsNode> = composeRoots(page.requireView()).onEach { it.measureAndLayoutForTest() }
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    /**
     * Returns an empty list when there is no dialog yet or the latest one is no longer showing.
     */
    private fun dialogNodes(): List<SemanticsNode> =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::composeRoots).orEmpty()
            .onEach { it.measureAndLayoutForTest() }
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    /**
     * Joins nothing: each text entry of the node becomes one string, and a node without the Text
     * property gives an empty list.
     */
    private fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * A depth-first walk. A ViewRootForTest is returned as it is, without searching beneath it.
     */
    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }
}
