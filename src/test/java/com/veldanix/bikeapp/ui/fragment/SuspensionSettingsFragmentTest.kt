package com.veldanix.bikeapp.ui.fragment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import com.veldanix.R
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.ui.AppStartSteps
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.platform.persistence.impl.RealmPersistence
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.repo.realm.SuspensionSettingRepository
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.databinding.FragmentSuspensionSettingsBinding
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Garage -> suspension settings -> new setting (name, rider weight, enduro track, classic style), from the app's start: stored for the bike and listed. */
@RunWith(RobolectricTestRunner::class)
class SuspensionSettingsFragmentTest {

    private val server = GarageBackendServer().startServer()

    @After
    fun tearDown() {
        AppStartSteps.closeTheApp()
        server.stop()
    }

    @Test
    fun aNewSuspensionSettingIsStoredAndListed() {
        val koin = GlobalContext.get()
        val activity = AppStartSteps.signedInOnTheGarage("suspension@example.com")
        val entry = GarageEntry(bikeId = "b-susp", articleId = "A100", name = "My bike", connectivityUnit = "NONE")
        AppStartSteps.addBike(BikeModel().apply { articleId = "A100"; plugins.suspensionRecommendation.available = true }, entry)
        AppStartSteps.openPlugin(activity, R.string.garage_action_service_suspension)
        val host = AppStartSteps.tabHost(activity, R.id.navigation_graph_garage)
        AppStartSteps.step("suspension settings list") { host.navController.currentDestination?.id == R.id.suspensionSettingsListFragment }
        val view = { host.childFragmentManager.primaryNavigationFragment!!.requireView() }
        val newSetting = activity.getString(R.string.susp_new_setting)
        val newSettingButton = {
            nodes(view()).firstOrNull { texts(it).any { t -> t.equals(newSetting, ignoreCase = true) } && it.config.getOrNull(SemanticsActions.OnClick) != null }
        }
        AppStartSteps.step("new setting button") { newSettingButton() != null }
        newSettingButton()!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()

        val binding = DataBindingUtil.getBinding<FragmentSuspensionSettingsBinding>(view())!!
        binding.suspensionSettingsNameEditText.editText.setText("Forest")
        binding.riderWeightEditText.editText.setText("82")
        binding.radioEnduro.performClick()
        binding.classicRadio.performClick()
        idle()
        binding.toolbar.menu.performIdentifierAction(binding.toolbar.menu.getItem(0).itemId, 0)
        idle()

        val stored = koin.get<SuspensionSettingRepository>().findAllByGarageId(entry._id)!!.single()
        assertEquals("Forest", stored.name)
        assertEquals(82.0, stored.riderWeight!!, 0.001)
        assertEquals(2, stored.trackType)
        assertEquals(2, stored.enduroStyle)
        assertEquals(R.id.suspensionSettingsListFragment, host.navController.currentDestination?.id)
        assertTrue("saved setting not listed", nodes(view()).any { "Forest" in texts(it) })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.run { measureAndLayoutForTest(); semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }
}
