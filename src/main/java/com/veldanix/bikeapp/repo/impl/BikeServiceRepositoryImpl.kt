/*
 * The app's BikeServiceRepository on the library's Resolver: each call runs the Resolver request of
 * the same name (through the suspending extensions in extension/ktm/mob/resolver) and returns its
 * value as a success, or the ResolverException it ended with as a failure. Images are decoded with
 * BitmapFactory. searchBikeModels filters the brand's models by the words of the search text.
 * Requests the Resolver has no operation for (device token look-up, token refresh, app config)
 * fail with a ResolverException that names them.
 */
package com.veldanix.bikeapp.repo.impl

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Size
import com.github.kittinunf.result.Result
import com.veldanix.bikeapp.extension.ktm.mob.resolver.addDeviceToken
import com.veldanix.bikeapp.extension.ktm.mob.resolver.addOrUpdateCommentOnServiceHistoryEntry
import com.veldanix.bikeapp.extension.ktm.mob.resolver.checkForCuoFirmwareUpdate
import com.veldanix.bikeapp.extension.ktm.mob.resolver.createConnectivityUnitOffroad
import com.veldanix.bikeapp.extension.ktm.mob.resolver.createServiceHistoryEntry
import com.veldanix.bikeapp.extension.ktm.mob.resolver.deleteServiceHistoryEntry
import com.veldanix.bikeapp.extension.ktm.mob.resolver.getAllBikeModels
import com.veldanix.bikeapp.extension.ktm.mob.resolver.getAllBikeModelsByBrand
import com.veldanix.bikeapp.extension.ktm.mob.resolver.getBikeModelByArticleId
import com.veldanix.bikeapp.extension.ktm.mob.resolver.getBikeModelByArticleIdWithoutToken
import com.veldanix.bikeapp.extension.ktm.mob.resolver.getConnectivityUnitOffroad
import com.veldanix.bikeapp.extension.ktm.mob.resolver.getEngineProfiles
import com.veldanix.bikeapp.extension.ktm.mob.resolver.getGarage
import com.veldanix.bikeapp.extension.ktm.mob.resolver.getImage
import com.veldanix.bikeapp.extension.ktm.mob.resolver.getServiceHistoryForBike
import com.veldanix.bikeapp.extension.ktm.mob.resolver.getVehicleInfo
import com.veldanix.bikeapp.extension.ktm.mob.resolver.updateConnectivityUnitOffroad
import com.veldanix.bikeapp.extension.ktm.mob.resolver.updateServiceHistoryEntry
import com.veldanix.bikeapp.repo.BikeServiceRepository
import com.veldanix.mob.AddOrUpdateCommentOnServiceHistoryEntryMutation
import com.veldanix.mob.CheckForCuoFirmwareUpdateQuery
import com.veldanix.mob.ConnectivityUnitOffroadQuery
import com.veldanix.mob.CreateConnectivityUnitOffroadMutation
import com.veldanix.mob.CreateServiceHistoryEntryMutation
import com.veldanix.mob.DeleteServiceHistoryEntryMutation
import com.veldanix.mob.GarageQuery
import com.veldanix.mob.GetBikeForVINQuery
import com.veldanix.mob.GetServiceHistoryForBikeQuery
import com.veldanix.mob.ProfilesQuery
import com.veldanix.mob.UpdateConnectivityUnitOffroadMutation
import com.veldanix.mob.UpdateServiceHistoryEntryMutation
import com.veldanix.mob.resolver.Resolver
import com.veldanix.mob.resolver.ResolverError
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.resolver.exceptions.ResolverException
import com.veldanix.mob.type.OperationDurationUnit
import java.util.ArrayList

/**
 * Holds only the Resolver. Almost every override is a one-line delegation wrapped in resolve, and
 * its return type is inferred from the Resolver extension it calls, so adding a request means
 * adding one such call.
 */
class BikeServiceRepositoryImpl(private val resolver: Resolver) : BikeServiceRepository {

    /**
     * Runs the block and wraps its non-null value in Result.success. Only ResolverException
     * becomes a failure; any other exception propagates to the caller. Because the function is
     * inline, the suspending Resolver calls inside block run in the calling suspend function.
     */
    private inline fun <V : Any> resolve(block: () -> V): Result<V, ResolverException> =
        try {
            Result.success(block())
        } catch (e: ResolverException) {
            Result.failure(e)
        }

    /**
     * Builds a failure for requests the Resolver cannot serve, without any network call. The
     * message names the request, for example "the resolver has no request for token refresh".
     */
    private fun <V : Any> noSuchRequest(name: String): Result<V, ResolverException> =
        Result.failure(ResolverException(ResolverError("the resolver has no request for $name")))

    /**
     * Turns downloaded bytes, paired with their identifier as first, into a Bitmap. When size is
     * given, the bitmap is scaled to exactly that width and height with filtering, ignoring the
     * aspect ratio.
     */
    private fun decode(image: Pair<String, ByteArray>, size: Size? = null): Pair<String, Bitmap> {
        // decodeByteArray returns null for bytes that are not an image. That case is thrown as a
        // ResolverException naming the image, so resolve reports a failure instead of letting a
        // null escape.
        val bitmap = BitmapFactory.decodeByteArray(image.second, 0, image.second.size)
            ?: throw ResolverException(ResolverError("not an image: ${image.first}"))
        // With size null the bitmap keeps its own dimensions. For example, a 1200x800 image
        // requested at Size(300, 300) comes back as 300x300, distorted.
        return image.first to (size?.let { Bitmap.createScaledBitmap(bitmap, it.width, it.height, true) } ?: bitmap)
    }

    /**
     * Sends deviceToken for this app and mobile device through the Resolver's addDeviceToken
     * request.
     */
    override suspend fun registerDevice(token: String, appId: String, mobileDeviceId: String, deviceToken: String) =
        resolve { resolver.addDeviceToken(token, appId, mobileDeviceId, deviceToken) }

    /**
     * Always fails, because the Resolver has no request for reading a device token back. All
     * arguments are ignored.
     */
    override suspend fun fetchDeviceToken(token: String, appId: String, mobileDeviceId: String): Result<String, ResolverException> =
        noSuchRequest("device tokens")

    /**
     * Needs the user's token; fetchArticleBike makes the same look-up through the request that
     * takes no token.
     */
    override suspend fun fetchArticleBikeModel(token: String, articleId: String) =
        resolve { resolver.getBikeModelByArticleId(token, articleId) }

    /**
     * Downloads the image and decodes it at its full size; the result pairs the image's identifier
     * with the bitmap.
     */
    override suspend fun fetchImageBitmap(imageHref: String) =
        resolve { decode(resolver.getImage(imageHref)) }

    override suspend fun checkForCuoFirmwareUpdate(token: String, bikeId: String) =
        resolve { resolver.checkForCuoFirmwareUpdate(token, bikeId) }

    override suspend fun fetchConnectivityUnitOffroad(token: String, bikeId: String) =
        resolve { resolver.getConnectivityUnitOffroad(token, bikeId) }

    /**
     * Always fails with "token refresh" in the message; the given token is ignored and nothing is
     * sent.
     */
    override suspend fun refreshToken(token: String): Result<String, ResolverException> = noSuchRequest("token refresh")

    override suspend fun fetchBikeByVin(token: String, vin: String) = resolve { resolver.getVehicleInfo(token, vin) }

    /**
     * Always fails with "app config" in the message; no request is sent.
     */
    override suspend fun fetchAppConfig(token: String): Result<String, ResolverException> = noSuchRequest("app config")

    override suspend fun fetchProfiles(token: String, motorType: String) =
        resolve { resolver.getEngineProfiles(token, motorType) }

    override suspend fun fetchGarage(token: String) = resolve { resolver.getGarage(token) }

    override suspend fun fetchArticleBike(articleId: String) =
        resolve { resolver.getBikeModelByArticleIdWithoutToken(articleId) }

    /**
     * Same download as fetchImageBitmap, then scaled to requestedSize.
     */
    override suspend fun loadImageBitmap(imageHref: String, requestedSize: Size) =
        resolve { decode(resolver.getImage(imageHref), requestedSize) }

    /**
     * Returns the raw bytes without decoding, so content that BitmapFactory cannot read still
     * succeeds here.
     */
    override suspend fun fetchImageBytes(imageHref: String) = resolve { resolver.getImage(imageHref) }

    /**
     * All models of one brand; searchBikeModels filters the result of this same request.
     */
    override suspend fun fetchBikeModels(token: String, brand: String) =
        resolve { resolver.getAllBikeModelsByBrand(token, brand) }

    /**
     * Models of every brand, requested without a token.
     */
    override suspend fun fetchAllBikeModels() = resolve { resolver.getAllBikeModels() }

    override suspend fun createConnectivityUnitOffroad(
        token: String, bikeId: String, firmwareVersion: String, hardwareVersion: String, dataMatrixCode: String
    ): Result<CreateConnectivityUnitOffroadMutation.Data, ResolverException> =
        resolve { resolver.createConnectivityUnitOffroad(token, bikeId, firmwareVersion, hardwareVersion, dataMatrixCode) }

    override suspend fun updateConnectivityUnitOffroad(
        token: String, bikeId: String, firmwareVersion: String, hardwareVersion: String, dataMatrixCode: String
    ): Result<UpdateConnectivityUnitOffroadMutation.Data, ResolverException> =
        resolve { resolver.updateConnectivityUnitOffroad(token, bikeId, firmwareVersion, hardwareVersion, dataMatrixCode) }

    /**
     * Every field after bikeId may be null and is passed to the Resolver unchanged.
     */
    override suspend fun createServiceHistoryEntry(
        token: String, bikeId: String, date: String?, action: String?, dealer: String?, dealerSapNumber: String?,
        comment: String?, operationDuration: Float?, operationDurationUnit: OperationDurationUnit?
    ): Result<CreateServiceHistoryEntryMutation.Data, ResolverException> = resolve {
        resolver.createServiceHistoryEntry(
            token, bikeId, date, action, dealer, dealerSapNumber, comment, operationDuration, operationDurationUnit
        )
    }

    /**
     * isManual is passed through to the query; the result is the list of entries as the Resolver
     * returns it.
     */
    override suspend fun fetchServiceHistory(
        token: String, bikeId: String, isManual: Boolean
    ): Result<List<GetServiceHistoryForBikeQuery.Data1>, ResolverException> =
        resolve { resolver.getServiceHistoryForBike(token, bikeId, isManual) }

    /**
     * Takes the same fields as createServiceHistoryEntry plus the id of the entry to change.
     */
    override suspend fun updateServiceHistoryEntry(
        token: String, bikeId: String, serviceHistoryId: String, date: String?, action: String?, dealer: String?,
        dealerSapNumber: String?, comment: String?, operationDuration: Float?, operationDurationUnit: OperationDurationUnit?
    ): Result<UpdateServiceHistoryEntryMutation.Data, ResolverException> = resolve {
        resolver.updateServiceHistoryEntry(
            token, bikeId, serviceHistoryId, date, action, dealer, dealerSapNumber, comment, operationDuration,
            operationDurationUnit
        )
    }

    override suspend fun deleteServiceHistoryEntry(
        token: String, bikeId: String, serviceHistoryId: String
    ): Result<DeleteServiceHistoryEntryMutation.Data, ResolverException> =
        resolve { resolver.deleteServiceHistoryEntry(token, bikeId, serviceHistoryId) }

    /**
     * One mutation serves both adding and replacing the comment on an entry.
     */
    override suspend fun addServiceHistoryComment(
        token: String, bikeId: String, serviceHistoryId: String, comment: String
    ): Result<AddOrUpdateCommentOnServiceHistoryEntryMutation.Data, ResolverException> =
        resolve { resolver.addOrUpdateCommentOnServiceHistoryEntry(token, bikeId, serviceHistoryId, comment) }

    /**
     * Keeps a model when every word of search occurs, ignoring case, in its joined description,
     * edition, spec and colour. An empty or all-blank search keeps every model of the brand. The
     * failure type is Exception, but only ResolverException is caught.
     */
    override suspend fun searchBikeModels(token: String, search: String, brand: String): Result<ArrayList<BikeModel>, Exception> =
        try {
            // Splitting on single spaces leaves empty pieces for repeated or trailing spaces, and
            // the filter drops them. For example, "black  abs " gives [black, abs].
            val words = search.split(" ").filter { it.isNotBlank() }
            // Each search fetches the brand's full list again. The filtered list is copied into a
            // java.util.ArrayList to match the declared return type.
            Result.success(ArrayList(resolver.getAllBikeModelsByBrand(token, brand).filter { model ->
                val text = "${model.articleDescription} ${model.articleEdition ?: ""} ${model.spec} ${model.colour ?: ""}"
                // A missing edition or colour becomes an empty string, so the text "null" never
                // matches. Words may match inside longer words: "abs" matches "absorber", and
                // "black abs" keeps a model whose text contains "ABS" and "Black".
                words.all { text.contains(it, ignoreCase = true) }
            }))
        } catch (e: ResolverException) {
            // Other exceptions, such as those from the Resolver that are not ResolverException,
            // propagate to the caller.
            Result.failure(e)
        }
}
