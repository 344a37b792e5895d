/*
 * Describes a GraphQL query that fetches one trip by its id, with the trip's images and facts,
 * through Apollo's Query interface. The client takes the query text, id and name from the
 * companion object and writes the tripId variable with serializeVariables. It then parses the
 * response with the adapter into the nested Data, Trip and Data1 classes.
 */
package com.veldanix.bikeapp

import adapter.TripQueryResponseAdapter
import adapter.TripQueryVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import selections.TripSelections
import type.QueryType

data class TripQuery(
    val tripId: String
) : Query<TripQuery.Data> {

    companion object {
        const val operationId = "26d41e6b06b4e992f96069be9b2cf0aa31ff4f079538bed92b54a3a729e1029b"
        const val operationName = "Trip"

        /**
         * The nesting of fields in this text matches Data, Trip, Data1, TripImage and TripFact
         * below, so changing one side without the other puts them out of step.
         */
        fun getDocumentText(): String = "query Trip(\$tripId: String!) { trip(tripId: \$tripId) { data { id title filePath order duration distance ratingFun ratingView ratingStreet tripImages { id imagePath createdAt updatedAt } tripFacts { key available createdAt updatedAt } createdAt updatedAt } } }"
    }

    override fun adapter(): Adapter<Data> = TripQueryResponseAdapter.TripQueryDataAdapter.obj()

    override fun document(): String = getDocumentText()

    override fun id(): String = operationId

    override fun name(): String = operationName

    override fun rootField(): CompiledField = CompiledField.Builder(
        "data",
        QueryType.type()
    )
        .selections(TripSelections.trip())
        .build()

    /**
     * Writes this instance's tripId through TripQueryVariablesAdapter, and passes on any
     * IOException from the writer.
     */
    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) = TripQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)

    data class Data(
        val trip: Trip?
    ) : Query.Data

    data class Trip(
        val data: Data1?
    )

    /**
     * Only order is a non-null field here, so every other field, including both lists, may be
     * null.
     */
    data class Data1(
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
    )

    /**
     * key and available are non-null, unlike the timestamps.
     */
    data class TripFact(
        val key: String,
        val available: Boolean,
        val createdAt: String?,
        val updatedAt: String?
    )

    data class TripImage(
        val id: String,
        val imagePath: String?,
        val createdAt: String?,
        val updatedAt: String?
    )
}
