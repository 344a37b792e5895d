package com.veldanix.bikeapp.ui.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.veldanix.R
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.ui.AppStartSteps
import com.veldanix.bikeapp.ui.AppStartSteps.BackendBike
import com.veldanix.mob.resolver.datamodel.BikeModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The garage from the app's start: the rider's bikes come from the backend through the app's own garage sync. */
@RunWith(RobolectricTestRunner::class)
class GarageLoadTest {

    private val backend = GarageBackendServer().startServer()

    @After
    fun tearDown() {
        AppStartSteps.closeTheApp()
        backend.stop()
    }

    private fun model(articleId: String, description: String) =
        BikeModel().apply { this.articleId = articleId; articleDescription = description }

    @Test
    fun aSignedInRiderSeesTheBikesOfTheirBackendGarageAndTheAddBikeCardFindsTheGarage() {
        val activity = AppStartSteps.signedInWithBikes(
            "garage-load@example.com",
            BackendBike(model("A-G1", "Duke 890"), nickname = "Weekend", vin = "VBKTEST0000000301"),
            BackendBike(model("A-G2", "Adventure 1290"), nickname = "Track", connectivityUnit = "CUO"),
        )

        val titles = (0..1).map { AppStartSteps.garagePage(activity, it).requireViewById<TextView>(R.id.titleTextView).text.toString() }
        assertEquals(setOf("Weekend", "Track"), titles.toSet())

        // the add-bike card after them: with the rider's garage id loaded, its button opens the bike list
        AppStartSteps.garagePage(activity, 2).requireViewById<View>(R.id.addBikeButton).performClick()
        val garage = AppStartSteps.tab(activity, R.id.navigation_graph_garage)
        AppStartSteps.step("bike list") { garage.currentDestination?.id == R.id.bikeListFragment }
    }

    @Test
    fun aPullToRefreshSendsAFavouriteAndBringsABikeTheBackendGotMeanwhile() {
        val activity = AppStartSteps.signedInWithBikes(
            "garage-refresh@example.com", BackendBike(model("A-G1", "Duke 890"), nickname = "Weekend"),
        )
        val rider = AppStartSteps.riderId()
        val favourite = AppStartSteps.garagePage(activity, 0).requireViewById<View>(R.id.favoriteImageButton)
        favourite.performClick()
        AppStartSteps.step("marked favourite") { favourite.isSelected }
        // a bike the rider's garage got elsewhere meanwhile
        AppStartSteps.keepInTheBackend(rider, BackendBike(model("A-G2", "Adventure 1290"), nickname = "Track"))

        AppStartSteps.pullToRefresh(activity)

        AppStartSteps.step("both bikes shown") { AppStartSteps.garagePageCount(activity) == 3 }
        fun kept(name: String) = backend.garages.getValue(rider).bikes.values.first { it["nickname"].asString == name }
        AppStartSteps.step("the favourite kept by the backend") { kept("Weekend")["isFavorite"].asBoolean }
        assertEquals(false, kept("Track")["isFavorite"].asBoolean)
    }

    @Test
    fun aBikeThatComesInWhileTheRiderIsAwayBringsItsOwnCards() {
        val activity = AppStartSteps.signedInWithBikes(
            "garage-arrival@example.com", BackendBike(model("A-G1", "Duke 890"), nickname = "Weekend"),
        )
        // a CUO bike with the riding coach the rider's garage got elsewhere
        val coach = model("A-G2", "Adventure 1290").apply { plugins.trackLogging.available = true }
        AppStartSteps.keepInTheBackend(AppStartSteps.riderId(), BackendBike(coach, nickname = "Track", connectivityUnit = "CUO"))

        // the rider pulls to refresh and leaves the app while the sync brings the bike in and the garage selects it
        AppStartSteps.pullToRefresh(activity)
        AppStartSteps.awayAndBack(activity) {
            AppStartSteps.step("the sync brought the bike in") { AppContainer.getInstance().bikes().size == 2 }
            repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) }
        }

        AppStartSteps.step("both bikes shown") { AppStartSteps.garagePageCount(activity) == 3 }
        // the new bike's page, shown when the rider is back, has that bike's cards
        val ridingCoach = activity.getString(R.string.garage_action_service_riding_coach)
        AppStartSteps.step("the riding coach card of the bike shown") {
            AppStartSteps.allViews(activity.window.decorView).any { it.id == R.id.pluginTitle && (it as TextView).text == ridingCoach && it.isShown }
        }
    }
}
