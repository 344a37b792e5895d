package com.veldanix.bikeapp.ui.fragment

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.veldanix.R
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.platform.persistence.impl.RealmPersistence
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.bikeapp.ui.adapter.GaragePagerAdapter
import com.pelverix.bikeapp.navigation.sync.GarageEntryState
import com.pelverix.bikeapp.navigation.sync.RouteTransferProvider
import com.pelverix.bikeapp.navigation.sync.entities.TransferRouteData
import com.pelverix.navigation.ccu.ble.BluetoothMonitor
import com.pelverix.navigation.ccu.ccu3.Ccu3BleDiscoveryService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** The garage pager as GarageFragment fills it: the signed-in rider's bikes, one page each, then the add-bike card. */
@RunWith(RobolectricTestRunner::class)
class GaragePagesTest {

    private lateinit var server: GarageBackendServer
    private val rider = "rider-pages-${System.nanoTime()}"

    @Before
    fun setUp() {
        server = GarageBackendServer().startServer()
        // the route transfer and CCU3 discovery of the bike link, quiet here (no bike in reach)
        loadKoinModules(module {
            single<RouteTransferProvider> {
                object : RouteTransferProvider {
                    override val garageEntryStates = MutableStateFlow(emptyList<GarageEntryState>())
                    override fun send(trip: TransferRouteData, garageEntryId: String) {}
                    override fun cancel(garageEntryId: String) {}
                }
            }
            single { Ccu3BleDiscoveryService(androidContext(), flowOf(false), BluetoothMonitor(androidContext())) }
        })
        GlobalContext.get().get<RealmPersistence>().initializeRealm2(rider)
        GlobalContext.get().get<UserProfileRepository>().getUserOrCreate()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun eachBikeOfTheRiderIsOnePageShowingItsNameFollowedByTheAddBikeCard() {
        val garage = GlobalContext.get().get<GarageEntryRepository>()
        garage.addGarageEntry(rider, GarageEntry(bikeId = "b1", articleId = "A100", name = "Weekend", creationTs = Date(1_000)))
        garage.addGarageEntry(rider, GarageEntry(bikeId = "b2", articleId = "A200", name = "Track", creationTs = Date(2_000)))
        val ids = garage.getEntriesSortedByCreation()!!.map { it._id }

        val shown = pages(ids + "ADD_BIKE_CARD").map {   // as GarageFragment sets GarageViewModel.articleIds()
            it.view!!.findViewById<TextView>(R.id.titleTextView)?.text?.toString() ?: it.javaClass.simpleName
        }

        assertEquals(listOf("Weekend", "Track", "AddBikeFragment"), shown)
    }

    @Test
    fun theFavouriteButtonOfABikesPageMarksTheBikeAsFavourite() {
        val garage = GlobalContext.get().get<GarageEntryRepository>()
        garage.addGarageEntry(rider, GarageEntry(bikeId = "b1", articleId = "A100", name = "Weekend", creationTs = Date(1_000)))

        val page = pages(listOf(garage.findByBikeId("b1")!!._id)).single()
        tapAtTheMiddleOf(page.view!!.requireViewById(R.id.favoriteImageButton))   // on the page as laid out
        idleUntil { page.view!!.requireViewById<View>(R.id.favoriteImageButton).isSelected }

        assertTrue(garage.findByBikeId("b1")!!.isFavorite)
        // changed here after the backend's copy, so the next garage sync uploads it
        assertTrue(garage.findByBikeId("b1")!!.updatedAt != null)
        assertTrue(page.view!!.requireViewById<View>(R.id.favoriteImageButton).isSelected)
    }

    /** A finger down and up at the view's middle, given to its window as the screen gives it. */
    private fun tapAtTheMiddleOf(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val window = view.rootView
        val time = SystemClock.uptimeMillis()
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The garage pager with these pages, each shown once; returns the pages' fragments. */
    private fun pages(items: List<String>): List<Fragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val pager = ViewPager2(activity)
        activity.setContentView(pager)
        val adapter = GaragePagerAdapter(activity.supportFragmentManager, activity.lifecycle)
        pager.adapter = adapter
        adapter.items = items
        return (0 until adapter.itemCount).map { page ->
            pager.setCurrentItem(page, false)
            val tag = "f${adapter.getItemId(page)}"   // FragmentStateAdapter's tag of the page's fragment
            idleUntil {
                val view = activity.supportFragmentManager.findFragmentByTag(tag)?.view
                view != null && (view.findViewById<TextView>(R.id.titleTextView)?.text?.isNotEmpty() ?: true)
            }
            activity.supportFragmentManager.findFragmentByTag(tag)!!
        }
    }
}
