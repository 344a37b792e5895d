/*
 * Declares the backend operations for bikes, offroad connectivity units, service history, images,
 * app config and device registration. Each is a suspend call that returns a Result carrying either
 * the value or an error, so callers branch on the Result. Most calls take an auth token first;
 * fetchArticleBike, fetchAllBikeModels and the image loaders take none. Success values are the
 * query and mutation types imported from com.veldanix.mob, so a change to those types changes these
 * signatures.
 */
package com.veldanix.bikeapp.repo

import android.graphics.Bitmap
import android.util.Size

import com.github.kittinunf.result.Result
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
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.resolver.exceptions.ResolverException
import com.veldanix.mob.type.OperationDurationUnit

import java.util.ArrayList

interface BikeServiceRepository {

    /**
     * Takes the same three identifiers as fetchDeviceToken plus deviceToken, and both yield a
     * String on success.
     */
    suspend fun registerDevice(
        token: String,
        appId: String,
        mobileDeviceId: String,
        deviceToken: String
    ) : Result<String, ResolverException>

    suspend fun fetchDeviceToken(token: String, appId: String, mobileDeviceId: String) : Result<String, ResolverException>

    /**
     * Pairs the BikeModel with a String. fetchArticleBike below returns the same shape but takes
     * no token.
     */
    suspend fun fetchArticleBikeModel(token: String, articleId: String) : Result<Pair<String, BikeModel>, ResolverException>

    /**
     * fetchImageBitmap, loadImageBitmap and fetchImageBytes all pair their payload with a String.
     * Only loadImageBitmap takes a requested Size.
     */
    suspend fun fetchImageBitmap(imageHref: String): Result<Pair<String, Bitmap>, ResolverException>

    suspend fun checkForCuoFirmwareUpdate(
        token: String,
        bikeId: String
    ): Result<CheckForCuoFirmwareUpdateQuery.CheckForCuoFirmwareUpdate, ResolverException>

    suspend fun fetchConnectivityUnitOffroad(
        token: String,
        bikeId: String
    ): Result<ConnectivityUnitOffroadQuery.Data, ResolverException>

    suspend fun refreshToken(token: String): Result<String, ResolverException>

    suspend fun fetchBikeByVin(
        token: String,
        vin: String
    ):  Result<GetBikeForVINQuery.VehicleInfo, ResolverException>

    suspend fun fetchAppConfig(token: String): Result<String, ResolverException>

    suspend fun fetchProfiles(token: String, motorType: String): Result<List<ProfilesQuery.Profile>, ResolverException>

    suspend fun fetchGarage(token: String): Result<GarageQuery.Garage, ResolverException>

    suspend fun fetchArticleBike(articleId: String): Result<Pair<String, BikeModel>, ResolverException>

    suspend fun loadImageBitmap(imageHref: String, requestedSize: Size): Result<Pair<String, Bitmap>, ResolverException>

    suspend fun fetchImageBytes(imageHref: String): Result<Pair<String, ByteArray>, ResolverException>

    /**
     * Takes a token and a brand. fetchAllBikeModels below takes neither.
     */
    suspend fun fetchBikeModels(token: String, brand: String): Result<Array<BikeModel>, ResolverException>

    suspend fun fetchAllBikeModels(): Result<Array<BikeModel>, ResolverException>

    /**
     * Create and update take an identical five-argument list and differ only in the mutation Data
     * type they return.
     */
    suspend fun createConnectivityUnitOffroad(
        token: String,
        bikeId: String,
        firmwareVersion: String,
        hardwareVersion: String,
        dataMatrixCode: String
    ): Result<CreateConnectivityUnitOffroadMutation.Data, ResolverException>

    suspend fun updateConnectivityUnitOffroad(
        token: String,
        bikeId: String,
        firmwareVersion: String,
        hardwareVersion: String,
        dataMatrixCode: String
    ): Result<UpdateConnectivityUnitOffroadMutation.Data, ResolverException>

    /**
     * Every entry field is nullable, so a caller may pass only the fields it has.
     * operationDuration is a bare Float, read together with operationDurationUnit.
     */
    suspend fun createServiceHistoryEntry(
        token: String,
        bikeId: String,
        date: String?,
        action: String?,
        dealer: String?,
        dealerSapNumber: String?,
        comment: String?,
        operationDuration: Float?,
        operationDurationUnit: OperationDurationUnit?
    ): Result<CreateServiceHistoryEntryMutation.Data, ResolverException>

    suspend fun fetchServiceHistory(
        token: String,
        bikeId: String,
        isManual: Boolean
    ): Result<List<GetServiceHistoryForBikeQuery.Data1>, ResolverException>

    /**
     * Same optional fields as createServiceHistoryEntry, plus serviceHistoryId to pick the entry
     * being changed.
     */
    suspend fun updateServiceHistoryEntry(
        token: String,
        bikeId: String,
        serviceHistoryId: String,
        date: String?,
        action: String?,
        dealer: String?,
        dealerSapNumber: String?,
        comment: String?,
        operationDuration: Float?,
        operationDurationUnit: OperationDurationUnit?
    ): Result<UpdateServiceHistoryEntryMutation.Data, ResolverException>

    suspend fun deleteServiceHistoryEntry(token: String, bikeId: String, serviceHistoryId: String) : Result<DeleteServiceHistoryEntryMutation.Data, ResolverException>

    /**
     * Unlike in the create and update calls, the comment here is non-null and is the only entry
     * field taken.
     */
    suspend fun addServiceHistoryComment(
        token: String,
        bikeId: String,
        serviceHistoryId: String,
        comment: String
    ): Result<AddOrUpdateCommentOnServiceHistoryEntryMutation.Data, ResolverException>

    /**
     * The only method whose error type is plain Exception rather than ResolverException, so error
     * handling must not assume a ResolverException. It also returns a java.util.ArrayList instead
     * of an Array or a List.
     */
    suspend fun searchBikeModels(
        token: String,
        search: String,
        brand: String
    ): Result<ArrayList<BikeModel>, Exception>
}
