package com.veldanix.bikeapp.ui.fragment.compose

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.JsonObject
import com.veldanix.R
import com.veldanix.bikeapp.ui.fragment.compose.ComposeFormSteps.idle
import com.veldanix.bikeapp.ui.fragment.compose.ComposeFormSteps.node
import com.veldanix.bikeapp.ui.fragment.compose.ComposeFormSteps.nodes
import com.veldanix.bikeapp.ui.fragment.compose.ComposeFormSteps.setText
import com.veldanix.bikeapp.ui.fragment.compose.ComposeFormSteps.texts
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.platform.persistence.impl.RealmPersistence
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.bikeapp.ui.compose.garage.categoryRowTag
import com.veldanix.bikeapp.ui.compose.garage.filterBadgeSegmentTag
import com.veldanix.bikeapp.ui.compose.garage.inputTextFieldTag
import com.veldanix.bikeapp.ui.compose.garage.resultItemTag
import com.veldanix.bikeapp.viewmodel.composeBikeListModule
import com.veldanix.bikeapp.viewmodel.garageScreensModule
import java.time.Duration
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Compose bike list of the garage: searching the backend's bike models and filtering them by segment. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")   // a screen tall enough for all rows of the lazy list
class NewBikeListFragmentTest {

    private val server = GarageBackendServer().startServer()
    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java)

    @After
    fun tearDown() {
        // end the composition (its running progress animation) before the next test: Compose's main dispatcher is static
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        server.stop()
    }

    @Test
    fun searchAndSegmentFilterNarrowTheModels() {
        listOf(listOf("C1", "Duke 390", "Naked"), listOf("C2", "Adventure 890", "Travel"), listOf("C3", "Duke 125", "Naked"),
            listOf("C4", "Duke 790", "Sport")).forEach { (id, name, segment) ->
            server.models[id] = JsonObject().apply {
                addProperty("articleId", id); addProperty("brand", "RVX"); addProperty("articleDescription", name)
                addProperty("modelYear", 2023); addProperty("segment", segment)
            }
        }
        AppContainer.register(AppContainer())
        loadKoinModules(listOf(garageScreensModule, composeBikeListModule))
        val rider = "rider-compose-list-${System.nanoTime()}"
        GlobalContext.get().get<RealmPersistence>().initializeRealm2(rider)
        val profiles = GlobalContext.get().get<UserProfileRepository>()
        val profile = profiles.getUserOrCreate()
        profiles.getRealm()!!.executeTransaction {
            profile.accessToken = rider
            profile.tokenExpiration = Date(System.currentTimeMillis() + 3_600_000)
        }
        val activity = controller.apply {
            get().setTheme(R.style.Theme_App_Screens)
        }.setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        host.navController.graph = host.navController.navInflater.inflate(R.navigation.navigation_graph_garage).apply {
            setStartDestination(R.id.newBikeListFragment)
        }
        val view = { host.childFragmentManager.primaryNavigationFragment!!.requireView() }
        val rows = { nodes(view()).filter { it.config.getOrNull(SemanticsProperties.TestTag) == resultItemTag }.map { texts(it).first() } }
        idle()

        setText(node(view(), inputTextFieldTag)!!, "duke")
        idleUntil { rows().size == 3 }
        assertEquals(setOf("Duke 390", "Duke 125", "Duke 790"), rows().toSet())

        click(nodes(view()).first { texts(it).contains(activity.getString(R.string.filters)) && it.config.getOrNull(SemanticsActions.OnClick) != null })
        idleUntil { nodes(view()).count { it.config.getOrNull(SemanticsProperties.TestTag) == categoryRowTag } == 3 }
        click(nodes(view()).first { it.config.getOrNull(SemanticsProperties.TestTag) == categoryRowTag && texts(it).contains("Naked") })
        val show = activity.getString(R.string.bike_filter_show_results)
        click(nodes(view()).first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && texts(n).any { it.equals(show, ignoreCase = true) } })

        idleUntil { rows().toSet() == setOf("Duke 390", "Duke 125") }
        assertEquals(setOf("Duke 390", "Duke 125"), rows().toSet())
        assertEquals(listOf("NAKED"), texts(node(view(), filterBadgeSegmentTag)!!))
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(10)
        }
    }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}
