/*
 * Defines the GraphQL mutation that removes one image from a trip, in the form the Apollo runtime
 * runs. The runtime sends documentText with tripId and imageId, which the variables adapter
 * writes. It reads the reply through the response adapter into Data. Its nested DeleteTripImage
 * carries the image record, a status, a message and a list of errors.
 */
package com.veldanix.bikeapp

import adapter.DeleteTripImageMutationResponseAdapter
import adapter.DeleteTripImageMutationVariablesAdapter
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import selections.DeleteTripImageMutationSelections
import type.MutationRootTypeHolder

@StabilityInferred(parameters = 0)
data class DeleteTripImageMutation(val tripId: Any, val imageId: Any) :
    Mutation<DeleteTripImageMutation.Data> {
    /**
     * obj() wraps the Data adapter so the runtime reads the reply as a JSON object.
     */
    override fun adapter(): Adapter<Data> = DeleteTripImageMutationResponseAdapter.Data.obj()

    override fun document(): String = documentText()

    override fun id(): String = `operationId`

    override fun name(): String = `operationName`

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", MutationRootTypeHolder.objectType()).selections(DeleteTripImageMutationSelections.root()).build()

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = DeleteTripImageMutationVariablesAdapter.toJson(writer, customScalarAdapters, this)

    @StabilityInferred(parameters = 0)
    data class Data(
        val deleteTripImage: DeleteTripImage?
    ) : Mutation.Data

    @StabilityInferred(parameters = 0)
    data class DeleteTripImage(
        val `data`: Data1?,
        val status: Int?,
        val message: String?,
        val errors: List<Error?>?
    )

    @StabilityInferred(parameters = 0)
    data class Data1(
        val id: String,
        val imagePath: String?,
        val createdAt: String?,
        val updatedAt: String?
    )

    @StabilityInferred(parameters = 0)
    data class Error(
        val errorCode: String,
        val message: String
    )

    companion object {
        const val `operationId`: String = "7f85015cccd4de5f975956d1b1ffea3403572b321de1f7c6259265c2d4f62dc9"

        const val `operationName`: String = "DeleteTripImage"

        /**
         * The fields here must match the selections and the response adapter, or replies will not
         * parse.
         */
        fun documentText(): String =
            "mutation DeleteTripImage(\$tripId: GUID!, \$imageId: GUID!) { deleteTripImage(tripId: \$tripId, imageId: \$imageId) { data { id imagePath createdAt updatedAt } status message errors { errorCode message } } }"
    }
}
