/*
 * Reads the UpdateBike mutation reply into UpdateBikeMutation.Data, in the form Apollo's compiler
 * gives response adapters: each fromJson loops on selectName over its RESPONSE_NAMES and builds the
 * object once no names remain, so key order does not matter.
 */
package adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.veldanix.bikeapp.UpdateBikeMutation

/**
 * Reads the reply to the UpdateBike mutation, and writes it back, through a chain of five
 * adapters. UpdateBikeDataAdapter takes updateBikeV2 to UpdateBikeV2Adapter, which reads its data
 * array element by element through Data1Adapter. Data1Adapter passes bike to BikeAdapter, and that
 * passes product to ProductAdapter. Only the two _id fields, on Bike and Product, are required;
 * every other value may be null or missing and is then left null. Each toJson writes all of its
 * keys, nulls included, in the order of its RESPONSE_NAMES.
 */
object UpdateBikeResponseAdapter {
    /**
     * Entry adapter for the reply. Unlike the nested ones, it is not wrapped in obj() in this
     * file, so its caller must open the enclosing JSON object.
     */
    object UpdateBikeDataAdapter : Adapter<UpdateBikeMutation.Data> {
        /**
         * The list position of each name is the index matched in the when below, so the list and
         * the branches must change together.
         */
        val RESPONSE_NAMES = listOf("updateBikeV2")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateBikeMutation.Data {
            var updateBikeV2: UpdateBikeMutation.UpdateBikeV2? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() brackets the nested read with beginObject/endObject, and nullable()
                    // turns a JSON null into null before UpdateBikeV2Adapter is called.
                    0 -> updateBikeV2 = UpdateBikeV2Adapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> return UpdateBikeMutation.Data(updateBikeV2 = updateBikeV2)
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateBikeMutation.Data) {
            writer.name("updateBikeV2")
            UpdateBikeV2Adapter.obj().nullable().toJson(writer, customScalarAdapters, value.updateBikeV2)
        }
    }

    object UpdateBikeV2Adapter : Adapter<UpdateBikeMutation.UpdateBikeV2> {
        val RESPONSE_NAMES = listOf("data")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateBikeMutation.UpdateBikeV2 {
            var data: List<UpdateBikeMutation.Data1>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // A JSON null gives a null list and [] an empty one. Every element must be an
                    // object, since only the list is nullable.
                    0 -> data = Data1Adapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> return UpdateBikeMutation.UpdateBikeV2(data = data)
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateBikeMutation.UpdateBikeV2) {
            writer.name("data")
            Data1Adapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.data)
        }
    }

    object Data1Adapter : Adapter<UpdateBikeMutation.Data1> {
        val RESPONSE_NAMES = listOf("updatedAt", "bike")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateBikeMutation.Data1 {
            var updatedAt: String? = null
            var bike: UpdateBikeMutation.Bike? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> updatedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // Example: {"bike":null,"updatedAt":"t"} matches index 1 then 0 and gives
                    // Data1(updatedAt = "t", bike = null).
                    1 -> bike = BikeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> return UpdateBikeMutation.Data1(updatedAt = updatedAt, bike = bike)
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateBikeMutation.Data1) {
            writer.name("updatedAt")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
            writer.name("bike")
            BikeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.bike)
        }
    }

    object BikeAdapter : Adapter<UpdateBikeMutation.Bike> {
        val RESPONSE_NAMES = listOf("_id", "product")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateBikeMutation.Bike {
            // _id is read with StringAdapter, which rejects a JSON null, and is unwrapped with !!
            // when building. A bike object without _id therefore throws NullPointerException.
            var _id: String? = null
            var product: UpdateBikeMutation.Product? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> product = ProductAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> return UpdateBikeMutation.Bike(_id = _id!!, product = product)
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateBikeMutation.Bike) {
            writer.name("_id")
            // Writes _id from the non-null property, so no null handling is needed on output.
            StringAdapter.toJson(writer, customScalarAdapters, value._id)
            writer.name("product")
            ProductAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.product)
        }
    }

    /**
     * Reads the product under a bike, following the same rule as BikeAdapter: _id is required,
     * while updatedAt and spec are optional.
     */
    object ProductAdapter : Adapter<UpdateBikeMutation.Product> {
        val RESPONSE_NAMES = listOf("_id", "updatedAt", "spec")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateBikeMutation.Product {
            var _id: String? = null
            var updatedAt: String? = null
            var spec: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> updatedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> spec = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return UpdateBikeMutation.Product(_id = _id!!, updatedAt = updatedAt, spec = spec)
                }
            }
        }

        /**
         * Writes all three keys even when updatedAt or spec is null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateBikeMutation.Product) {
            writer.name("_id")
            StringAdapter.toJson(writer, customScalarAdapters, value._id)
            writer.name("updatedAt")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
            writer.name("spec")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.spec)
        }
    }
}
