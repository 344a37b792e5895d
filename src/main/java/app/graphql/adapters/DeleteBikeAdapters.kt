/*
 * Reads the DeleteBike mutation reply into DeleteBikeMutation.Data: "deleteBikeV2" holds the
 * nullable status and message. Each fromJson loops on selectName over its RESPONSE_NAMES and builds
 * the object once no names remain, so key order does not matter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.veldanix.bikeapp.DeleteBikeMutation

/**
 * Both adapters here read and write only the fields inside a JSON object. Wrapping them with
 * obj(), as both calls below do, adds the beginObject/endObject pair around them, so calling one
 * bare would leave the reader outside the object.
 */
object DeleteBikeAdapters {
    object DeleteBikeAdapterHolder : Adapter<DeleteBikeMutation.Data> {
        val RESPONSE_NAMES = listOf("deleteBikeV2")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): DeleteBikeMutation.Data {
            // Starts as null, so a reply without the key gives Data(deleteBikeV2 = null) instead
            // of failing.
            var deleteBikeV2: DeleteBikeMutation.DeleteBikeV2? = null
            while (true) {
                // selectName skips keys that are not in RESPONSE_NAMES. When the object has no
                // names left it returns a value outside 0..size-1, and the else branch then builds
                // the result.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nullable() turns a JSON null into null. If the key appears twice, the value
                    // read last wins.
                    0 -> deleteBikeV2 = DeleteBikeV2Adapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> return DeleteBikeMutation.Data(deleteBikeV2 = deleteBikeV2)
                }
            }
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: DeleteBikeMutation.Data
        ) {
            // Writes under the same name that RESPONSE_NAMES reads, so an object that is written
            // reads back the same.
            writer.name("deleteBikeV2")
            DeleteBikeV2Adapter.obj().nullable().toJson(writer, customScalarAdapters, value.deleteBikeV2)
        }
    }

    object DeleteBikeV2Adapter : Adapter<DeleteBikeMutation.DeleteBikeV2> {
        val RESPONSE_NAMES = listOf("status", "message")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): DeleteBikeMutation.DeleteBikeV2 {
            var status: Int? = null
            var message: String? = null
            while (true) {
                // Example: {"message":"gone","extra":1} matches index 1 for message, skips extra,
                // then returns status = null and message = "gone".
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> status = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return DeleteBikeMutation.DeleteBikeV2(status = status, message = message)
                }
            }
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: DeleteBikeMutation.DeleteBikeV2
        ) {
            writer.name("status")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.status)
            writer.name("message")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
        }
    }
}
