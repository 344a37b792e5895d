package com.brilabex.navi.multiday

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brilabex.navi.R
import com.brilabex.navi.empty
import com.brilabex.navi.gesture.MapGestureImpl
import com.brilabex.navi.interaction.AutoCloseCountDownTimer
import com.brilabex.navi.managers.ActionResultManager
import com.brilabex.navi.managers.camera.CameraManagerImpl
import com.brilabex.navi.managers.datetime.DateTimeFormatterImpl
import com.brilabex.navi.managers.distance.DistanceFormatterImpl
import com.brilabex.navi.managers.persistence.FavoritesManagerImpl
import com.brilabex.navi.managers.persistence.LocalDatabaseManager
import com.brilabex.navi.managers.persistence.PersistenceManagerImpl
import com.brilabex.navi.managers.resources.ResourcesManagerImpl
import com.brilabex.navi.managers.settings.SettingsManagerImpl
import com.brilabex.navi.managers.settings.di.SettingsManagerModule
import com.brilabex.navi.map.CameraDataModel
import com.brilabex.navi.map.MapDataModel
import com.brilabex.navi.map.MapViewHolderImpl
import com.brilabex.navi.maprequestor.MapRequestorImpl
import com.brilabex.navi.navigation.tbt.TbtManager
import com.brilabex.navi.persistence.data.entities.TripRouteEntity
import com.brilabex.navi.persistence.model.TripRoute
import com.brilabex.navi.poidetail.PoiData
import com.brilabex.navi.poidetail.PoiResultManagerImpl
import com.brilabex.navi.poidetail.model.ViewObjectModelImpl
import com.brilabex.navi.position.CurrentPositionModel
import com.brilabex.navi.position.CurrentRouteModel
import com.brilabex.navi.routescreen.RoutePlannerLabelHelper
import com.brilabex.navi.routescreen.RoutePlannerRequest
import com.brilabex.navi.routescreen.model.RoutePlannerBottomSheetModelImpl
import com.brilabex.navi.routescreen.model.RoutePlannerModel
import com.brilabex.navi.search.NaviSearchManager
import com.brilabex.navi.usecase.StopNavigationCleanUpUseCase
import com.brilabex.navi.utils.AddressFormatter
import com.brilabex.navi.utils.CountryNameFormatter
import com.brilabex.navi.utils.PolylineModel
import com.brilabex.navi.utils.ValueAnimatorCreator
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel
import com.brilabex.sdk.position.GeoCoordinates
import com.brilabex.sdk.route.AlternativeRouteResult
import com.brilabex.sdk.route.PrimaryRouteRequest
import com.brilabex.sdk.route.Route
import com.brilabex.sdk.route.RouteRequest
import com.brilabex.sdk.route.Router
import com.brilabex.sdk.route.listeners.RouteComputeFinishedListener
import com.brilabex.sdk.route.listeners.RouteComputeListener
import com.brilabex.sdk.rx.navigation.RxNavigationManager
import com.brilabex.sdk.rx.navigation.RxRouteExplorer
import com.brilabex.sdk.rx.places.RxPlacesManager
import com.brilabex.sdk.rx.position.RxPositionManager
import com.brilabex.sdk.rx.route.RxRouter
import com.brilabex.sdk.rx.search.RxReverseGeocoder
import com.brilabex.sdk.rx.search.RxSearchManager
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.processors.BehaviorProcessor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * The multi-day planner (its view model, as the planner screen holds it, behind the licence check):
 * a new trip starts with an empty first day; each route the planner's sheet selects is stored as
 * that day's leg of the trip; "+" adds the next day, and the days are listed in the trip's tab
 * strip. The trip legs are kept by an in-memory store under the app's favourites manager (the
 * module's Room database has no generated implementation yet).
 */
@RunWith(RobolectricTestRunner::class)
class MultidayPlannerJobTest {

    /** The database's trip legs, in memory. */
    private class TripStore {
        val rows = BehaviorProcessor.createDefault(listOf<TripRouteEntity>())
        var nextId = 1L
        val db = Proxy.newProxyInstance(LocalDatabaseManager::class.java.classLoader, arrayOf(LocalDatabaseManager::class.java)) { _, m, args ->
            when (m.name) {
                "allTripRoutes" -> rows
                "getMaxTripRouteOrder" -> Single.fromCallable { rows.value!!.maxOfOrNull { it.order } ?: 0 }
                "saveTripRoute" -> Single.fromCallable {
                    val e = args!![0] as TripRouteEntity
                    if (e.id == 0L) e.id = nextId++
                    rows.onNext(rows.value!!.filter { it.id != e.id } + e)
                    e.id
                }
                "removeTripRoute" -> Completable.fromAction { rows.onNext(rows.value!!.filter { it.id != (args!![0] as TripRoute).id }) }
                else -> empty(m.returnType)
            }
        } as LocalDatabaseManager
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun waitFor(done: () -> Boolean) {
        for (i in 1..250) { if (done()) return; Thread.sleep(20); idle() }
    }

    /** The engine stand-in's route between two places. */
    private fun route(from: GeoCoordinates, to: GeoCoordinates): Route {
        var computed: Route? = null
        val request = RouteRequest().apply { setStart(from); setDestination(to) }
        Router().computeRouteWithAlternatives(PrimaryRouteRequest(request, object : RouteComputeListener {
            override fun onProgress(progress: Int) {}
            override fun onComputeFinished(route: Route?, status: Router.RouteComputeStatus) { computed = route }
        }), null, object : RouteComputeFinishedListener {
            override fun onComputeFinished(primaryRoute: Route?, alternatives: MutableList<AlternativeRouteResult>) {}
        }, null)
        return computed!!
    }

    @Test
    fun addDaysAndSeeThemListed() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val vienna = GeoCoordinates(48.2082, 16.3738)
        val graz = GeoCoordinates(47.0707, 15.4395)
        val salzburg = GeoCoordinates(47.8095, 13.0550)

        val settings = SettingsManagerImpl(context, SettingsManagerModule.sharedPreferences(context))
        val persistence = PersistenceManagerImpl(context.getSharedPreferences("multiday_test", Context.MODE_PRIVATE))
            .apply { lastKnownPosition = vienna }
        val store = TripStore()
        val countryNames = CountryNameFormatter(context)
        val favorites = FavoritesManagerImpl(countryNames, store.db)
        val positions = RxPositionManager()
        val rxRouter = RxRouter()
        val gson = Gson()
        val distance = DistanceFormatterImpl(settings)
        val dateTime = DateTimeFormatterImpl(context, settings)
        val line = PolylineModel(1f, 0, 0, 0, 0, false, false, false, 0f, 0f, 0f)
        val mapData = MapDataModel(line, line)
        val mapViewHolder = MapViewHolderImpl()
        val sheetModel = RoutePlannerBottomSheetModelImpl()
        val tbt = TbtManager(context, empty(), RxNavigationManager(), empty(), mapData, settings, empty(), favorites,
            NaviSearchManager(RxSearchManager()), empty(), rxRouter, RxPlacesManager(), positions, dateTime, countryNames,
            AddressFormatter(countryNames), distance, empty(), gson, empty(), empty(), CurrentRouteModel(RxNavigationManager(), empty()), empty())

        // As the planner activity starts it: a new trip (no id) from the last known position.
        val viewModel = MultidayPlannerFragmentViewModel(
            RoutePlannerRequest.RouteSelection(null, PoiData(persistence.lastKnownPosition), false, emptyList(), 2),
            BrilabexBottomSheetViewModel(BrilabexBottomSheetViewModel.Config(4, true, false), ValueAnimatorCreator()),
            null, persistence, MapGestureImpl(mapViewHolder), MapRequestorImpl(mapViewHolder), mapData, ViewObjectModelImpl(),
            RoutePlannerModel(), CurrentPositionModel(positions), sheetModel, ResourcesManagerImpl(context.resources, context, settings),
            CameraManagerImpl(CameraDataModel(), empty()), settings, PoiResultManagerImpl(RxPlacesManager(), RxReverseGeocoder()),
            empty(), empty(), empty(), favorites, empty(), distance, dateTime, empty(), RoutePlannerLabelHelper(dateTime, distance),
            AutoCloseCountDownTimer(empty(), positions), ActionResultManager, positions, RxRouteExplorer, rxRouter, countryNames, gson,
            empty(), empty(), RxReverseGeocoder(), empty(), empty(), empty(),
            StopNavigationCleanUpUseCase(RxNavigationManager(), mapData, tbt, empty()))

        // The trip's tab strip, as the planner screen shows it.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val days = RecyclerView(host).apply {
            layoutManager = LinearLayoutManager(host, LinearLayoutManager.HORIZONTAL, false)
            adapter = viewModel.tripAdapter
        }
        host.setContentView(days)
        host.lifecycle.addObserver(viewModel)
        fun titles(): List<String> {
            days.measure(0, 0); days.layout(0, 0, 1080, 200)
            return (0 until viewModel.tripAdapter.itemCount).map {
                days.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.title)!!.text.toString()
            }
        }

        // A new trip starts with an empty first day, and offers saving.
        waitFor { viewModel.tripAdapter.itemCount == 1 }
        assertEquals(listOf("Day 1"), titles())
        assertTrue(viewModel.showSave.value!!)

        // Day 1: the route the planner's sheet selects becomes the trip's first leg.
        val first = route(vienna, graz)
        sheetModel.addRoute(first, 0)
        waitFor { viewModel.tripAdapter.items.any { it.id != 0L } }
        assertEquals(listOf(first.serializeToBriefJSON() to 1), store.rows.value!!.map { it.briefJson to it.order })
        assertEquals(listOf("Day 1"), titles())

        // Day 2: back on day 1, "+" adds the next day; its route is stored after the first.
        days.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        viewModel.onPlusButtonClick()
        idle()
        assertEquals(listOf("Day 1", "Day 2"), titles())
        val second = route(graz, salzburg)
        sheetModel.addRoute(second, 0)
        waitFor { store.rows.value!!.size == 2 && viewModel.tripAdapter.items.size == 2 && viewModel.tripAdapter.items.all { it.id != 0L } }
        assertEquals(listOf(first.serializeToBriefJSON() to 1, second.serializeToBriefJSON() to 2),
            store.rows.value!!.map { it.briefJson to it.order })
        assertEquals(listOf("Day 1", "Day 2"), titles())
    }
}
