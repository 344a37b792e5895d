/*
 * Sends add, update and delete requests for a garage bike to the backend as GraphQL mutations
 * through Apollo, and wraps each outcome in a Kotlin Result. Each public call builds its own
 * client from the caller's token, so no connection state is kept between calls. Both update
 * methods build a BikeUpdate input and pass it to sendBikeUpdate. The engine-settings variant also
 * attaches a five-entry key/value list from buildEngineSettings. A caught ApolloException becomes
 * a failure that carries it, and a null or empty payload becomes a failure with
 * EmptyResponseException.
 */
package com.veldanix.bikeapp.services.backend

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import com.veldanix.bikeapp.AddBikeMutation
import com.veldanix.bikeapp.DeleteBikeMutation
import com.veldanix.bikeapp.UpdateBikeMutation
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.mob.type.ConnectivityUnit
import timber.log.Timber

/**
 * The logger is nullable, and every use goes through a safe call, so a null logger silently drops
 * those log lines. Deletion logs through Timber instead, so it is logged either way.
 */
class GarageService(
    val userProfileRepository: UserProfileRepository,
    val logger: AppLogger?

) {
    companion object {
        /**
         * Prefix that add and delete put at the start of their log lines.
         */
        private const val TAG = "[GarageService]"
    }

    /**
     * Wraps the five JSON strings as key/value entries under fixed keys. Both the list and every
     * value are always present, so the update sends all five keys even when a string is empty.
     */
    private fun buildEngineSettings(
        engineMapsJson: String,
        suspensionSettingsJson: String,
        suspensionSagJson: String,
        engineMapHistoryJson: String,
        engineMapLastUploadedJson: String
    ): Optional<List<BikeInputTypes.EngineSettingInput>> = Optional.present(
        listOf(
            BikeInputTypes.EngineSettingInput(Optional.present("engineMaps"), Optional.present(engineMapsJson)),
            BikeInputTypes.EngineSettingInput(
                Optional.present("suspensionSettings"),
                Optional.present(suspensionSettingsJson)
            ),
            BikeInputTypes.EngineSettingInput(
                Optional.present("suspensionSag"),
                Optional.present(suspensionSagJson)
            ),
            BikeInputTypes.EngineSettingInput(
                Optional.present("engineMapHistory"),
                Optional.present(engineMapHistoryJson)
            ),
            BikeInputTypes.EngineSettingInput(
                Optional.present("lastUploadedEngineMap"),
                Optional.present(engineMapLastUploadedJson)
            ),
        )
    )


    /**
     * Shared tail of both update methods. A null updateBikeV2 is turned into
     * EmptyResponseException. Only ApolloException is caught, so any other exception thrown here
     * reaches the caller.
     */
    private suspend fun sendBikeUpdate(
        bikeUpdate: BikeInputTypes.BikeUpdate,
        token: String
    ): Result<UpdateBikeMutation.UpdateBikeV2> {

        logger?.debug("updateBike(garageId: String, bikeId: String, ... -> ${bikeUpdate.garageId} ${bikeUpdate.bikeId})")
        logger?.info("updateBike called")
        // A fresh client per call means a changed token takes effect on the next request without
        // any reset.
        val apolloClient = ApolloClient.createApolloClient(token)

        try {
            val mutation = UpdateBikeMutation(bikeUpdate = bikeUpdate)
            val result = apolloClient.mutation(mutation).execute()

            // The elvis operator returns early, so a response with no updated bike never reaches
            // the success path.
            val updatedBike = result.dataAssertNoErrors.updateBikeV2 ?: return Result.failure(
                EmptyResponseException()
            )

            return Result.success(updatedBike)

        } catch (e: ApolloException) {
            logger?.error("updateBike failed: ${e.message}")
            return Result.failure(e)
        }
    }

    /**
     * Optional arguments default to null, and presentIfNotNull drops each null one from the input
     * instead of sending it as an explicit null. articleId and garageId are always sent.
     */
    suspend fun addBikeInBackend(
        token: String,
        garageId: String,
        nickname: String? = null,
        articleId: String,
        vin: String? = null,
        dcn: Int? = null,
        deviceId: String? = null,
        isFavorite: Boolean? = null,
        cuType: ConnectivityUnit? = null
    ): Result<AddBikeMutation.Bike> {

        val apolloClient = ApolloClient.createApolloClient(token)

        // A blank nickname counts as absent. For example, "  " becomes null, so the nickname field
        // is left out of the input.
        val sanitizedNickname = nickname?.takeIf { it.isNotBlank() }

        // dcn is sent as a Double, so an Int such as 42 goes out as 42.0. A connectivity unit is
        // mapped to BikeInputTypes.ConnectivityUnit2 before sending.
        val input = BikeInputTypes.AddBikeInput(
            garageId = garageId,
            nickname = Optional.presentIfNotNull(sanitizedNickname),
            vin = Optional.presentIfNotNull(vin),
            articleId = articleId,
            dcn = Optional.presentIfNotNull(dcn?.toDouble()),
            deviceId = Optional.presentIfNotNull(deviceId),
            isFavorite = Optional.presentIfNotNull(isFavorite),
            connectivityUnit = Optional.presentIfNotNull(cuType?.toConnectivityUnit2())

        )

        return try {
            logger?.debug("$TAG#addBikeInBackend sending $input")
            val mutation = AddBikeMutation(input)
            val result = apolloClient.mutation(mutation).execute()
            val addBikeResponse =
                result.dataAssertNoErrors.addBikeV2

            // Three separate cases give EmptyResponseException: no addBikeV2 payload, a null or
            // empty data list, or a first entry without a bike.
            if (addBikeResponse == null) {
                Result.failure(EmptyResponseException())
            } else {

                // Status and message are only logged. Success is decided solely by whether bike
                // details came back.
                val status = addBikeResponse.status
                val message = addBikeResponse.message
                logger?.info("$TAG#addBikeInBackend $status, $message")

                val bikeData = addBikeResponse.data

                if (bikeData.isNullOrEmpty()) {
                    Result.failure(EmptyResponseException())
                } else {

                    // Only the first entry is used. Any further entries in the data list are
                    // ignored.
                    val bikeInfo = bikeData.firstOrNull()

                    val bikeDetails = bikeInfo?.bike

                    if (bikeDetails != null) {
                        logger?.debug("$TAG#addBikeInBackend received $bikeDetails")
                        Result.success(bikeDetails)

                    } else {
                        Result.failure(EmptyResponseException())
                    }
                }
            }

        } catch (e: ApolloException) {
            Result.failure(e)
        }
    }

    suspend fun deleteBikeInBackend(
        token: String,
        garageId: String,
        bikeId: String
    ): Result<DeleteBikeMutation.DeleteBikeV2> {
        // Uses Timber with the class tag, whether or not a logger was supplied.
        Timber.tag(TAG).i("deleteBikeInBackend, garageId: $garageId, bikeId: $bikeId")

        val apolloClient = ApolloClient.createApolloClient(token)

        // The try is an expression: it yields the payload, or returns a failure straight from the
        // catch. On that path the closing log line below is skipped.
        val deleteBikeResponse = try {
            val mutation = DeleteBikeMutation(
                garageId = garageId,
                bikeId = bikeId
            )
            val result = apolloClient.mutation(mutation).execute()
            result.dataAssertNoErrors.deleteBikeV2
        } catch (e: ApolloException) {
            return Result.failure(e)
        }

        // The also block logs both the success result and the empty-response failure before
        // returning.
        return if (deleteBikeResponse == null) {
            Result.failure(EmptyResponseException())
        } else {
            Result.success(deleteBikeResponse)
        }.also {
            Timber.tag(TAG).i("deleteBikeInBackend finished with result: $it")
        }
    }

    /**
     * Unlike the add path, the nullable fields use Optional.present, so a null argument is sent as
     * an explicit null rather than left out. Only connectivityUnit is left out when null. No
     * engineSettings are set here.
     */
    suspend fun updateBike(
        token: String,
        bikeId: String,
        garageId: String,
        nickname: String?,
        vin: String?,
        dcn: Double?,
        existing: Boolean?,
        isFavorite: Boolean?,
        bluetoothDeviceId: String?,
        connectivityUnit: ConnectivityUnit?

    ): Result<UpdateBikeMutation.UpdateBikeV2> {

        val bikeUpdate = BikeInputTypes.BikeUpdate(
            bikeId = bikeId,
            garageId = garageId,
            nickname = Optional.present(nickname),
            vin = Optional.present(vin),
            dcn = Optional.present(dcn),
            bluetoothDeviceId = Optional.present(bluetoothDeviceId),
            isFavorite = Optional.present(isFavorite),

            existing = Optional.present(existing),

            connectivityUnit = Optional.presentIfNotNull(connectivityUnit?.toConnectivityUnit2())
        )

        return sendBikeUpdate(bikeUpdate, token)
    }

    /**
     * Sets one of the bike's properties (a key with its value, which the garage query reads back
     * among the bike's properties); nothing else of the bike is sent.
     */
    suspend fun updateBikeProperty(
        token: String,
        bikeId: String,
        garageId: String,
        key: String,
        value: String
    ): Result<UpdateBikeMutation.UpdateBikeV2> = sendBikeUpdate(
        BikeInputTypes.BikeUpdate(
            bikeId = bikeId,
            garageId = garageId,
            engineSettings = Optional.present(
                listOf(BikeInputTypes.EngineSettingInput(Optional.present(key), Optional.present(value)))
            )
        ),
        token
    )

    /**
     * Same input as updateBike, plus the engine-settings list. Every JSON argument is non-null and
     * always sent.
     */
    suspend fun updateBikeWithEngineSettings(
        token: String,
        bikeId: String,
        garageId: String,
        nickname: String?,
        vin: String?,
        dcn: Double?,
        existing: Boolean?,
        isFavorite: Boolean?,
        bluetoothDeviceId: String?,
        engineMapsJson: String,
        suspensionSettingsJson: String,
        suspensionSagJson: String,
        engineMapHistoryJson: String,
        engineMapLastUploadedJson: String,
        connectivityUnit: ConnectivityUnit?

    ): Result<UpdateBikeMutation.UpdateBikeV2> {
        // Built before BikeUpdate because the list is passed in as a ready-made Optional.
        val engineSettings = buildEngineSettings(
            engineMapsJson,
            suspensionSettingsJson,
            suspensionSagJson,
            engineMapHistoryJson,
            engineMapLastUploadedJson
        )

        val bikeUpdate = BikeInputTypes.BikeUpdate(
            bikeId = bikeId,
            garageId = garageId,
            nickname = Optional.present(nickname),
            vin = Optional.present(vin),
            dcn = Optional.present(dcn),
            bluetoothDeviceId = Optional.present(bluetoothDeviceId),
            isFavorite = Optional.present(isFavorite),
            engineSettings = engineSettings,
            existing = Optional.present(existing),
            connectivityUnit = Optional.presentIfNotNull(connectivityUnit?.toConnectivityUnit2())

        )

        return sendBikeUpdate(bikeUpdate, token)
    }


    /**
     * Pairs a status with an optional error. The error is typed Any?, so it can hold any value,
     * and it defaults to null. The nested classes declare no members.
     */
    data class AddBikeState(
        val status: AddBikeStatus,
        val error: Any? = null
    ) {


        enum class AddBikeStatus { Loading, Succeeded, Failed }

        class AddBikeExtra

        class AddBikeResponse

        class AddBikeData

        class BikeInfo

        class GarageBike

        class AddBikeFailure
    }
}
