package com.brilabex.navi.trackplanner

import android.content.Context
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.brilabex.navi.R
import com.brilabex.navi.feature.FeaturesManager
import com.brilabex.navi.gesture.MapGestureImpl
import com.brilabex.navi.managers.ActionResultManager
import com.brilabex.navi.managers.backpressed.BackPressedManager
import com.brilabex.navi.managers.datetime.DateTimeFormatterImpl
import com.brilabex.navi.managers.distance.DistanceFormatterImpl
import com.brilabex.navi.managers.persistence.PersistenceManagerImpl
import com.brilabex.navi.managers.resources.ResourcesManagerImpl
import com.brilabex.navi.managers.settings.SettingsManagerImpl
import com.brilabex.navi.managers.settings.di.SettingsManagerModule
import com.brilabex.navi.map.MapDataModel
import com.brilabex.navi.map.MapViewHolderImpl
import com.brilabex.navi.maprequestor.MapRequestorImpl
import com.brilabex.navi.poidatainfo.PoiDataInfo
import com.brilabex.navi.poidetail.PoiData
import com.brilabex.navi.poidetail.PoiResultManagerImpl
import com.brilabex.navi.poidetail.model.ViewObjectModelImpl
import com.brilabex.navi.position.CurrentPositionModel
import com.brilabex.navi.routescreen.model.RoutePlannerBottomSheetModelImpl
import com.brilabex.navi.routetrack.RouteTrackRepository
import com.brilabex.navi.share.RouteSharingManager
import com.brilabex.navi.trackplanner.model.TrackPlannerModel
import com.brilabex.navi.trackplanner.viewmodel.TrackPlannerBottomSheetContentViewModel_Factory
import com.brilabex.navi.trackplanner.viewmodel.TrackPlannerBottomSheetContentViewModel_Factory_Impl
import com.brilabex.navi.trackplanner.viewmodel.TrackPlannerFragmentViewModel_Factory
import com.brilabex.navi.trackplanner.viewmodel.TrackPlannerFragmentViewModel_Factory_Impl
import com.brilabex.navi.utils.CountryNameFormatter
import com.brilabex.navi.utils.PolylineModel
import com.brilabex.navi.utils.ValueAnimatorCreator
import com.brilabex.navi.utils.fragments.Container
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel
import com.brilabex.sdk.position.GeoCoordinates
import com.brilabex.sdk.rx.places.RxPlacesManager
import com.brilabex.sdk.rx.position.RxPositionManager
import com.brilabex.sdk.rx.search.RxReverseGeocoder
import com.google.gson.Gson
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.time.Duration
import javax.inject.Provider

/**
 * The track planner (behind the licence check, started directly as the map screen opens it):
 * two places picked in search become the track's points, the sheet shows the track's length,
 * and "drive" hands the track to the map as an off-road route and reports it to the map screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class TrackPlannerJobTest {

    class Host : AppCompatActivity(), HasAndroidInjector {
        lateinit var injector: AndroidInjector<Any>
        override fun androidInjector() = injector
    }

    /** A service with nothing stored. */
    private inline fun <reified T> empty(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            when (m.returnType) {
                Observable::class.java -> Observable.empty<Any>()
                Single::class.java -> Single.never<Any>()
                Maybe::class.java -> Maybe.empty<Any>()
                Completable::class.java -> Completable.complete()
                java.lang.Boolean.TYPE -> false
                else -> null
            }
        } as T

    private fun <T> provider(value: T) = Provider { value }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    @Test
    fun planTrackFromSearchedPointsAndDrive() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val vienna = GeoCoordinates(48.2082, 16.3738)
        val graz = GeoCoordinates(47.0707, 15.4395)

        val settings = SettingsManagerImpl(context, SettingsManagerModule.sharedPreferences(context))
        val distance = DistanceFormatterImpl(settings)
        val line = PolylineModel(1f, 0, 0, 0, 0, false, false, false, 0f, 0f, 0f)
        val mapData = MapDataModel(line, line)
        val mapViewHolder = MapViewHolderImpl()
        val positions = RxPositionManager()
        val poiResults = PoiResultManagerImpl(RxPlacesManager(), RxReverseGeocoder())
        val trackModel = TrackPlannerModel(mapData, line, CurrentPositionModel(positions),
            ResourcesManagerImpl(context.resources, context, settings))
        val persistence = PersistenceManagerImpl(context.getSharedPreferences("track_planner_test", Context.MODE_PRIVATE))
        val viewModelFactory = TrackPlannerFragmentViewModel_Factory_Impl.create(TrackPlannerFragmentViewModel_Factory(
            provider(trackModel), provider(mapData), provider(MapGestureImpl(mapViewHolder)),
            provider(MapRequestorImpl(mapViewHolder)), provider(ViewObjectHolderTrackTransformer(poiResults, ViewObjectModelImpl())),
            provider(persistence), provider(ActionResultManager))).get()
        val contentFactory = TrackPlannerBottomSheetContentViewModel_Factory_Impl.create(TrackPlannerBottomSheetContentViewModel_Factory(
            provider(distance), provider(DateTimeFormatterImpl(context, settings)), provider(empty<RouteTrackRepository>()),
            provider(poiResults), provider(empty<RouteSharingManager>()), provider(Gson()), provider(empty<FeaturesManager>()),
            provider(CountryNameFormatter(context)))).get()
        val sheetFactory = object : BrilabexBottomSheetViewModel.Factory {
            override fun create(config: BrilabexBottomSheetViewModel.Config) = BrilabexBottomSheetViewModel(config, ValueAnimatorCreator())
        }

        val results = mutableListOf<Int>()
        val resultSubscription = ActionResultManager.getResultObservableFor<Int>(8131).subscribe { results += it }

        // As the map screen opens it: the planner in the fragment container, result code 8131.
        val controller = Robolectric.buildActivity(Host::class.java)
        val host = controller.get()
        host.injector = AndroidInjector { instance ->
            val fragment = instance as TrackPlannerFragment
            TrackPlannerFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory)
            TrackPlannerFragment_MembersInjector.injectBottomSheetViewModelFactory(fragment, sheetFactory)
            TrackPlannerFragment_MembersInjector.injectBottomSheetContentViewModelFactory(fragment, contentFactory)
            TrackPlannerFragment_MembersInjector.injectBottomSheetModel(fragment, RoutePlannerBottomSheetModelImpl())
            TrackPlannerFragment_MembersInjector.injectBackPressedManager(fragment, empty<BackPressedManager>())
        }
        controller.setup()
        host.setTheme(R.style.NaviTheme)   // the map screen's theme
        host.setContentView(FrameLayout(host).apply { id = Container.FRAGMENT_CONTAINER })
        host.supportFragmentManager.beginTransaction()
            .add(Container.FRAGMENT_CONTAINER, TrackPlannerFragment.newInstance(8131), "track_planner").commitNow()
        idle()

        // Two places picked in search (it answers on code 8020) become the track.
        ActionResultManager.getResultSignalFor<Any>(8020).onNext(PoiDataInfo(PoiData(vienna)))
        ActionResultManager.getResultSignalFor<Any>(8020).onNext(PoiDataInfo(PoiData(graz)))
        idle()
        assertEquals(listOf(vienna, graz), trackModel.getTrack())
        val length = host.findViewById<TextView>(R.id.length)!!.text.toString()
        assertEquals(distance.formatDistance(trackModel.trackLength.toInt()).toString(), length)
        assertTrue(trackModel.trackLength > 100_000)

        // "Drive", on the sheet below its header and list: the map gets the track as an off-road
        // route and the map screen the go-ahead.
        val drive = host.findViewById<android.view.View>(R.id.drive)!!
        assertTrue(drive.height > 0)
        drive.performClick()
        idle()
        assertEquals(listOf(1), results)
        assertTrue(mapData.route!!.isOffroad())

        resultSubscription.dispose()
        controller.pause().stop().destroy()
        idle()
    }
}
