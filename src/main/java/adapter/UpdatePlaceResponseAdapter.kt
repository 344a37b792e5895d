/*
 * Reads the UpdatePlace mutation reply into UpdatePlaceMutation.UpdatePlaceData, in the form Apollo's compiler gives response adapters
 * (one nested adapter per selected object).
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.veldanix.bikeapp.UpdatePlaceMutation

/**
 * UpdatePlaceResponseAdapter only groups four nested adapters that mirror the reply: DataAdapter
 * calls UpdatePlaceResult, which calls UpdatedPlace and PlaceError. Each nested object is reached
 * through obj(), which opens and closes the JSON object around the nested fromJson or toJson, so
 * those methods only see the fields inside the braces.
 */
object UpdatePlaceResponseAdapter {
    object DataAdapter : Adapter<UpdatePlaceMutation.UpdatePlaceData> {
        /**
         * The position of each name here is the number selectName returns, so this list must stay
         * in step with the when branches below; a new name needs a branch with the next index.
         */
        val RESPONSE_NAMES: List<String> = listOf("updatePlace")

        /**
         * The reader must already be inside the data object. selectName skips keys that are not in
         * RESPONSE_NAMES and returns -1 when the object has no more keys, which falls to else and
         * returns, so an empty object {} gives UpdatePlaceData(updatePlace = null).
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePlaceMutation.UpdatePlaceData {
            var _updatePlace: UpdatePlaceMutation.UpdatePlaceResult? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nullable() turns a JSON null for updatePlace into a Kotlin null without
                    // entering the object; if the key appears twice, the later value replaces the
                    // earlier one.
                    0 -> _updatePlace = UpdatePlaceResult.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> return UpdatePlaceMutation.UpdatePlaceData(
                        updatePlace = _updatePlace,
                    )
                }
            }
        }

        /**
         * Writes only the name and the value, so the caller must already have opened the enclosing
         * object. A null updatePlace is written as JSON null, not left out.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdatePlaceMutation.UpdatePlaceData) {
            writer.name("updatePlace")
            UpdatePlaceResult.obj().nullable().toJson(writer, customScalarAdapters, value.updatePlace)
        }
    }

    object UpdatePlaceResult : Adapter<UpdatePlaceMutation.UpdatePlaceResult> {
        /**
         * Index 0 is data, 1 status, 2 message and 3 errors, matching the branches below and the
         * order in which toJson writes the keys.
         */
        val RESPONSE_NAMES: List<String> = listOf("data", "status", "message", "errors")

        /**
         * No key is required here. For {"status": 4, "message": "x"}, selectName returns 1, then
         * 2, then -1, which gives status 4, message "x", and null for both data and errors.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePlaceMutation.UpdatePlaceResult {
            var _data: UpdatePlaceMutation.UpdatedPlace? = null
            var _status: Int? = null
            var _message: String? = null
            var _errors: List<UpdatePlaceMutation.PlaceError>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _data = UpdatedPlace.obj().nullable().fromJson(reader, customScalarAdapters)
                    1 -> _status = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // errors is a nullable JSON array whose elements are each read by PlaceError.
                    // A JSON null gives null, while an empty array gives an empty list, so the two
                    // cases stay distinct.
                    3 -> _errors = PlaceError.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> return UpdatePlaceMutation.UpdatePlaceResult(
                        data = _data,
                        status = _status,
                        message = _message,
                        errors = _errors,
                    )
                }
            }
        }

        /**
         * Always writes all four keys in RESPONSE_NAMES order, with JSON null for null fields, so
         * a value read and written back has every key even if some were absent in the input.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdatePlaceMutation.UpdatePlaceResult) {
            writer.name("data")
            UpdatedPlace.obj().nullable().toJson(writer, customScalarAdapters, value.data)
            writer.name("status")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.status)
            writer.name("message")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
            writer.name("errors")
            PlaceError.obj().list().nullable().toJson(writer, customScalarAdapters, value.errors)
        }
    }

    object UpdatedPlace : Adapter<UpdatePlaceMutation.UpdatedPlace> {
        /**
         * These are indices 0 to 7 in the when below. id, title, latitude, longitude and order are
         * required; subtitle, createdAt and updatedAt may be null.
         */
        val RESPONSE_NAMES: List<String> = listOf("id", "title", "subtitle", "latitude", "longitude", "order", "createdAt", "updatedAt")

        /**
         * A required field is set only when its key is read. If the reply lacks id, title,
         * latitude, longitude or order, the !! in the else branch throws NullPointerException and
         * the whole reply fails to parse. A missing optional key just leaves its field null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePlaceMutation.UpdatedPlace {
            var _id: String? = null
            var _title: String? = null
            var _subtitle: String? = null
            var _latitude: Double? = null
            var _longitude: Double? = null
            var _order: Int? = null
            var _createdAt: String? = null
            var _updatedAt: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // These use the non-null DoubleAdapter, so a JSON number is expected here, not
                    // null.
                    3 -> _latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _order = IntAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _createdAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> _updatedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return UpdatePlaceMutation.UpdatedPlace(
                        id = _id!!,
                        title = _title!!,
                        subtitle = _subtitle,
                        latitude = _latitude!!,
                        longitude = _longitude!!,
                        order = _order!!,
                        createdAt = _createdAt,
                        updatedAt = _updatedAt,
                    )
                }
            }
        }

        /**
         * Writes the eight keys in the same order that fromJson reads them, using the non-null
         * adapters for the required fields.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdatePlaceMutation.UpdatedPlace) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("title")
            StringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("subtitle")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
            writer.name("latitude")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
            writer.name("longitude")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
            writer.name("order")
            IntAdapter.toJson(writer, customScalarAdapters, value.order)
            writer.name("createdAt")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdAt)
            writer.name("updatedAt")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
        }
    }

    /**
     * Reads one element of the errors array; both fields are required.
     */
    object PlaceError : Adapter<UpdatePlaceMutation.PlaceError> {
        val RESPONSE_NAMES: List<String> = listOf("errorCode", "message")

        /**
         * Both errorCode and message are asserted with !!, so an element such as {"errorCode":
         * "E1"} with no message throws NullPointerException instead of giving a partial
         * PlaceError.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePlaceMutation.PlaceError {
            var _errorCode: String? = null
            var _message: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _errorCode = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _message = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return UpdatePlaceMutation.PlaceError(
                        errorCode = _errorCode!!,
                        message = _message!!,
                    )
                }
            }
        }

        /**
         * Writes both keys every time; since both fields have non-null types, neither is written
         * as JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdatePlaceMutation.PlaceError) {
            writer.name("errorCode")
            StringAdapter.toJson(writer, customScalarAdapters, value.errorCode)
            writer.name("message")
            StringAdapter.toJson(writer, customScalarAdapters, value.message)
        }
    }

}
