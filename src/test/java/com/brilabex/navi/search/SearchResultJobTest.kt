package com.brilabex.navi.search

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brilabex.navi.R
import com.brilabex.navi.ScreenHost
import com.brilabex.navi.empty
import com.brilabex.navi.compass.viewmodel.CompassViewModel
import com.brilabex.navi.di.utils.ViewModelFactory
import com.brilabex.navi.feature.FeaturesManager
import com.brilabex.navi.gesture.MapGestureImpl
import com.brilabex.navi.licensing.LicenseManager
import com.brilabex.navi.managers.backpressed.BackPressedManagerImpl
import com.brilabex.navi.managers.camera.CameraManagerImpl
import com.brilabex.navi.managers.drawer.DrawerModelImpl
import com.brilabex.navi.managers.datetime.DateTimeFormatterImpl
import com.brilabex.navi.managers.distance.DistanceFormatterImpl
import com.brilabex.navi.managers.network.ConnectivityManager
import com.brilabex.navi.managers.persistence.FavoritesManager
import com.brilabex.navi.managers.persistence.PlacesManager
import com.brilabex.navi.managers.persistence.RecentsManager
import com.brilabex.navi.managers.resources.ResourcesManagerImpl
import com.brilabex.navi.managers.settings.SettingsManagerImpl
import com.brilabex.navi.managers.settings.di.SettingsManagerModule
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger
import com.brilabex.navi.map.CameraDataModel
import com.brilabex.navi.map.MapViewHolderImpl
import com.brilabex.navi.map.poidetailbutton.PoiDetailButtonConfig
import com.brilabex.navi.map.viewmodel.SearchViewModel
import com.brilabex.navi.maprequestor.MapRequestorImpl
import com.brilabex.navi.poidatainfo.PoiDataInfo
import com.brilabex.navi.poidatainfo.PoiDataInfoTransformer
import com.brilabex.navi.poidetail.PoiDetailsRecyclerAdapter
import com.brilabex.navi.poidetail.PoiResultManagerImpl
import com.brilabex.navi.poidetail.model.ViewObjectModelImpl
import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel
import com.brilabex.navi.position.CurrentPositionModel
import com.brilabex.navi.position.CurrentRouteModel
import com.brilabex.navi.search.data.LazyPoiData
import com.brilabex.navi.search.viewmodel.SearchFragmentViewModel
import com.brilabex.navi.search.viewmodel.SearchMultiResultFragmentViewModel
import com.brilabex.navi.search.viewmodel.items.MapResultItemViewModel
import com.brilabex.navi.utils.AddressFormatter
import com.brilabex.navi.utils.CountryNameFormatter
import com.brilabex.navi.utils.CurrentScreenPositionDetector
import com.brilabex.navi.utils.ToastPublisher
import com.brilabex.navi.utils.ValueAnimatorCreator
import com.brilabex.navi.utils.results.OnClickListener
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel
import com.brilabex.sdk.map.data.SimpleMapDataModel
import com.brilabex.sdk.places.Place
import com.brilabex.sdk.places.PlaceDetail
import com.brilabex.sdk.places.PlaceLink
import com.brilabex.sdk.position.GeoCoordinates
import com.brilabex.sdk.rx.navigation.RxNavigationManager
import com.brilabex.sdk.rx.places.RxPlacesManager
import com.brilabex.sdk.rx.position.RxPositionManager
import com.brilabex.sdk.rx.search.RxReverseGeocoder
import com.brilabex.sdk.rx.search.RxSearchManager
import com.brilabex.sdk.search.PlaceRequest
import dagger.android.AndroidInjector
import io.reactivex.Completable
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import javax.inject.Provider

/**
 * Search and a result's detail, behind the licence check (the result screen is started directly):
 * the app's search manager finds the cafés the engine stand-in stores around the position, the
 * result screen lists them, and tapping one opens its detail with its name.
 */
@RunWith(RobolectricTestRunner::class)
class SearchResultJobTest {

    /** The search screen's place: it only holds the shared search state for its child screens. */
    class SearchParent : Fragment() {
        override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(requireContext()).apply { id = R.id.contentContainer }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @Test
    fun searchAndOpenResultDetail() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val vienna = GeoCoordinates(48.2082, 16.3738)
        val rxSearchManager = RxSearchManager().apply {
            placesManager.addPlace(Place(PlaceLink("Café Central", GeoCoordinates(48.2104, 16.3655), "SYCafe"), listOf(PlaceDetail("SYCity", "Wien"))))
            placesManager.addPlace(Place(PlaceLink("Café Sperl", GeoCoordinates(48.2003, 16.3610), "SYCafe"), listOf(PlaceDetail("SYCity", "Wien"))))
            placesManager.addPlace(Place(PlaceLink("Tankstelle", GeoCoordinates(48.2050, 16.3700), "SYPetrolStation")))
        }
        val naviSearchManager = NaviSearchManager(rxSearchManager)

        // The search: cafés within 5 km of the position, through the app's search manager.
        val found = naviSearchManager.searchPlaces(PlaceRequest(vienna, listOf("SYCafe"), 5000)).blockingGet()
        assertEquals(setOf("Café Central", "Café Sperl"), found.map { it.link.name }.toSet())

        val settings = SettingsManagerImpl(context, SettingsManagerModule.sharedPreferences(context))
        val licence = empty<LicenseManager>()
        val cameraManager = CameraManagerImpl(CameraDataModel(), licence)
        val mapViewHolder = MapViewHolderImpl()
        val mapRequestor = MapRequestorImpl(mapViewHolder)
        val positions = RxPositionManager()
        val currentPosition = CurrentPositionModel(positions)
        val logger = empty<BrilabexLogger>()
        val countryNames = CountryNameFormatter(context)
        val addressFormatter = AddressFormatter(countryNames)
        val distanceFormatter = DistanceFormatterImpl(settings)
        val resources = ResourcesManagerImpl(context.resources, context, settings)
        val recents = empty<RecentsManager>()
        val viewModelFactory = ViewModelFactory(mapOf(CompassViewModel::class.java to Provider { CompassViewModel(cameraManager) }))
        val buttonConfig = object : PoiDetailButtonConfig {
            override fun getPoiDetailButtonText(poiDataInfo: PoiDataInfo?) = R.string.search
        }
        val poiDetailFactory = object : BrilabexPoiDetailViewModel.Factory {
            override fun create(config: BrilabexPoiDetailViewModel.Config) = BrilabexPoiDetailViewModel(
                config, PoiDetailsRecyclerAdapter(), PoiDataInfoTransformer(), currentPosition,
                CurrentRouteModel(RxNavigationManager(), logger), empty<PlacesManager>(), empty<FavoritesManager>(), recents,
                empty<ConnectivityManager>(), addressFormatter, distanceFormatter, DateTimeFormatterImpl(context, settings),
                context.getSystemService(ClipboardManager::class.java)!!, ToastPublisher(context),
                CurrentScreenPositionDetector(currentPosition, mapRequestor, cameraManager), empty<FeaturesManager>(), ValueAnimatorCreator())
        }
        val sheetFactory = object : BrilabexBottomSheetViewModel.Factory {
            override fun create(config: BrilabexBottomSheetViewModel.Config) = BrilabexBottomSheetViewModel(config, ValueAnimatorCreator())
        }
        val itemFactory = object : MapResultItemViewModel.Factory {
            override fun create(listener: OnClickListener<PoiDataInfo>?, position: GeoCoordinates?) =
                MapResultItemViewModel(listener, position, addressFormatter, distanceFormatter, settings, currentPosition)
        }
        val searchBarFactory = object : SearchViewModel.Factory {
            override fun create(text: Observable<String>, hint: Int, menu: Int) = SearchViewModel(text, hint, menu, cameraManager, logger)
        }
        val resultFactory = object : SearchMultiResultFragmentViewModel.Factory {
            override fun create(savedInstanceState: Bundle?, recyclerBottomSheetViewModel: BrilabexBottomSheetViewModel,
                                poiDetailViewModel: BrilabexPoiDetailViewModel, layoutReady: Completable,
                                poiDataInfoTransformer: PoiDataInfoTransformer, searchRequest: SearchRequest,
                                searchFragmentViewModel: SearchFragmentViewModel, resultsAdapter: ResultsAdapter,
                                poiCategories: List<String>) = SearchMultiResultFragmentViewModel(
                savedInstanceState, recyclerBottomSheetViewModel, poiDetailViewModel,
                PoiResultManagerImpl(RxPlacesManager(), RxReverseGeocoder()), naviSearchManager, cameraManager,
                SimpleMapDataModel(), mapRequestor, MapGestureImpl(mapViewHolder), CurrentRouteModel(RxNavigationManager(), logger),
                ViewObjectModelImpl(), currentPosition, searchFragmentViewModel, layoutReady, resources, recents,
                poiDataInfoTransformer, PoiDataInfoTransformer(), searchRequest, resultsAdapter, poiCategories)
        }

        val controller = Robolectric.buildActivity(ScreenHost::class.java)
        val host = controller.get()
        host.injector = AndroidInjector { instance ->
            if (instance is SearchResultFragment) {
                SearchResultFragment_MembersInjector.injectSearchMultiResultFragmentViewModelFactory(instance, resultFactory)
                SearchResultFragment_MembersInjector.injectPoiDetailButtonConfigNavi(instance, buttonConfig)
                BaseResultFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory)
                BaseResultFragment_MembersInjector.injectBackPressedManager(instance, BackPressedManagerImpl(DrawerModelImpl()))
                BaseResultFragment_MembersInjector.injectSearchViewModelFactory(instance, searchBarFactory)
                BaseResultFragment_MembersInjector.injectPoiDetailViewModelFactory(instance, poiDetailFactory)
                BaseResultFragment_MembersInjector.injectRecyclerBottomSheetViewModelFactory(instance, sheetFactory)
                BaseResultFragment_MembersInjector.injectMapResultItemViewModelFactory(instance, itemFactory)
                BaseResultFragment_MembersInjector.injectSettingsManager(instance, settings)
            }
        }
        controller.setup()
        val parent = SearchParent()
        host.supportFragmentManager.beginTransaction().add(R.id.fragmentContainer, parent).commitNow()
        // The search screen shares what was found with its result screen.
        ViewModelProvider(parent)[SearchFragmentViewModel::class.java].setResults("Café", found.map { LazyPoiData(it) })
        parent.childFragmentManager.beginTransaction()
            .add(R.id.contentContainer, SearchResultFragment.newInstance(SearchRequest.Default(8001, vienna))).commitNow()
        idle()

        // The found places reach the list from background threads once the sheet is laid out (at most 5 s).
        val list = host.findViewById<RecyclerView>(R.id.searchRecyclerView)!!
        for (i in 1..250) { if ((list.adapter?.itemCount ?: 0) >= 2) break; Thread.sleep(20); idle() }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val titles = (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.title)?.text?.toString() }
        assertEquals(setOf("Café Central", "Café Sperl"), titles.toSet())

        // Tapping a result opens its detail.
        val sperl = (0 until list.adapter!!.itemCount).first { list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.title)?.text?.toString() == "Café Sperl" }
        list.findViewHolderForAdapterPosition(sperl)!!.itemView.performClick()
        idle()
        assertEquals("Café Sperl", host.findViewById<TextView>(R.id.poiDetailTitle)!!.text.toString())
        // A live host would be recreated, without its injector, by a later test's night mode change.
        controller.pause().stop().destroy()
        idle()
    }
}
