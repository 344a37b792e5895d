package com.veldanix.bikeapp.viewmodel

import android.graphics.Bitmap
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.github.kittinunf.result.Result
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.platform.persistence.impl.RealmPersistence
import com.veldanix.bikeapp.repo.BillingRepository
import com.veldanix.bikeapp.repo.ProfileRepository
import com.veldanix.bikeapp.repo.impl.SyncStatus
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.bikeapp.services.backend.GarageService
import com.veldanix.mob.GarageQuery
import com.veldanix.mob.resolver.exceptions.ResolverException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.util.Date

/** The garage tab's view model: the signed-in rider's bikes, one page each, and a garage fetch that fails. */
@RunWith(RobolectricTestRunner::class)
class GarageViewModelTest {

    private lateinit var server: GarageBackendServer
    private val rider = "rider-garage-${System.nanoTime()}"
    private lateinit var viewModel: GarageViewModel

    @Before
    fun setUp() = runBlocking {
        server = GarageBackendServer().startServer()
        // not bound in the app yet (see gscreens-notes): the profile's name/avatar and the billing client, unpaid
        loadKoinModules(garageScreensModule + module {
            single<ProfileRepository> {
                object : ProfileRepository {
                    override val displayName: LiveData<String> = MutableLiveData("Rider")
                    override val uploadState = MutableLiveData(SyncStatus.FINISHED)
                    override val avatar: LiveData<Bitmap> = MutableLiveData()
                }
            }
            single<BillingRepository> {
                Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BillingRepository::class.java)) { _, method, _ ->
                    if (method.returnType == Boolean::class.javaPrimitiveType) false else null
                } as BillingRepository
            }
        })
        val koin = GlobalContext.get()
        koin.get<RealmPersistence>().initializeRealm2(rider)
        val profiles = koin.get<UserProfileRepository>()
        val garageId = GarageService(profiles, null).addBikeInBackend(token = rider, garageId = "", nickname = "Weekend", articleId = "A100").getOrThrow().garageId
        val profile = profiles.getUserOrCreate()
        profiles.getRealm()!!.executeTransaction {
            profile.accessToken = rider
            profile.tokenExpiration = Date(System.currentTimeMillis() + 3_600_000)
            profile.lastUpdated = Date()
            profile.garageId = garageId
        }
        viewModel = koin.get()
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
    fun theRidersBikesAreThePagesFollowedByTheAddBikeCard() {
        val garage = GlobalContext.get().get<GarageEntryRepository>()
        garage.addGarageEntry(rider, GarageEntry(bikeId = "b1", articleId = "A100", creationTs = Date(1_000)))
        garage.addGarageEntry(rider, GarageEntry(bikeId = "b2", articleId = "A200", creationTs = Date(2_000)))
        val ids = garage.getEntriesSortedByCreation()!!.map { it._id }
        val pages = mutableListOf<List<String>>()
        viewModel.articleIds().observeForever { pages.add(it) }

        viewModel.refreshRequest().call()   // what GarageFragment.onResume asks for
        idleUntil { pages.isNotEmpty() }

        assertEquals(ids + "ADD_BIKE_CARD", pages.last())
    }

    @Test
    fun aGarageFetchThatFailsSignalsTheSyncErrorAndPostsNoGarage() {
        val garage = MutableLiveData<Result<GarageQuery.Garage, ResolverException>>()
        var syncErrors = 0
        viewModel.syncRequested().observeForever { syncErrors++ }
        server.stop()   // the backend is not reachable

        viewModel.loadGarage(garage)
        idleUntil { syncErrors > 0 }

        assertEquals(1, syncErrors)
        assertNull(garage.value)
    }
}
