package com.veldanix.bikeapp.ui.compose.plugins.rider

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import com.veldanix.R
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.ui.fragment.RidingCoachSettingsFragment
import com.veldanix.bikeapp.ui.fragment.compose.RidingCoachConsentArgs
import com.veldanix.bikeapp.ui.fragment.compose.RidingCoachConsentFragment
import com.veldanix.databinding.FragmentSettingsLegalBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Settings → legal → riding coach: the riding coach's legal settings open the riding coach
 * consent for the current bike's garage entry, and leaving the consent comes back to them.
 */
@OptIn(InternalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class RidingCoachLegalSettingsTest {

    @Test
    fun legalPageOpensRidingCoachTermsConsentAndComesBack() {
        val app = AppContainer().also { AppContainer.register(it) }
        app.currentBike = Bike().apply { garageEntryId = "entry-1" }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).apply {
            get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        }.setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        host.navController.graph = host.navController.navInflater.inflate(R.navigation.navigation_graph_settings).apply {
            setStartDestination(R.id.legalSettingsFragment)
        }
        shadowOf(Looper.getMainLooper()).idle()

        fun current() = host.childFragmentManager.primaryNavigationFragment!!
        DataBindingUtil.getBinding<FragmentSettingsLegalBinding>(current().requireView())!!.ridingCoachButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(current() is RidingCoachSettingsFragment)

        current().requireView().findViewById<View>(R.id.ridingCoachTermsButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(current() is RidingCoachConsentFragment)
        assertEquals(RidingCoachConsentArgs("entry-1", navFromSettings = true), RidingCoachConsentArgs.fromBundle(current().requireArguments()))

        val cancel = current().getString(R.string.button_cancel)
        val roots = composeRoots(current().requireView()).onEach { it.measureAndLayoutForTest() }
        roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .first { cancel in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(current() is RidingCoachSettingsFragment)
    }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }
}
