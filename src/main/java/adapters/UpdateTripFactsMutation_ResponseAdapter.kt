/*
 * Reads the UpdateTripFacts mutation reply into UpdateTripFactsMutation.Data, in the form Apollo's compiler gives response adapters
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
import com.veldanix.bikeapp.UpdateTripFactsMutation

/**
 * Reads the reply to the UpdateTripFacts mutation into UpdateTripFactsMutation objects and writes
 * them back out. Data passes updateTripFacts to UpdateTripFacts, which reads a data array through
 * Data1 and an errors array through Error, and reads a nullable status and message directly. Each
 * fromJson fills local variables by the index selectName returns, in whatever order keys arrive,
 * and builds its object once no listed name is left. Each toJson writes every key, nulls included,
 * in the order of its RESPONSE_NAMES. Data1 needs key and available, and Error needs both of its
 * fields; all else may be null.
 */
object UpdateTripFactsMutation_ResponseAdapter {
    /**
     * Entry adapter. It is not wrapped in obj() here, so the caller must open the surrounding JSON
     * object first.
     */
    object Data : Adapter<UpdateTripFactsMutation.Data> {
        val RESPONSE_NAMES: List<String> = listOf("updateTripFacts")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateTripFactsMutation.Data {
            var _updateTripFacts: UpdateTripFactsMutation.UpdateTripFacts? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() wraps the read in beginObject/endObject and nullable() returns null
                    // for a JSON null. A missing or null updateTripFacts therefore both give
                    // Data(updateTripFacts = null).
                    0 -> _updateTripFacts = UpdateTripFacts.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> return UpdateTripFactsMutation.Data(
                        updateTripFacts = _updateTripFacts,
                    )
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateTripFactsMutation.Data) {
            writer.name("updateTripFacts")
            UpdateTripFacts.obj().nullable().toJson(writer, customScalarAdapters, value.updateTripFacts)
        }
    }

    object UpdateTripFacts : Adapter<UpdateTripFactsMutation.UpdateTripFacts> {
        /**
         * The index of each name here is the branch number below, so both must change together.
         */
        val RESPONSE_NAMES: List<String> = listOf("data", "status", "message", "errors")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateTripFactsMutation.UpdateTripFacts {
            var _data: List<UpdateTripFactsMutation.Data1>? = null
            var _status: Int? = null
            var _message: String? = null
            var _errors: List<UpdateTripFactsMutation.Error>? = null
            while (true) {
                // Example: {"status":200,"errors":[]} matches 1 then 3, giving status = 200 and
                // errors = an empty list, with data and message null.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // data and errors both use obj().list().nullable(), so the list may be null or
                    // empty. Any element that is null fails, as only the list is nullable.
                    0 -> _data = Data1.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    1 -> _status = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _errors = Error.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> return UpdateTripFactsMutation.UpdateTripFacts(
                        data = _data,
                        status = _status,
                        message = _message,
                        errors = _errors,
                    )
                }
            }
        }

        /**
         * Writes all four keys in list order, with null ones as explicit nulls.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateTripFactsMutation.UpdateTripFacts) {
            writer.name("data")
            Data1.obj().list().nullable().toJson(writer, customScalarAdapters, value.data)
            writer.name("status")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.status)
            writer.name("message")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
            writer.name("errors")
            Error.obj().list().nullable().toJson(writer, customScalarAdapters, value.errors)
        }
    }

    /**
     * Reads one element of data. key and available are required; createdAt and updatedAt are
     * optional.
     */
    object Data1 : Adapter<UpdateTripFactsMutation.Data1> {
        val RESPONSE_NAMES: List<String> = listOf("key", "available", "createdAt", "updatedAt")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateTripFactsMutation.Data1 {
            var _key: String? = null
            var _available: Boolean? = null
            var _createdAt: String? = null
            var _updatedAt: String? = null
            while (true) {
                // key and available use StringAdapter and BooleanAdapter, which do not take a JSON
                // null. The !! when building throws NullPointerException if either key never
                // arrived.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _key = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _available = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _createdAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _updatedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return UpdateTripFactsMutation.Data1(
                        key = _key!!,
                        available = _available!!,
                        createdAt = _createdAt,
                        updatedAt = _updatedAt,
                    )
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateTripFactsMutation.Data1) {
            writer.name("key")
            StringAdapter.toJson(writer, customScalarAdapters, value.key)
            writer.name("available")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.available)
            writer.name("createdAt")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdAt)
            writer.name("updatedAt")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
        }
    }

    /**
     * Reads one element of errors; unlike Data1, both fields here are required.
     */
    object Error : Adapter<UpdateTripFactsMutation.Error> {
        val RESPONSE_NAMES: List<String> = listOf("errorCode", "message")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateTripFactsMutation.Error {
            var _errorCode: String? = null
            var _message: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // errorCode and message both use StringAdapter and are both unwrapped with !!,
                    // so an error entry missing either key makes the whole reply fail to read.
                    0 -> _errorCode = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _message = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return UpdateTripFactsMutation.Error(
                        errorCode = _errorCode!!,
                        message = _message!!,
                    )
                }
            }
        }

        /**
         * Both values are written from non-null properties, so each error entry always carries
         * both keys.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateTripFactsMutation.Error) {
            writer.name("errorCode")
            StringAdapter.toJson(writer, customScalarAdapters, value.errorCode)
            writer.name("message")
            StringAdapter.toJson(writer, customScalarAdapters, value.message)
        }
    }

}
