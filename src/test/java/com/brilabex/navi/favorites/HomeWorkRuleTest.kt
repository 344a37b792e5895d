package com.brilabex.navi.favorites

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import com.brilabex.navi.R
import com.brilabex.navi.empty
import com.brilabex.navi.favorites.adapter.PlacesAdapter
import com.brilabex.navi.favorites.viewmodel.FavoritesToolbarModel
import com.brilabex.navi.favorites.viewmodel.PlacesFragmentViewModel
import com.brilabex.navi.managers.ActionResultManager
import com.brilabex.navi.managers.camera.CameraManagerImpl
import com.brilabex.navi.managers.datetime.DateTimeFormatterImpl
import com.brilabex.navi.managers.distance.DistanceFormatterImpl
import com.brilabex.navi.managers.persistence.FavoritesManagerImpl
import com.brilabex.navi.managers.persistence.LocalDatabaseManager
import com.brilabex.navi.managers.persistence.PlacesManagerImpl
import com.brilabex.navi.managers.settings.SettingsManagerImpl
import com.brilabex.navi.managers.settings.di.SettingsManagerModule
import com.brilabex.navi.map.CameraDataModel
import com.brilabex.navi.map.MapDataModel
import com.brilabex.navi.navigation.tbt.TbtManager
import com.brilabex.navi.persistence.data.entities.PlaceEntity
import com.brilabex.navi.poidatainfo.PoiDataInfo
import com.brilabex.navi.poidetail.PoiData
import com.brilabex.navi.position.CurrentPositionModel
import com.brilabex.navi.position.CurrentRouteModel
import com.brilabex.navi.search.NaviSearchManager
import com.brilabex.navi.search.viewmodel.HomeViewModel
import com.brilabex.navi.search.viewmodel.WorkViewModel
import com.brilabex.navi.utils.AddressFormatter
import com.brilabex.navi.utils.CountryNameFormatter
import com.brilabex.navi.utils.PolylineModel
import com.brilabex.navi.utils.ToastPublisher
import com.brilabex.navi.utils.fragments.FragmentResult
import com.brilabex.sdk.position.GeoCoordinates
import com.brilabex.sdk.rx.navigation.RxNavigationManager
import com.brilabex.sdk.rx.navigation.RxRouteExplorer
import com.brilabex.sdk.rx.places.RxPlacesManager
import com.brilabex.sdk.rx.position.RxPositionManager
import com.brilabex.sdk.rx.route.RxRouter
import com.brilabex.sdk.rx.search.RxSearchManager
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.lang.reflect.Proxy
import java.time.Duration

/** A picked place without a position is not set as home: the app says so and stores nothing; a real place is stored as home. */
@RunWith(RobolectricTestRunner::class)
class HomeWorkRuleTest {

    @Test
    fun placeWithoutPositionIsNotSetAsHome() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val stored = mutableListOf<PlaceEntity>()
        val db = Proxy.newProxyInstance(LocalDatabaseManager::class.java.classLoader, arrayOf(LocalDatabaseManager::class.java)) { _, m, args ->
            when (m.name) {
                "getPlaceByTypeSingle" -> Single.fromCallable { stored.filter { it.type == args!![0] } }
                "savePlace" -> Completable.fromAction { stored += args!![0] as PlaceEntity }
                else -> empty(m.returnType)
            }
        } as LocalDatabaseManager
        val settings = SettingsManagerImpl(context, SettingsManagerModule.sharedPreferences(context))
        val countryNames = CountryNameFormatter(context)
        val favorites = FavoritesManagerImpl(countryNames, db)
        val places = PlacesManagerImpl(db)
        val positions = RxPositionManager()
        val search = NaviSearchManager(RxSearchManager())
        val line = PolylineModel(1f, 0, 0, 0, 0, false, false, false, 0f, 0f, 0f)
        val tbt = TbtManager(context, empty(), RxNavigationManager(), empty(), MapDataModel(line, line), settings, empty(), favorites,
            search, places, RxRouter(), RxPlacesManager(), positions, DateTimeFormatterImpl(context, settings), countryNames,
            AddressFormatter(countryNames), DistanceFormatterImpl(settings), empty(), Gson(), empty(), empty(),
            CurrentRouteModel(RxNavigationManager(), empty()), empty())
        val home = HomeViewModel(true, settings, empty(), CurrentPositionModel(positions), RxRouteExplorer, RxRouter())
        val work = WorkViewModel(true, settings, empty(), CurrentPositionModel(positions), RxRouteExplorer, RxRouter())
        // Held in a store that is cleared at the end, so the page's result subscriptions end with this test.
        val store = ViewModelStore()
        ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = PlacesFragmentViewModel(home, work, FavoritesToolbarModel(),
                favorites, places, RxPlacesManager(), search, settings, empty(), CameraManagerImpl(CameraDataModel(), empty()),
                PlacesAdapter(home, work, countryNames), ActionResultManager, ToastPublisher(context), tbt) as T
        })[PlacesFragmentViewModel::class.java]
        try {

        // The search returns a place without a position for home: refused with a message, nothing stored.
        ActionResultManager.getResultSignalFor<Any>(8044).onNext(FragmentResult(Activity.RESULT_OK, PoiDataInfo(PoiData(GeoCoordinates.Invalid))))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(context.getString(R.string.cant_set_position_as_home), ShadowToast.getTextOfLatestToast())
        assertTrue(stored.isEmpty())

        // A real place is stored as home (type 0).
        ActionResultManager.getResultSignalFor<Any>(8044).onNext(FragmentResult(Activity.RESULT_OK, PoiDataInfo(PoiData(GeoCoordinates(48.2030, 16.3690)))))
        for (i in 1..250) { if (stored.isNotEmpty()) break; Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        assertEquals(listOf(0), stored.map { it.type })
        } finally {
            store.clear()
        }
    }
}
