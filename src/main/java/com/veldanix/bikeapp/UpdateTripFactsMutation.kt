/*
 * Models one GraphQL mutation for Apollo that sends a trip id and an optional list of trip facts,
 * then reads back the server's result. Apollo calls document() and name() to build the request and
 * serializeVariables to write this instance's fields through the generated variables adapter. It
 * then parses the reply with adapter() into Data, which holds UpdateTripFacts, whose lists hold
 * Data1 and Error.
 */
package com.veldanix.bikeapp

import BikeInputTypes.TripFactInput
import BikeInputTypes.MutationRootType
import adapters.UpdateTripFactsMutation_ResponseAdapter
import adapters.UpdateTripFactsMutation_VariablesAdapter
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selections.UpdateTripFactsMutationSelections

/**
 * tripId is typed Any because the document declares it as the GUID scalar. tripFacts defaults to
 * Optional.Absent, which Apollo keeps apart from Optional.Present(null).
 */
@StabilityInferred(parameters = 0)
data class UpdateTripFactsMutation(
    val tripId: Any,
    val tripFacts: Optional<List<TripFactInput?>?> = Optional.Absent
) : Mutation<UpdateTripFactsMutation.Data> {
    override fun adapter(): Adapter<Data> {
        // obj() wraps the generated Data adapter so that it reads a JSON object.
        return UpdateTripFactsMutation_ResponseAdapter.Data.obj()
    }

    override fun document(): String {
        return getDocument()
    }

    override fun id(): String {
        return OPERATION_ID
    }

    override fun name(): String {
        return OPERATION_NAME
    }

    /**
     * Pairs the mutation root type with the generated selections, giving Apollo a field tree that
     * matches the fields requested in the document.
     */
    override fun rootField(): CompiledField {
        return CompiledField.Builder(
            "data",
            MutationRootType.MutationRootTypeHolder.type
        )
            .selections(UpdateTripFactsMutationSelections.root)
            .build()
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        UpdateTripFactsMutation_VariablesAdapter.toJson(
            writer,
            customScalarAdapters,
            this
        )
    }

    @StabilityInferred(parameters = 0)
    data class Data(
        val updateTripFacts: UpdateTripFactsMutation.UpdateTripFacts?
    ) :
        Mutation.Data

    /**
     * Every field is nullable, so callers must handle a reply that carries only status, message or
     * errors.
     */
    @StabilityInferred(parameters = 0)
    data class UpdateTripFacts(
        val data: List<Data1>?,
        val status: Int?,
        val message: String?,
        val errors: List<Error>?
    )

    @StabilityInferred(parameters = 0)
    data class Data1(
        val key: String,
        val available: Boolean,
        val createdAt: String?,
        val updatedAt: String?
    )

    @StabilityInferred(parameters = 0)
    data class Error(
        val errorCode: String,
        val message: String
    )

    companion object {
        const val OPERATION_ID: String = "75b89f2217097caed6d9186d563b4a9078bcfe82fb08b1cf13d7256d87c4fc27"
        const val OPERATION_NAME: String = "UpdateTripFacts"
        /**
         * The selection set here must stay in step with the response adapter and the selections,
         * or parsing will not match the reply.
         */
        fun getDocument(): String = "mutation UpdateTripFacts(\$tripId: GUID!, \$tripFacts: [TripFactInput]) { updateTripFacts(tripId: \$tripId, tripFacts: \$tripFacts) { data { key available createdAt updatedAt } status message errors { errorCode message } } }"
    }
}
