/*
 * Defines a GraphQL mutation that changes a trip's order and describes its typed result. The
 * Apollo runtime reads document(), id() and name() to build the request. It calls
 * serializeVariables to write tripId and order, and it decodes the reply through adapter() into
 * ChangeTripOrderData. The nested data classes mirror the selection set in OPERATION_DOCUMENT, so
 * the two must change together.
 */
package com.veldanix.bikeapp

import BikeInputTypes.MutationRootType
import adapter.ChangeTripOrderMutationResponseAdapter
import adapter.ChangeTripOrderMutationVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selection.ChangeTripOrderMutationSelections

/**
 * tripId is typed Any, although the document declares it a non-null GUID. order defaults to
 * Optional.Absent, which is a different value from Optional.Present(null).
 */
data class ChangeTripOrderMutation(
    val tripId: Any,
    val order: Optional<Int?> = Optional.Absent
) : Mutation<ChangeTripOrderMutation.ChangeTripOrderData> {
    companion object {
        const val OPERATION_ID: String =
            "7a7db44d94a965658028bf2362745a6357b642936754165900135627aafd01cb"
        const val OPERATION_NAME: String = "ChangeTripOrder"

        /**
         * `${'$'}` emits a literal dollar sign inside the Kotlin template. Any field added to or
         * removed from this query needs matching edits to the data classes and to the generated
         * adapters and selections.
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation ChangeTripOrder(${'$'}tripId: GUID!, ${'$'}order: Int) { changeTripOrder(tripId: ${'$'}tripId, order: ${'$'}order) { data { id title filePath order duration distance ratingFun ratingView ratingStreet tripImages { id imagePath createdAt updatedAt } tripFacts { key available createdAt updatedAt } createdAt updatedAt } status message errors { errorCode message } } }"
    }

    /**
     * obj() wraps the generated Data adapter so it reads a whole JSON object into
     * ChangeTripOrderData.
     */
    override fun adapter(): Adapter<ChangeTripOrderData> =
        ChangeTripOrderMutationResponseAdapter.Data.obj()

    override fun document(): String =
        OPERATION_DOCUMENT

    override fun id(): String =
        OPERATION_ID

    override fun name(): String =
        OPERATION_NAME

    /**
     * Names the root "data" field on the mutation root type and attaches the generated selection
     * tree used to read the response.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder(
            name = "data",
            type = MutationRootType.type
        ).selections(
            selections = ChangeTripOrderMutationSelections.root
        ).build()

    /**
     * Writes both variables by passing this instance and customScalarAdapters to the generated
     * variables adapter.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
        ChangeTripOrderMutationVariablesAdapter.toJson(writer, customScalarAdapters, this)

    data class ChangeTripOrderData(
        val changeTripOrder: ChangeTripOrderPayload?
    ) : Mutation.Data {
        override fun toString(): String =
            "Data(changeTripOrder=$changeTripOrder)"
    }

    /**
     * All four fields are nullable, so a reply can carry a status or errors with no trip list, and
     * readers must null-check each one.
     */
    data class ChangeTripOrderPayload(
        val data: List<Trip>?,
        val status: Int?,
        val message: String?,
        val errors: List<ChangeTripOrderError>?
    ) {
        override fun toString(): String =
            "ChangeTripOrder(data=$data, status=$status, message=$message, errors=$errors)"
    }

    data class ChangeTripOrderError(
        val errorCode: String,
        val message: String
    ) {
        override fun toString(): String =
            "Error(errorCode=$errorCode, message=$message)"
    }

    /**
     * order is the only non-null field here, so each returned trip is expected to include it.
     * toString labels this class "Data1".
     */
    data class Trip(
        val id: String?,
        val title: String?,
        val filePath: String?,
        val order: Int,
        val duration: Int?,
        val distance: Double?,
        val ratingFun: Int?,
        val ratingView: Int?,
        val ratingStreet: Int?,
        val tripImages: List<TripImage>?,
        val tripFacts: List<TripFact>?,
        val createdAt: String?,
        val updatedAt: String?
    ) {
        override fun toString(): String =
            "Data1(id=$id, title=$title, filePath=$filePath, order=$order, duration=$duration, distance=$distance, ratingFun=$ratingFun, ratingView=$ratingView, ratingStreet=$ratingStreet, tripImages=$tripImages, tripFacts=$tripFacts, createdAt=$createdAt, updatedAt=$updatedAt)"
    }

    /**
     * Only id is non-null on each image.
     */
    data class TripImage(
        val id: String,
        val imagePath: String?,
        val createdAt: String?,
        val updatedAt: String?
    )

    /**
     * key and available are the non-null fields of each trip fact.
     */
    data class TripFact(
        val key: String,
        val available: Boolean,
        val createdAt: String?,
        val updatedAt: String?
    )
}
