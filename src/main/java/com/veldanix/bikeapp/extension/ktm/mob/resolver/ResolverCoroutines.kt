/*
 * Wraps the callback-based Resolver API in suspend extension functions, so a caller can await each
 * request as a coroutine instead of implementing a receiver. Every function follows the same
 * sequence: it builds a getter from one of the Resolver factory methods with an anonymous
 * receiver, registers getter.cancel() as the continuation's cancellation handler, and then calls
 * run(). The receiver's success callback resumes the coroutine with its payload, and onError
 * resumes it with a ResolverException that wraps the ResolverError. The caller therefore sees
 * either a return value or a thrown exception. The functions share no state, and each call creates
 * its own getter and continuation.
 */
package com.veldanix.bikeapp.extension.ktm.mob.resolver

import com.veldanix.mob.AddOrUpdateCommentOnServiceHistoryEntryMutation
import com.veldanix.mob.CheckForCuoFirmwareUpdateQuery
import com.veldanix.mob.ConnectivityUnitOffroadQuery
import com.veldanix.mob.CreateConnectivityUnitOffroadMutation
import com.veldanix.mob.CreateCustomerFeedbackMutation
import com.veldanix.mob.CreateServiceHistoryEntryMutation
import com.veldanix.mob.DeleteServiceHistoryEntryMutation
import com.veldanix.mob.GarageQuery
import com.veldanix.mob.GetBikeForVINQuery
import com.veldanix.mob.GetServiceExecutionQuery
import com.veldanix.mob.GetServiceHistoryForBikeQuery
import com.veldanix.mob.GetSparxCasesQuery
import com.veldanix.mob.ProfilesQuery
import com.veldanix.mob.UpdateConnectivityUnitOffroadMutation
import com.veldanix.mob.UpdateServiceHistoryEntryMutation
import com.veldanix.mob.resolver.Gettable
import com.veldanix.mob.resolver.Resolver
import com.veldanix.mob.resolver.ResolverError
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.resolver.exceptions.ResolverException
import com.veldanix.mob.type.CustomerFeedbackInput
import com.veldanix.mob.type.OperationDurationUnit
import com.veldanix.mob.type.SparxCaseInput
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Suspends until the receiver reports the token as added, then returns the appId passed to
 * onDeviceTokenAdded rather than the appId argument. A ResolverError from the callback becomes a
 * thrown ResolverException.
 */
suspend fun Resolver.addDeviceToken(token: String, appId: String, mobileDeviceId: String, deviceToken: String): String =
        suspendCancellableCoroutine { continuation ->
            try {
                // The anonymous receiver captures this call's continuation, so exactly one of its
                // two callbacks must fire, and only once, because a second resume on the same
                // continuation throws IllegalStateException.
                val getter = createAddDeviceTokenGetter(token, appId, mobileDeviceId, deviceToken, object: Resolver.AddDeviceTokenReceiver {
                    override fun onError(resolverError: ResolverError, gettable: Gettable) {
                        // Wrapping the ResolverError in a ResolverException turns a callback error
                        // into an exception thrown where the caller is suspended, so callers
                        // handle it with an ordinary try/catch.
                        continuation.resumeWithException(ResolverException(resolverError))
                    }

                    override fun onDeviceTokenAdded(appId: String, gettable: Gettable) {
                        continuation.resume(appId)
                    }

                })
                // This is registered before run(), so cancelling the awaiting coroutine while the
                // request is in flight also cancels the getter. If the coroutine is already
                // cancelled at this point, the handler runs at once.
                continuation.invokeOnCancellation {
                    getter.cancel()
                }
                // Starts the request. Whether the receiver fires during run() or later, the
                // coroutine stays suspended until one of the callbacks resumes it.
                getter.run()
            } catch (ex: ResolverException)
            {
                // Handles a ResolverException thrown synchronously by the factory or by run(), and
                // delivers it through the continuation just like a callback error. Any other
                // exception type leaves the block directly and still reaches the caller of the
                // suspend function.
                continuation.resumeWithException(ex)
            }
        }

/**
 * Returns the id delivered to onGarageAdded. Errors from the callback and a synchronous
 * ResolverException both reach the caller as a thrown ResolverException.
 */
suspend fun Resolver.addGarage(token: String): String =
    suspendCancellableCoroutine {continuation ->
        try {
            val getter = createAddGarageGetter(token, object : Resolver.AddGarageReceiver{
                override fun onError(resolverError: ResolverError, gettable: Gettable) {
                    continuation.resumeWithException(ResolverException(resolverError))
                }

                override fun onGarageAdded(garageId: String, gettable: Gettable) {
                    continuation.resume(garageId)
                }
            })
            // Cancelling the awaiting coroutine forwards to getter.cancel(). A callback that
            // arrives after cancellation is ignored by the cancellable continuation, so it cannot
            // complete a coroutine that has already been cancelled.
            continuation.invokeOnCancellation { getter.cancel() }
            getter.run()
        } catch (e: ResolverException) {
            continuation.resumeWithException(e)
        }
    }

/**
 * Returns the mutation's whole Data object rather than a single field of it. The catch here takes
 * any Exception, not only ResolverException, so any failure from the factory or from run() is
 * passed through resumeWithException as it is.
 */
suspend fun Resolver.addOrUpdateCommentOnServiceHistoryEntry(token: String, bikeId: String, serviceHistoryEntryId: String, comment: String): AddOrUpdateCommentOnServiceHistoryEntryMutation.Data =
    suspendCancellableCoroutine {continuation ->
        try {
            val getter = createAddOrUpdateCommentOnServiceHistoryEntryGetter(
                token,
                bikeId,
                serviceHistoryEntryId,
                comment,
                object : Resolver.AddOrUpdateCommentOnServiceHistoryEntryReceiver {
                    override fun onError(resolverError: ResolverError, gettable: Gettable) {
                        continuation.resumeWithException(ResolverException(resolverError))
                    }

                    override fun onCommentOnServiceHistoryEntryAddedOrUpdated(
                        data: AddOrUpdateCommentOnServiceHistoryEntryMutation.Data,
                        gettable: Gettable
                    ) {
                        continuation.resume(data)
                    }
                })
            continuation.invokeOnCancellation { getter.cancel() }
            getter.run()
        } catch (e: Exception) {
            continuation.resumeWithException(e)
        }
    }

/**
 * Returns the CheckForCuoFirmwareUpdate object for bikeId exactly as onGotCuoFirmwareUpdate
 * delivers it. None of its fields is inspected here, so deciding whether an update exists is left
 * to the caller.
 */
suspend fun Resolver.checkForCuoFirmwareUpdate(token: String, bikeId: String): CheckForCuoFirmwareUpdateQuery.CheckForCuoFirmwareUpdate =
    suspendCancellableCoroutine {continuation ->
        try {
            val getter = createCheckForCuoFirmwareUpdateGetter(token, bikeId, object : Resolver.CheckForCuoFirmwareUpdateReceiver{
                override fun onError(resolverError: ResolverError, gettable: Gettable) {
                    continuation.resumeWithException(ResolverException(resolverError))
                }

                override fun onGotCuoFirmwareUpdate(
                    firmwareUpdate: CheckForCuoFirmwareUpdateQuery.CheckForCuoFirmwareUpdate,
                    gettable: Gettable
                ) {
                    continuation.resume(firmwareUpdate)
                }

            })
            continuation.invokeOnCancellation { getter.cancel() }
            getter.run()
        } catch (e: ResolverException) {
            continuation.resumeWithException(e)
        }
     }

/**
 * Submits the given input and returns the String that onRsaCaseCreated delivers. The caller uses
 * that value as the caseId for createRsaReview and getRsaServiceExecution, which both take one.
 */
suspend fun Resolver.createRsaCase(token: String, input: SparxCaseInput): String =
    suspendCancellableCoroutine {continuation ->
        try {
            val getter = createRsaCaseGetter(token, input, object : Resolver.CreateRsaCaseReceiver{
                override fun onError(resolverError: ResolverError, gettable: Gettable) {
                    continuation.resumeWithException(ResolverException(resolverError))
                }

                override fun onRsaCaseCreated(rsaCase: String, gettable: Gettable) {
                    continuation.resume(rsaCase)
                }

            })
            continuation.invokeOnCancellation { getter.cancel() }
            getter.run()
        } catch (e: ResolverException) {
            continuation.resumeWithException(e)
        }
    }

/**
 * Sends the feedback input together with caseId and returns the
 * CreateCustomerFeedbackMutation.Data passed to onRsaReviewCreated.
 */
suspend fun Resolver.createRsaReview(token: String, input: CustomerFeedbackInput, caseId: String): CreateCustomerFeedbackMutation.Data =
    suspendCancellableCoroutine { continuation ->
        try {
            val getter = createCreateRsaReviewGetter(token, input, caseId, object : Resolver.CreateRsaReviewReceiver{
                override fun onError(resolverError: ResolverError, gettable: Gettable) {
                    continuation.resumeWithException(ResolverException(resolverError))
                }

                override fun onRsaReviewCreated(
                    data: CreateCustomerFeedbackMutation.Data,
                    gettable: Gettable
                ) {
                    continuation.resume(data)
                }

            })
            continuation.invokeOnCancellation { getter.cancel() }
            getter.run()
        } catch (e: ResolverException) {
            continuation.resumeWithException(e)
        }
    }

/**
 * Every field after bikeId is nullable and is passed unchanged, in the same order, to the factory.
 * What a null value means for the stored entry is decided there, not here. As in the other
 * service-history wrappers, any Exception is caught and delivered through the continuation.
 */
suspend fun Resolver.createServiceHistoryEntry(
    token: String,
    bikeId: String,
    date: String?,
    action: String?,
    dealer: String?,
    dealerSapNumber: String?,
    comment: String?,
    operationDuration: Float?,
    operationDurationUnit: OperationDurationUnit?): CreateServiceHistoryEntryMutation.Data =
    suspendCancellableCoroutine { continuation ->
        try {
            // The argument order must match the factory's parameter list exactly. Several
            // neighbouring parameters share the type String?, so swapping them would still compile
            // but would send values in the wrong fields.
            val getter = createCreateServiceHistoryEntryGetter(
                token, bikeId, date, action, dealer, dealerSapNumber, comment, operationDuration, operationDurationUnit,
                object : Resolver.CreateServiceHistoryEntryReceiver {
                    override fun onError(resolverError: ResolverError, gettable: Gettable) {
                        continuation.resumeWithException(ResolverException(resolverError))
                    }

                    override fun onServiceHistoryEntryCreated(
                        data: CreateServiceHistoryEntryMutation.Data,
                        gettable: Gettable
                    ) {
                        continuation.resume(data)
                    }
                })
            continuation.invokeOnCancellation { getter.cancel() }
            getter.run()
        } catch (e: Exception) {
            continuation.resumeWithException(e)
        }
    }

/**
 * Counterpart of addDeviceToken without the deviceToken argument. It returns the appId reported by
 * onDeviceTokenDeleted.
 */
suspend fun Resolver.deleteDeviceToken(token: String, appId: String, mobileDeviceId: String): String =
        suspendCancellableCoroutine { continuation ->
            try {
                val getter = createDeleteDeviceTokenGetter(token, appId, mobileDeviceId, object :Resolver.DeleteDeviceTokenReceiver{
                    override fun onError(resolverError: ResolverError, gettable: Gettable) {
                        continuation.resumeWithException(ResolverException(resolverError))
                    }

                    override fun onDeviceTokenDeleted(appId: String, gettable: Gettable) {
                        continuation.resume(appId)
                    }
                })
                continuation.invokeOnCancellation { getter.cancel() }
                getter.run()
            } catch (ex: ResolverException) {
                continuation.resumeWithException(ex)
            }
        }

/**
 * Returns the delete mutation's Data as given to onServiceHistoryEntryDeleted. Any Exception
 * raised while the getter is built or run is routed through the continuation.
 */
suspend fun Resolver.deleteServiceHistoryEntry(
    token: String,
    bikeId: String,
    serviceHistoryEntryId: String): DeleteServiceHistoryEntryMutation.Data =
    suspendCancellableCoroutine { continuation ->
        try {
            val getter = createDeleteServiceHistoryEntryGetter(token, bikeId, serviceHistoryEntryId, object :Resolver.DeleteServiceHistoryEntryReceiver{
                override fun onError(resolverError: ResolverError, gettable: Gettable) {
                    continuation.resumeWithException(ResolverException(resolverError))
                }

                override fun onServiceHistoryEntryDeleted(
                    data: DeleteServiceHistoryEntryMutation.Data,
                    gettable: Gettable
                ) {
                    continuation.resume(data)
                }

            })
            continuation.invokeOnCancellation { getter.cancel() }
            getter.run()
        } catch (e: Exception) {
            continuation.resumeWithException(e)
        }
    }

/**
 * The only function here that takes no token. It returns the array delivered by
 * onGotAllBikeModels, which may be empty, with no filtering.
 */
suspend fun Resolver.getAllBikeModels(): Array<BikeModel> =
    suspendCancellableCoroutine { continuation ->
        try {
            // AllBikeModelReceiver is also used by getAllBikeModelsByBrand, so both functions
            // receive their results through the same onGotAllBikeModels callback.
            val getter = createAllBikeModelsGetter(object : Resolver.AllBikeModelReceiver{
                override fun onError(resolverError: ResolverError, gettable: Gettable) {
                    continuation.resumeWithException(ResolverException(resolverError))
                }

                override fun onGotAllBikeModels(
                    allBikeModels: Array<BikeModel>,
                    gettable: Gettable
                ) {
                    continuation.resume(allBikeModels)
                }
            })
            continuation.invokeOnCancellation { getter.cancel() }
            getter.run()
        } catch (e: ResolverException) {
            continuation.resumeWithException(e)
        }
    }

/**
 * Same flow as getAllBikeModels, but it passes token and brand to a different factory. The result
 * arrives through the same receiver type and callback.
 */
suspend fun Resolver.getAllBikeModelsByBrand(token: String, brand: String): Array<BikeModel> =
    suspendCancellableCoroutine { continuation ->
        try {
            val getter = createAllBikeModelsByBrandGetter(token, brand, object : Resolver.AllBikeModelReceiver{
                override fun onError(resolverError: ResolverError, gettable: Gettable) {
                    continuation.resumeWithException(ResolverException(resolverError))
                }

                override fun onGotAllBikeModels(
                    allBikeModels: Array<BikeModel>,
                    gettable: Gettable
                ) {
                    continuation.resume(allBikeModels)
                }
            })
            continuation.invokeOnCancellation {getter.cancel() }
            getter.run()
        } catch (e: ResolverException) {
            continuation.resumeWithException(e)
        }
    }

/**
 * Looks up the vehicle by vin and returns the VehicleInfo part of GetBikeForVINQuery as delivered
 * to onGotVehicleInfo.
 */
suspend fun Resolver.getVehicleInfo(token: String, vin: String): GetBikeForVINQuery.VehicleInfo =
    suspendCancellableCoroutine { continuation ->
        try {
            val getter = createVehicleInfoGetter(token, vin, object : Resolver.VehicleInfoReceiver{
                override fun onError(resolverError: ResolverError, gettable: Gettable) {
                    continuation.resumeWithException(ResolverException(resolverError))
                }

                override fun onGotVehicleInfo(
                    vehicleInfo: GetBikeForVINQuery.VehicleInfo,
                    gettable: Gettable
                ) {
                    continuation.resume(vehicleInfo)
                }
            })
            continuation.invokeOnCancellation { getter.cancel() }
            getter.run()
        } catch (e: ResolverException) {
            continuation.resumeWithException(e)
        }
    }

/**
 * Returns the model paired with the requested id. A caller that starts several lookups at once can
 * then tell which model belongs to which articleId, for example by building a map with toMap().
 */
suspend fun Resolver.getBikeModelByArticleId(token: String, articleId: String): Pair<String, BikeModel> =
    suspendCancellableCoroutine { continuation ->
        try {
            val getter = createBikeModelByArticleIdGetter(token, articleId, object : Resolver.BikeModelReceiver{
                override fun onError(resolverError: ResolverError, gettable: Gettable) {
                    continuation.resumeWithException(ResolverException(resolverError))
                }

                override fun onGotBikeModel(bikeModel: BikeModel, gettable: Gettable) {
                    // The first element of the pair is the articleId argument captured from the
                    // call, not a value read from bikeModel.
                    continuation.resume(Pair(articleId, bikeModel))
                }
            })
            continuation.invokeOnCancellation { getter.cancel() }
            getter.run()
        } catch (e: ResolverException) {
            continuation.resumeWithException(e)
        }
    }

/**
 * Uses the factory overload that takes only articleId, so no token is sent. The result is paired
 * with articleId in the same way as in getBikeModelByArticleId.
 */
suspend fun Resolver.getBikeModelByArticleIdWithoutToken(articleId: String): Pair<String, BikeModel> =
    suspendCancellableCoroutine { continuation ->
        try {
            val getter = createBikeModelByArticleIdGetter(articleId, object : Resolver.BikeModelReceiver{
                override fun onError(resolverError: ResolverError, gettable: Gettable) {
                    continuation.resumeWithException(ResolverException(resolverError))
                }

                override fun onGotBikeModel(bikeModel: BikeModel, gettable: Gettable) {
                    continuation.resume(Pair(articleId, bikeModel))
                }
            })
            continuation.invokeOnCancellation { getter.cancel() }
            getter.run()
        } catch (e: ResolverException) {
            continuation.resumeWithException(e)
        }
    }

/**
 * Fetches the image at imageHref and returns its bytes paired with a url. That url comes from
 * onGotImage, not from the imageHref argument.
 */
suspend fun Resolver.getImage(imageHref: String): Pair<String, ByteArray> =
    suspendCancellableCoroutine { continuation ->
        try {
            val getter = createImageGetter(imageHref, object :Resolver.ImageReceiver{
                override fun onError(resolverError: ResolverError, gettable: Gettable) {
                    continuation.resumeWithException(ResolverException(resolverError))
                }

                override fun onGotImage(url: String, image: ByteArray, gettable: Gettable) {
                    continuation.resume(Pair(url, image))
                }
            })
            continuation.invokeOnCancellation { getter.cancel() }
            getter.run()
        } catch (e: ResolverException) {
            continuation.resumeWithException(e)
        }
    }

/**
 * Returns the GarageQuery.Garage delivered for this token, and throws a ResolverException on
 * error.
 */
suspend fun Resolver.getGarage(token: String): GarageQuery.Garage =
    suspendCancellableCoroutine { continuation ->
        try {
            val getter = createGarageGetter(token, object : Resolver.GarageReceiver{
                override fun onError(resolverError: ResolverError, gettable: Gettable) {
                    continuation.resumeWithException(ResolverException(resolverError))
                }

                override fun onGotGarage(garage: GarageQuery.Garage, gettable: Gettable) {
                    continuation.resume(garage)
                }
            })
            continuation.invokeOnCancellation { getter.cancel() }
            getter.run()
        } catch (e: ResolverException) {
            continuation.resumeWithException(e)
        }
    }

/**
 * The receiver overrides are declared with the success callback first. This order has no effect,
 * because each callback is an independent override.
 */
suspend fun Resolver.getConnectivityUnitOffroad(token: String, bikeId: String): ConnectivityUnitOffroadQuery.Data =
    suspendCancellableCoroutine { continuation ->
        try {
            val getter = createConnectivityUnitOffroadGetter(token, bikeId, object : Resolver.ConnectivityUnitOffroadReceiver{
                override fun onConnectivityUnitOffroadReceived(
                    data: ConnectivityUnitOffroadQuery.Data,
                    gettable: Gettable
                ) {
                    continuation.resume(data)
                }

                override fun onError(resolverError: ResolverError, gettable: Gettable) {
                    continuation.resumeWithException(ResolverException(resolverError))
                }
            })
            continuation.invokeOnCancellation { getter.cancel() }
            getter.run()
        } catch (e: ResolverException) {
            continuation.resumeWithException(e)
        }
    }

/**
 * Returns the profile list for motorType exactly as onGotEngineProfiles delivers it, which may be
 * empty.
 */
suspend fun Resolver.getEngineProfiles(token: String, motorType: String): List<ProfilesQuery.Profile> =
    suspendCancellableCoroutine { continuation ->
        try {
            val getter = createEngineProfilesGetter(token, motorType, object : Resolver.EngineProfilesReceiver{
                override fun onError(resolverError: ResolverError, gettable: Gettable) {
                    continuation.resumeWithException(ResolverException(resolverError))
                }

                override fun onGotEngineProfiles(
                    engineProfiles: List<ProfilesQuery.Profile>,
                    gettable: Gettable
                ) {
                    continuation.resume(engineProfiles)
                }
            })
            continuation.invokeOnCancellation { getter.cancel() }
            getter.run()
        } catch (e: ResolverException) {
            continuation.resumeWithException(e)
        }
    }

/**
 * Like every other wrapper here, an error is thrown as a ResolverException. The coroutine completes
 * normally with a String only when a garage id is delivered.
 */
suspend fun Resolver.getGarageId(token: String): String =
    suspendCancellableCoroutine { continuation ->
        try {
            val getter = createGarageIdGetter(token, object : Resolver.GarageIdReceiver{
                override fun onError(resolverError: ResolverError, gettable: Gettable) {
                    // A failed lookup is thrown as a ResolverException, just like a synchronous
                    // ResolverException from the factory or run().
                    continuation.resumeWithException(ResolverException(resolverError))
                }

                override fun onGotGarageId(garageId: String, gettable: Gettable) {
                    continuation.resume(garageId)
                }

            })
            continuation.invokeOnCancellation { getter.cancel() }
            getter.run()
        } catch (e: ResolverException) {
            continuation.resumeWithException(e)
        }
    }

/**
 * Returns the SparxCases object given to onGotRsaCases for this token. It is not unpacked into a
 * list here.
 */
suspend fun Resolver.getRsaCases(token: String): GetSparxCasesQuery.SparxCases =
    suspendCancellableCoroutine {continuation ->
        try {
            val getter = createGetRsaCasesGetter(token, object : Resolver.GetRsaCasesReceiver{
                override fun onError(resolverError: ResolverError, gettable: Gettable) {
                    continuation.resumeWithException(ResolverException(resolverError))
                }

                override fun onGotRsaCases(
                    casesList: GetSparxCasesQuery.SparxCases,
                    gettable: Gettable
                ) {
                    continuation.resume(casesList)
                }
            })
            continuation.invokeOnCancellation { getter.cancel() }
            getter.run()
        } catch (e: ResolverException) {
            continuation.resumeWithException(e)
        }
    }

/**
 * Returns the ServiceExecution that onGotRsaServiceExecution delivers for caseId, typically the id
 * obtained from createRsaCase.
 */
suspend fun Resolver.getRsaServiceExecution(token: String, caseId: String): GetServiceExecutionQuery.ServiceExecution =
    suspendCancellableCoroutine { continuation ->
        try {
            val getter = createGetRsaServiceExecutionGetter(token, caseId, object : Resolver.GetRsaServiceExecutionReceiver{
                override fun onError(resolverError: ResolverError, gettable: Gettable) {
                    continuation.resumeWithException(ResolverException(resolverError))
                }

                override fun onGotRsaServiceExecution(
                    execution: GetServiceExecutionQuery.ServiceExecution,
                    gettable: Gettable
                ) {
                    continuation.resume(execution)
                }
            })
            continuation.invokeOnCancellation { getter.cancel() }
            getter.run()
        } catch (e: ResolverException) {
            continuation.resumeWithException(e)
        }
    }

/**
 * isManual is passed to the factory as given, and any effect it has on which entries come back is
 * decided there. Any Exception is caught and routed through the continuation.
 */
suspend fun Resolver.getServiceHistoryForBike(
    token: String,
    bikeId: String,
    isManual: Boolean
): List<GetServiceHistoryForBikeQuery.Data1> =
    suspendCancellableCoroutine { continuation ->
        try {
            val getter = createGetServiceHistoryForBikeGetter(token, bikeId, isManual, object :Resolver.GetServiceHistoryForBikeReceiver{
                override fun onError(resolverError: ResolverError, gettable: Gettable) {
                    continuation.resumeWithException(ResolverException(resolverError))
                }

                // The callback name ends in Receiver even though it carries the history list. It
                // must keep that exact name to override the interface member.
                override fun onGotServiceHistoryForBikeReceiver( allServiceHistoryForBike: List<GetServiceHistoryForBikeQuery.Data1>,
                                                                 gettable: Gettable) {
                    continuation.resume(allServiceHistoryForBike)
                }

            })
            continuation.invokeOnCancellation { getter.cancel() }
            getter.run()
        } catch (e: Exception) {
            continuation.resumeWithException(e)
        }
    }

/**
 * Returns the update mutation's Data for bikeId. Firmware version, hardware version and
 * dataMatrixCode are all required, non-null Strings.
 */
suspend fun Resolver.updateConnectivityUnitOffroad(
    token: String,
    bikeId: String,
    firmwareVersion: String,
    hardwareVersion: String,
    dataMatrixCode: String
): UpdateConnectivityUnitOffroadMutation.Data =
    suspendCancellableCoroutine { continuation ->
        try {
            // The three String arguments after bikeId share a type, so the compiler cannot catch
            // them being swapped. They must stay in the factory's parameter order.
            val getter = createUpdateConnectivityUnitOffroadGetter(token, bikeId, firmwareVersion, hardwareVersion, dataMatrixCode,
                object : Resolver.UpdateConnectivityUnitOffroadReceiver{
                    override fun onError(resolverError: ResolverError, gettable: Gettable) {
                        continuation.resumeWithException(ResolverException(resolverError))
                    }

                    override fun onConnectivityUnitOffroadUpdated(
                        data: UpdateConnectivityUnitOffroadMutation.Data,
                        gettable: Gettable
                    ) {
                        continuation.resume(data)
                    }
                })
            continuation.invokeOnCancellation { getter.cancel() }
            getter.run()
        } catch (e: ResolverException) {
            continuation.resumeWithException(e)
        }
    }

/**
 * Takes the same parameters as updateConnectivityUnitOffroad but calls the create factory and
 * waits for onConnectivityUnitOffroadCreated instead.
 */
suspend fun Resolver.createConnectivityUnitOffroad(
    token: String,
    bikeId: String,
    firmwareVersion: String,
    hardwareVersion: String,
    dataMatrixCode: String
): CreateConnectivityUnitOffroadMutation.Data =
    suspendCancellableCoroutine { continuation ->
        try {
            val getter = createCreateConnectivityUnitOffroadGetter(token, bikeId, firmwareVersion, hardwareVersion, dataMatrixCode,
                object : Resolver.CreateConnectivityUnitOffroadReceiver{
                    override fun onError(resolverError: ResolverError, gettable: Gettable) {
                        continuation.resumeWithException(ResolverException(resolverError))
                    }

                    override fun onConnectivityUnitOffroadCreated(
                        data: CreateConnectivityUnitOffroadMutation.Data,
                        gettable: Gettable
                    ) {
                        continuation.resume(data)
                    }

                })
            continuation.invokeOnCancellation { getter.cancel() }
            getter.run()
        } catch (e: ResolverException) {
            continuation.resumeWithException(e)
        }
    }

/**
 * Works like createServiceHistoryEntry but also needs serviceHistoryEntryId to address an existing
 * entry. The nullable fields after it are passed through unchanged.
 */
suspend fun Resolver.updateServiceHistoryEntry(
    token: String,
    bikeId: String,
    serviceHistoryEntryId: String,
    date: String?,
    action: String?,
    dealer: String?,
    dealerSapNumber: String?,
    comment: String?,
    operationDuration: Float?,
    operationDurationUnit: OperationDurationUnit?): UpdateServiceHistoryEntryMutation.Data =
    suspendCancellableCoroutine { continuation ->
        try {
            // Ten positional arguments, six of them String or String?, must line up with the
            // factory's parameters. A swap of neighbouring Strings would compile and write the
            // wrong fields.
            val getter = createUpdateServiceHistoryEntryGetter(
                token, bikeId, serviceHistoryEntryId, date, action, dealer, dealerSapNumber, comment, operationDuration, operationDurationUnit,
                object : Resolver.UpdateServiceHistoryEntryReceiver {
                    override fun onError(resolverError: ResolverError, gettable: Gettable) {
                        continuation.resumeWithException(ResolverException(resolverError))
                    }

                    override fun onServiceHistoryEntryUpdated(
                        data: UpdateServiceHistoryEntryMutation.Data,
                        gettable: Gettable
                    ) {
                        continuation.resume(data)
                    }
                })
            continuation.invokeOnCancellation { getter.cancel() }
            // Starts the update. The result or error reaches the caller only through one of the
            // two receiver callbacks, or through the catch below.
            getter.run()
        } catch (e: Exception) {
            continuation.resumeWithException(e)
        }
    }
