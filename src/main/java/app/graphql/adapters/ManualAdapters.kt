/*
 * Converts the owner-manuals query result between JSON and the OwnerManualsQuery model types
 * through a chain of Apollo Kotlin adapters. ProductDataAdapter reads "product" through
 * ProductInfoAdapter, which reads the "ownerManuals" list, each element through
 * OwnerManualAdapter. Each fromJson loops on selectName over its RESPONSE_NAMES, keeps matching
 * values in locals and builds the object once no names remain, so key order in the input does not
 * matter. Every level and every manual field is nullable, so missing keys produce nulls rather
 * than exceptions.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.veldanix.bikeapp.OwnerManualsQuery.Data as Data2
import com.veldanix.bikeapp.OwnerManualsQuery.OwnerManual
import com.veldanix.bikeapp.OwnerManualsQuery.Product as Product2

object ManualAdapters {
    object ProductDataAdapter : Adapter<Data2> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): Data2 {
            var l0: Product2? = null
            while (true) {
                when (reader.selectName(ProductDataAdapter.RESPONSE_NAMES)) {
                    // A null or absent "product" gives Data2(product = null); nullable() handles a
                    // JSON null before obj() tries to open an object.
                    0 -> l0 = ProductInfoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> return Data2(
                        product = l0
                    )
                }
            }
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Data2
        ) {
            writer.name("product")
            ProductInfoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.product)
        }

        /**
         * Index 0 here is the branch that stores into l0 in fromJson, so the list and the when
         * branches must stay aligned.
         */
        val RESPONSE_NAMES = listOf(
            "product"
        )
    }

    object ProductInfoAdapter : Adapter<Product2> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): Product2 {
            var l0: List<OwnerManual?>? = null
            while (true) {
                when (reader.selectName(ProductInfoAdapter.RESPONSE_NAMES)) {
                    // The shapes stay distinct: {"ownerManuals": []} gives an empty list, a
                    // missing key gives null, and [null] gives a one-element list holding null.
                    0 -> l0 = OwnerManualAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> return Product2(
                        ownerManuals = l0
                    )
                }
            }
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Product2
        ) {
            writer.name("ownerManuals")
            OwnerManualAdapter.obj().nullable().list().nullable().toJson(
                writer,
                customScalarAdapters,
                value.ownerManuals
            )
        }

        val RESPONSE_NAMES = listOf(
            "ownerManuals"
        )
    }

    object OwnerManualAdapter : Adapter<OwnerManual> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): OwnerManual {
            // All six fields are read as nullable strings; md5Hash and updateTimestamp are kept as
            // raw text, with no checking or parsing here.
            var l0: String? = null
            var l1: String? = null
            var l2: String? = null
            var l3: String? = null
            var l4: String? = null
            var l5: String? = null
            while (true) {
                // Keys not in RESPONSE_NAMES are skipped, and a repeated key keeps its last value.
                when (reader.selectName(OwnerManualAdapter.RESPONSE_NAMES)) {
                    0 -> l0 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> l1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> l2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> l3 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> l4 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> l5 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return OwnerManual(
                        documentNumber = l0, fileName = l1, filePath = l2, culture = l3, md5Hash = l4,
                        updateTimestamp = l5
                    )
                }
            }
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: OwnerManual
        ) {
            // Every key is always written, and null fields come out as JSON null, so the output
            // always carries all six keys in RESPONSE_NAMES order.
            writer.name("documentNumber")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.documentNumber)
            writer.name("fileName")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.fileName)
            writer.name("filePath")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.filePath)
            writer.name("culture")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.culture)
            writer.name("md5Hash")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.md5Hash)
            writer.name("updateTimestamp")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.updateTimestamp)
        }

        /**
         * Positions 0 to 5 must match the when branches in fromJson that fill l0 to l5.
         */
        val RESPONSE_NAMES = listOf(
            "documentNumber",
            "fileName",
            "filePath",
            "culture",
            "md5Hash",
            "updateTimestamp"
        )
    }
}
