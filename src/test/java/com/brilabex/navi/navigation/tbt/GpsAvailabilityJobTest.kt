/*
 * Runs the turn-by-turn manager with real position, navigation and GPS-checking parts and empty
 * proxies for everything else, and records what it reports to the listener registered on
 * TbtProvider. Positions go in through the RxPositionManager, and the GPS provider is switched
 * through Robolectric's LocationManager shadow. Time moves only when the test moves the
 * TestScheduler installed as the computation scheduler. That handler has to be installed before
 * the manager is built and started, and it is reset after the test.
 */
package com.brilabex.navi.navigation.tbt

import android.content.Context
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import com.brilabex.navi.managers.datetime.DateTimeFormatterImpl
import com.brilabex.navi.managers.distance.DistanceFormatterImpl
import com.brilabex.navi.managers.location.GpsCheckerImpl
import com.brilabex.navi.managers.persistence.FavoritesManagerImpl
import com.brilabex.navi.managers.persistence.LocalDatabaseManager
import com.brilabex.navi.managers.settings.SettingsManagerImpl
import com.brilabex.navi.managers.settings.di.SettingsManagerModule
import com.brilabex.navi.map.MapDataModel
import com.brilabex.navi.position.CurrentRouteModel
import com.brilabex.navi.search.NaviSearchManager
import com.brilabex.navi.utils.AddressFormatter
import com.brilabex.navi.utils.CountryNameFormatter
import com.brilabex.navi.utils.PolylineModel
import com.brilabex.sdk.position.GeoCoordinates
import com.brilabex.sdk.position.GeoPosition
import com.brilabex.sdk.rx.navigation.RxNavigationManager
import com.brilabex.sdk.rx.places.RxPlacesManager
import com.brilabex.sdk.rx.position.RxPositionManager
import com.brilabex.sdk.rx.route.RxRouter
import com.brilabex.sdk.rx.search.RxSearchManager
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * While a route is navigated, the older navigation module tells the bike's side (TbtProvider's navigation
 * mode listener) whether GPS is usable: on with an accurate fix it is, an inaccurate fix or GPS switched off
 * loses it, and only changes are reported.
 */
@RunWith(RobolectricTestRunner::class)
class GpsAvailabilityJobTest {

    /**
     * Scheduled work waits on this clock until triggerActions or advanceTimeBy runs it, so each
     * report comes at a step the test chooses.
     */
    private val clock = TestScheduler()

    /**
     * Removes the computation scheduler handler, so later tests in the same process get the real
     * scheduler again.
     */
    @After
    fun tearDown() = RxJavaPlugins.reset()

    /** A service that answers nothing (streams empty, flags false). */
    private inline fun <reified T> empty(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            when (m.returnType) {
                // Each call to a stream method completes at once with no items.
                Observable::class.java -> Observable.empty<Any>()
                // A Single never emits, so whatever waits on such an answer stays waiting rather
                // than failing.
                Single::class.java -> Single.never<Any>()
                Completable::class.java -> Completable.complete()
                // Primitive return types need real values, because a proxy that returns null for a
                // primitive throws NullPointerException when the value is unboxed.
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                java.lang.Long.TYPE -> 0L
                else -> null
            }
        } as T

    @Test
    fun gpsAvailabilityChangesReachTheBikeSide() {
        // Set before the manager exists, so work it puts on the computation scheduler runs on
        // clock.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val context = ApplicationProvider.getApplicationContext<Context>()
        val gps = shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // GPS starts enabled, so the first report can be true.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val settings = SettingsManagerImpl(context, SettingsManagerModule.sharedPreferences(context))
        val countryNames = CountryNameFormatter(context)
        val positions = RxPositionManager()
        // Fixed values to fill the constructor; the same model is passed twice to MapDataModel.
        val line = PolylineModel(1f, 0, 0, 0, 0, false, false, false, 0f, 0f, 0f)
        // Arguments are positional and must keep the constructor's order; the proxies stand for
        // services this check never drives.
        val tbt = TbtManager(context, empty(), RxNavigationManager(), empty(), MapDataModel(line, line), settings, empty(),
            FavoritesManagerImpl(countryNames, empty<LocalDatabaseManager>()), NaviSearchManager(RxSearchManager()), empty(), RxRouter(),
            RxPlacesManager(), positions, DateTimeFormatterImpl(context, settings), countryNames, AddressFormatter(countryNames),
            DistanceFormatterImpl(settings), GpsCheckerImpl(context), Gson(), empty(), empty(),
            CurrentRouteModel(RxNavigationManager(), empty()), empty())

        // Every report in the order it arrived, so duplicates would show as repeated entries.
        val heard = mutableListOf<Boolean>()
        TbtProvider.setNavigationModeListener(object : TbtProvider.NavigationModeListener {
            override fun onNavigationStarted() {}
            override fun onNavigationFinished() {}
            override fun onGpsAvailable(available: Boolean) { heard += available }
            override fun onNavigationReroute() {}
            override fun onNavigationStopped() {}
        })
        val graz = GeoCoordinates(47.0707, 15.4395)
        // A fix exists before navigation starts; its fifth to seventh values are all 5.
        positions.updatePosition(GeoPosition(graz, 10.0, 90.0, 1L, 5f, 5f, 5f))

        tbt.startNavigation()
        // Runs what is due at time zero without moving the clock: one true.
        clock.triggerActions()
        assertEquals(listOf(true), heard)

        // The same place, with its fifth and sixth values raised from 5 to 80.
        positions.updatePosition(GeoPosition(graz, 10.0, 90.0, 2L, 80f, 80f, 5f))
        clock.advanceTimeBy(2, TimeUnit.SECONDS)
        // GPS off, followed by a fix with the earlier values of 5; after both, only one false is
        // expected, not one per cause.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        positions.updatePosition(GeoPosition(graz, 10.0, 90.0, 3L, 5f, 5f, 5f))
        clock.advanceTimeBy(2, TimeUnit.SECONDS)
        assertEquals(listOf(true, false), heard)

        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Provider back on with the last fix still the one of 5s: true is reported again, making
        // three entries in total.
        clock.advanceTimeBy(2, TimeUnit.SECONDS)
        assertEquals(listOf(true, false, true), heard)
    }
}
