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
import com.veldanix.bikeapp.di.suspensionSettingsModule
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.platform.persistence.impl.RealmPersistence
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.repo.realm.SuspensionSettingRepository
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.databinding.FragmentSuspensionSettingsBinding
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Garage -> suspension settings -> new setting (name, rider weight, enduro track, classic style): stored for the bike and listed. */
@RunWith(RobolectricTestRunner::class)
class SuspensionSettingsFragmentTest {

    @Test
    fun aNewSuspensionSettingIsStoredAndListed() {
        loadKoinModules(suspensionSettingsModule)
        val koin = GlobalContext.get()
        koin.get<RealmPersistence>().initializeRealm2("rider-susp-${System.nanoTime()}")
        koin.get<UserProfileRepository>().getUserOrCreate()
        koin.get<GarageEntryRepository>().saveEntry(GarageEntry(_id = "entry-s1", articleId = "A100", name = "My bike", connectivityUnit = "NONE"))

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).apply {
            get().setTheme(R.style.Theme_App_Screens)
        }.setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        host.navController.setGraph(host.navController.navInflater.inflate(R.navigation.navigation_graph_garage).apply {
            setStartDestination(R.id.suspensionSettingsListFragment)
        }, bundleOf("garageEntryId" to "entry-s1", "garageTitle" to "My bike"))
        val view = { host.childFragmentManager.primaryNavigationFragment!!.requireView() }
        idle()
        val newSetting = activity.getString(R.string.susp_new_setting)
        nodes(view()).first { texts(it).any { t -> t.equals(newSetting, ignoreCase = true) } && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()

        val binding = DataBindingUtil.getBinding<FragmentSuspensionSettingsBinding>(view())!!
        binding.suspensionSettingsNameEditText.editText.setText("Forest")
        binding.riderWeightEditText.editText.setText("82")
        binding.radioEnduro.performClick()
        binding.classicRadio.performClick()
        idle()
        binding.toolbar.menu.performIdentifierAction(binding.toolbar.menu.getItem(0).itemId, 0)
        idle()

        val stored = koin.get<SuspensionSettingRepository>().findAllByGarageId("entry-s1")!!.single()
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
