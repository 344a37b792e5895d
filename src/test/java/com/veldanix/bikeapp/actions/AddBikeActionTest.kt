package com.veldanix.bikeapp.actions

import com.github.kittinunf.result.map
import com.google.gson.JsonObject
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.repo.BikeServiceRepository
import com.veldanix.bikeapp.repo.impl.BikeServiceRepositoryImpl
import com.veldanix.bikeapp.services.backend.BackendEndpoint
import com.veldanix.bikeapp.services.backend.GarageService
import com.veldanix.mob.resolver.Resolver
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.type.ConnectivityUnit
import com.veldanix.mobsdk.DeviceParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * Adding a bike by a VIN the backend does not know, with AddBikeAction against the backend stand-in: the failed
 * lookup is reported and no bike is added (a known VIN adds the bike: VinDialogsTest, through the app's own action).
 */
@RunWith(RobolectricTestRunner::class)
class AddBikeActionTest {

    private lateinit var server: GarageBackendServer
    private val stored = mutableListOf<String>()

    @Before
    fun setUp() {
        server = GarageBackendServer().startServer()
        server.models["A100"] = JsonObject().apply {
            addProperty("articleId", "A100"); addProperty("brand", "1"); addProperty("vin", "VBKTEST0000000001")
        }
        AppContainer.register(AppContainer())
        AppContainer.instance.setGarageId("")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun action(scope: CoroutineScope): AddBikeAction {
        val garageService = GarageService(GlobalContext.get().get(), null)
        val repository: BikeServiceRepository = BikeServiceRepositoryImpl(Resolver(BackendEndpoint.graphqlUrl, BackendEndpoint.url))
        val fetchModel = object : AddBikeAction.FetchBikeModelFromBackend {
            override suspend fun fetchBikeModel(token: String, articleId: String): com.github.kittinunf.result.Result<BikeModel, Throwable> =
                repository.fetchArticleBikeModel(token, articleId).map { it.second }
        }
        return AddBikeAction(
            authenticate = { Result.success("rider-a") },
            addBikeInBackend = object : AddBikeAction.AddBikeInBackend {
                override suspend fun addBike(token: String, garageId: String, articleId: String, connectivityUnit: ConnectivityUnit, vin: String?, deviceId: String?) =
                    garageService.addBikeInBackend(token, garageId, articleId = articleId, vin = vin, deviceId = deviceId, cuType = connectivityUnit)
                        .map { AddBikeAction.AddBikeResult(it.updatedAt!!, it._id) }
            },
            fetchBikeModelFromBackend = fetchModel,
            fetchBikeModelLocallyOrNew = object : AddBikeAction.FetchBikeModelLocallyOrNew {
                override suspend fun fetchBikeModelLocally(token: String, articleId: String): Result<BikeModel> =
                    runCatching { fetchModel.fetchBikeModel(token, articleId).get() }
            },
            persistBikeModelLocally = object : AddBikeAction.BikeModelPersister {
                override suspend fun persistBikeModel(bikeModel: BikeModel) { stored += bikeModel.articleId }
            },
            persistGarageEntryLocally = object : AddBikeAction.GarageEntryPersister {
                override suspend fun persistGarageEntry(updatedAt: String, bikeId: String, articleId: String, deviceId: String?, vin: String?, cuType: ConnectivityUnit, autoLoggingConsentGiven: Boolean) = "entry-$bikeId"
            },
            getAppBranding = object : AddBikeAction.AppBrandingProvider {
                override suspend fun getAppBrandingId() = 1
            },
            disconnectConnectingBikeAction = DisconnectConnectingBikeAction(object : DisconnectConnectingBikeAction.ConnectingBikeDisconnector {
                override suspend fun disconnect(deviceParams: DeviceParams) {}
            }, null),
            claimCuAction = ClaimCuAction(object : ClaimCuAction.ClaimCuHandler {
                override suspend fun claim(articleId: String, garageEntryId: String, claimed: Boolean, deviceType: com.veldanix.mobsdk.DeviceType?) {}
            }, null, DisconnectBikeAction(object : DisconnectBikeAction.DeviceDisconnector {
                override fun disconnect(deviceParams: DeviceParams) {}
            }, null), scope),
            validateCuAction = BikeConnectivityValidateAction(object : BikeConnectivityValidateAction.ConnectivityValidator {
                override suspend fun validateDevice(deviceParams: DeviceParams) {}
            }, null, scope),
            getArticleIdForVin = object : AddBikeAction.ArticleIdProvider {
                override suspend fun getArticleId(token: String, vin: String) =
                    repository.fetchBikeByVin(token, vin).map { it.articleNumber() }
            },
            logger = null,
            coroutineScope = scope,
        )
    }

    @Test
    fun aVinTheBackendDoesNotKnowIsReportedAndNoBikeIsAdded() = runBlocking {
        action(this).dispatch(articleId = "A100", manualVin = "VBKUNKNOWN0000000")
        coroutineContext.job.children.forEach { it.join() }

        assertEquals(AppErrors.ErrorCodes.articleIdForVinFailed(), AppContainer.instance.getDeviceSetupState().error?.error)
        assertTrue(server.garages["rider-a"]?.bikes.isNullOrEmpty())
        assertTrue(AppContainer.instance.getBikes().isEmpty())
    }
}
