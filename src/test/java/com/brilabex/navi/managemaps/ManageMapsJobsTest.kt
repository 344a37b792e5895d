package com.brilabex.navi.managemaps

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brilabex.navi.R
import com.brilabex.navi.ScreenHost
import com.brilabex.navi.di.utils.ViewModelFactory
import com.brilabex.navi.managemaps.adapter.MapEntriesAdapter
import com.brilabex.navi.managemaps.fragment.ContinentsFragment
import com.brilabex.navi.managemaps.fragment.ContinentsFragment_MembersInjector
import com.brilabex.navi.managemaps.fragment.OnlineMapsFragment
import com.brilabex.navi.managemaps.fragment.OnlineMapsFragment_MembersInjector
import com.brilabex.navi.managemaps.fragment.CountrySplitMapFragment
import com.brilabex.navi.managemaps.fragment.CountrySplitMapFragment_MembersInjector
import com.brilabex.navi.managemaps.adapter.CountrySplitMapAdapter
import com.brilabex.navi.managemaps.viewmodel.CountrySplitMapFragmentViewModel_Factory
import com.brilabex.navi.managemaps.viewmodel.CountrySplitMapFragmentViewModel_Factory_Impl
import com.brilabex.navi.managemaps.adapter.ContinentsAdapter
import com.brilabex.navi.managemaps.viewmodel.ContinentsFragmentViewModel
import com.brilabex.navi.managemaps.viewmodel.OnlineMapsFragmentViewModel_Factory
import com.brilabex.navi.managemaps.viewmodel.OnlineMapsFragmentViewModel_Factory_Impl
import com.brilabex.navi.managers.backpressed.BackPressedManagerImpl
import com.brilabex.navi.managers.download.DownloadManager
import com.brilabex.navi.managers.drawer.DrawerModelImpl
import com.brilabex.navi.managers.persistence.PersistenceManager
import com.brilabex.navi.managers.storage.StorageManager
import com.brilabex.sdk.map.CountryDetails
import com.brilabex.sdk.map.MapInstaller
import com.brilabex.sdk.map.RegionDetails
import dagger.android.AndroidInjector
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.time.Duration
import javax.inject.Provider

/**
 * Manage offline maps in a plain host: the continents list, and a tap on a continent opens its
 * countries. The engine's map catalogue sits behind the licence check, which refuses, so the
 * download manager here is a small in-memory one holding the catalogue the screens read.
 */
@RunWith(RobolectricTestRunner::class)
class ManageMapsJobsTest {

    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        throw UnsupportedOperationException(m.name)
    } as T

    private val version = MapInstaller.DEFAULT_VERSION
    private fun country(iso: String, name: String, regions: List<String> = emptyList()) =
        Country(iso, detail = CountryDetails(name, "Europe", 50_000_000, regions, version))

    private inner class Maps : DownloadManager by unused<DownloadManager>() {
        val loads = mutableListOf<Boolean>()
        override val observeContinents: Observable<Map<String, Continent>> = BehaviorSubject.createDefault(mapOf(
            "Europe" to Continent("Europe", listOf("AT", "CZ")), "Asia" to Continent("Asia", listOf("JP"))))
        override val observeCountries: Observable<Map<String, Country>> = BehaviorSubject.createDefault(mapOf(
            "AT" to country("AT", "Austria", listOf("AT-T", "AT-W")), "CZ" to country("CZ", "Czechia"), "JP" to country("JP", "Japan")))
        override val observeRegions: Observable<Map<String, Region>> = BehaviorSubject.createDefault(mapOf(
            "AT-W" to Region("AT-W", RegionDetails("Vienna", 20_000_000, version)),
            "AT-T" to Region("AT-T", RegionDetails("Tyrol", 30_000_000, version))))
        override fun getCountry(mapIso: String): Country? = null
        override val notifyMapChanged: Observable<MapEntry> = Observable.never()
        override val notifyMapError: Observable<MapOpError> = Observable.never()
        override fun loadAvailableMaps(forceLoad: Boolean) { loads += forceLoad }
    }

    // Data-bound views are bound on the next frame, so the looper runs on past it.
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun RecyclerView.titles(): List<String> {
        measure(0, 0); layout(0, 0, 1080, 1920)
        idle()
        return (0 until adapter!!.itemCount).map { position ->
            val row = findViewHolderForAdapterPosition(position)!!.itemView
            (row as? TextView ?: (row as android.view.ViewGroup).getChildAt(0) as TextView).text.toString()
        }
    }

    @Test
    fun continentsThenCountries() {
        val maps = Maps()
        val storage = unused<StorageManager>()
        val factory = ViewModelFactory(mapOf(ContinentsFragmentViewModel::class.java to
            Provider { ContinentsFragmentViewModel(maps, ContinentsAdapter(), unused<PersistenceManager>()) }))
        val onlineFactory = OnlineMapsFragmentViewModel_Factory_Impl.create(OnlineMapsFragmentViewModel_Factory(
            { maps }, { storage }, { MapEntriesAdapter() })).get()
        val controller = Robolectric.buildActivity(ScreenHost::class.java)
        val host = controller.get()
        host.injector = AndroidInjector { instance ->
            when (instance) {
                is ContinentsFragment -> {
                    ContinentsFragment_MembersInjector.injectViewModelFactory(instance, factory)
                    ContinentsFragment_MembersInjector.injectBackPressedManager(instance, BackPressedManagerImpl(DrawerModelImpl()))
                }
                is OnlineMapsFragment -> OnlineMapsFragment_MembersInjector.injectOnlineMapsFragmentViewModelFactory(instance, onlineFactory)
                is CountrySplitMapFragment -> CountrySplitMapFragment_MembersInjector.injectCountrySplitMapFragmentViewModelFactory(instance,
                    CountrySplitMapFragmentViewModel_Factory_Impl.create(CountrySplitMapFragmentViewModel_Factory(
                        { maps }, { storage }, { CountrySplitMapAdapter() })).get())
            }
        }
        controller.setup()
        host.supportFragmentManager.beginTransaction()
            .add(R.id.fragmentContainer, ContinentsFragment.newInstance(root = true)).commitNow()
        idle()

        val continents = host.findViewById<RecyclerView>(R.id.recyclerView)!!
        assertEquals(listOf("Asia", "Europe"), continents.titles())
        assertEquals(listOf(false), maps.loads)

        continents.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        host.supportFragmentManager.executePendingTransactions()
        idle()

        val online = host.supportFragmentManager.fragments.filterIsInstance<OnlineMapsFragment>().single()
        val countries = online.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        assertEquals(listOf("Austria", "Czechia"), countries.titles())

        // Austria is split: its row opens the country itself followed by its regions.
        countries.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        host.supportFragmentManager.executePendingTransactions()
        idle()
        val split = host.supportFragmentManager.fragments.filterIsInstance<CountrySplitMapFragment>().single()
        val regions = split.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        assertEquals(listOf("Austria", "Tyrol", "Vienna"), regions.titles())
        // a live host would be recreated without its injector by a later night mode change
        controller.pause().stop().destroy()
    }
}
