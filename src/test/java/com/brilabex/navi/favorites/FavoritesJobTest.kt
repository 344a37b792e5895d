package com.brilabex.navi.favorites

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.brilabex.navi.R
import com.brilabex.navi.empty
import com.brilabex.navi.ScreenHost
import com.brilabex.navi.favorites.adapter.ContactsAdapter
import com.brilabex.navi.favorites.adapter.RoutesAdapter
import com.brilabex.navi.favorites.dialog.FavoriteCreateNameDialogFragment
import com.brilabex.navi.favorites.dialog.FavoriteCreateNameDialogFragment_MembersInjector
import com.brilabex.navi.favorites.dialog.viewmodel.FavoriteCreateNameDialogViewModel
import com.brilabex.navi.favorites.fragment.ContactsFragment
import com.brilabex.navi.favorites.fragment.ContactsFragment_MembersInjector
import com.brilabex.navi.favorites.fragment.FavoritesFragment
import com.brilabex.navi.favorites.fragment.FavoritesFragment_MembersInjector
import com.brilabex.navi.favorites.fragment.FavoritesPageFragment
import com.brilabex.navi.favorites.fragment.PlacesFragment
import com.brilabex.navi.favorites.fragment.PlacesFragment_MembersInjector
import com.brilabex.navi.favorites.fragment.RoutesFragment
import com.brilabex.navi.favorites.fragment.RoutesFragment_MembersInjector
import com.brilabex.navi.favorites.viewmodel.ContactsFragmentViewModel
import com.brilabex.navi.favorites.viewmodel.FavoritesToolbarModel
import com.brilabex.navi.favorites.viewmodel.PlacesFragmentViewModel
import com.brilabex.navi.favorites.viewmodel.RoutesFragmentViewModel
import com.brilabex.navi.favorites.adapter.PlacesAdapter
import com.brilabex.navi.licensing.LicenseManager
import com.brilabex.navi.managers.ActionResultManager
import com.brilabex.navi.managers.backpressed.BackPressedManagerImpl
import com.brilabex.navi.managers.camera.CameraManagerImpl
import com.brilabex.navi.managers.contacts.ContactData
import com.brilabex.navi.managers.contacts.ContactsManager
import com.brilabex.navi.managers.datetime.DateTimeFormatterImpl
import com.brilabex.navi.managers.distance.DistanceFormatterImpl
import com.brilabex.navi.managers.drawer.DrawerModelImpl
import com.brilabex.navi.managers.permissions.PermissionsManager
import com.brilabex.navi.managers.persistence.FavoritesManagerImpl
import com.brilabex.navi.managers.persistence.LocalDatabaseManagerImpl
import com.brilabex.navi.managers.persistence.PersistenceManagerImpl
import com.brilabex.navi.managers.persistence.PlacesManagerImpl
import com.brilabex.navi.managers.settings.SettingsManagerImpl
import com.brilabex.navi.managers.settings.di.SettingsManagerModule
import com.brilabex.navi.map.CameraDataModel
import com.brilabex.navi.map.MapDataModel
import com.brilabex.navi.navigation.tbt.TbtManager
import com.brilabex.navi.persistence.data.PlacesDatabaseBuilder
import com.brilabex.navi.persistence.data.entities.FavoriteRouteEntity
import com.brilabex.navi.poidatainfo.PoiDataInfo
import com.brilabex.navi.poidetail.PoiData
import com.brilabex.navi.poidetail.model.ViewObjectModelImpl
import com.brilabex.navi.position.CurrentPositionModel
import com.brilabex.navi.position.CurrentRouteModel
import com.brilabex.navi.search.NaviSearchManager
import com.brilabex.navi.search.NonHighlightedText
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
import dagger.android.AndroidInjector
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * Favourites, behind the licence check (the favourites screen is started directly): a place picked
 * for a new favourite is named in the dialog and listed, picked places become home and work, the
 * stored favourite route is listed, the phone's contacts are listed by letter, and the contacts page
 * stays closed without the premium licence.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesJobTest {

    class Host : ScreenHost() {
        override val themeId = R.style.NaviTheme
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    /** Lays the page out and reads its texts, until [done] holds (at most 5 s: the lists fill from background threads). */
    private fun pageTexts(page: Fragment, done: (List<String>) -> Boolean): List<String> {
        var t = emptyList<String>()
        for (i in 1..250) {
            idle()
            page.requireView().run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920) }
            t = texts(page.requireView())
            if (done(t)) break
            Thread.sleep(20)
        }
        return t
    }

    private fun place(name: String, street: String, city: String, at: GeoCoordinates) = PoiDataInfo(PoiData(at,
        title = NonHighlightedText(name), streetHighlighted = NonHighlightedText(street), cityHighlighted = NonHighlightedText(city), iso = "AT"))

    @Test
    fun favouritePlacesRoutesContactsHomeAndWork() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val database = PlacesDatabaseBuilder.create(context)
        val db = LocalDatabaseManagerImpl(database)
        db.saveFavoriteRoute(FavoriteRouteEntity().apply { title = "Alpine loop"; subtitle = "Innsbruck - Bolzano"; briefJson = "{}" })
            .subscribeOn(Schedulers.io()).blockingGet()
        val settings = SettingsManagerImpl(context, SettingsManagerModule.sharedPreferences(context))
        val countryNames = CountryNameFormatter(context)
        val favorites = FavoritesManagerImpl(countryNames, db)
        val places = PlacesManagerImpl(db)
        val licence = empty<LicenseManager>()
        val positions = RxPositionManager()
        val rxRouter = RxRouter()
        val search = NaviSearchManager(RxSearchManager())
        val line = PolylineModel(1f, 0, 0, 0, 0, false, false, false, 0f, 0f, 0f)
        val tbt = TbtManager(context, empty(), RxNavigationManager(), empty(), MapDataModel(line, line), settings, empty(), favorites,
            search, places, rxRouter, RxPlacesManager(), positions, DateTimeFormatterImpl(context, settings), countryNames,
            AddressFormatter(countryNames), DistanceFormatterImpl(settings), empty(), Gson(), licence, empty(),
            CurrentRouteModel(RxNavigationManager(), empty()), empty())
        val contacts = listOf(ContactData(1, 1, "Bernd Auer", "Auer, Bernd", "Herrengasse 3", null, "Graz", "8010", "Austria", null),
            ContactData(2, 1, "Anna Berger", "Berger, Anna", "Getreidegasse 9", null, "Salzburg", "5020", "Austria", null))
        val phoneContacts = Proxy.newProxyInstance(ContactsManager::class.java.classLoader, arrayOf(ContactsManager::class.java)) { _, m, _ ->
            if (m.name == "getContacts" && m.parameterCount == 0) Single.just(contacts) else empty(m.returnType)
        } as ContactsManager
        val contactsPermission = Proxy.newProxyInstance(PermissionsManager::class.java.classLoader, arrayOf(PermissionsManager::class.java)) { _, m, _ ->
            if (m.name == "hasPermissionGranted") true else empty(m.returnType)
        } as PermissionsManager
        val backPressed = BackPressedManagerImpl(DrawerModelImpl())
        val currentPosition = CurrentPositionModel(positions)

        val controller = Robolectric.buildActivity(Host::class.java)
        val host = controller.get()
        host.injector = AndroidInjector { instance ->
            if (instance is FavoritesPageFragment<*>) instance.backPressedManager = backPressed
            when (instance) {
                is FavoritesFragment -> FavoritesFragment_MembersInjector.injectLicenseManager(instance, licence)
                is PlacesFragment -> {
                    PlacesFragment_MembersInjector.injectHomeViewModelFactory(instance, object : HomeViewModel.Factory {
                        override fun create(forceCancelGone: Boolean) = HomeViewModel(forceCancelGone, settings, empty(), currentPosition, RxRouteExplorer, rxRouter)
                    })
                    PlacesFragment_MembersInjector.injectWorkViewModelFactory(instance, object : WorkViewModel.Factory {
                        override fun create(forceCancelGone: Boolean) = WorkViewModel(forceCancelGone, settings, empty(), currentPosition, RxRouteExplorer, rxRouter)
                    })
                    PlacesFragment_MembersInjector.injectCountryNameFormatter(instance, countryNames)
                    PlacesFragment_MembersInjector.injectViewObjectModel(instance, ViewObjectModelImpl())
                    PlacesFragment_MembersInjector.injectPlacesFragmentViewModelFactory(instance, object : PlacesFragmentViewModel.Factory {
                        override fun create(homeViewModel: HomeViewModel, workViewModel: WorkViewModel, favoritesToolbarModel: FavoritesToolbarModel, adapter: PlacesAdapter) =
                            PlacesFragmentViewModel(homeViewModel, workViewModel, favoritesToolbarModel, favorites, places, RxPlacesManager(), search,
                                settings, empty(), CameraManagerImpl(CameraDataModel(), licence), adapter, ActionResultManager, ToastPublisher(context), tbt)
                    })
                }
                is RoutesFragment -> RoutesFragment_MembersInjector.injectRoutesFragmentViewModelFactory(instance, object : RoutesFragmentViewModel.Factory {
                    override fun create(favoritesToolbarModel: FavoritesToolbarModel, adapter: RoutesAdapter) =
                        RoutesFragmentViewModel(favoritesToolbarModel, favorites, rxRouter, adapter, tbt)
                })
                is ContactsFragment -> {
                    ContactsFragment_MembersInjector.injectLicenseManager(instance, licence)
                    ContactsFragment_MembersInjector.injectContactsFragmentViewModelFactory(instance, object : ContactsFragmentViewModel.Factory {
                        override fun create(toolbarModel: FavoritesToolbarModel, contactsAdapter: ContactsAdapter) = ContactsFragmentViewModel(toolbarModel,
                            contactsPermission, phoneContacts, PersistenceManagerImpl(context.getSharedPreferences("favorites_job_test", Context.MODE_PRIVATE)),
                            settings, contactsAdapter, ActionResultManager)
                    })
                }
                is FavoriteCreateNameDialogFragment -> FavoriteCreateNameDialogFragment_MembersInjector.injectFavoriteCreateNameDialogViewModelFactory(instance,
                    object : FavoriteCreateNameDialogViewModel.Factory {
                        override fun create(poiData: PoiData, dialogTitle: Int, savedInstanceState: Bundle?) =
                            FavoriteCreateNameDialogViewModel(favorites, poiData, dialogTitle, settings, savedInstanceState)
                    })
            }
        }
        controller.setup()
        try {
        val screen = FavoritesFragment.newInstance(8100)
        host.supportFragmentManager.beginTransaction().add(R.id.fragmentContainer, screen).commitNow()
        host.window.decorView.run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920) }
        idle()
        fun page(type: Class<out Fragment>) = screen.childFragmentManager.fragments.first { type.isInstance(it) }
        val placesPage = page(PlacesFragment::class.java)

        // A place picked for a new favourite (as the search returns it) opens the name dialog; OK stores and lists it.
        ActionResultManager.getResultSignalFor<Any>(8014).onNext(FragmentResult(Activity.RESULT_OK,
            place("Stephansdom", "Stephansplatz", "Wien", GeoCoordinates(48.2085, 16.3731))))
        idle()
        val nameDialog = (screen.childFragmentManager.findFragmentByTag("favorite_name_dialog_tag") as DialogFragment).dialog as AlertDialog
        nameDialog.findViewById<EditText>(R.id.editText)!!.setText("Cathedral")
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(pageTexts(placesPage) { "Cathedral" in it }.contains("Cathedral"))

        // Places picked for home and work become the home and work rows.
        ActionResultManager.getResultSignalFor<Any>(8044).onNext(FragmentResult(Activity.RESULT_OK,
            place("Home", "Ringstraße", "Wien", GeoCoordinates(48.2030, 16.3690))))
        ActionResultManager.getResultSignalFor<Any>(8045).onNext(FragmentResult(Activity.RESULT_OK,
            place("Office", "Hauptplatz", "Linz", GeoCoordinates(48.3059, 14.2862))))
        val placeTexts = pageTexts(placesPage) { t -> t.any { "Wien" in it && "Ring" in it } && t.any { "Linz" in it } }
        assertTrue(placeTexts.toString(), placeTexts.any { "Ringstraße" in it && "Wien" in it } && placeTexts.any { "Hauptplatz" in it && "Linz" in it })
        assertEquals(listOf(0, 1), db.getAllPlaces().subscribeOn(Schedulers.io()).blockingGet().map { it.type }.sorted())

        // The routes page lists the stored favourite route; next to it the contacts page lists the phone's contacts by letter.
        val pager = screen.requireView().findViewById<ViewPager>(R.id.pager)!!
        pager.currentItem = 1
        idle()
        assertTrue(pageTexts(page(RoutesFragment::class.java)) { "Alpine loop" in it }.contains("Alpine loop"))
        val contactsTexts = pageTexts(page(ContactsFragment::class.java)) { "Bernd Auer" in it }
        assertEquals(listOf("A", "Anna Berger", "B", "Bernd Auer"), contactsTexts.filter { it in setOf("A", "B", "Anna Berger", "Bernd Auer") })

        // Contacts are a premium page: with the basic licence the pager goes back to the places.
        pager.currentItem = 2
        idle()
        assertEquals(0, pager.currentItem)
        } finally {
            // The screen's view models end their result subscriptions (ActionResultManager is process-wide).
            controller.pause().stop().destroy()
            idle()
            database.close()
        }
    }
}
