/*
 * Write the variables of the root place, trip and search-filter operations in the form Apollo
 * Kotlin generates: each required variable always, each Optional one only when present.
 */
package adapter

import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.veldanix.bikeapp.AddPlaceMutation
import com.veldanix.bikeapp.ChangeTripOrderMutation
import com.veldanix.bikeapp.DeleteTripImageMutation
import com.veldanix.bikeapp.SearchFiltersQuery
import com.veldanix.bikeapp.TripQuery
import com.veldanix.bikeapp.UpdatePlaceMutation

/**
 * placeInput is required, so it is always written. Its fields are written by
 * BikeInputTypes.PlaceInput_InputAdapter, which obj() wraps so that it opens and closes a JSON
 * object.
 */
object AddPlaceMutation_VariablesAdapter {
    fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddPlaceMutation) {
        writer.name("placeInput")
        BikeInputTypes.PlaceInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.placeInput)
    }
}

object ChangeTripOrderMutationVariablesAdapter {
    fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChangeTripOrderMutation) {
        writer.name("tripId")
        // AnyAdapter writes tripId according to its runtime type; no type check happens at this
        // point.
        AnyAdapter.toJson(writer, customScalarAdapters, value.tripId)
        // The Optional.Present check separates "not sent" from "sent as null". Optional.Absent
        // writes nothing, while Optional.Present(null) writes "order": null through
        // NullableIntAdapter.
        if (value.order is Optional.Present) {
            writer.name("order")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.order)
        }
    }
}

object DeleteTripImageMutationVariablesAdapter {
    fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteTripImageMutation) {
        writer.name("tripId")
        // Both ids are required and written unconditionally, tripId first and imageId second.
        AnyAdapter.toJson(writer, customScalarAdapters, value.tripId)
        writer.name("imageId")
        AnyAdapter.toJson(writer, customScalarAdapters, value.imageId)
    }
}

/**
 * Every variable of this query is Optional. A value with all six Absent writes no keys at all, and
 * one with only modelYear = Present(2020) writes just "modelYear": 2020.
 */
object SearchFiltersQueryVariablesAdapter {
    fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchFiltersQuery) {
        if (value.brandName is Optional.Present) {
            writer.name("brandName")
            // present() unwraps Optional.Present before passing the value to StringAdapter; the
            // enclosing check keeps Absent from reaching it.
            StringAdapter.present().toJson(writer, customScalarAdapters, value.brandName)
        }
        if (value.modelYear is Optional.Present) {
            writer.name("modelYear")
            IntAdapter.present().toJson(writer, customScalarAdapters, value.modelYear)
        }
        if (value.segment is Optional.Present) {
            writer.name("segment")
            StringAdapter.present().toJson(writer, customScalarAdapters, value.segment)
        }
        if (value.appEnabled is Optional.Present) {
            writer.name("appEnabled")
            // Boolean flags follow the same rule: an absent appEnabled is omitted, not written as
            // false.
            BooleanAdapter.present().toJson(writer, customScalarAdapters, value.appEnabled)
        }
        if (value.spec is Optional.Present) {
            writer.name("spec")
            StringAdapter.present().toJson(writer, customScalarAdapters, value.spec)
        }
        if (value.wifiService is Optional.Present) {
            writer.name("wifiService")
            BooleanAdapter.present().toJson(writer, customScalarAdapters, value.wifiService)
        }
    }
}

/**
 * tripId is required here and written through StringAdapter, whereas the mutations in this file
 * write their ids through AnyAdapter.
 */
object TripQueryVariablesAdapter {
    fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TripQuery) {
        writer.name("tripId")
        StringAdapter.toJson(writer, customScalarAdapters, value.tripId)
    }
}

/**
 * placeId is written before placeInput. Both are required, so neither has an Optional check.
 */
object UpdatePlaceVariablesAdapter {
    fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdatePlaceMutation) {
        writer.name("placeId")
        AnyAdapter.toJson(writer, customScalarAdapters, value.placeId)
        writer.name("placeInput")
        BikeInputTypes.PlaceInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.placeInput)
    }
}
