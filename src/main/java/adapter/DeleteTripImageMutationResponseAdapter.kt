/*
 * Reads the DeleteTripImage mutation reply into DeleteTripImageMutation.Data, in the form Apollo's compiler gives response adapters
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
import com.veldanix.bikeapp.DeleteTripImageMutation

/**
 * Converts the JSON of a deleteTripImage reply into DeleteTripImageMutation models and writes
 * those models back out as JSON. Data reads the one top-level field and passes its object to
 * DeleteTripImage, which passes "data" to Data1 and every element of "errors" to Error. Each
 * fromJson keeps one local per field, fills it from the index selectName reports, and builds the
 * model when the object runs out of fields. Each toJson writes every field in RESPONSE_NAMES
 * order. The adapters hold no mutable state, and the obj() wrapper the parent puts around each
 * child opens and closes the nested object.
 */
object DeleteTripImageMutationResponseAdapter {
    object Data : Adapter<DeleteTripImageMutation.Data> {
        /**
         * Each position here is the number a when branch below tests for. A listed name with no
         * matching branch would land in else and return before the rest of the object is read.
         */
        val RESPONSE_NAMES: List<String> = listOf("deleteTripImage")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteTripImageMutation.Data {
            var _deleteTripImage: DeleteTripImageMutation.DeleteTripImage? = null
            while (true) {
                // selectName returns the index of the next name found in RESPONSE_NAMES, skipping
                // names that are not listed, and returns -1 once the object has no fields left.
                // That -1 reaches else, which is the only way out of the loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nullable() returns null for a JSON null without calling DeleteTripImage, and
                    // obj() wraps the call in beginObject/endObject. A repeated key is read again
                    // and the later value replaces the earlier one. An absent key leaves the field
                    // null.
                    0 -> _deleteTripImage = DeleteTripImage.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> return DeleteTripImageMutation.Data(
                        deleteTripImage = _deleteTripImage,
                    )
                }
            }
        }

        /**
         * Writes just the name and the value, so the enclosing JSON object must already be open,
         * as the obj() wrapper does for the nested adapters here. A null deleteTripImage comes out
         * as a JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteTripImageMutation.Data) {
            writer.name("deleteTripImage")
            DeleteTripImage.obj().nullable().toJson(writer, customScalarAdapters, value.deleteTripImage)
        }
    }

    object DeleteTripImage : Adapter<DeleteTripImageMutation.DeleteTripImage> {
        /**
         * Worked example: {"status": 1, "data": null} makes selectName return 1, then 0, then -1,
         * giving status 1 with data, message and errors all null.
         */
        val RESPONSE_NAMES: List<String> = listOf("data", "status", "message", "errors")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteTripImageMutation.DeleteTripImage {
            var _data: DeleteTripImageMutation.Data1? = null
            var _status: Int? = null
            var _message: String? = null
            var _errors: List<DeleteTripImageMutation.Error?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _data = Data1.obj().nullable().fromJson(reader, customScalarAdapters)
                    1 -> _status = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // Reads a nullable list of nullable Error objects. A JSON null yields a null
                    // list. In [null, {...}] the null element is kept at position 0, and the other
                    // element goes through Error.
                    3 -> _errors = Error.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> return DeleteTripImageMutation.DeleteTripImage(
                        data = _data,
                        status = _status,
                        message = _message,
                        errors = _errors,
                    )
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteTripImageMutation.DeleteTripImage) {
            writer.name("data")
            Data1.obj().nullable().toJson(writer, customScalarAdapters, value.data)
            writer.name("status")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.status)
            writer.name("message")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
            writer.name("errors")
            Error.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.errors)
        }
    }

    object Data1 : Adapter<DeleteTripImageMutation.Data1> {
        /**
         * Only "id" is required. It is read with the non-null StringAdapter and asserted with !!
         * on exit, so an object without it throws NullPointerException. imagePath, createdAt and
         * updatedAt simply stay null when they are missing.
         */
        val RESPONSE_NAMES: List<String> = listOf("id", "imagePath", "createdAt", "updatedAt")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteTripImageMutation.Data1 {
            var _id: String? = null
            var _imagePath: String? = null
            var _createdAt: String? = null
            var _updatedAt: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _imagePath = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _createdAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _updatedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return DeleteTripImageMutation.Data1(
                        id = _id!!,
                        imagePath = _imagePath,
                        createdAt = _createdAt,
                        updatedAt = _updatedAt,
                    )
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteTripImageMutation.Data1) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("imagePath")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.imagePath)
            writer.name("createdAt")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdAt)
            writer.name("updatedAt")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
        }
    }

    object Error : Adapter<DeleteTripImageMutation.Error> {
        val RESPONSE_NAMES: List<String> = listOf("errorCode", "message")

        /**
         * Both fields are required. An errors element missing errorCode or message throws at the
         * !! instead of yielding a partial Error, and StringAdapter refuses a JSON null for either
         * one.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteTripImageMutation.Error {
            var _errorCode: String? = null
            var _message: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _errorCode = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _message = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return DeleteTripImageMutation.Error(
                        errorCode = _errorCode!!,
                        message = _message!!,
                    )
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteTripImageMutation.Error) {
            writer.name("errorCode")
            StringAdapter.toJson(writer, customScalarAdapters, value.errorCode)
            writer.name("message")
            StringAdapter.toJson(writer, customScalarAdapters, value.message)
        }
    }

}
