/*
 * The library's backend look-ups. Each createXGetter builds a Gettable for one request with the
 * rider's token (sent as a bearer token) and a receiver: run() sends it, and the receiver hears
 * the answer (onGotX / onXCreated ...) or onError with a ResolverError. GraphQL operations (garage,
 * bikes by VIN, connectivity unit offroad, service history, engine profiles, roadside assistance
 * cases and feedback, device tokens, CUO firmware updates) go to the GraphQL endpoint through the
 * Apollo 2 client; bike models come from the bike model server (GET data/bikemodels, filtered by
 * where=attribute=value) and images from their own address, over plain HTTP. An HTTP status other
 * than 2xx is reported as its number ("404"); a GraphQL answer with errors as the first error's
 * message; an answer without data as "no data".
 */
package com.veldanix.mob.resolver

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.request.RequestHeaders
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.veldanix.mob.AddDeviceTokenMutation
import com.veldanix.mob.AddGarageMutation
import com.veldanix.mob.AddOrUpdateCommentOnServiceHistoryEntryMutation
import com.veldanix.mob.CheckForCuoFirmwareUpdateQuery
import com.veldanix.mob.ConnectivityUnitOffroadQuery
import com.veldanix.mob.CreateConnectivityUnitOffroadMutation
import com.veldanix.mob.CreateCustomerFeedbackMutation
import com.veldanix.mob.CreateServiceHistoryEntryMutation
import com.veldanix.mob.CreateSparxCaseMutation
import com.veldanix.mob.DeleteDeviceTokenMutation
import com.veldanix.mob.DeleteServiceHistoryEntryMutation
import com.veldanix.mob.GarageQuery
import com.veldanix.mob.GetBikeForVINQuery
import com.veldanix.mob.GetServiceExecutionQuery
import com.veldanix.mob.GetServiceHistoryForBikeQuery
import com.veldanix.mob.GetSparxCasesQuery
import com.veldanix.mob.ProfilesQuery
import com.veldanix.mob.UpdateConnectivityUnitOffroadMutation
import com.veldanix.mob.UpdateServiceHistoryEntryMutation
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.type.CuoInput
import com.veldanix.mob.type.CustomerFeedbackInput
import com.veldanix.mob.type.OperationDurationUnit
import com.veldanix.mob.type.SparxCaseInput
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

class Resolver(
    graphQlUrl: String,
    private val bikeModelServerUrl: String,
    private val okHttpClient: OkHttpClient = OkHttpClient()
) {
    private val apolloClient: ApolloClient =
        ApolloClient.builder().serverUrl(graphQlUrl).okHttpClient(okHttpClient).build()

    /** The error side every receiver has. */
    interface Receiver {
        fun onError(resolverError: ResolverError, gettable: Gettable)
    }

    interface AddDeviceTokenReceiver : Receiver { fun onDeviceTokenAdded(appId: String, gettable: Gettable) }
    interface DeleteDeviceTokenReceiver : Receiver { fun onDeviceTokenDeleted(appId: String, gettable: Gettable) }
    interface AddGarageReceiver : Receiver { fun onGarageAdded(garageId: String, gettable: Gettable) }
    interface GarageReceiver : Receiver { fun onGotGarage(garage: GarageQuery.Garage, gettable: Gettable) }
    interface GarageIdReceiver : Receiver { fun onGotGarageId(garageId: String, gettable: Gettable) }
    interface VehicleInfoReceiver : Receiver { fun onGotVehicleInfo(vehicleInfo: GetBikeForVINQuery.VehicleInfo, gettable: Gettable) }
    interface AllBikeModelReceiver : Receiver { fun onGotAllBikeModels(allBikeModels: Array<BikeModel>, gettable: Gettable) }
    interface BikeModelReceiver : Receiver { fun onGotBikeModel(bikeModel: BikeModel, gettable: Gettable) }
    interface ImageReceiver : Receiver { fun onGotImage(url: String, image: ByteArray, gettable: Gettable) }
    interface EngineProfilesReceiver : Receiver { fun onGotEngineProfiles(engineProfiles: List<ProfilesQuery.Profile>, gettable: Gettable) }
    interface CheckForCuoFirmwareUpdateReceiver : Receiver {
        fun onGotCuoFirmwareUpdate(firmwareUpdate: CheckForCuoFirmwareUpdateQuery.CheckForCuoFirmwareUpdate, gettable: Gettable)
    }
    interface ConnectivityUnitOffroadReceiver : Receiver {
        fun onConnectivityUnitOffroadReceived(data: ConnectivityUnitOffroadQuery.Data, gettable: Gettable)
    }
    interface CreateConnectivityUnitOffroadReceiver : Receiver {
        fun onConnectivityUnitOffroadCreated(data: CreateConnectivityUnitOffroadMutation.Data, gettable: Gettable)
    }
    interface UpdateConnectivityUnitOffroadReceiver : Receiver {
        fun onConnectivityUnitOffroadUpdated(data: UpdateConnectivityUnitOffroadMutation.Data, gettable: Gettable)
    }
    interface CreateServiceHistoryEntryReceiver : Receiver {
        fun onServiceHistoryEntryCreated(data: CreateServiceHistoryEntryMutation.Data, gettable: Gettable)
    }
    interface UpdateServiceHistoryEntryReceiver : Receiver {
        fun onServiceHistoryEntryUpdated(data: UpdateServiceHistoryEntryMutation.Data, gettable: Gettable)
    }
    interface DeleteServiceHistoryEntryReceiver : Receiver {
        fun onServiceHistoryEntryDeleted(data: DeleteServiceHistoryEntryMutation.Data, gettable: Gettable)
    }
    interface AddOrUpdateCommentOnServiceHistoryEntryReceiver : Receiver {
        fun onCommentOnServiceHistoryEntryAddedOrUpdated(data: AddOrUpdateCommentOnServiceHistoryEntryMutation.Data, gettable: Gettable)
    }
    interface GetServiceHistoryForBikeReceiver : Receiver {
        fun onGotServiceHistoryForBikeReceiver(allServiceHistoryForBike: List<GetServiceHistoryForBikeQuery.Data1>, gettable: Gettable)
    }
    interface CreateRsaCaseReceiver : Receiver { fun onRsaCaseCreated(rsaCase: String, gettable: Gettable) }
    interface CreateRsaReviewReceiver : Receiver { fun onRsaReviewCreated(data: CreateCustomerFeedbackMutation.Data, gettable: Gettable) }
    interface GetRsaCasesReceiver : Receiver { fun onGotRsaCases(casesList: GetSparxCasesQuery.SparxCases, gettable: Gettable) }
    interface GetRsaServiceExecutionReceiver : Receiver {
        fun onGotRsaServiceExecution(execution: GetServiceExecutionQuery.ServiceExecution, gettable: Gettable)
    }

    /** A GraphQL request; [answer] takes the answer's data and returns false when it holds no result. */
    private inner class OperationGettable<D : Operation.Data>(
        private val token: String?,
        private val operation: Operation<D, D, *>,
        private val receiver: Receiver,
        private val answer: (D, Gettable) -> Boolean
    ) : Gettable {
        @Volatile private var call: ApolloCall<D>? = null
        @Volatile private var cancelled = false

        @Suppress("UNCHECKED_CAST")
        override fun run() {
            val headers = RequestHeaders.builder().apply { if (token != null) addHeader("Authorization", "Bearer $token") }.build()
            val c: ApolloCall<D> = when (operation) {
                is Query<*, *, *> -> apolloClient.query(operation as Query<D, D, Operation.Variables>).requestHeaders(headers)
                else -> apolloClient.mutate(operation as Mutation<D, D, Operation.Variables>).requestHeaders(headers)
            }
            call = c
            c.enqueue(object : ApolloCall.Callback<D>() {
                override fun onResponse(response: Response<D>) {
                    if (cancelled) return
                    val data = response.data
                    when {
                        response.hasErrors() -> receiver.onError(ResolverError(response.errors!!.first().message), this@OperationGettable)
                        data == null || !answer(data, this@OperationGettable) -> receiver.onError(ResolverError("no data"), this@OperationGettable)
                    }
                }

                override fun onFailure(e: ApolloException) {
                    if (cancelled) return
                    val msg = if (e is ApolloHttpException) e.code().toString() else (e.message ?: e.toString())
                    receiver.onError(ResolverError(msg, e, (e as? ApolloHttpException)?.code() ?: 0), this@OperationGettable)
                }
            })
        }

        override fun cancel() {
            cancelled = true
            call?.cancel()
        }
    }

    /** A plain HTTP GET; [answer] takes the body. */
    private inner class HttpGettable(
        private val token: String?,
        private val url: String,
        private val receiver: Receiver,
        private val answer: (ByteArray, Gettable) -> Unit
    ) : Gettable {
        @Volatile private var call: Call? = null
        @Volatile private var cancelled = false

        override fun run() {
            val request = Request.Builder().url(url).apply { if (token != null) header("Authorization", "Bearer $token") }.build()
            val c = okHttpClient.newCall(request)
            call = c
            c.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    if (!cancelled) receiver.onError(ResolverError(e.message ?: e.toString(), e), this@HttpGettable)
                }

                override fun onResponse(call: Call, response: okhttp3.Response) {
                    response.use {
                        if (cancelled) return
                        if (!it.isSuccessful) {
                            receiver.onError(ResolverError(it.code.toString(), code = it.code), this@HttpGettable)
                            return
                        }
                        try {
                            answer(it.body!!.bytes(), this@HttpGettable)
                        } catch (e: Exception) {
                            receiver.onError(ResolverError(e.message ?: e.toString(), e), this@HttpGettable)
                        }
                    }
                }
            })
        }

        override fun cancel() {
            cancelled = true
            call?.cancel()
        }
    }

    private fun bikeModelsUrl(where: String?): String =
        bikeModelServerUrl.trimEnd('/').plus("/data/bikemodels").toHttpUrl().newBuilder()
            .apply { if (where != null) addQueryParameter("where", where) }.build().toString()

    private fun bikeModels(body: ByteArray): Array<BikeModel> =
        JsonParser.parseString(String(body, Charsets.UTF_8)).asJsonArray.map { Gson().fromJson(it, BikeModel::class.java) }.toTypedArray()

    fun createAddDeviceTokenGetter(token: String, appId: String, mobileDeviceId: String, deviceToken: String, receiver: AddDeviceTokenReceiver): Gettable =
        OperationGettable(token, AddDeviceTokenMutation(appId, mobileDeviceId, deviceToken), receiver) { data, g ->
            data.addDeviceToken()?.let { receiver.onDeviceTokenAdded(appId, g) } != null
        }

    fun createDeleteDeviceTokenGetter(token: String, appId: String, mobileDeviceId: String, receiver: DeleteDeviceTokenReceiver): Gettable =
        OperationGettable(token, DeleteDeviceTokenMutation(appId, mobileDeviceId), receiver) { data, g ->
            data.deleteDeviceToken()?.let { receiver.onDeviceTokenDeleted(appId, g) } != null
        }

    fun createAddGarageGetter(token: String, receiver: AddGarageReceiver): Gettable =
        OperationGettable(token, AddGarageMutation(), receiver) { data, g ->
            data.addGarage()?.let { receiver.onGarageAdded(it._id(), g) } != null
        }

    fun createGarageGetter(token: String, receiver: GarageReceiver): Gettable =
        OperationGettable(token, GarageQuery(), receiver) { data, g ->
            data.garage()?.let { receiver.onGotGarage(it, g) } != null
        }

    /** The rider's garage id; a rider without a garage gets the error "404". */
    fun createGarageIdGetter(token: String, receiver: GarageIdReceiver): Gettable =
        OperationGettable(token, GarageQuery(), receiver) { data, g ->
            val garage = data.garage()
            if (garage == null) receiver.onError(ResolverError("404", code = 404), g) else receiver.onGotGarageId(garage._id(), g)
            true
        }

    fun createVehicleInfoGetter(token: String, vin: String, receiver: VehicleInfoReceiver): Gettable =
        OperationGettable(token, GetBikeForVINQuery(vin), receiver) { data, g ->
            data.vehicleInfo()?.let { receiver.onGotVehicleInfo(it, g) } != null
        }

    fun createAllBikeModelsGetter(receiver: AllBikeModelReceiver): Gettable =
        HttpGettable(null, bikeModelsUrl(null), receiver) { body, g -> receiver.onGotAllBikeModels(bikeModels(body), g) }

    fun createAllBikeModelsByBrandGetter(token: String, brand: String, receiver: AllBikeModelReceiver): Gettable =
        HttpGettable(token, bikeModelsUrl("brandName=$brand"), receiver) { body, g -> receiver.onGotAllBikeModels(bikeModels(body), g) }

    fun createBikeModelByArticleIdGetter(token: String, articleId: String, receiver: BikeModelReceiver): Gettable =
        bikeModelGetter(token, articleId, receiver)

    fun createBikeModelByArticleIdGetter(articleId: String, receiver: BikeModelReceiver): Gettable =
        bikeModelGetter(null, articleId, receiver)

    private fun bikeModelGetter(token: String?, articleId: String, receiver: BikeModelReceiver): Gettable =
        HttpGettable(token, bikeModelsUrl("articleId=$articleId"), receiver) { body, g ->
            val model = bikeModels(body).firstOrNull()
            if (model == null) receiver.onError(ResolverError("404", code = 404), g) else receiver.onGotBikeModel(model, g)
        }

    fun createImageGetter(imageHref: String, receiver: ImageReceiver): Gettable =
        HttpGettable(null, imageHref, receiver) { body, g -> receiver.onGotImage(imageHref, body, g) }

    fun createEngineProfilesGetter(token: String, motorType: String, receiver: EngineProfilesReceiver): Gettable =
        OperationGettable(token, ProfilesQuery(motorType), receiver) { data, g ->
            receiver.onGotEngineProfiles(data.profiles() ?: emptyList(), g)
            true
        }

    fun createCheckForCuoFirmwareUpdateGetter(token: String, bikeId: String, receiver: CheckForCuoFirmwareUpdateReceiver): Gettable =
        OperationGettable(token, CheckForCuoFirmwareUpdateQuery(bikeId), receiver) { data, g ->
            data.checkForCuoFirmwareUpdate()?.let { receiver.onGotCuoFirmwareUpdate(it, g) } != null
        }

    fun createConnectivityUnitOffroadGetter(token: String, bikeId: String, receiver: ConnectivityUnitOffroadReceiver): Gettable =
        OperationGettable(token, ConnectivityUnitOffroadQuery(bikeId), receiver) { data, g ->
            receiver.onConnectivityUnitOffroadReceived(data, g)
            true
        }

    private fun cuoInput(firmwareVersion: String, hardwareVersion: String, dataMatrixCode: String): CuoInput =
        CuoInput.builder().firmwareVersion(firmwareVersion).hardwareVersion(hardwareVersion).dataMatrixCode(dataMatrixCode).build()

    fun createCreateConnectivityUnitOffroadGetter(token: String, bikeId: String, firmwareVersion: String, hardwareVersion: String,
                                                  dataMatrixCode: String, receiver: CreateConnectivityUnitOffroadReceiver): Gettable =
        OperationGettable(token, CreateConnectivityUnitOffroadMutation(bikeId, cuoInput(firmwareVersion, hardwareVersion, dataMatrixCode)), receiver) { data, g ->
            receiver.onConnectivityUnitOffroadCreated(data, g)
            true
        }

    fun createUpdateConnectivityUnitOffroadGetter(token: String, bikeId: String, firmwareVersion: String, hardwareVersion: String,
                                                  dataMatrixCode: String, receiver: UpdateConnectivityUnitOffroadReceiver): Gettable =
        OperationGettable(token, UpdateConnectivityUnitOffroadMutation(bikeId, cuoInput(firmwareVersion, hardwareVersion, dataMatrixCode)), receiver) { data, g ->
            receiver.onConnectivityUnitOffroadUpdated(data, g)
            true
        }

    fun createCreateServiceHistoryEntryGetter(token: String, bikeId: String, date: String?, action: String?, dealer: String?,
                                              dealerSapNumber: String?, comment: String?, operationDuration: Float?,
                                              operationDurationUnit: OperationDurationUnit?, receiver: CreateServiceHistoryEntryReceiver): Gettable =
        OperationGettable(token, CreateServiceHistoryEntryMutation(bikeId, date, action, dealer, dealerSapNumber, comment,
            operationDuration?.toDouble(), operationDurationUnit), receiver) { data, g ->
            receiver.onServiceHistoryEntryCreated(data, g)
            true
        }

    fun createUpdateServiceHistoryEntryGetter(token: String, bikeId: String, serviceHistoryEntryId: String, date: String?, action: String?,
                                              dealer: String?, dealerSapNumber: String?, comment: String?, operationDuration: Float?,
                                              operationDurationUnit: OperationDurationUnit?, receiver: UpdateServiceHistoryEntryReceiver): Gettable =
        OperationGettable(token, UpdateServiceHistoryEntryMutation(bikeId, serviceHistoryEntryId, date, action, dealer, dealerSapNumber, comment,
            operationDuration?.toDouble(), operationDurationUnit), receiver) { data, g ->
            receiver.onServiceHistoryEntryUpdated(data, g)
            true
        }

    fun createDeleteServiceHistoryEntryGetter(token: String, bikeId: String, serviceHistoryEntryId: String,
                                              receiver: DeleteServiceHistoryEntryReceiver): Gettable =
        OperationGettable(token, DeleteServiceHistoryEntryMutation(bikeId, serviceHistoryEntryId), receiver) { data, g ->
            receiver.onServiceHistoryEntryDeleted(data, g)
            true
        }

    fun createAddOrUpdateCommentOnServiceHistoryEntryGetter(token: String, bikeId: String, serviceHistoryEntryId: String, comment: String,
                                                            receiver: AddOrUpdateCommentOnServiceHistoryEntryReceiver): Gettable =
        OperationGettable(token, AddOrUpdateCommentOnServiceHistoryEntryMutation(bikeId, serviceHistoryEntryId, comment), receiver) { data, g ->
            receiver.onCommentOnServiceHistoryEntryAddedOrUpdated(data, g)
            true
        }

    fun createGetServiceHistoryForBikeGetter(token: String, bikeId: String, isManual: Boolean,
                                             receiver: GetServiceHistoryForBikeReceiver): Gettable =
        OperationGettable(token, GetServiceHistoryForBikeQuery(bikeId, isManual), receiver) { data, g ->
            data.getServiceHistoryForBike()?.let { receiver.onGotServiceHistoryForBikeReceiver(it.data() ?: emptyList(), g) } != null
        }

    fun createRsaCaseGetter(token: String, input: SparxCaseInput, receiver: CreateRsaCaseReceiver): Gettable =
        OperationGettable(token, CreateSparxCaseMutation(input), receiver) { data, g ->
            data.createSparxCase()?.caseId()?.let { receiver.onRsaCaseCreated(it, g) } != null
        }

    fun createCreateRsaReviewGetter(token: String, input: CustomerFeedbackInput, caseId: String, receiver: CreateRsaReviewReceiver): Gettable =
        OperationGettable(token, CreateCustomerFeedbackMutation(input, caseId), receiver) { data, g ->
            receiver.onRsaReviewCreated(data, g)
            true
        }

    fun createGetRsaCasesGetter(token: String, receiver: GetRsaCasesReceiver): Gettable =
        OperationGettable(token, GetSparxCasesQuery(), receiver) { data, g ->
            data.sparxCases()?.let { receiver.onGotRsaCases(it, g) } != null
        }

    fun createGetRsaServiceExecutionGetter(token: String, caseId: String, receiver: GetRsaServiceExecutionReceiver): Gettable =
        OperationGettable(token, GetServiceExecutionQuery(caseId), receiver) { data, g ->
            data.serviceExecution()?.let { receiver.onGotRsaServiceExecution(it, g) } != null
        }
}
