/*
 * Reads the DeletePlace mutation reply into DeletePlaceMutation.Data, in the form Apollo's compiler gives response adapters
 * (one nested adapter per selected object).
 */
package adapters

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
import com.veldanix.bikeapp.DeletePlaceMutation

/**
 * Four adapters form a chain. The Data adapter reads deletePlace through DeletePlace, which reads
 * the envelope of data, status, message and errors; it passes data to Data1 and each errors
 * element to Error. Each fromJson collects fields into locals in whatever order they arrive and
 * builds the result once the object runs out of listed names. Each toJson writes the same names
 * back in list order. Required fields are checked only at the end with !!, so a reply missing one
 * fails after the whole object has been read, while nullable fields stay null.
 */
object DeletePlaceAdapters {
    object DeletePlaceDataAdapter : Adapter<DeletePlaceMutation.Data> {
        /**
         * Only deletePlace is matched; selectName skips any other top-level field and its value.
         */
        val RESPONSE_NAMES: List<String> = listOf("deletePlace")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeletePlaceMutation.Data {
            var _deletePlace: DeletePlaceMutation.DeletePlace? = null
            // The else branch is the loop's only exit and is reached when selectName reports that
            // the object has no more fields.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _deletePlace = DeletePlace.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> return DeletePlaceMutation.Data(
                        deletePlace = _deletePlace,
                    )
                }
            }
        }

        /**
         * Writes only the name/value pair, so the caller must open and close the enclosing JSON
         * object around this call.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeletePlaceMutation.Data) {
            writer.name("deletePlace")
            DeletePlace.obj().nullable().toJson(writer, customScalarAdapters, value.deletePlace)
        }
    }

    object Data1 : Adapter<DeletePlaceMutation.Data1> {
        /**
         * The index in this list selects the when branch below: 0 is id, 3 latitude, 5 order, and
         * so on.
         */
        val RESPONSE_NAMES: List<String> = listOf("id", "title", "subtitle", "latitude", "longitude", "order", "createdAt", "updatedAt")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeletePlaceMutation.Data1 {
            var _id: String? = null
            var _title: String? = null
            var _subtitle: String? = null
            var _latitude: Double? = null
            var _longitude: Double? = null
            var _order: Int? = null
            var _createdAt: String? = null
            var _updatedAt: String? = null
            // Example: {"title":"A","id":"p1","latitude":1.5,"longitude":2.0,"order":0} arrives
            // out of order but still yields Data1(id="p1", title="A", subtitle=null, latitude=1.5,
            // longitude=2.0, order=0, createdAt=null, updatedAt=null).
            while (true) {
                // id, title, latitude, longitude and order are required. Their non-null adapters
                // fail on a JSON null, and if a field is absent, the !! in the else branch throws
                // NullPointerException when the object ends.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _order = IntAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _createdAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> _updatedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return DeletePlaceMutation.Data1(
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
         * Writes the fields in list order. A null subtitle, createdAt or updatedAt is emitted as
         * an explicit JSON null rather than omitted.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeletePlaceMutation.Data1) {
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

    object DeletePlace : Adapter<DeletePlaceMutation.DeletePlace> {
        /**
         * All four envelope fields are nullable, so a reply carrying only errors, or an empty
         * object, still yields a DeletePlace.
         */
        val RESPONSE_NAMES: List<String> = listOf("data", "status", "message", "errors")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeletePlaceMutation.DeletePlace {
            var _data: DeletePlaceMutation.Data1? = null
            var _status: Int? = null
            var _message: String? = null
            var _errors: List<DeletePlaceMutation.Error>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // A JSON null for data yields null without calling Data1. Otherwise Data1
                    // reads the fields between the beginObject and endObject that obj() adds.
                    0 -> _data = Data1.obj().nullable().fromJson(reader, customScalarAdapters)
                    1 -> _status = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // list() reads every array element through Error. nullable() covers the list
                    // as a whole, so the array may be null, but each element must be an object.
                    3 -> _errors = Error.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> return DeletePlaceMutation.DeletePlace(
                        data = _data,
                        status = _status,
                        message = _message,
                        errors = _errors,
                    )
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeletePlaceMutation.DeletePlace) {
            writer.name("data")
            Data1.obj().nullable().toJson(writer, customScalarAdapters, value.data)
            writer.name("status")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.status)
            writer.name("message")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
            writer.name("errors")
            // Emits errors as an array of objects, or as JSON null when the list is null.
            Error.obj().list().nullable().toJson(writer, customScalarAdapters, value.errors)
        }
    }

    object Error : Adapter<DeletePlaceMutation.Error> {
        val RESPONSE_NAMES: List<String> = listOf("errorCode", "message")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeletePlaceMutation.Error {
            var _errorCode: String? = null
            var _message: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // errorCode and message are both required in each error entry; a missing one
                    // makes the !! in the else branch throw after the entry has been read.
                    0 -> _errorCode = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _message = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return DeletePlaceMutation.Error(
                        errorCode = _errorCode!!,
                        message = _message!!,
                    )
                }
            }
        }

        /**
         * Mirrors fromJson, writing errorCode before message.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeletePlaceMutation.Error) {
            writer.name("errorCode")
            StringAdapter.toJson(writer, customScalarAdapters, value.errorCode)
            writer.name("message")
            StringAdapter.toJson(writer, customScalarAdapters, value.message)
        }
    }

}
