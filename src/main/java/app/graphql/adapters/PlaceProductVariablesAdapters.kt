/*
 * Variables of the DeletePlace mutation and the ProductsPaginatedModelYear query, in the form of
 * the other variables adapters here.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.veldanix.bikeapp.DeletePlaceMutation
import com.veldanix.bikeapp.ProductsPaginatedModelYearQuery

/**
 * Variables of DeletePlaceMutation: placeId (GUID!).
 */
object DeletePlaceVariablesAdapter : Adapter<DeletePlaceMutation> {
    /**
     * Variables can only be written. Any attempt to read them back throws, whatever the reader
     * holds.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeletePlaceMutation {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Writes only name/value pairs, so the enclosing variables object must already be open when
     * this runs.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeletePlaceMutation) {
        writer.name("placeId")
        // AnyAdapter writes placeId by its runtime type: a String goes out as a JSON string and a
        // number as a JSON number.
        AnyAdapter.toJson(writer, customScalarAdapters, value.placeId)
    }
}

/**
 * Variables of ProductsPaginatedModelYearQuery: all six are required.
 */
object VariablesAdapter : Adapter<ProductsPaginatedModelYearQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductsPaginatedModelYearQuery {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Names are written in declaration order, from brand to nextPage. All six values are non-null,
     * so each one uses a non-nullable adapter with no null branch.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductsPaginatedModelYearQuery) {
        writer.name("brand")
        StringAdapter.toJson(writer, customScalarAdapters, value.brand)
        writer.name("modelYear")
        // modelYear and pageSize go out as JSON numbers: a pageSize of 20 is written as 20, not
        // "20".
        IntAdapter.toJson(writer, customScalarAdapters, value.modelYear)
        writer.name("segment")
        StringAdapter.toJson(writer, customScalarAdapters, value.segment)
        writer.name("pageSize")
        IntAdapter.toJson(writer, customScalarAdapters, value.pageSize)
        writer.name("query")
        StringAdapter.toJson(writer, customScalarAdapters, value.query)
        writer.name("nextPage")
        StringAdapter.toJson(writer, customScalarAdapters, value.nextPage)
    }
}
