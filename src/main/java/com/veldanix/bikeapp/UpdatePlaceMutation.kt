/*
 * Describes one GraphQL mutation for an Apollo client. An instance holds the place ID and input,
 * and supplies the query text, name and id. It writes its variables through
 * UpdatePlaceVariablesAdapter. It parses the reply through UpdatePlaceResponseAdapter into the
 * nested data classes below: UpdatePlaceData, then UpdatePlaceResult, then UpdatedPlace and a list
 * of PlaceError, matching the selection set in the document string.
 */
package com.veldanix.bikeapp

import adapter.UpdatePlaceResponseAdapter
import adapter.UpdatePlaceVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException

/**
 * UpdatePlaceMutation - Updates a place by its ID.
 */
data class UpdatePlaceMutation(
    val placeId: Any,
    val placeInput: BikeInputTypes.PlaceInput
) : Mutation<UpdatePlaceMutation.UpdatePlaceData> {

    companion object {
        /**
         * Returned by id(); Apollo can send this instead of the full document text when persisted
         * queries are in use.
         */
        const val operationId: String = "1e0d9ad96707ba62bf60c638e296fac94c715c54bfa063e734dd1b11d0e27421"
        const val operationName: String = "UpdatePlace"

        fun getDocument(): String {
            // The backslashes stop Kotlin from reading $placeId and $placeInput as string
            // templates, and the selection set here fixes which fields the data classes below
            // carry.
            return "mutation UpdatePlace(\$placeId: GUID!, \$placeInput: PlaceInput!) { updatePlace(placeId: \$placeId, place: \$placeInput) { data { id title subtitle latitude longitude order createdAt updatedAt } status message errors { errorCode message } } }"
        }
    }

    override fun document(): String = getDocument()
    override fun name(): String = operationName
    override fun id(): String = operationId
    override fun adapter(): Adapter<UpdatePlaceData> = UpdatePlaceResponseAdapter.DataAdapter.obj()

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Passes this whole instance so the adapter reads placeId and placeInput from it; any
        // IOException from the writer propagates to the caller.
        UpdatePlaceVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * Builds the root "data" field on the mutation root type, with the selections from Selections,
     * which Apollo walks when it normalizes a response.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        "data",
        BikeInputTypes.MutationRootTypeHolder.type()
    )
    .selections(Selections.UpdatePlaceSelectionsHolder.selections())
    .build()

    // toString overrides keep the GraphQL selection names in the output
    data class UpdatePlaceData(
        val updatePlace: UpdatePlaceResult?
    ) : Mutation.Data {
        override fun toString(): String = "Data(updatePlace=$updatePlace)"
    }

    /**
     * Every field is nullable, so a reply may carry data, status, message and errors in any mix,
     * and callers must check each one separately.
     */
    data class UpdatePlaceResult(
        val data: UpdatedPlace?,
        val status: Int?,
        val message: String?,
        val errors: List<PlaceError>?
    ) {
        override fun toString(): String =
            "UpdatePlace(data=$data, status=$status, message=$message, errors=$errors)"
    }

    data class UpdatedPlace(
        val id: String,
        val title: String,
        val subtitle: String?,
        val latitude: Double,
        val longitude: Double,
        val order: Int,
        val createdAt: String?,
        val updatedAt: String?
    ) {
        /**
         * Prints under the name Data1 rather than UpdatedPlace, so log output does not show the
         * class name.
         */
        override fun toString(): String =
            "Data1(id=$id, title=$title, subtitle=$subtitle, latitude=$latitude, longitude=$longitude, order=$order, createdAt=$createdAt, updatedAt=$updatedAt)"
    }

    data class PlaceError(
        val errorCode: String,
        val message: String
    ) {
        override fun toString(): String = "Error(errorCode=$errorCode, message=$message)"
    }
}
