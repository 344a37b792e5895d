/*
 * Write the variables of the DeleteTrip and UpdateTripFacts mutations and the ProductsPaginated
 * query in the form Apollo Kotlin generates: each required variable always, each Optional one only
 * when present.
 */
package adapters

import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.veldanix.bikeapp.DeleteTripMutation
import com.veldanix.bikeapp.ProductsPaginatedQuery
import com.veldanix.bikeapp.UpdateTripFactsMutation

/**
 * Each object writes one operation's variables as name/value pairs into a writer whose enclosing
 * object is already open, and none offers a reading side. Both mutation adapters send tripId
 * through AnyAdapter, which chooses the JSON form from the value's runtime type.
 * ProductsPaginatedQueryVariablesAdapter passes every variable through a non-null String or Int
 * adapter.
 */
object DeleteTripMutationAdapter {
    fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteTripMutation) {
        writer.name("tripId")
        AnyAdapter.toJson(writer, customScalarAdapters, value.tripId)
    }
}

object ProductsPaginatedQueryVariablesAdapter {
    /**
     * Writes brand, pageSize, segment, query and nextPage in that order with no presence check, so
     * every call emits all five names.
     */
    fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductsPaginatedQuery) {
        writer.name("brand")
        StringAdapter.toJson(writer, customScalarAdapters, value.brand)
        writer.name("pageSize")
        IntAdapter.toJson(writer, customScalarAdapters, value.pageSize)
        writer.name("segment")
        StringAdapter.toJson(writer, customScalarAdapters, value.segment)
        writer.name("query")
        StringAdapter.toJson(writer, customScalarAdapters, value.query)
        writer.name("nextPage")
        StringAdapter.toJson(writer, customScalarAdapters, value.nextPage)
    }
}

object UpdateTripFactsMutation_VariablesAdapter {
    fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateTripFactsMutation) {
        writer.name("tripId")
        AnyAdapter.toJson(writer, customScalarAdapters, value.tripId)
        if (value.tripFacts is Optional.Present) {
            writer.name("tripFacts")
            // present() unwraps the Present value. The outer nullable() allows an explicit null
            // list, and each element may itself be null or an object written by the input adapter.
            BikeInputTypes.TripFactInput_InputAdapter.obj().nullable().list().nullable().present()
                .toJson(writer, customScalarAdapters, value.tripFacts)
        }
    }
}
